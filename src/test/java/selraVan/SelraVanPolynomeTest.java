/*
 * Tests the numeric root finders of SelraVan (Newton, Muller, Bairstow, companion matrix) on the
 * roots of P123 and P4. It then covers building polynomials from roots, evaluation, deflation,
 * Horner derivatives, Newton interpolation and spline pieces. Coefficient arrays run from the
 * lowest degree up, and complex roots are compared to 1e-6 after sorting.
 */
package selraVan;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import bigBruch.BigBruch;

/** Nullstellen numerisch, Polynomwerkzeuge, Interpolation und Splines. */
class SelraVanPolynomeTest {

	static final double[] P123 = { -6, 11, -6, 1 }; // (x-1)(x-2)(x-3)
	static final double[] P4 = { 5, -4, 1, 0, 1 }; // x^4 + x^2 - 4x + 5

	static void gleich(double re, double im, Komplex0 z) {
		assertEquals(re, z.getRe(), 1e-6, "Re");
		assertEquals(im, z.getIm(), 1e-6, "Im");
	}

	static Komplex0[] nachRe(Komplex0[] z) {
		Komplex0[] k = z.clone();
		// Sorts by real part, breaking ties by imaginary part, so within a conjugate pair the
		// negative imaginary part comes first.
		Arrays.sort(k, (a, b) -> a.getRe() != b.getRe() ? Double.compare(a.getRe(), b.getRe()) : Double.compare(a.getIm(), b.getIm()));
		return k;
	}

	static void sindP4Wurzeln(Komplex0[] z) {
		z = nachRe(z);
		gleich(-0.988499, -1.577582, z[0]);
		gleich(-0.988499, 1.577582, z[1]);
		gleich(0.988499, -0.682273, z[2]);
		gleich(0.988499, 0.682273, z[3]);
	}

	@Test
	void newtonVerfahren() {
		// Passing a clone keeps the shared P123 unchanged for later checks; the root found is
		// accepted if P123 is 0 there.
		double x = SelraVan.zeroNewton(P123.clone(), 0);
		assertEquals(0, SelraVan.fPolynom(P123, x), 1e-12);
		assertEquals(0, SelraVan.zeroNewton(new double[] { 0, 1, 1 }, 5));
		assertArrayEquals(new double[] { 1, 2, 3 }, SelraVan.zeroNewtonReals(P123.clone(), 0), 1e-9);
		// Each call makes one Newton step on x² - 2: 1 - (-1)/2 = 1.5, then 1.5 - 0.25/3 =
		// 1.41666…
		assertEquals(1.5, SelraVan.zeroNewtonZyklus(new double[] { -2, 0, 1 }, 1));
		assertEquals(1.4166666666666667, SelraVan.zeroNewtonZyklus(new double[] { -2, 0, 1 }, 1.5));
		// (x-1)^2 (x-2): doppelte Nullstelle mit Vielfachheit
		double[] m = SelraVan.zeroNewtonMult(new double[] { -2, 5, -4, 1 }, 0);
		assertEquals(1, m[0], 1e-7);
		assertEquals(2, m[1]);
		// mr[0] holds roots and mr[1] their multiplicities; column 0 is the double root 1 and
		// column 2 the simple root 2.
		double[][] mr = SelraVan.zeroNewtonMultiReals(new double[] { -2, 5, -4, 1 }, 0);
		assertEquals(1, mr[0][0], 1e-7);
		assertEquals(2, mr[1][0]);
		assertEquals(2, mr[0][2], 1e-7);
		assertEquals(1, mr[1][2]);
		// x^2+1 ab 0.5: Faktor unter 0.5, zaehlt trotzdem einmal und endet
		mr = assertTimeoutPreemptively(java.time.Duration.ofSeconds(10), () -> SelraVan.zeroNewtonMultiReals(new double[] { 1, 0, 1 }, 0.5));
		assertEquals(1, mr[1][0]);
	}

	@Test
	void muellerBairstowBegleitmatrix() {
		// Only the magnitude of the imaginary part is compared, so either i or -i passes.
		Komplex0 z = SelraVan.zeroMullerCpl(new double[] { 1, 0, 1 }, 100);
		gleich(0, 1, new Komplex0(z.getRe(), Math.abs(z.getIm())));
		sindP4Wurzeln(SelraVan.zeroMullerKomplett(P4, 100));
		Komplex0[] reell = nachRe(SelraVan.zeroMullerKomplett(P123, 100));
		for (int i = 0; i < 3; i++)
			gleich(i + 1, 0, reell[i]);
		sindP4Wurzeln(SelraVan.polyNullstBairstow_CBond(P4));
		// -12 + 22x - 12x² + 2x³ is 2·P123, so the leading 2 must not change the roots.
		reell = nachRe(SelraVan.polyNullstBairstow_CBond(new double[] { -12, 22, -12, 2 }));
		for (int i = 0; i < 3; i++)
			gleich(i + 1, 0, reell[i]);
		assertThrows(IllegalArgumentException.class, () -> SelraVan.polyNullstBairstow_CBond(new double[23]));
		sindP4Wurzeln(SelraVan.zeroBegleitmatrix(P4.clone()));
		double[] p = { 4, -6, 2 };
		// 2x² - 6x + 4 is normalised to x² - 3x + 2, giving 1 on the subdiagonal and -2, 3 in the
		// last column.
		assertArrayEquals(new double[][] { { 0, -2 }, { 1, 3 } }, SelraVan.erzeugeBegleitMatrix(p));
		assertArrayEquals(new double[] { 4, -6, 2 }, p); // das Feld des Aufrufers bleibt
	}

