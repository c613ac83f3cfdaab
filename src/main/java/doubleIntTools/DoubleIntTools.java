package doubleIntTools;

import selraVan.SelraVan;

/**
 * Equality follows SelraVan's zero tolerance, so changing that tolerance changes equality here.
 */
public class DoubleIntTools {

	// gleich, wenn die Differenz unter der Toleranz von SelraVan.istNull liegt
	public static boolean istGleich(double a, double b) {
		return SelraVan.istNull(a - b);
	}

}
