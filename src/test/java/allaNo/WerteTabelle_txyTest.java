/*
 * Drives the Swing table with columns t, x and y. It fills cells on the event thread, evaluates
 * the rows into three lists, copies the table to the system clipboard, and clears it again.
 */
package allaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WerteTabelle_txyTest {

	@Test
	void zeilenAuswertenKopierenLoeschen() throws Exception {
		WerteTabelle_txy tab = new WerteTabelle_txy("t", "x", "y");
		assertEquals("Wertetabelle", tab.pktFrame.getTitle());
		assertEquals(4, tab.tablePunkte.getColumnCount());
		// Edits run on the event dispatch thread through invokeAndWait, so the assertions below
		// see the finished model; values go into columns 1 to 3.
		SwingUtilities.invokeAndWait(() -> {
			tab.setzeZeilenzahl(20);
			tab.setzeZeilenzahl(0); // ignoriert
			String[][] zeilen = { { "0", "1", "2" }, { "1", "1,5", "3" }, { "2", null, "4" }, { "3", "a", "5" } };
			for (int i = 0; i < zeilen.length; i++)
				for (int sp = 0; sp < 3; sp++)
					tab.tablePunkte.setValueAt(zeilen[i][sp], i, sp + 1);
			tab.tablePunkte.setValueAt("-7", 19, 3);
		});
		assertEquals(20, tab.tablePunkte.getRowCount());
		tab.punkteListeAuswerten();
		// Only rows 0 and 1 show up in the lists. Row 2 has a null x, row 3 the non-number "a",
		// and row 19 only a y value. The comma in "1,5" is read as 1.5.
		assertEquals(List.of(0.0, 1.0), tab.datTList);
		assertEquals(List.of(1.0, 1.5), tab.datXTList);
		assertEquals(List.of(2.0, 3.0), tab.datYTList);

		SwingUtilities.invokeAndWait(tab::tabelleInsClipboard);
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// The clipboard text keeps the raw cell strings, including "a", and leaves the null cell
		// blank.
		assertEquals(" t           xt           yt \n 0         1         2\n 1         1,5         3\n"
				+ " 2                  4\n 3         a         5\n                  -7\n", text);

		SwingUtilities.invokeAndWait(tab::loescheDaten);
		tab.punkteListeAuswerten();
		assertTrue(tab.datTList.isEmpty());
		assertNull(tab.tablePunkte.getValueAt(0, 1));
	}
}
