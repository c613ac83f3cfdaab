/*
 * Approximates n! and the binomial coefficient n over k with Stirling's series up to the
 * 1/(1260n^5) term, and returns each as a decimal string "mantissa·10^exponent"; the binomial
 * method sums the series for n, k and n-k in logarithms.
 */
package belreTix;

public class BelreTix {

	public static String sNFakStirling(int n) {
		if (n == 0) {
			return "1";
		}

		// ln(n!) nach Stirling mit Korrekturgliedern
		double lnFak5 = n * (Math.log(n) - 1) + Math.log(2 * Math.PI * n) / 2 + (1.0 / 12) / n - (1.0 / 360) / n / n / n
				+ (1.0 / 1260) / n / n / n / n / n;

		double lgFak = lnFak5 / Math.log(10);
		// Splits the base-10 logarithm into an integer exponent and a fractional mantissa; for n =
		// 10, lg(10!) ≈ 6.5598 gives expo 6 and mantisse ≈ 3.6288.
		int expo = (int) lgFak;
		double mantisse = Math.pow(10, lgFak % 1);
		return String.valueOf(mantisse) + "·10^" + String.valueOf(expo);
	}

	public static String sNUeberKStirling(int n, int k) {
		if (n < k) {
			return "0";
		}
		// Uses n over k = n over (n-k) so that k ≤ n/2, letting the k == 1 and k == 0 shortcuts
		// cover both ends.
		if (n < 2 * k) {
			k = n - k;
		}
		if (k == 1) {
			return String.valueOf(n);
		}
		if (k == 0) {
			return "1";
		}

		double lnBin_n = n * (Math.log(n) - 1) + Math.log(2 * Math.PI * n) / 2 + (1.0 / 12) / n - (1.0 / 360) / n / n
				/ n + (1.0 / 1260) / n / n / n / n / n;

		double lnBin_k = k * (Math.log(k) - 1) + Math.log(2 * Math.PI * k) / 2 + (1.0 / 12) / k - (1.0 / 360) / k / k
				/ k + (1.0 / 1260) / k / k / k / k / k;

		double lnBin_nminusk = (n - k) * (Math.log(n - k) - 1) + Math.log(2 * Math.PI * (n - k)) / 2
				+ (1.0 / 12) / (n - k) - (1.0 / 360) / (n - k) / (n - k) / (n - k)
				+ (1.0 / 1260) / (n - k) / (n - k) / (n - k) / (n - k) / (n - k);

		double lnBin = lnBin_n - lnBin_k - lnBin_nminusk;

		double lgBin = lnBin / Math.log(10);
		int expo = (int) lgBin;
		double mantisse = Math.pow(10, lgBin % 1);
		return String.valueOf(mantisse) + "·10^" + String.valueOf(expo);
	}

}
