package bigInt;

import java.math.BigInteger;

public class BigIntTools {

	public static final BigInteger BIGINT0 = BigInteger.ZERO;
	public static final BigInteger BIGINT1 = BigInteger.ONE;
	public static final BigInteger BIGINT2 = BigInteger.TWO;
	public static final BigInteger BIGINT10 = BigInteger.TEN;

	/**
	 * Ganzzahlige Quadratwurzel (abgerundet). Ein negatives n gibt minus die Wurzel von |n|, so
	 * bleibt eine negative Diskriminante negativ.
	 */
	public static BigInteger ganzzahligeWurzelBig(BigInteger n) {
		if (n.signum() < 0)
			return n.negate().sqrt().negate();
		return n.sqrt();
	}

	// k-te Wurzel (abgerundet) fuer n >= 0 durch Intervallhalbierung
	public static BigInteger ganzzahligeKteWurzelBig(BigInteger n, int k) {
		BigInteger untenBig = BIGINT0;
		// n < 2^bitLength, so this bound lies above the k-th root. Example: n = 27, k = 3 gives
		// bitLength 5 and a bound of 2^2 = 4 > 3.
		BigInteger obenBig = BIGINT1.shiftLeft(n.bitLength() / k + 1);
		while (untenBig.compareTo(obenBig) < 0) {
			// Rounding the midpoint up ensures progress when unten = oben - 1; rounding down would
			// loop forever once untenBig = mitteBig.
			BigInteger mitteBig = untenBig.add(obenBig).add(BIGINT1).shiftRight(1);
			if (mitteBig.pow(k).compareTo(n) <= 0)
				untenBig = mitteBig;
			else
				obenBig = mitteBig.subtract(BIGINT1);
		}
		return untenBig;
	}

}
