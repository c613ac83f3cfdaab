/*
 * Tests the BigDecimal routines of BigDecTools against known digit strings. It covers roots and
 * powers, inputs that must throw ArithmeticException, exp, logarithms, pi, factorials, formatting,
 * continued fractions and one Gauss-Kronrod integral. Most checks use nahe, which passes when the
 * result lies closer than 10^-stellen to the expected value; the tolerance is often a few digits
 * looser than the precision requested.
 */
package bigDec;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

class BigDecToolsTest {

	static BigDecimal bd(String s) {
		return new BigDecimal(s);
	}

	/**
	 * The distance is absolute, not relative: for "1024" with stellen 15 it must be below 1e-15,
	 * so large results need as many correct decimals as small ones.
	 */
	static void nahe(String erwartet, BigDecimal wert, int stellen) {
		BigDecimal diff = bd(erwartet).subtract(wert).abs();
		assertTrue(diff.compareTo(BigDecimal.ONE.movePointLeft(stellen)) < 0, wert + " statt " + erwartet);
	}

	static final String WURZEL2 = "1.41421356237309504880168872420969807856967187537694807317667973799";

	@Test
	void wurzelnUndPotenzen() {
		nahe(WURZEL2, BigDecTools.sqrtBig(bd("2"), 60), 60);
		nahe(WURZEL2, BigDecTools.sqrtHeronBig(bd("2"), 60), 60);
		nahe("0.7071067811865475244008443621048490392848359376884740365883398690", BigDecTools.EinsDurchSqrtBig(bd("2"), 60), 60);
		nahe("3", BigDecTools.nteWurzelBig(bd("27"), 3, 30), 30);
		// Odd roots of negative numbers keep the sign (the cube root of -8 is -2), while the even
		// root of -16 below must throw.
		nahe("-2", BigDecTools.nteWurzelBig(bd("-8"), 3, 30), 30);
		nahe("2", BigDecTools.nteWurzelHeronBig(bd("32"), 5, 30), 29);
		nahe("0.5", BigDecTools.EinsDurchNteWurzelBig(bd("8"), 3, 30), 30);
		nahe("-0.5", BigDecTools.EinsDurchNteWurzelBig(bd("-8"), 3, 30), 30);
		nahe("1024", BigDecTools.xHochNBigDec(bd("2"), 10, 20), 15);
		nahe("0.25", BigDecTools.xHochNBigDec(bd("2"), -2, 20), 20);
		// 8^(4/6) = 8^(2/3) = 4, and 8^(1/-3) = 1/2, so a negative denominator inverts the result.
		nahe("4", BigDecTools.xHochBruchBigDec(bd("8"), 4, 6, 30), 28);
		nahe("0.5", BigDecTools.xHochBruchBigDec(bd("8"), 1, -3, 30), 28);
		nahe("-512", BigDecTools.xHochyBigDec(bd("-8"), bd("3"), 20), 15);
		// 0.2 = 1/5 has an odd denominator, so -32^0.2 = -2 is real; -8^0.5 below has no real
		// value and must throw.
		nahe("-2", BigDecTools.xHochyBigDec(bd("-32"), bd("0.2"), 20), 20);
		nahe(WURZEL2, BigDecTools.xHochyBigDec(bd("2"), bd("0.5"), 40), 38);
		nahe("100", BigDecTools.ZehnHochXBigDec(bd("2"), 30), 25);
		nahe("1024", BigDecTools.zweiHochNBigDec(10, 10), 10);
		assertEquals(0, BigDecTools.ZehnHochNBigDec(3).compareTo(bd("1000")));
		assertEquals(0, BigDecTools.ZehnHochMinusNBigDec(3).compareTo(bd("0.001")));
		nahe("0.333333333333333333333333333333", BigDecTools.kehrwertBig(bd("3"), 30), 30);
		nahe("0.125", BigDecTools.reziprokBigDec(bd("8"), 10), 10);
		nahe("6.25", BigDecTools.quadratBigDec(bd("2.5"), 10), 10);
		assertEquals(6, BigDecTools.ggT(12, -18));
	}

