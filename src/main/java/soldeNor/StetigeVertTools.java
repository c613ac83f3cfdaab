package soldeNor;

public class StetigeVertTools {
	public static double normalVert(double x, double mue, double sigma) {
		double z = (x - mue) / sigma;
		return Math.exp(-z * z / 2) / sigma / Math.sqrt(2 * Math.PI);
	}

	public static double gaussPhi(double x) {
		return (1 + erf(x / Math.sqrt(2.0))) / 2;
	}

	public static double gaussPhi(double x, double mue, double sigma) {
		return gaussPhi((x - mue) / sigma);
	}

	public static double exponentialVert(double lambda, double t) {
		return lambda * Math.exp(-lambda * t);
	}

	public static double exponentialVertIntegral(double x, double lambda) {
		return 1 - Math.exp(-lambda * x);
	}

	// -------------------------------------------------
	/**
	 * Numerische Naeherung der Fehlerfunktion erf(x). Gerechnet wird mit |x|;
	 * fuer negative x wird erf(-x) = -erf(x) genutzt.
	 */
	public static double erf(double x) {
		// The approximation is evaluated with |x| and the sign is restored in the return.
		double z = Math.abs(x), t = 1 / (1 + 0.5 * z);
		double exponent = -z * z - 1.26551223 + t
				* (1.00002368 + t * (0.37409196 + t * (0.09678418 + t * (-0.18628806 + t * (0.27886807
						+ t * (-1.13520398 + t * (1.48851587 + t * (-0.82215223 + t * .17087277))))))));
		// For negative x this gives -(1 - t·e^exponent), using erf(-x) = -erf(x).
		return (x < 0) ? t * Math.exp(exponent) - 1 : 1 - t * Math.exp(exponent);
	};

	/**
	 * Invertiert gaussPhi(x). (Schrittweise Suche)
	 */
	public static double invGaussFehlerIntegral(double flaeche) {
		double x = 0, delta = .001;
		// For areas below 0.5 the search runs on 1-area and the result is mirrored, so x only ever
		// grows from 0.
		boolean xnegativ = flaeche < 0.5;
		if (xnegativ)
			flaeche = 1 - flaeche;
		// Result is accurate to the step 0.001; an area of 1 or more never ends the loop.
		while (gaussPhi(x) < flaeche)
			x += delta;
		if (xnegativ)
			return -x;
		else
			return x;
	}

	/**
	 * Invertiert gaussPhi(x, mue, sigma). (Schrittweise Suche)
	 */
	public static double invGaussFehlerIntegral(double flaeche, double mue, double sigma) {
		double x = mue, delta = .001;
		boolean xKleinerMue = flaeche < 0.5;
		if (xKleinerMue)
			flaeche = 1 - flaeche;
		while (gaussPhi(x, mue, sigma) < flaeche)
			x += delta;
		// Mirroring about mue: a point at mue+d becomes mue-d.
		if (xKleinerMue)
			return 2 * mue - x;
		else
			return x;

	}

	public static double gaussFehlerIntegralPhi(double x) {
		return summeGaussFehlerIntegralPhi0(x, 50) + .5;
	}

	/**
	 * 
	 * Berechnet phi(x)-0,5 mit phi(x)= Integral von 0 bis x phi Voraussetzung:
	 * nmax>=0; nmax kann beliebig gross werden.
	 *
	 */
	public static double summeGaussFehlerIntegralPhi0(double x, int nmax) {
		double summe, summand;
		// sum_{n=0}^\infty (-1)^n (x) ^ {2n+1} / (2n+1) n! / 2^n
		int i = 0, vz = 1;
		double zweiHochI = 1;
		long ZweiIplusEins = 1;
		double fak = 1, xPotenz;
		summand = 1;
		summe = xPotenz = x;

		// Runs at least nmax terms, then stops once a term's magnitude is at most 1e-10.
		while (i < nmax || Math.abs(summand) > 1e-10) {
			i++;
			vz = -vz;
			fak *= i;
			zweiHochI *= 2;
			ZweiIplusEins += 2;
			xPotenz = xPotenz * x * x;
			// Term n is (-1)^n x^(2n+1) / ((2n+1)·2^n·n!).
			summand = vz * xPotenz / ZweiIplusEins / zweiHochI / fak;
			summe += summand;
		}

		// Multiplying by 1/sqrt(2π) turns the series into the integral of the standard normal
		// density from 0 to x.
		return summe / Math.sqrt(2 * Math.PI);
	}

	/**
	 * 
	 * Berechnet erf(x) als Potenzreihe.
	 */
	public static double summeGaussFehlerFunktionErf(double x) {
		double summe, summand;
		int nmax = 50;
		// sum_{n=0}^\infty (-1)^n x^ (2n+1) / ((2n+1) n!)
		int i = 0, vz = 1;
		long ZweiIplusEins = 1;
		double fak = 1, xPotenz;
		summand = 1;
		summe = xPotenz = x;

		while (i < nmax || Math.abs(summand) > 1e-10) {
			i++;
			vz = -vz;
			fak *= i;
			ZweiIplusEins += 2;
			xPotenz = xPotenz * x * x;
			summand = vz * xPotenz / ZweiIplusEins / fak;
			summe += summand;
		}

		// Factor 2/sqrt(π) converts the series sum into erf(x).
		return summe * 2 / Math.sqrt(Math.PI);
	}

}
