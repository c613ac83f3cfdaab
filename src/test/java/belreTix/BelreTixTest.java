/*
 * Checks the Stirling-based text values for n! and for binomial coefficients, which are written as
 * mantissa·10^exponent, together with exact small cases.
 */
package belreTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BelreTixTest {

	/**
	 * Splits "m·10^e" at the marker and rebuilds m * 10^e as a double; a string without the marker
	 * fails on teile[1].
	 */
	static double wert(String s) {
		String[] teile = s.split("·10\\^");
		return Double.parseDouble(teile[0]) * Math.pow(10, Integer.parseInt(teile[1]));
	}

	@Test
	void stirlingFuerFakultaetUndBinomialkoeffizient() {
		assertTrue(BelreTix.sNFakStirling(10).endsWith("·10^6"));
		assertEquals(3628800, wert(BelreTix.sNFakStirling(10)), 1e-3);
		assertEquals(2.43290200817664e18, wert(BelreTix.sNFakStirling(20)), 1e9);
		assertEquals("1", BelreTix.sNFakStirling(0));
		assertEquals(126410606437752.0, wert(BelreTix.sNUeberKStirling(50, 25)), 1e3);
		assertEquals(13983816, wert(BelreTix.sNUeberKStirling(49, 43)), 0.5);
		assertEquals("0", BelreTix.sNUeberKStirling(3, 5));
		assertEquals("7", BelreTix.sNUeberKStirling(7, 6));
		assertEquals("1", BelreTix.sNUeberKStirling(7, 7));
	}
}