	@Test
	void fehlerfaelleDerPotenzen() {
		assertThrows(ArithmeticException.class, () -> BigDecTools.xHochNBigDec(BigDecimal.ZERO, 0, 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.xHochNBigDec(BigDecimal.ZERO, -1, 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.xHochBruchBigDec(bd("2"), 1, 0, 10));
		// gerader Nenner bei negativer Basis, auch erst nach dem Kuerzen von 2/4
		assertThrows(ArithmeticException.class, () -> BigDecTools.xHochBruchBigDec(bd("-8"), 2, 4, 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.xHochyBigDec(bd("-8"), bd("0.5"), 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.xHochyBigDec(BigDecimal.ZERO, bd("-1"), 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.nteWurzelBig(bd("-16"), 4, 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.sqrtHeronBig(bd("-1"), 10));
		assertEquals(0, BigDecTools.sqrtHeronBig(BigDecimal.ZERO, 10).signum());
		assertThrows(ArithmeticException.class, () -> BigDecTools.reziprokBigDec(BigDecimal.ZERO, 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.lnBig(BigDecimal.ZERO, 10));
		assertThrows(ArithmeticException.class, () -> BigDecTools.expBig(bd("5e9"), 10));
		// BigDecimal equals also compares scale, so 0^(1/2) must match BIGDEC0 in scale as well as
		// in value.
		assertEquals(BigDecTools.BIGDEC0, BigDecTools.xHochBruchBigDec(BigDecimal.ZERO, 1, 2, 10));
	}

	@Test
	void expLogPiEulerFakultaet() {
		// The first 62 characters of BIG_E are "2." plus 60 decimals, the reference for the
		// 60-digit results; likewise 102 characters of BIG_PI give 100 decimals.
		String e = BigDecTools.BIG_E.toString().substring(0, 62);
		nahe(e, BigDecTools.expBig(BigDecimal.ONE, 60), 58);
		nahe(e, BigDecTools.eulerZahlBig(60), 58);
		nahe("0.36787944117144232159552377016146086744581113103176", BigDecTools.expBig(bd("-1"), 50), 49);
		nahe("1", BigDecTools.lnBig(BigDecTools.BIG_E, 50), 48);
		nahe("-0.69314718055994530941723212145817656807550013436025", BigDecTools.lnBig(bd("0.5"), 50), 48);
		nahe("3", BigDecTools.lgBig(bd("1000"), 40), 38);
		nahe("3", BigDecTools.ldBig(bd("8"), 40), 38);
		nahe(BigDecTools.BIG_PI.toString().substring(0, 102), BigDecTools.piMachinBig(100), 99);
		assertEquals(0, BigDecTools.fakBigDec(20, 30).compareTo(bd("2432902008176640000")));
		// The Stirling text uses Java exponent notation: 10! is about 3628800, so the string ends
		// in E+6 and parses back to within 1e-3.
		String s = BigDecTools.sFaknStirling(10, 20);
		assertTrue(s.endsWith("E+6"), s);
		assertEquals(3628800, Double.parseDouble(s), 1e-3);
		assertEquals("1", BigDecTools.sFaknStirling(0, 20));
		s = BigDecTools.sNUeberKStirling(49, 6, 20);
		assertTrue(s.endsWith("E+7"), s);
		assertEquals(13983816, Double.parseDouble(s), 0.5);
		assertEquals("49", BigDecTools.sNUeberKStirling(49, 48, 20));
	}

	@Test
	void zahlenFormatieren() {
		// The output uses a decimal comma, and the expected values treat the second argument as
		// significant digits: 3.14159 with 3 gives "3,14", and 2.5 gets no padding zeros.
		assertEquals("3,14", BigDecTools.sAusgabeBigDec(bd("3.14159"), 3));
		assertEquals("2,5", BigDecTools.sAusgabeBigDec(bd("2.5"), 10));
		assertEquals("1,23E+10", BigDecTools.sAusgabeBigDec(bd("1.23456E+10"), 3));
		assertEquals("-2", BigDecTools.sGanzZahlBigDec(bd("-2.7")));
		assertEquals("0.345", BigDecTools.sFracZahlBigDec(bd("12.345")));
		assertEquals("", BigDecTools.sFracZahlBigDec(bd("12")));
		assertTrue(BigDecTools.istGanzZahl(bd("5.000")));
		assertFalse(BigDecTools.istGanzZahl(bd("5.001")));
		assertEquals(BigInteger.valueOf(12), BigDecTools.ganzZahlBig(bd("12.9")));
		// The Eng variant moves the exponent to a multiple of 3, so 1.23E+5 becomes mantissa 123
		// with exponent +3.
		assertArrayEquals(new String[] { "1.23", "+5" }, BigDecTools.sBigDecMantisseExponent(bd("1.23E+5")));
		assertArrayEquals(new String[] { "123", "0" }, BigDecTools.sBigDecMantisseExponent(bd("123")));
		assertArrayEquals(new String[] { "123", "+3" }, BigDecTools.sBigDecMantisseExponentEng(bd("1.23E+5")));
	}

	@Test
	void kettenbruchUndRelativerFehler() {
		// Allowing 4 terms, the expansion would end [3,7,15,1]; the trailing 1 is folded in
		// because 15 + 1/1 = 16, giving [3,7,16]. 2.25 = 2 + 1/4 stops after two terms.
		List<BigInteger> kb = BigDecTools.bigDezZahlZuKBruch(bd("3.14159265358979"), 6);
		assertEquals(List.of(3, 7, 15, 1, 293).toString(), kb.toString());
		assertEquals("[3, 7, 16]", BigDecTools.bigDezZahlZuKBruch(bd("3.14159265358979"), 4).toString());
		assertEquals("[2, 4]", BigDecTools.bigDezZahlZuKBruch(bd("2.25"), 10).toString());
		nahe("0.5", BigDecTools.relFehler(bd("1"), bd("2"), 10), 10);
		nahe("0.0000000849", BigDecTools.relFehler(BigDecTools.BIG_PI, bd("355").divide(bd("113"), new java.math.MathContext(30)), 10), 10);
	}

	@Test
	void gaussKronrodIntegralDerDreiecksflaeche() {
		// y = 1 - |x| auf [0, 1]; die Methode wartet je Aufruf mit Absicht einige Sekunden
		nahe("0.5", BigDecTools.gaussKronrodIntegral(0, 1, 1, 1, 1), 15);
	}
}
