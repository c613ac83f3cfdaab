/*
 * Checks the closed-form solvers of SelraVan for degrees 1 to 4. Real variants are compared with
 * known roots, complex variants are checked by putting each root back into the polynomial, and a
 * zero leading coefficient must throw IllegalArgumentException.
 */
package selraVan;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Lineare bis quartische Gleichungen in geschlossener Form. */
class SelraVanGleichungenTest {

	/**
	 * Sorts a copy, so the comparison does not depend on the order in which the solver returns the
	 * roots.
	 */
	static double[] sortiert(double[] x) {
		double[] k = x.clone();
		Arrays.sort(k);
		return k;
	}

	// jede Wurzel erfuellt das Polynom (Index i = Koeffizient von x^i)
	static void sindNullstellen(double[] poly, Komplex0[] wurzeln) {
		// A polynomial of degree n must yield exactly n roots, and each must give |p(z)| < 1e-9;
		// the root's text serves as the failure message.
		assertEquals(poly.length - 1, wurzeln.length);
		for (Komplex0 z : wurzeln)
			assertEquals(0, SelraVan.fPolynom(poly, z).kplBetrag(), 1e-9, z.komplexZuString(6));
	}

	@Test
	void linearUndQuadratisch() {
		assertEquals(2, SelraVan.linGleichung(2, -4));
		assertEquals(2, SelraVan.linGleichungCpl(2, -4).getRe());
		assertThrows(IllegalArgumentException.class, () -> SelraVan.linGleichung(0, 1));
		assertThrows(IllegalArgumentException.class, () -> SelraVan.quadrGleichung(0, 1, 1));
		assertArrayEquals(new double[] { 1, 2 }, SelraVan.quadrGleichung(1, -3, 2));
		assertArrayEquals(new double[] { 0, 3 }, SelraVan.quadrGleichung(1, -3, 0));
		assertArrayEquals(new double[] { 1, 1 }, SelraVan.quadrGleichung(1, -2, 1));
		// x² + 2x + 5 has discriminant 4 - 20 = -16 and roots -1 ± 2i, returned as real part -1
		// and imaginary part 2.
		assertArrayEquals(new double[] { -1, 2, 0 }, SelraVan.quadrGleichung(1, 2, 5));
		sindNullstellen(new double[] { 5, 2, 1 }, SelraVan.quadrGleichungCpl(1, 2, 5));
		sindNullstellen(new double[] { 0, -3, 1 }, SelraVan.quadrGleichungCpl(1, -3, 0));
		sindNullstellen(new double[] { 1, -2, 1 }, SelraVan.quadrGleichungCpl(1, -2, 1));
	}

	@Test
	void kubischNachCardano() {
		// casus irreducibilis: drei reelle Loesungen
		assertArrayEquals(new double[] { 1, 2, 3 }, sortiert(SelraVan.kubGleichung(1, -6, 11, -6)), 1e-12);
		// Diskriminante positiv: {reell, Re, Im, 0}
		double[] l = SelraVan.kubGleichung(1, 0, 0, -8);
		// x³ = 8 gives the real root 2, then the pair -1 ± i√3 as real part and imaginary part,
		// then 0.
		assertArrayEquals(new double[] { 2, -1, Math.sqrt(3), 0 }, l, 1e-12);
		// Diskriminante 0: einfache und doppelte bzw. dreifache Loesung
		assertArrayEquals(new double[] { -2, 1, 1 }, SelraVan.kubGleichung(1, 0, -3, 2), 1e-12);
		assertArrayEquals(new double[] { 1, 1, 1 }, SelraVan.kubGleichung(1, -3, 3, -1), 1e-12);
		// d = 0: x ausgeklammert
		assertArrayEquals(new double[] { 0, 1, 2 }, SelraVan.kubGleichung(1, -3, 2, 0), 1e-12);
		// x³ + x = x(x² + 1): the root 0, then the pair ±i as real part 0, imaginary part 1, then
		// 0.
		assertArrayEquals(new double[] { 0, 0, 1, 0 }, SelraVan.kubGleichung(1, 0, 1, 0), 1e-12);
		sindNullstellen(new double[] { -8, 0, 0, 1 }, SelraVan.kubGleichungCpl(1, 0, 0, -8));
		sindNullstellen(new double[] { -6, 11, -6, 1 }, SelraVan.kubGleichungCpl(1, -6, 11, -6));
		assertThrows(IllegalArgumentException.class, () -> SelraVan.kubGleichung(0, 1, 1, 1));
	}

	@Test
	void quartischNachFerrari() {
		// biquadratisch, reell und komplex
		assertArrayEquals(new double[] { -2, -1, 1, 2 }, sortiert(SelraVan.quartGleichung(1, 0, -5, 0, 4)), 1e-12);
		sindNullstellen(new double[] { 1, 0, 1, 0, 1 }, SelraVan.quartGleichungCpl(1, 0, 1, 0, 1));
		// Hauptfall: vier reelle, zwei Paare komplex, ein Paar komplex
		assertArrayEquals(new double[] { 1, 2, 3, 4 }, sortiert(SelraVan.quartGleichung(1, -10, 35, -50, 24)), 1e-9);
		sindNullstellen(new double[] { 5, -4, 1, 0, 1 }, SelraVan.quartGleichungCpl(1, 0, 1, -4, 5));
		// x⁴ - 3x³ + 3x² - 3x + 2 = (x-1)(x-2)(x² + 1), which leaves one complex pair.
		sindNullstellen(new double[] { 2, -3, 3, -3, 1 }, SelraVan.quartGleichungCpl(1, -3, 3, -3, 2));
		assertThrows(IllegalArgumentException.class, () -> SelraVan.quartGleichung(0, 1, 1, 1, 1));
	}
}
