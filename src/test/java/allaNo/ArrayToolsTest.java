/*
 * Checks the ArrayTools helpers on small inputs: list-to-array and point conversion, sorting two
 * lists as pairs, and element-wise string output.
 */
package allaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ArrayToolsTest {

	@Test
	void listenFelderPunkteUndTexte() {
		ArrayList<Double> x = new ArrayList<>(List.of(3.0, 1.0, 2.0));
		ArrayList<Double> y = new ArrayList<>(List.of(30.0, 10.0, 20.0));
		assertArrayEquals(new double[] { 3, 1, 2 }, ArrayTools.arrayListToArray(x));

		Punkt2DAc[] pkte = ArrayTools.arrayListsToPunktListe(x, y);
		assertEquals(3, pkte.length);
		assertEquals(1.0, pkte[1].getX());
		assertEquals(10.0, pkte[1].getY());
		pkte = ArrayTools.xyArraysToPunktListe(new double[] { 1, 2 }, new double[] { 3, 4 });
		assertEquals(2.0, pkte[1].getX());
		assertEquals(4.0, pkte[1].getY());

		// Sorting goes by the first list and the second follows it: x = 3,1,2 with y = 30,10,20
		// gives 1,2,3 and 10,20,30.
		ArrayList<Double>[] paare = ArrayTools.sort2ElemArrayList(x, y);
		assertEquals(List.of(1.0, 2.0, 3.0), paare[0]);
		assertEquals(List.of(10.0, 20.0, 30.0), paare[1]);
		// The first array 2,-1,5 sorts to -1,2,5, and its partner values 4,9,0 move with it to
		// 9,4,0.
		double[][] feld = ArrayTools.sort2ElemArray(new double[] { 2, -1, 5 }, new double[] { 4, 9, 0 });
		assertArrayEquals(new double[] { -1, 2, 5 }, feld[0]);
		assertArrayEquals(new double[] { 9, 4, 0 }, feld[1]);

		assertEquals("[1.0, 2.0]", ArrayTools.datFeldZuString(new double[] { 1, 2 }));
		assertEquals("a [1.0]", ArrayTools.datFeldZuString("a", new double[] { 1 }));
		assertEquals("a  1.0  2.0", ArrayTools.datFeldZuString2("a", new double[] { 1, 2 }));
		assertEquals("[0.0, -Infinity, NaN]", ArrayTools.lnDatFeldZuString(new double[] { 1, 0, -1 }));
		// The expected text is the reciprocal of each entry, with 1/0 shown as Infinity.
		assertEquals("[0.5, Infinity]", ArrayTools.kWertDatFeldZuString(new double[] { 2, 0 }));
		assertEquals("[2.0, 0.25]", ArrayTools.xdurchyDatFeldZuString(new double[] { 4, 1 }, new double[] { 2, 4 }));
		// The expected values match ln((10 - x)/x): 2 gives ln 4, 10 gives ln 0 = -Infinity, and
		// 20 gives the log of a negative number, NaN.
		assertEquals("[" + Math.log(4) + ", -Infinity, NaN]",
				ArrayTools.lnLogistDatFeldZuString(new double[] { 2, 10, 20 }, 10));
	}
}
