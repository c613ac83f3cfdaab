/*
 * Tests factorials, binomial coefficients, k-permutations and powers in long, double and
 * BigInteger forms, plus digit counts and scientific text output. Results that overflow, and
 * invalid arguments such as negatives or 0^0, must raise ArithmeticException, with the messages
 * checked in two cases.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class WelsaliaToolsTest {

	@Test
	void kombinatorikInLongDoubleUndBigInteger() {
		// 20! is the largest factorial that fits in a long. 21! must throw.
		assertEquals(2432902008176640000L, WelsaliaTools.fakLong(20));
		assertEquals(120, WelsaliaTools.fakRekLong(5));
		assertEquals(120, WelsaliaTools.fakDouble(5));
		// 100! has 158 decimal digits, and the Stirling estimate must give the same count.
		assertEquals(158, WelsaliaTools.fakLaenge(100));
		assertEquals(158, WelsaliaTools.fakLaengeStirling(100));
		assertEquals(13983816, WelsaliaTools.binKoeffLong(49, 6));
		assertEquals(13983816, WelsaliaTools.binKoeffLong2(49, 6));
		assertEquals(13983816, WelsaliaTools.binKoeffDouble(49, 6));
		// k > n gives 0, C(5,5) = 1 and C(5,4) = 5.
		assertEquals(0, WelsaliaTools.binKoeffLong(3, 5));
		assertEquals(1, WelsaliaTools.binKoeffLong(5, 5));
		assertEquals(5, WelsaliaTools.binKoeffLong(5, 4));
		// 5·4·3 = 60. With k > n the result is 0.
		assertEquals(60, WelsaliaTools.nPkLong(5, 3));
		assertEquals(0, WelsaliaTools.nPkLong(3, 5));
		assertEquals(60, WelsaliaTools.nPkDouble(5, 3));
		// 2^62 still fits in a long, while 2^63 exceeds Long.MAX_VALUE and throws, as checked
		// below. 0^5 = 0.
		assertEquals(1L << 62, WelsaliaTools.nHochkLong(2, 62));
		assertEquals(0, WelsaliaTools.nHochkLong(0, 5));
		assertEquals(1024, WelsaliaTools.nHochkDouble(2, 10));
		assertEquals(new BigInteger("15511210043330985984000000"), WelsaliaTools.nFakBig(25));
		assertEquals(new BigInteger("100891344545564193334812497256"), WelsaliaTools.binKoeffBig(100, 50));
		assertEquals(BigInteger.valueOf(720), WelsaliaTools.nPkBig(10, 3));
		assertEquals(BigInteger.ONE.shiftLeft(100), WelsaliaTools.nHochkBig(2, 100));
		// The digits are cut, not rounded: 3628800 with three digits gives "3,62", not "3,63". A
		// single digit keeps the comma, as in "7,".
		assertEquals("3,62·10^6", WelsaliaTools.bigIntZuWiss(BigInteger.valueOf(3628800), 3));
		assertEquals("7,·10^0", WelsaliaTools.bigIntZuWiss(BigInteger.valueOf(7), 5));
	}

	@Test
	void ueberlaufUndUngueltigeArgumente() {
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.fakLong(21));
		// C(68,34) and 30!/10! do not fit in a long.
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.binKoeffLong(68, 34));
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.nPkLong(30, 20));
		assertEquals("Ergebnis zu groß für Long",
				assertThrows(ArithmeticException.class, () -> WelsaliaTools.nHochkLong(2, 63)).getMessage());
		assertEquals("Ergebnis zu groß für Double",
				assertThrows(ArithmeticException.class, () -> WelsaliaTools.nHochkDouble(10, 400)).getMessage());
		// A negative base is rejected, and 0^0 is rejected in the double and BigInteger versions.
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.nHochkLong(-2, 3));
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.nHochkDouble(0, 0));
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.nHochkBig(0, 0));
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.nFakBig(-1));
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.binKoeffBig(5, -1));
		assertThrows(ArithmeticException.class, () -> WelsaliaTools.nPkBig(-5, 1));
		// In the BigInteger version too, k > n gives zero rather than an exception.
		assertEquals(BigInteger.ZERO, WelsaliaTools.binKoeffBig(3, 5));
	}
}
