/*
 * JUnit checks for the discrete distribution helpers (binomial, hypergeometric, Poisson,
 * geometric) and the continuous ones (normal, error function, exponential), compared against
 * closed-form values. Where the test gives a tolerance, the tolerance shows how exact each routine
 * must be. Exact comparisons with no delta demand bit-identical results.
 */
package soldeNor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VerteilungenTest {

	@Test
	void diskreteVerteilungen() {
		// C(10,5)/2^10 = 252/1024 = 0.24609375.
		assertEquals(0.24609375, DiskreteVertTools.binVert(10, 0.5, 5), 1e-15);
		// k > n/2 wird gespiegelt
		assertEquals(45 * Math.pow(0.3, 8) * 0.49, DiskreteVertTools.binVert(10, 0.3, 8), 1e-15);
		// Summing up to k = n must give 1. A negative k must give exactly 0, since no tolerance is
		// passed.
		assertEquals(1, DiskreteVertTools.kumuBinVert(10, 0.3, 10), 1e-12);
		assertEquals(0, DiskreteVertTools.kumuBinVert(10, 0.3, -1));
		// n·p = 10·0.3 = 3 and n·p·(1−p) = 10·0.3·0.7 = 2.1.
		assertEquals(3, DiskreteVertTools.erwartungswertBinVert(10, 0.3), 1e-15);
		assertEquals(2.1, DiskreteVertTools.varianzBinVert(10, 0.3), 1e-15);
		// floor((n+1)·p) = floor(3.3) = 3. For n = 3, p = 0.5, (n+1)·p = 2 is whole, so k = 1 and
		// k = 2 both have probability 3/8, and the larger k is expected.
		assertEquals(3, DiskreteVertTools.kMaxBinVert(10, 0.3));
		assertEquals(2, DiskreteVertTools.kMaxBinVert(3, 0.5)); // Gleichstand: der groessere
		// The maximum probability must equal the probability at the mode exactly.
		assertEquals(DiskreteVertTools.binVert(10, 0.3, 3), DiskreteVertTools.maxBinVert(10, 0.3));

		// With arguments (6, 49, 6) and k = 3 the value is C(6,3)·C(43,3)/C(49,6) =
		// 20·12341/13983816.
		assertEquals(20.0 * 12341 / 13983816, DiskreteVertTools.hyperGeoVert(6, 49, 6, 3), 1e-15);
		// A k of 7 exceeds what six draws allow, so the result must be exactly 0.
		assertEquals(0, DiskreteVertTools.hyperGeoVert(6, 49, 6, 7));
		assertEquals(1, DiskreteVertTools.kumuHypGeoVert(6, 49, 6, 6), 1e-12);
		// The mean is 6·6/49. The variance adds the factors 43/49 and the finite-population
		// correction 43/48.
		assertEquals(36.0 / 49, DiskreteVertTools.erwartungswertHypGeoVert(6, 49, 6), 1e-15);
		assertEquals(36.0 / 49 * 43 / 49 * 43 / 48, DiskreteVertTools.varianzHypGeoVert(6, 49, 6), 1e-15);
		// For (4, 10, 5) the mode is 2, and the maximum probability must match hyperGeoVert at k =
		// 2.
		assertEquals(2, DiskreteVertTools.kMaxHypGeoVert(4, 10, 5));
		assertEquals(DiskreteVertTools.hyperGeoVert(4, 10, 5, 2), DiskreteVertTools.maxHypGeoVert(4, 10, 5));

		// For λ = 2 and k = 3 the value is e^−2·2^3/3!, which is e^−2·8/6.
		assertEquals(Math.exp(-2) * 8 / 6, DiskreteVertTools.poissonVert(2, 3), 1e-15);
		// For a large k the result must be exactly 0, not NaN or a tiny rounding residue.
		assertEquals(0, DiskreteVertTools.poissonVert(2, 200));
		assertEquals(1, DiskreteVertTools.kumuPoissonVert(2, 40), 1e-12);
		assertEquals(2.5, DiskreteVertTools.erwartungswertPoissonVert(2.5));
		assertEquals(2.5, DiskreteVertTools.varianzPoissonVert(2.5));
		// For a whole λ = 4, P(3) = P(4) = e^−4·64/6, and the larger k, 4, is expected.
		assertEquals(4, DiskreteVertTools.kMaxPoissonVert(4));
		assertEquals(DiskreteVertTools.poissonVert(4, 4), DiskreteVertTools.maxPoissonvert(4));

		// The count starts at k = 1, so P(k) = (1−p)^(k−1)·p = 0.25·0.5 = 0.125 and k = 0 gives 0.
		// The cumulative value is 1 − 0.5^3 = 0.875.
		assertEquals(0.125, DiskreteVertTools.geometrischeVert(0.5, 3));
		assertEquals(0, DiskreteVertTools.geometrischeVert(0.5, 0));
		assertEquals(0.875, DiskreteVertTools.kumuGeometrischeVert(0.5, 3));
		// 1/p = 4 and (1−p)/p² = 0.75/0.0625 = 12.
		assertEquals(4, DiskreteVertTools.erwartungswertGeometrischeVert(0.25));
		assertEquals(12, DiskreteVertTools.varianzGeometrischeVert(0.25));
		// The mode stays at k = 1 with probability p = 0.25 here, whatever the first argument is.
		assertEquals(1, DiskreteVertTools.kMaxGeometrischeVert(10, 0.25));
		assertEquals(0.25, DiskreteVertTools.maxGeometrischeVert(10, 0.25));
	}

	@Test
	void stetigeVerteilungen() {
		// The density at the mean with σ = 1 is 1/√(2π). For x = 3, μ = 1, σ = 2 the standardised
		// z is 1, giving e^−½/(σ·√(2π)).
		assertEquals(1 / Math.sqrt(2 * Math.PI), StetigeVertTools.normalVert(0, 0, 1), 1e-15);
		assertEquals(Math.exp(-0.5) / 2 / Math.sqrt(2 * Math.PI), StetigeVertTools.normalVert(3, 1, 2), 1e-15);
		// gaussPhi and erf only need to hold to 1e-7, while the series versions further down must
		// match to 1e-14.
		assertEquals(0.5, StetigeVertTools.gaussPhi(0), 1e-7);
		assertEquals(0.9750021048517795, StetigeVertTools.gaussPhi(1.96), 1e-7);
		// (13.92 − 10)/2 = 1.96, so the shifted call must equal the standard value.
		assertEquals(0.9750021048517795, StetigeVertTools.gaussPhi(13.92, 10, 2), 1e-7);
		assertEquals(0.8427007929497149, StetigeVertTools.erf(1), 1e-7);
		// erf is odd, so erf(−1) = −erf(1).
		assertEquals(-0.8427007929497149, StetigeVertTools.erf(-1), 1e-7);
		assertEquals(0.8427007929497149, StetigeVertTools.summeGaussFehlerFunktionErf(1), 1e-14);
		assertEquals(-0.5204998778130465, StetigeVertTools.summeGaussFehlerFunktionErf(-0.5), 1e-14);
		assertEquals(0.8413447460685429, StetigeVertTools.gaussFehlerIntegralPhi(1), 1e-14);
		// Φ0(1) = Φ(1) − 0.5 = 0.3413…. The second argument is given as 50 here and 70 further
		// down, and both must yield the same value.
		assertEquals(0.3413447460685429, StetigeVertTools.summeGaussFehlerIntegralPhi0(1, 50), 1e-14);
		// grosse x: die Reihe endet erst bei kleinem Betrag des Glieds; nmax ab 64 ohne Ueberlauf
		assertEquals(1, StetigeVertTools.summeGaussFehlerFunktionErf(5), 1e-6);
		// For x = 7 the half-integral must reach 0.5.
		assertEquals(0.5, StetigeVertTools.summeGaussFehlerIntegralPhi0(7, 50), 1e-6);
		assertEquals(0.3413447460685429, StetigeVertTools.summeGaussFehlerIntegralPhi0(1, 70), 1e-14);
		// The inverse only needs to be accurate to about 1e-3. 0.025 mirrors 0.975 to −1.96.
		assertEquals(1.96, StetigeVertTools.invGaussFehlerIntegral(0.975), 1.1e-3);
		assertEquals(-1.96, StetigeVertTools.invGaussFehlerIntegral(0.025), 1.1e-3);
		// 10 ± 2·1.96 gives 13.92 and 6.08. The tolerance is doubled because σ = 2 scales the
		// error.
		assertEquals(13.92, StetigeVertTools.invGaussFehlerIntegral(0.975, 10, 2), 2.1e-3);
		assertEquals(6.08, StetigeVertTools.invGaussFehlerIntegral(0.025, 10, 2), 2.1e-3);
		// At x = 0 the density equals the rate, 2·e^0 = 2.
		assertEquals(2, StetigeVertTools.exponentialVert(2, 0));
		// 1 − e^(−1·ln 2) = 1 − 1/2 = 0.5.
		assertEquals(0.5, StetigeVertTools.exponentialVertIntegral(1, Math.log(2)), 1e-15);
	}
}
