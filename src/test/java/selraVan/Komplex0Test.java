/*
 * Checks the arithmetic, modulus, argument and roots of Komplex0 to within 1e-12, then its
 * division by zero and its text output.
 */
package selraVan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Komplex0Test {

	static void gleich(double re, double im, Komplex0 z) {
		assertEquals(re, z.getRe(), 1e-12, "Re");
		assertEquals(im, z.getIm(), 1e-12, "Im");
	}

	@Test
	void rechnenBetragWinkelWurzeln() {
		Komplex0 a = new Komplex0(1, 2), b = new Komplex0(3, 4);
		gleich(4, 6, a.kplAdd(b));
		gleich(-2, -2, a.kplSub(b));
		gleich(-5, 10, a.kplMul(b));
		// (1+2i)/(3+4i) = (1+2i)(3-4i)/25 = (11+2i)/25 = 0.44 + 0.08i.
		gleich(0.44, 0.08, a.kplDiv(b));
		gleich(3.5, 2, a.kplAddDouble(2.5));
		gleich(2, 4, a.kplMulDouble(2));
		gleich(-1, -2, a.kplNegiere());
		gleich(1, -2, a.kplKonj());
		assertEquals(5, b.kplBetrag());
		// The angle is counted into 0..2π, so -i gives 3π/2 rather than -π/2.
		assertEquals(1.5 * Math.PI, new Komplex0(0, -1).winkelOZ(), 1e-15);
		Komplex0[] w = new Komplex0(-4, 0).kplSqrt();
		gleich(0, 2, w[0]);
		gleich(0, -2, w[1]);
		// The cube roots of 8 start with the real root 2, followed by the roots at 120° and at
		// 240°.
		w = new Komplex0(8, 0).nteWurzel(3);
		gleich(2, 0, w[0]);
		gleich(-1, Math.sqrt(3), w[1]);
		gleich(-1, -Math.sqrt(3), w[2]);
	}

	@Test
	void divisionDurchNullUndText() {
		Komplex0 null0 = new Komplex0();
		gleich(0, 0, null0.kplDiv(new Komplex0(3, 4)));
		assertTrue(Double.isNaN(null0.kplDiv(null0).getRe()));
		assertEquals(Double.POSITIVE_INFINITY, new Komplex0(1, 0).kplDiv(null0).getIm());

		// The text uses "·i", leaves out a unit coefficient, and drops a part as small as 1e-20,
		// so -7 + 1e-20i prints as "-7".
		assertEquals("3 - 2·i", new Komplex0(3, -2).komplexZuString(4));
		assertEquals("2.5 + i", new Komplex0(2.5, 1).komplexZuString(4));
		assertEquals(" - i", new Komplex0(0, -1).komplexZuString(4));
		assertEquals("1.4142·i", new Komplex0(0, Math.sqrt(2)).komplexZuString(4));
		assertEquals("-7", new Komplex0(-7, 1e-20).komplexZuString(4));
		assertEquals("0", new Komplex0(1e-20, 0).komplexZuString(4));
		assertEquals("NaN + NaN·i", null0.kplDiv(null0).komplexZuString(4));
	}
}
