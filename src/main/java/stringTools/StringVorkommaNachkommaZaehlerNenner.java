/*
 * Checks number strings against a set of allowed characters and splits them into two parts: a
 * fraction into numerator and denominator, with the sign moved to the numerator, and a base-g
 * number into the digits before and after the comma. Without a separator the result is the whole
 * string plus "0". A rejected character, a second separator or a misplaced '-' throws an Exception
 * with a German message.
 */
package stringTools;

public class StringVorkommaNachkommaZaehlerNenner {

	/**
	 * 
	 * @param ch
	 * @param sZeichenmenge
	 * @return Position des ersten Vorkommens von ch in sZeichenmenge, sonst
	 *         -1
	 */
	static int posZeichenInString(char ch, String sZeichenmenge) {
		return sZeichenmenge.indexOf(ch, 0);
	}

	/**
	 * Returns the index of the first character not in the allowed set, or -1 when every character
	 * passes, which includes the empty string.
	 */
	static int posFalschesZeichenImString(String s, String sZulaessigeZeichenMenge) {
		int posFalschesZeichen = -1;
		final int len = s.length();
		for (int i = 0; i < len; i++) {
			if (sZulaessigeZeichenMenge.indexOf(s.charAt(i)) < 0) {
				posFalschesZeichen = i;
				break;
			}
		}
		return posFalschesZeichen;
	}

	public static String[] sZuZaehlerUndNenner(String s) throws Exception {
		String sZulaessigeZeichenMenge = "-/0123456789";

		int pos;
		pos = posFalschesZeichenImString(s, sZulaessigeZeichenMenge);

		if (pos >= 0)
			throw new Exception("Falsches Zeichen an Position " + (pos + 1));

		String sSplit[], sZaeNen[] = { s, "0" };
		if (s.indexOf("/") >= 0) {
			sSplit = s.split("/");
			if (sSplit.length > 2)
				throw (new Exception("der String enthält mehr als einen Bruchstrich !"));
			// A '-' is allowed only at index 0 of each part; a sign on the denominator is then
			// flipped onto the numerator, so "3/-4" gives {"-3", "4"} and "-3/-4" gives {"3",
			// "4"}.
			if (posZeichenInString('-', sSplit[0]) > 0)
				throw (new Exception("der Zähler enthält mindestens ein '-' an der falschen Stelle !"));

			if (posZeichenInString('-', sSplit[1]) > 0)
				throw (new Exception("der Nenner enthält mindestens ein '-' an der falschen Stelle !"));

			if (posZeichenInString('-', sSplit[1]) == 0) {
				// Vorzeichen des Nenners entfernen und in den Zaehler
				// uebernehmen
				sSplit[1] = sSplit[1].substring(1);
				if (sSplit[0].charAt(0) == '-')
					sSplit[0] = sSplit[0].substring(1);
				else
					sSplit[0] = "-" + sSplit[0];
			}
			sZaeNen = new String[] { sSplit[0], sSplit[1] };
		} // end if (s.indexOf("/")>=0)
		return sZaeNen;
	}

	public static String[] sVorkommaNachkomma(String s, int g) throws Exception {
		String sZulaessigeZeichenMenge = ",0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// Komma plus die g Ziffern der Basis g
		sZulaessigeZeichenMenge = sZulaessigeZeichenMenge.substring(0, g + 1);

		int pos;
		pos = posFalschesZeichenImString(s, sZulaessigeZeichenMenge);

		if (pos >= 0)
			throw new Exception("Falsches Zeichen an Position " + (pos + 1));

		String sSplit[], sVksNk[] = { s, "0" };
		if (s.indexOf(",") >= 0) {
			sSplit = s.split(",");
			if (sSplit.length > 2)
				throw (new Exception("der String enthält mehr als ein Komma !"));
			sVksNk = new String[] { sSplit[0], sSplit[1] };
		} // end if (s.indexOf(",")>=0)
		return sVksNk;
	}

}
