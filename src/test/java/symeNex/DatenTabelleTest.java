/*
 * Builds a DatenTabelle on its own, without the main window, and clicks its buttons on the event
 * thread. Checks that sorting merges equal values, normalises decimal commas and drops rows
 * without a valid frequency. Also covers appending and clearing rows, and checks that a cell still
 * being edited is committed before sorting and discarded before clearing.
 */
package symeNex;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

class DatenTabelleTest {

	@Test
	void sortierenZusammenfassenZeilenAnfuegenLoeschen() throws Exception {
		DatenTabelle tab = new DatenTabelle("xi", "Häufigkeit");
		TableModel m = tab.tablePunkte.getModel();
		SwingUtilities.invokeAndWait(() -> {
			// "3" and "3.0" are one value, so they merge with frequency 1 + 2 = 3. "1,5" becomes
			// "1.5". "9" with an empty frequency is dropped, leaving the sorted values 1.5, 3.0
			// and 7.0.
			String[][] daten = { { "3", "1" }, { "1,5", "2" }, { "3.0", "2" }, { "9", "" }, { "7", "1" } };
			for (int i = 0; i < daten.length; i++) {
				m.setValueAt(daten[i][0], i, 1);
				m.setValueAt(daten[i][1], i, 2);
			}
			BeschreibendeStatistikGUITest.knopf(tab.pktFrame, "nach Merkmal (aufsteigend) sortieren").doClick();
		});
		// gleiche Werte zusammengefasst, Zeile ohne gueltige Haeufigkeit entfaellt
		assertEquals("1.5", m.getValueAt(0, 1));
		assertEquals("2", m.getValueAt(0, 2));
		assertEquals("3.0", m.getValueAt(1, 1));
		assertEquals("3", m.getValueAt(1, 2));
		assertEquals("7.0", m.getValueAt(2, 1));
		assertNull(m.getValueAt(3, 1));

		// After the click the model has 18 rows.
		SwingUtilities.invokeAndWait(() -> BeschreibendeStatistikGUITest.knopf(tab.pktFrame, "weitere 3 Zeilen anfügen").doClick());
		assertEquals(18, m.getRowCount());

		SwingUtilities.invokeAndWait(() -> BeschreibendeStatistikGUITest.knopf(tab.pktFrame, "Daten löschen").doClick());
		for (int i = 0; i < m.getRowCount(); i++)
			assertNull(m.getValueAt(i, 1));
		// Evaluating a cleared table must leave datXList empty.
		tab.punkteListeAuswerten();
		assertTrue(tab.datXList.isEmpty());

		// eine noch offene Eingabe wird vor dem Sortieren und Loeschen uebernommen
		SwingUtilities.invokeAndWait(() -> {
			// Rows 0 and 1 hold 5 and 2, while row 2 has "1" typed in its open editor. Sorting
			// must include that 1, giving 1.0, 2.0, 5.0.
			m.setValueAt("5", 0, 1);
			for (int i = 0; i < 3; i++)
				m.setValueAt("1", i, 2);
			m.setValueAt("2", 1, 1);
			tippe(tab, "1");
			BeschreibendeStatistikGUITest.knopf(tab.pktFrame, "nach Merkmal (aufsteigend) sortieren").doClick();
			beendeEingabe(tab);
		});
		assertEquals("1.0", m.getValueAt(0, 1));
		assertEquals("2.0", m.getValueAt(1, 1));
		assertEquals("5.0", m.getValueAt(2, 1));
		SwingUtilities.invokeAndWait(() -> {
			// An uncommitted 9 in row 2 must not come back after clearing.
			tippe(tab, "9");
			BeschreibendeStatistikGUITest.knopf(tab.pktFrame, "Daten löschen").doClick();
			beendeEingabe(tab);
		});
		assertNull(m.getValueAt(2, 1));
	}

	/**
	 * Opens the editor on row 2, column 1 and sets its text without committing it. This relies on
	 * the editor component being a JTextField.
	 */
	static void tippe(DatenTabelle tab, String text) {
		tab.tablePunkte.editCellAt(2, 1);
		((JTextField) tab.tablePunkte.getEditorComponent()).setText(text);
	}

	/**
	 * stopCellEditing writes the typed text into the model, but only if the editor is still open.
	 */
	static void beendeEingabe(DatenTabelle tab) {
		if (tab.tablePunkte.isEditing())
			tab.tablePunkte.getCellEditor().stopCellEditing();
	}
}