	@Test
	void polynomAusNullstellenUndAuswertung() {
		assertEquals("[-6, 11, -6, 1]", Arrays.toString(SelraVan.erzeugePolynomBigBruch(new double[] { 1, 2, 3 })));
		assertEquals("[-1/10, 1]", Arrays.toString(SelraVan.erzeugePolynomBigBruch(new double[] { 0.1 })));
		Komplex0[] pc = SelraVan.erzeugePolynomCpl(new Komplex0[] { new Komplex0(0, 1), new Komplex0(0, -1) });
		gleich(1, 0, pc[0]);
		gleich(0, 0, pc[1]);
		gleich(1, 0, pc[2]);
		assertEquals(6, SelraVan.fPolynom(P123, 4));
		gleich(0, 0, SelraVan.fPolynom(new double[] { 1, 0, 1 }, new Komplex0(0, 1)));
		gleich(-8, 0, SelraVan.fPolynomCpl(pc, new Komplex0(0, 3)));
		// 1 + 2(x-1) + 3(x-1)^2 bei x = 3
		assertEquals(17, SelraVan.fPolynom(new double[] { 1, 2, 3 }, 3, 1));
		assertEquals(12, SelraVan.zeroGrenze(P123));
		// auch a[n-1] und a[n-2] zaehlen: x^2 - 100 hat die Nullstelle 10
		assertTrue(SelraVan.zeroGrenze(new double[] { -100, 0, 1 }) >= 10);
	}

	@Test
	void deflationAbleitungenHorner() {
		// P123 divided by (x-1) is x² - 5x + 6; the true flag keeps the length by putting a 0 at
		// index 0.
		assertArrayEquals(new double[] { 0, 6, -5, 1 }, SelraVan.deflation(P123, 1, true));
		assertArrayEquals(new double[] { 6, -5, 1 }, SelraVan.deflation(P123, 1, false));
		// P123 divided by x² - 3x + 2 leaves x - 3.
		assertArrayEquals(new double[] { 0, 0, -3, 1 }, SelraVan.deflationQuadr(P123, -3, 2, true));
		assertArrayEquals(new double[] { -3, 1 }, SelraVan.deflationQuadr(P123, -3, 2, false));
		Komplex0[] d = SelraVan.deflationCpl(new Komplex0[] { new Komplex0(1, 0), new Komplex0(), new Komplex0(1, 0) },
				new Komplex0(0, 1), true);
		gleich(0, 0, d[0]);
		gleich(0, 1, d[1]);
		gleich(1, 0, d[2]);
		assertTrue(Double.isNaN(SelraVan.deflationCpl(new Komplex0[] { new Komplex0(), new Komplex0() }, new Komplex0(), true)[0].getRe()));
		// P123' = 3x² - 12x + 11 and P123'' = 6x - 12, while the fourth derivative of a cubic is
		// just {0}.
		assertArrayEquals(new double[] { 11, -12, 3 }, SelraVan.hornerPolyFStrich(P123));
		assertArrayEquals(new double[] { -12, 6 }, SelraVan.hornerPolyFiStrich(P123, 2));
		assertArrayEquals(new double[] { 0 }, SelraVan.hornerPolyFiStrich(P123, 4));
		// These are the Taylor coefficients at 1: with u = x-1, P123 = u(u-1)(u-2) = 2u - 3u² +
		// u³.
		assertArrayEquals(new double[] { 0, 2, -3, 1 }, SelraVan.hornerKomplett(P123.clone(), 1));
		assertArrayEquals(new double[] { 2, 3 }, SelraVan.polGradReduktion(new double[] { 1, 2, 3 }));
		assertArrayEquals(new double[] { 3, 2.5 }, SelraVan.rundeFeldGanzzahlig(new double[] { 3 + 1e-15, 2.5 }));
		assertTrue(SelraVan.istGanzzahlig(1e6 + 1e-11));
		assertFalse(SelraVan.istGanzzahlig(0.5));
		Komplex0[] s = SelraVan.sortKomplexFeld(new Komplex0[] { new Komplex0(9, 0), new Komplex0(3, 0), new Komplex0(1, 0) });
		assertEquals(9, s[0].getRe()); // Element 0 bleibt stehen
		assertEquals(1, s[1].getRe());
	}

	@Test
	void interpolationUndSplines() {
		// Newton-Form von x^2 an den Stuetzstellen 1, 2, 3
		double[] xi = { 1, 2, 3 };
		// 1 + 3(x-1) + (x-1)(x-2) equals x², so at 4 it gives 1 + 9 + 6 = 16, and at 0.5 in exact
		// fractions it gives 1/4.
		assertEquals(16, SelraVan.fInterpolNewton(new double[] { 1, 3, 1 }, 4, xi));
		BigBruch[] aBr = { new BigBruch(1), new BigBruch(3), new BigBruch(1) };
		assertEquals("1/4", SelraVan.fInterpolNewtonBru(aBr, 0.5, xi).toString());
		assertArrayEquals(new double[] { 0, 0, 1 }, SelraVan.interpolNewtonZuNormal(new double[] { 1, 3, 1 }, xi));
		// Stueck (x-2)^3 + (x-2) + 5
		assertEquals(15, SelraVan.fSpline(new double[][] { { 0, 0, 0, 0 }, { 1, 0, 1, 5 } }, 1, 4, new double[] { 0, 2 }));
		BigBruch[][] sBr = { { BigBruch.EINS, BigBruch.NULL, BigBruch.EINS, new BigBruch(5) } };
		// At 2.5: 1/8 + 1/2 + 5 = 45/8.
		assertEquals("45/8", SelraVan.fSplineBru(sBr, 0, 2.5, new double[] { 2 }).toString());
	}
}
