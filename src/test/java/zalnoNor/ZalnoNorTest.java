/*
 * Tests polynomial routines on exact fractions (BigBruch), with the coefficient array ordered
 * constant first. Covers Horner evaluation, division by a linear factor, derivatives and
 * re-expansion about a point with its text output. Also checks exact quadratic roots and Newton's
 * method on the cubic (x−1)(x−2)(x−3).
 */
package zalnoNor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import bigBruch.BigBruch;

class ZalnoNorTest {

	/**
	 * Index i holds the coefficient of x^i, so P123 is −6 + 11x − 6x² + x³.
	 */
	static BigBruch[] p(double... koeff) {
		return ZalnoNor.doubleFeldZuBigBruch(koeff);
	}

	static final double[] P123 = { -6, 11, -6, 1 }; // (x-1)(x-2)(x-3)

	@Test
	void hornerDeflationAbleitungenText() {
		// p(0.5) = (−0.5)(−1.5)(−2.5) = −1.875 = −15/8.
		assertEquals("-15/8", ZalnoNor.fPolynomBigBruch(p(P123), 0.5).toString());
		assertEquals("-15/8", ZalnoNor.fPolynomBig(p(P123), new BigBruch(0.5)).toString());
		// Dividing by (x − 1) at the root 1 gives x² − 5x + 6. With true, the remainder 0 is kept
		// at index 0.
		assertEquals("[0, 6, -5, 1]", Arrays.toString(ZalnoNor.deflationBigBruch(p(P123), 1, true)));
		assertEquals("[6, -5, 1]", Arrays.toString(ZalnoNor.deflationBigBruch(p(P123), 1, false)));
		// The first derivative is 11 − 12x + 3x². The second is −12 + 6x. The fourth derivative of
		// a cubic is [0].
		assertEquals("[11, -12, 3]", Arrays.toString(ZalnoNor.hornerPolyFStrichBig(p(P123))));
		assertEquals("[-12, 6]", Arrays.toString(ZalnoNor.hornerPolyFiStrichBig(p(P123), 2)));
		assertEquals("[0]", Arrays.toString(ZalnoNor.hornerPolyFiStrichBig(p(P123), 4)));
		// 0.1 goes to a fraction and back to the same double.
		assertArrayEquals(new double[] { 0.1, 2.5 }, ZalnoNor.bigBruchFeldZuDouble(p(0.1, 2.5)));

		BigBruch[] h = ZalnoNor.hornerKomplettBig(p(P123), BigBruch.EINS);
		// The expansion about 1 is (x−1)³ − 3(x−1)² + 2(x−1), and the zero constant is left out.
		assertEquals("p = 1·(x-1)^3 - 3·(x-1)^2 + 2·(x-1)", ZalnoNor.polynomZuStringBigBruch("p", h, BigBruch.EINS));
		BigBruch minus1 = new BigBruch(-1);
		h = ZalnoNor.hornerKomplettBig(p(P123), minus1);
		// About −1 the constant is p(−1) = (−2)(−3)(−4) = −24.
		assertEquals("p = 1·(x+1)^3 - 9·(x+1)^2 + 26·(x+1) - 24", ZalnoNor.polynomZuStringBigBruch("p", h, minus1));
		// About 0 the term is printed as plain x, and a leading −1 is kept as "-1·x".
		assertEquals("q = -1·x + 1/2", ZalnoNor.polynomZuStringBigBruch("q", p(0.5, -1), BigBruch.NULL));
		assertEquals("q = -5", ZalnoNor.polynomZuStringBigBruch("q", p(-5), BigBruch.NULL));
		// This form puts the highest power first, uses "*" and "^1", and does not merge "+ -".
		assertEquals("p = 1*x^2 + -3*x^1 + 1/2", ZalnoNor.polynomZuStringBr("p", p(0.5, -3, 1)));
	}

	@Test
	void exakteQuadratischeLoesungenUndNewton() {
		// x² − 1.5x + 0.5 has roots 1 and 1/2, larger first. x² − 5x + 6 gives 3 and 2. A double
		// root is returned twice.
		assertEquals("[1, 1/2]", Arrays.toString(ZalnoNor.quadratischeGlBig(p(0.5, -1.5, 1))));
		assertEquals("[3, 2]", Arrays.toString(ZalnoNor.quadratischeGlBig(p(6, -5, 1))));
		assertEquals("[1, 1]", Arrays.toString(ZalnoNor.quadratischeGlBig(p(1, -2, 1))));
		// negative Diskriminante: keine reelle Loesung
		assertEquals("[null, null]", Arrays.toString(ZalnoNor.quadratischeGlBig(p(1, 0, 1))));
		assertEquals("[null, null]", Arrays.toString(ZalnoNor.quadratischeGlBig(p(3, 0, 1))));
		// irrationale Loesungen (x^2 - 2): keine exakte Loesung
		assertEquals("[null, null]", Arrays.toString(ZalnoNor.quadratischeGlBig(p(-2, 0, 1))));

		// Starting from 2.8, Newton's method must reach the root 3 to within 1e-15.
		assertEquals(3, ZalnoNor.zeroNewtonBr(p(P123), new BigBruch(2.8)).brDoubleWert(), 1e-15);
		// For x² − 1 the derivative 2x is zero at the start value 0.
		assertThrows(IllegalArgumentException.class, () -> ZalnoNor.zeroNewtonBr(p(-1, 0, 1), BigBruch.NULL));
	}
}
