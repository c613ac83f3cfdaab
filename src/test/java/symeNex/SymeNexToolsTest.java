/*
 * Checks the statistics helpers on ArrayList<Double>: extremes, mean, both variance forms,
 * percentiles, quartiles, the outlier fences and the mode. Also checks conversion between flat
 * value lists and value/frequency pairs (DoppelListe), partial sorting and the random list
 * generator. Several cases pin down tie rules and how nearly equal doubles such as 0.1 + 0.2 and
 * 0.3 are merged.
 */
package symeNex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SymeNexToolsTest {

	/**
	 * Boxes the arguments into a new, modifiable ArrayList.
	 */
	static ArrayList<Double> liste(double... werte) {
		ArrayList<Double> l = new ArrayList<>();
		for (double w : werte)
			l.add(w);
		return l;
	}

	@Test
	void kennwerteEinerListe() {
		// Sorted, the data are 1,2,3,3,3,4,4,5,6. Their sum is 31 and their sum of squares 125.
		ArrayList<Double> d = liste(4, 1, 3, 6, 3, 2, 5, 3, 4);
		assertEquals(1, SymeNexTools.minimum(d));
		assertEquals(6, SymeNexTools.maximum(d));
		assertEquals(5, SymeNexTools.range(d));
		assertEquals(31.0 / 9, SymeNexTools.mean(d), 1e-12);
		double qs = 125 - 31.0 * 31 / 9; // Summe der Abweichungsquadrate
		// varianceEmp divides by n − 1 = 8, variance by n = 9.
		assertEquals(qs / 8, SymeNexTools.varianceEmp(d), 1e-12);
		assertEquals(Math.sqrt(qs / 8), SymeNexTools.stdDevEmp(d), 1e-12);
		assertEquals(qs / 9, SymeNexTools.variance(d), 1e-12);
		assertEquals(Math.sqrt(qs / 9), SymeNexTools.stdDev(d), 1e-12);
		// 0.75·9 = 6.75 is not whole, so the next position, the 7th value, is taken, which is 4.
		assertEquals(4, SymeNexTools.perzentil(75, d));
		assertEquals(3, SymeNexTools.modalWert(d));
		assertEquals(3, SymeNexTools.median(d, 9));
		// Q1 is the median of 1,2,3,3, which is 2.5. Q3 is the median of 4,4,5,6, which is 4.5.
		// The fences are 2.5 − 1.5·2 and 4.5 + 1.5·2.
		assertEquals(2.5, SymeNexTools.q1(d));
		assertEquals(4.5, SymeNexTools.q3(d));
		assertEquals(2, SymeNexTools.IQR(d));
		assertArrayEquals(new double[] { -0.5, 7.5 }, SymeNexTools.zuzo(d));
		// 0.5 equals (3 − 2.5) + (1 − 1). The third element of the longer list adds nothing.
		assertEquals(0.5, SymeNexTools.sumDiff(liste(3, 1), liste(2.5, 1, 9)));
		// For [2, 7, 7] the result is {1, 7}: the index of the first maximum and its value.
		assertArrayEquals(new int[] { 1, 7 }, SymeNexTools.maxInt(new ArrayList<>(List.of(2, 7, 7))));
		assertEquals(-1, SymeNexTools.minimumInt(new ArrayList<>(List.of(2, -1, 7))));
	}

	@Test
	void perzentilMedianUndModalwertRegeln() {
		// ganzzahlige Position: Mittel aus 6. und 7. Wert
		assertEquals(6.5, SymeNexTools.perzentil(75, liste(8, 1, 7, 2, 6, 3, 5, 4)));
		// Position knapp unter einer ganzen Zahl (1.9) und die Raender 0 und 100
		assertEquals(2, SymeNexTools.perzentil(95, liste(2, 1)));
		assertEquals(1, SymeNexTools.perzentil(0, liste(2, 1)));
		assertEquals(2, SymeNexTools.perzentil(100, liste(2, 1)));
		assertEquals(4.5, SymeNexTools.median(liste(8, 1, 7, 2, 6, 3, 5, 4), 8));
		// nur die ersten biszu Werte zaehlen
		assertEquals(4, SymeNexTools.median(liste(4, 9, 1, 0), 3));
		// gleich haeufig: der kleinste Wert
		assertEquals(1, SymeNexTools.modalWert(liste(2, 1, 2, 1)));
		// 0.1 + 0.2 and 0.3 count as the same value, and the result is exactly 0.3.
		assertEquals(0.3, SymeNexTools.modalWert(liste(4, 0.1 + 0.2, 0.3, 4, 9)));
	}

	@Test
	void listenUmwandelnUndSortieren() {
		// Values come out ascending and distinct, with counts. 0.1 + 0.2 and 0.3 merge into one
		// entry with count 2.
		ArrayList<DoppelListe> dl = SymeNexTools.merkmalListeZuDoppelListe(liste(4, 2, 4, 0.1 + 0.2, 0.3));
		assertEquals(3, dl.size());
		assertEquals(0.3, dl.get(0).getMerkmal(), 1e-15);
		assertEquals(2, dl.get(0).getHaeufigkeit());
		assertEquals(2, dl.get(1).getMerkmal());
		assertEquals(1, dl.get(1).getHaeufigkeit());
		assertEquals(4, dl.get(2).getMerkmal());
		assertEquals(2, dl.get(2).getHaeufigkeit());

		// Expanding the pairs repeats each value by its frequency: 2.5 three times and 5 once,
		// while 1 with frequency 0 disappears. The result is ascending.
		ArrayList<DoppelListe> paare = SymeNexTools.zweiListenZuDoppelListe(liste(5, 2.5, 1),
				new ArrayList<>(List.of(1, 3, 0)));
		assertEquals(liste(2.5, 2.5, 2.5, 5), SymeNexTools.doppelListeZuMerkmalListe(paare));
		// The pair with frequency 0 stays in the pair list, so 1 comes first and 5 third.
		SymeNexTools.sortDoppelListe(paare, 3, SymeNexTools.SortArt.AUFSTEIGEND);
		assertEquals(1, paare.get(0).getMerkmal());
		assertEquals(5, paare.get(2).getMerkmal());

		// Only the first 4 elements are sorted. The 9 at index 4 stays in place.
		assertEquals(liste(3, 2, 1, 0, 9), SymeNexTools.sortListe(liste(1, 3, 2, 0, 9), 4, SymeNexTools.SortArt.ABSTEIGEND));
		assertEquals(liste(0, 1, 2, 3), SymeNexTools.sortListe(liste(1, 3, 2, 0), 4, SymeNexTools.SortArt.AUFSTEIGEND));

		ArrayList<Double> zufall = SymeNexTools.erzeugeZufallDoubleFeld(25);
		assertEquals(25, zufall.size());
		// All 25 random values lie in [0, 100).
		assertTrue(SymeNexTools.minimum(zufall) >= 0 && SymeNexTools.maximum(zufall) < 100);
	}
}
