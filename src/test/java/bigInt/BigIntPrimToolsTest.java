/*
 * Tests the prime routines of BigIntPrimTools: the sieve, random probable primes, the Lucas-Lehmer
 * test on Mersenne numbers, Fermat, Lehman and Pollard rho factoring, and divisor lists as
 * strings. The factor strings are compared exactly, including their separators and question marks.
 */
package bigInt;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BigIntPrimToolsTest {

	static BigInteger big(long n) {
		return BigInteger.valueOf(n);
	}

	@Test
	void primzahlen() {
		assertEquals(List.of(2, 3, 5, 7, 11, 13, 17, 19, 23, 29), BigIntPrimTools.eratosthenesListe(30));
		ArrayList<Integer> bis49 = BigIntPrimTools.eratosthenesListe(49);
		assertEquals(15, bis49.size());
		assertEquals(47, bis49.get(14));
		assertEquals(List.of(2, 3, 5, 7, 11, 13, 17, 19, 23), BigIntPrimTools.eratosthenesListe(25));
		BigInteger p = BigIntPrimTools.zufallsBig(64);
		assertEquals(64, p.bitLength());
		assertTrue(p.isProbablePrime(50));
		// 2^n-1 is prime for these exponents. 2^11-1 = 2047 = 23·89 and 2^23-1 = 47·178481 are
		// composite, as are 2^1-1 = 1 and 2^4-1 = 15.
		for (int n : new int[] { 2, 3, 5, 7, 13, 31 })
			assertTrue(BigIntPrimTools.istPrimLucasLehmer(n), "2^" + n + "-1");
		for (int n : new int[] { 1, 4, 11, 23 })
			assertFalse(BigIntPrimTools.istPrimLucasLehmer(n), "2^" + n + "-1");
	}

	@Test
	void faktorzerlegung() {
		// 80² - 5959 = 441 = 21², so 5959 = (80-21)(80+21) = 59·101; for the prime 13 the pair 0,
		// 0 is expected.
		assertArrayEquals(new BigInteger[] { big(59), big(101) }, BigIntPrimTools.faktorZerlegungFermat(big(5959)));
		assertArrayEquals(new BigInteger[] { big(0), big(0) }, BigIntPrimTools.faktorZerlegungFermat(big(13)));
		ArrayList<Integer> primBis20 = BigIntPrimTools.eratosthenesListe(20);
		assertEquals("101·103", BigIntPrimTools.sFaktorZerlegungLehman(big(10403), primBis20));
		// obere x-Grenze nicht auf 2 Stellen gerundet, x-Start aus der exakten Wurzel
		assertEquals("349·353", BigIntPrimTools.sFaktorZerlegungLehman(big(123197), primBis20));
		assertEquals("1249·1259", BigIntPrimTools.sFaktorZerlegungLehman(big(1572491), primBis20));
		assertEquals("2*2*2*3*3*5", BigIntPrimTools.sFaktorZerlegungLehman(big(360), primBis20).trim());
		// 20806 = 2·10403, and the part left after dividing out the primes up to 20 is expected to
		// be marked with question marks.
		assertTrue(BigIntPrimTools.sPrimfaktorenAbdividieren(big(20806), primBis20).contains("2* ?10403? "));
		assertEquals("10007", BigIntPrimTools.sPrimfaktorenAbdividieren(big(10007), primBis20));
		// The split of 132 into 4 and 33 is marked with question marks, and both of these factors
		// are composite; 101 into 10403 gives the plain product 101*103.
		assertEquals(" ?4? * ?33? ", BigIntPrimTools.sZweiFaktoren(big(132), big(4)));
		assertEquals("101*103", BigIntPrimTools.sZweiFaktoren(big(10403), big(101)));
		for (String methode : new String[] { "Rho", "RhoBrent" })
			assertEquals("71*839*1471*6857", BigIntPrimTools.sPrimfaktorZerlegungBig(big(600851475143L), methode));
		assertEquals(List.of(big(2), big(2), big(3), big(3)), BigIntPrimTools.primfaktorenListe(big(36), "RhoBrent"));
		assertEquals(List.of(BigInteger.ONE), BigIntPrimTools.primfaktorenListe(BigInteger.ONE, "Rho"));
		assertEquals(big(2), BigIntPrimTools.pollardRho0(big(1000)));
		BigInteger teiler = BigIntPrimTools.pollardBrentRho0(big(10403));
		assertTrue(teiler.equals(big(101)) || teiler.equals(big(103)));
	}

	@Test
	void teilermengen() {
		// The sign is ignored: -36 lists the divisors of 36.
		assertEquals("1 2 3 4 6 9  12  18  36", BigIntPrimTools.sTeilerMengeBig(big(-36)));
		assertEquals("1  13", BigIntPrimTools.sTeilerMengeBig(big(13)));
		assertEquals("1", BigIntPrimTools.sTeilerMengeBig(BigInteger.ONE));
		// ueber 10^10: aus den Primfaktoren gebildet, 12 * 1000000007
		BigInteger p = big(1000000007);
		StringBuilder sb = new StringBuilder();
		for (long t : new long[] { 1, 2, 3, 4, 6, 12 })
			sb.append(t + "  ");
		for (long t : new long[] { 1, 2, 3, 4, 6, 12 })
			sb.append(p.multiply(big(t)) + "  ");
		assertEquals(sb.toString(), BigIntPrimTools.sTeilerMengeBig(p.multiply(big(12))));
		assertEquals("1  2  ", BigIntPrimTools.kettePlusLeerzeichen(new ArrayList<>(List.of(big(1), big(2)))));
		assertEquals(List.of(big(1), big(2)), BigIntPrimTools.loescheDuplikate(new ArrayList<>(List.of(big(1), big(1), big(2), big(2)))));
	}
}
