/*
 * Tests KBruchTools conversions between fractions, decimals and continued fractions, both as Long
 * lists and as bracketed strings, along with its string parsing and error messages.
 */
package lorroLix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class KBruchToolsTest {

	static ArrayList<Long> kb(long... glieder) {
		ArrayList<Long> l = new ArrayList<>();
		for (long g : glieder)
			l.add(g);
		return l;
	}

	@Test
	void bruchUndKettenbruch() {
		// [4;2,6,7] = 4 + 1/(2 + 1/(6 + 1/7)): 6 + 1/7 = 43/7, then 2 + 7/43 = 93/43, then 4 +
		// 43/93 = 415/93.
		assertEquals("415/93", KBruchTools.kBruchZuBruch(kb(4, 2, 6, 7)).toString());
		assertEquals("415/93", KBruchTools.kettenbruchZuBruch2("[4,2,6,7]").toString());
		assertEquals(kb(4, 2, 6, 7), KBruchTools.bruchZuKBruch(415, 93));
		assertEquals("415/93", KBruchTools.kBruchZuBruch(KBruchTools.bruchZuKBruch(415, 93)).toString());
		assertEquals("5", KBruchTools.kBruchZuBruch(kb(5)).toString());
		assertEquals(415.0 / 93, KBruchTools.kBruchZuDezZahl(kb(4, 2, 6, 7)), 1e-15);
		assertEquals(415.0 / 93, KBruchTools.kBruchZuDezZahl2("[4,2,6,7]"), 1e-15);
		assertEquals(kb(2, 4), KBruchTools.dezZahlZuKBruch(2.25, 10));
		// The limit is not a plain term count: 3 yields three terms, 1 yields two in the list
		// form, and the string form with 1 yields only [3].
		assertEquals(kb(3, 7, 16), KBruchTools.dezZahlZuKBruch(Math.PI, 3));
		assertEquals(kb(3, 7), KBruchTools.dezZahlZuKBruch(Math.PI, 1));
		assertEquals("[2,4]", KBruchTools.sDezZahlZuKBruch2(2.25, 10));
		assertEquals("[3]", KBruchTools.sDezZahlZuKBruch2(Math.PI, 1));
		// negative Zahl: a0 abgerundet, -3.75 = -4 + 1/4
		assertEquals(kb(-4, 4), KBruchTools.dezZahlZuKBruch(-3.75, 10));
		assertEquals("[-4,4]", KBruchTools.sDezZahlZuKBruch2(-3.75, 10));
		assertEquals(kb(-4, 4), KBruchTools.bruchZuKBruch(-15, 4));
		// log2 8 = 3 and log4 32 = 5/2 = 2 + 1/2, written [2,2].
		assertEquals("[3]", KBruchTools.logZuKBruch(8, 2));
		assertEquals("[2,2]", KBruchTools.logZuKBruch(32, 4));
	}

	@Test
	void texteUndLetzteEins() {
		assertEquals("[3;7,15]", KBruchTools.kBruchListZuString(kb(3, 7, 15)));
		assertEquals("[5]", KBruchTools.kBruchListZuString(kb(5)));
		assertEquals(kb(3, 7, 15), KBruchTools.kBruchStringZuList("[3; 7,15]"));
		// A trailing 1 is folded into the term before it, so [1;2,1] = [1;3], while [0;1] is
		// expected unchanged.
		assertEquals(kb(1, 3), KBruchTools.ohneLetzteEins(kb(1, 2, 1)));
		assertEquals(kb(0, 1), KBruchTools.ohneLetzteEins(kb(0, 1)));
		// The parser needs a semicolon after the first term; a list with commas only, or a term
		// that is not a number, throws NumberFormatException with the messages shown.
		NumberFormatException e = assertThrows(NumberFormatException.class, () -> KBruchTools.kBruchStringZuList("[3,7]"));
		assertEquals("kein Semikolon gefunden", e.getMessage());
		e = assertThrows(NumberFormatException.class, () -> KBruchTools.kBruchStringZuList("[3;x]"));
		assertEquals("falsche Zahl", e.getMessage());
		assertEquals(List.of(3L), KBruchTools.bruchZuKBruch(3, 1));
	}
}
