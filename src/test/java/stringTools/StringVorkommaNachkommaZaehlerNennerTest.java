/*
 * Tests how fraction strings are split into numerator and denominator, and how numbers are split
 * at the comma into integer and fraction digits for a given base. Checks sign normalisation, the
 * defaults when the separator is missing, and the exact wording of each rejection message.
 */
package stringTools;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringVorkommaNachkommaZaehlerNennerTest {

	@Test
	void bruecheUndZahlenMitKomma() throws Exception {
		// The sign moves to the numerator ("3/-4" gives "-3", "4"), and two minus signs cancel.
		// Without a slash the denominator comes back as "0".
		assertArrayEquals(new String[] { "3", "4" }, StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("3/4"));
		assertArrayEquals(new String[] { "-3", "4" }, StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("3/-4"));
		assertArrayEquals(new String[] { "3", "4" }, StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("-3/-4"));
		assertArrayEquals(new String[] { "12", "0" }, StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("12"));
		// Digits are checked against the base, so A and F pass in base 16. Without a comma the
		// fraction part is "0".
		assertArrayEquals(new String[] { "1A", "F" }, StringVorkommaNachkommaZaehlerNenner.sVorkommaNachkomma("1A,F", 16));
		assertArrayEquals(new String[] { "101", "0" }, StringVorkommaNachkommaZaehlerNenner.sVorkommaNachkomma("101", 2));
	}

	@Test
	void falscheZeichenWerdenAbgewiesen() {
		// Positions are counted from 1: the comma at index 1 of "3,5/4" is reported as position 2.
		// The messages are compared verbatim.
		Exception e = assertThrows(Exception.class, () -> StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("3,5/4"));
		assertEquals("Falsches Zeichen an Position 2", e.getMessage());
		e = assertThrows(Exception.class, () -> StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("1/2/3"));
		assertEquals("der String enthält mehr als einen Bruchstrich !", e.getMessage());
		// A minus anywhere but the front is rejected, with separate messages for the numerator and
		// the denominator.
		e = assertThrows(Exception.class, () -> StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("3-/4"));
		assertEquals("der Zähler enthält mindestens ein '-' an der falschen Stelle !", e.getMessage());
		e = assertThrows(Exception.class, () -> StringVorkommaNachkommaZaehlerNenner.sZuZaehlerUndNenner("3/4-"));
		assertEquals("der Nenner enthält mindestens ein '-' an der falschen Stelle !", e.getMessage());
		// '2' is not a base-2 digit. It sits at index 1, so position 2 is reported.
		e = assertThrows(Exception.class, () -> StringVorkommaNachkommaZaehlerNenner.sVorkommaNachkomma("12", 2));
		assertEquals("Falsches Zeichen an Position 2", e.getMessage());
		e = assertThrows(Exception.class, () -> StringVorkommaNachkommaZaehlerNenner.sVorkommaNachkomma("1,2,3", 10));
		assertEquals("der String enthält mehr als ein Komma !", e.getMessage());
	}
}
