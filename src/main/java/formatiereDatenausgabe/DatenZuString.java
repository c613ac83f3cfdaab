package formatiereDatenausgabe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class DatenZuString {

	// genau nk Nachkommastellen, kaufmaennisch gerundet, ohne Exponent: 2.5 -> "2.500" (Fix3)
	public static String rundeDoubleZuFix(double x, int nk) {
		// BigDecimal.valueOf throws NumberFormatException for NaN and infinity, so these are
		// passed through as text.
		if (Double.isNaN(x) || Double.isInfinite(x))
			return Double.toString(x);
		// valueOf goes through Double.toString, so 2.675 with nk 2 gives "2.68", following the
		// printed decimal.
		return BigDecimal.valueOf(x).setScale(nk, RoundingMode.HALF_UP).toPlainString();
	}

	// wissenschaftliche Darstellung mit nk Nachkommastellen der Mantisse: 1.235E+08
	public static String rundeDoubleZuSci(double x, int nk) {
		// Locale.ROOT keeps the decimal point whatever the default locale is.
		return String.format(Locale.ROOT, "%." + nk + "E", x);
	}

	// hoechstens nk Nachkommastellen, ohne Nullen am Ende: 3.0 -> "3"
	public static String formatStr(double x, int nk) {
		if (Double.isNaN(x) || Double.isInfinite(x))
			return Double.toString(x);
		return BigDecimal.valueOf(x).setScale(nk, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/**
	 * Polynom als eine Zeile: "titel = a_n*x^n + ... + a_1*x^1 + a_0", Index i ist der
	 * Koeffizient von x^i; fuer x0 != 0 steht (x-x0) statt x.
	 */
	public static String polKoeffZuString(String titel, double[] poly, double x0, int nkX0, int nk) {
		// Only an x0 of exactly 0 gives a bare x.
		String sx = (x0 == 0) ? "x" : "(x-" + formatStr(x0, nkX0) + ")";
		int n = poly.length;
		StringBuilder sb = new StringBuilder(titel + " = ");
		// Runs from the highest index down. Index 0 is added without x, so a one-element array
		// gives only the constant.
		for (int i = n - 1; i > 0; i--)
			sb.append(formatStr(poly[i], nk) + "*" + sx + "^" + i + " + ");
		sb.append(formatStr(poly[0], nk));
		return sb.toString();
	}

}
