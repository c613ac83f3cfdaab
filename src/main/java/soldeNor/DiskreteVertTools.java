/*
 * Computes point probabilities, cumulative sums, expectation, variance and the most likely k for
 * the binomial, hypergeometric, Poisson and geometric distributions. Each cumulative method adds
 * its point method from the lowest k upward, and each max method evaluates the point probability
 * at the k returned by its kMax counterpart. Binomial coefficients and factorials for the
 * hypergeometric and Poisson cases come from WelsaliaTools.
 */
package soldeNor;

import java.math.BigInteger;

import welsalia.WelsaliaTools;

public class DiskreteVertTools {
	// Binomialverteilung nach Bernoulli
	public static double binVert(int n, double p, int k) {
		double tmp = 1.0;
		// Reflects k > n/2 to n-k with p swapped for 1-p, which leaves the probability unchanged
		// and keeps both loops short.
		if (k + k > n) {
			k = n - k;
			p = 1 - p;
		}
		for (int i = 0; i < k; i++) {
			// Builds n over k step by step, dividing by k-i before multiplying by n-i, together
			// with k factors p·(1-p); for n = 4, p = 0.5, k = 1 this gives 1, and the next loop
			// multiplies twice by 0.5 for 0.25.
			tmp = tmp / (k - i) * (n - i) * p * (1 - p);
		}
		// jetzt ist tmp = (n ueber k) * p^k * (1-p)^k, es fehlt noch der
		// Faktor (1-p) ^ (n-2k)
		for (int i = k + 1; i <= n - k; i++) {
			tmp *= 1 - p;
		}
		return tmp;
	}

	public static double kumuBinVert(int n, double p, int k) {
		double tmp = 0;
		for (int i = 0; i <= k; i++)
			tmp += binVert(n, p, i);

		return tmp;
	}

	public static double erwartungswertBinVert(int n, double p) {
		return 1.0 * n * p;
	}

	public static double varianzBinVert(int n, double p) {
		return 1.0 * n * p * (1 - p);
	}

	public static int kMaxBinVert(int n, double p) {
		int µ1, µ2;
		double µ = p * n;
		// rint rounds half to even, so µ = 2.5 gives µ1 = 2 and µ2 = 3, and µ = 2.3 also gives 2
		// and 3; on equal probabilities µ2 is returned.
		µ1 = (int) Math.rint(µ);
		µ2 = (int) Math.rint(µ + 0.5); // falls µ x,5 ist, nimm den groesseren
		if (binVert(n, p, µ1) > binVert(n, p, µ2))
			return µ1;
		else
			return µ2;
	}

	public static double maxBinVert(int n, double p) {
		return binVert(n, p, kMaxBinVert(n, p));
	}

	public static double hyperGeoVert(int n, int N, int M, int k) {
		// Wahrscheinlichkeit, bei der Zufallsauswahl von n Elementen aus (N ->
		// Beutelinhalt) davon k der M Treffer zu erwischen, wenn M = „Treffer“ im
		// Beutelinhalt und
		// N - M = „Nieten“; N >= n um Faktoriellen < 0 auszuschliessen

		double tmp = 1.0;
		// Returns 0 when the draw would need more hits, more blanks or more elements than the bag
		// holds.
		if (M >= k && N - M >= n - k && N >= n) {
			tmp = tmp * WelsaliaTools.binKoeffLong(M, k) / WelsaliaTools.binKoeffLong(N, n)
					* WelsaliaTools.binKoeffLong(N - M, n - k);
		} else {
			tmp = 0;
		}
		return tmp;
	}

	public static double kumuHypGeoVert(int n, int N, int M, int k) {
		double tmp = 0;
		for (int i = 0; i <= k; i++)
			tmp += hyperGeoVert(n, N, M, i);

		return tmp;
	}

	public static double erwartungswertHypGeoVert(int n, int N, int M) {
		return 1.0 * n * M / N;
	}

	public static double varianzHypGeoVert(int n, int N, int M) {
		return 1.0 * n * M / N * (1 - 1.0 * M / N) * (N - n) / (N - 1);
	}

	public static int kMaxHypGeoVert(int n, int N, int M) {
		int µ1, µ2;
		double µ = erwartungswertHypGeoVert(n, N, M);
		µ1 = (int) Math.rint(µ);
		µ2 = (int) Math.rint(µ + 0.5); // falls µ x,5 ist, nimm den groesseren
		if (hyperGeoVert(n, N, M, µ1) > hyperGeoVert(n, N, M, µ2))
			return µ1;
		else
			return µ2;
	}

	public static double maxHypGeoVert(int n, int N, int M) {
		return hyperGeoVert(n, N, M, kMaxHypGeoVert(n, N, M));
	}

	public static double poissonVert(double µ, int k) {
		BigInteger fakB = WelsaliaTools.nFakBig(k);
		double fakD = fakB.doubleValue();
		return (Math.pow(µ, k) * Math.exp(-µ)) / fakD;
	}

	public static double kumuPoissonVert(double µ, int k) {
		double tmp = 0;
		for (int i = 0; i <= k; i++)
			tmp += poissonVert(µ, i);

		return tmp;
	}

	public static double erwartungswertPoissonVert(double µ) {
		return µ;
	}

	public static double varianzPoissonVert(double µ) {
		return µ;
	}

	public static int kMaxPoissonVert(double µ) {
		int µ1, µ2;
		µ1 = (int) Math.rint(µ);
		µ2 = (int) Math.rint(µ + 0.5); // falls µ x,5 ist, nimm den groesseren
		if (poissonVert(µ, µ1) > poissonVert(µ, µ2))
			return µ1;
		else
			return µ2;
	}

	public static double maxPoissonvert(double µ) {
		return poissonVert(µ, kMaxPoissonVert(µ));
	}

	public static double geometrischeVert(double p, int k) {
		// k counts trials up to and including the first success, so k ≤ 0 has probability 0 and
		// the cumulative sum starts at 1.
		if (k <= 0)
			return 0.0;
		else
			return p * Math.pow(1 - p, k - 1);
	}

	public static double kumuGeometrischeVert(double p, int k) {
		double tmp = 0.0;
		for (int i = 1; i <= k; i++)
			tmp += geometrischeVert(p, i);

		return tmp;
	}

	public static double erwartungswertGeometrischeVert(double p) {
		return 1 / p;
	}

	public static double varianzGeometrischeVert(double p) {
		return (1 - p) / p / p;
	}

	public static int kMaxGeometrischeVert(int n, double p) {
		// p·(1-p)^(k-1) does not grow with k for p in [0, 1], so k = 1 is returned for every n and
		// p.
		return 1;
	}

	public static double maxGeometrischeVert(int n, double p) {
		return geometrischeVert(p, kMaxGeometrischeVert(n, p));
	}

}
