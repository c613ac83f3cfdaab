/*
 * Calls five library routines once each and prints their results: a cubic, pi to 50 digits, a
 * prime factorisation, a continued fraction turned into a fraction, and a binomial probability.
 */
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Arrays;

import bigDec.BigDecTools;
import bigInt.BigIntPrimTools;
import lorroLix.KBruchTools;
import selraVan.SelraVan;
import soldeNor.DiskreteVertTools;

// Kurzes Beispiel der Bibliothek: java -cp target/classes examples/Beispiel.java
public class Beispiel {
	public static void main(String[] args) {
		// The coefficients 1, -6, 11, -6 are those of (x-1)(x-2)(x-3), so the printed array should
		// hold 1, 2 and 3.
		double[] kubLoes = SelraVan.kubGleichung(1, -6, 11, -6);
		// The series result is rounded again to 50 significant digits, so the printed string has
		// at most that many.
		String sPi = BigDecTools.piMachinBig(50).round(new MathContext(50)).toString();
		String sFaktoren = BigIntPrimTools.sPrimfaktorZerlegungBig(new BigInteger("600851475143"), "RhoBrent");
		String sBruch = KBruchTools.kettenbruchZuBruch2("[4,2,6,7]").toString();
		double pBin = DiskreteVertTools.binVert(10, 0.5, 5);

		System.out.println();
		System.out.println("x^3-6x^2+11x-6 = 0 (Cardano): " + Arrays.toString(kubLoes));
		System.out.println("pi (Machin, 50 Stellen):      " + sPi);
		System.out.println("600851475143 =                " + sFaktoren);
		System.out.println("[4;2,6,7] =                   " + sBruch);
		System.out.println("P(X=5), n=10, p=0.5:          " + pBin);
	}
}
