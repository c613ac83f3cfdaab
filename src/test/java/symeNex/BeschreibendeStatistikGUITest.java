/*
 * Drives the real BeschreibendeStatistikGUI window on the Swing event thread. Each test gets a
 * freshly built, visible window, and afterwards both the main frame and the data frame are hidden.
 * Helpers walk the component tree to find buttons by tooltip, click buttons that pop up a modal
 * JOptionPane and return its message, and paint the boxplot panel into an image to count red or
 * blue pixels. The tests check the result text, the boxplot marks, the output formats and the
 * clipboard export. They need a display and a system clipboard.
 */
package symeNex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Die Tests bauen das echte Fenster; es wird nie geschlossen (EXIT_ON_CLOSE), nur verborgen. */
class BeschreibendeStatistikGUITest {

	BeschreibendeStatistikGUI gui;

	@BeforeEach
	void oeffneFenster() throws Exception {
		// invokeAndWait builds and shows the window on the event thread and returns only once this
		// is done, so every test starts with a showing frame.
		SwingUtilities.invokeAndWait(() -> {
			gui = new BeschreibendeStatistikGUI();
			gui.setVisible(true);
		});
	}

	@AfterEach
	void verberge() throws Exception {
		// The data frame pktFrame is hidden too, because a test may have opened it.
		SwingUtilities.invokeAndWait(() -> {
			gui.datenTab.pktFrame.setVisible(false);
			gui.setVisible(false);
		});
	}

	/**
	 * The call blocks until r has run on the event thread. An exception inside r comes back
	 * wrapped in InvocationTargetException and fails the test.
	 */
	static void aufEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Collects depth-first, parent before children, every nested component into the given list,
	 * and returns that same list.
	 */
	static List<Component> alle(Container c, List<Component> liste) {
		for (Component k : c.getComponents()) {
			liste.add(k);
			if (k instanceof Container)
				alle((Container) k, liste);
		}
		return liste;
	}

	/**
	 * Buttons are found by tooltip text. The first match in tree order wins, and the test fails if
	 * none matches.
	 */
	static AbstractButton knopf(JFrame f, String tipp) {
		for (Component k : alle(f.getContentPane(), new ArrayList<>()))
			if (k instanceof AbstractButton && tipp.equals(((AbstractButton) k).getToolTipText()))
				return (AbstractButton) k;
		throw new AssertionError("kein Knopf " + tipp);
	}

	/** Klickt auf dem EDT, wartet auf die modale Meldung, liest und schliesst sie. */
	static String klickMitMeldung(AbstractButton b) throws Exception {
		// invokeLater is used because the click opens a modal dialog. That blocks the event-thread
		// task until the dialog closes, so waiting for the task would hang the test thread.
		SwingUtilities.invokeLater(b::doClick);
		// Polls up to 200 times at 25 ms intervals, about five seconds in all.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isVisible()) {
					// Relies on the JOptionPane being the first child of the dialog's content
					// pane.
					JOptionPane op = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					aufEdt(w::dispose);
					// An empty task queued after dispose returns only once the code after the
					// modal call has finished on the event thread.
					aufEdt(() -> {});
					return String.valueOf(op.getMessage());
				}
			Thread.sleep(25);
		}
		throw new AssertionError("keine Meldung");
	}

	/**
	 * Loads example number beispiel and computes on the event thread. The result text is read only
	 * after that call has returned.
	 */
	String berechne(int beispiel) throws Exception {
		aufEdt(() -> {
			gui.beispielInTabelle(beispiel);
			gui.berechneErgebnisse();
		});
		return gui.tPaneErgebnis.getText();
	}

	// Anzahl Bildpunkte der Leinwand, deren Farbe ueberwiegend rot (rot=true) bzw. blau ist
	int farbPunkte(boolean rot, int yVon, int yBis) throws Exception {
		// The panel paints straight into an off-screen image of its current size, so no screen
		// capture is needed.
		BufferedImage bild = new BufferedImage(gui.malPanel.getWidth(), gui.malPanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		aufEdt(() -> gui.malPanel.paintComponent(bild.getGraphics()));
		int anz = 0;
		// Rows run from yVon inclusive to yBis exclusive, capped at the image height.
		for (int y = yVon; y < Math.min(yBis, bild.getHeight()); y++)
			for (int x = 0; x < bild.getWidth(); x++) {
				// Unpacks the packed RGB: bits 16–23 are red, 8–15 green and 0–7 blue.
				int rgb = bild.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
				// A pixel counts as red if red is above 150 and the other two channels are below
				// 100. Blue is tested the same way.
				if (rot ? (r > 150 && g < 100 && b < 100) : (b > 150 && r < 100 && g < 100))
					anz++;
			}
		return anz;
	}

	@Test
	void startZeigtFensterMitKnoepfenUndIcons() {
		assertTrue(gui.isShowing());
		assertTrue(gui.getTitle().startsWith("Beschreibende Statistik  V1.3"));
		int mitIcon = 0;
		for (Component k : alle(gui.getContentPane(), new ArrayList<>()))
			if ((k instanceof AbstractButton && ((AbstractButton) k).getIcon() != null)
					|| (k instanceof JLabel && ((JLabel) k).getIcon() != null))
				mitIcon++;
		// 5 Beispiele, Tabelle, Berechnung, Boxplot-Bild, Boxplot-Clipboard
		assertEquals(9, mitIcon);
		// The compute button's icon must be 45×28 pixels.
		javax.swing.Icon ok = knopf(gui, "Berechnung starten").getIcon();
		assertEquals(45, ok.getIconWidth());
		assertEquals(28, ok.getIconHeight());
		// The default format is "Fix3", which is why the expected figures below have three
		// decimals.
		assertEquals("Fix3", gui.comboBoxDezimalen.getSelectedItem());
	}

	@Test
	void beispiel4LiefertKennwerteUndBoxplot() throws Exception {
		String s = berechne(4);
		// Example 4 has 27 values and yields 14 result lines ending in "]" followed by a blank
		// line.
		assertEquals(27, gui.datenTab.tablePunkte.getRowCount());
		assertEquals(14, s.split("\n").length);
		assertTrue(s.endsWith("]\n\n"));
		// The outlier interval is Q1 − 1.5·IQR = 2 − 22.5 = −20.5 and Q3 + 1.5·IQR = 17 + 22.5 =
		// 39.5.
		assertTrue(s.startsWith("Anzahl der Daten = 27\nMinimum = 1.000\nMaximum = 25.000\nSpannweite = 24.000\n"));
		for (String zeile : new String[] { "Arithmetisches Mittel = 9.556", "Median (Zentralwert) = 7.000",
				"Modalwert = 1.000", "Perzentil (<=75) = 17.000", "Quartil Q1 = 2.000", "Quartil Q3 = 17.000",
				"IQR = 15.000", "Ausreißerintervall = [-20.500 ; 39.500]" })
			assertTrue(s.contains(zeile + "\n"), zeile);
		// The boxplot is drawn in blue. There is no red, because every value lies inside [−20.5;
		// 39.5].
		assertTrue(farbPunkte(false, 0, 1000) > 50);
		assertEquals(0, farbPunkte(true, 0, 1000));
		// ein zweiter Lauf haengt an
		berechne(1);
		assertTrue(gui.tPaneErgebnis.getText().contains("Anzahl der Daten = 26\n"));
	}

	@Test
	void eigeneDatenMitKommaUndLeereTabelle() throws Exception {
		// With an empty table a message appears and the result pane stays empty.
		assertEquals("Punkteliste leer !", klickMitMeldung(knopf(gui, "Berechnung starten")));
		assertEquals("", gui.tPaneErgebnis.getText());

		aufEdt(() -> {
			// Column 1 holds the value and column 2 the frequency. "2,5" uses a comma, "x" is not
			// a number, and row 3 has a frequency but no value.
			gui.datenTab.tablePunkte.setValueAt("2,5", 0, 1);
			gui.datenTab.tablePunkte.setValueAt("7", 1, 1);
			gui.datenTab.tablePunkte.setValueAt("x", 2, 1);
			gui.datenTab.tablePunkte.setValueAt("4", 3, 2);
			knopf(gui, "Daten in die Tabelle eingeben").doClick();
		});
		// After input every row's frequency is "1". Only 2.5 and 7 are counted, giving a mean of
		// (2.5 + 7)/2 = 4.75.
		assertTrue(gui.datenTab.pktFrame.isVisible());
		for (int i = 0; i < gui.datenTab.tablePunkte.getRowCount(); i++)
			assertEquals("1", gui.datenTab.tablePunkte.getValueAt(i, 2));
		aufEdt(() -> knopf(gui, "Berechnung starten").doClick());
		String s = gui.tPaneErgebnis.getText();
		assertTrue(s.contains("Anzahl der Daten = 2\n"), s);
		assertTrue(s.contains("Minimum = 2.500\n"));
		assertTrue(s.contains("Arithmetisches Mittel = 4.750\n"));
	}

	@Test
	void modifizierterBoxplotMarkiertAusreisserObenUndUnten() throws Exception {
		aufEdt(() -> {
			// With the modified boxplot, the value 90 lies above 39.5 and is drawn as a red cross
			// in the top 12 pixel rows only.
			gui.chckbxModifiziert.setSelected(true);
			gui.beispielInTabelle(4);
			gui.datenTab.tablePunkte.setValueAt("90", 0, 1);
			gui.berechneErgebnisse();
		});
		int h = gui.malPanel.getHeight();
		assertTrue(farbPunkte(true, 0, 12) > 0, "Kreuz oben");
		assertEquals(0, farbPunkte(true, 12, h));

		aufEdt(() -> {
			gui.beispielInTabelle(4);
			// The value −90 puts the cross in the bottom 12 rows only.
			gui.datenTab.tablePunkte.setValueAt("-90", 0, 1);
			gui.berechneErgebnisse();
		});
		assertTrue(farbPunkte(true, h - 12, h) > 0, "Kreuz unten");
		assertEquals(0, farbPunkte(true, 0, h - 12));

		// je zwei Ausreisser: der Whisker endet am aeussersten Wert innerhalb der Grenze (25 bzw. 1)
		aufEdt(() -> {
			gui.beispielInTabelle(4);
			gui.datenTab.tablePunkte.setValueAt("90", 0, 1);
			gui.datenTab.tablePunkte.setValueAt("80", 1, 1);
			gui.berechneErgebnisse();
		});
		// Value distances are turned into pixel rows with the panel's scale, (h − 10)/range. The
		// given band must then contain no blue, so no whisker reaches into it.
		double proEinheit = (h - 10) / gui.range;
		assertEquals(0, farbPunkte(false, 3 + (int) (proEinheit * 10), 5 + (int) (proEinheit * 50)), "ueber 40");
		aufEdt(() -> {
			gui.beispielInTabelle(4);
			gui.datenTab.tablePunkte.setValueAt("-90", 0, 1);
			gui.datenTab.tablePunkte.setValueAt("-80", 1, 1);
			gui.berechneErgebnisse();
		});
		proEinheit = (h - 10) / gui.range;
		assertEquals(0, farbPunkte(false, 5 + (int) (proEinheit * 65), 7 + (int) (proEinheit * 105)), "unter -40");

		aufEdt(() -> {
			// The same data in the unmodified plot must give no red at all.
			gui.chckbxModifiziert.setSelected(false);
			gui.berechneErgebnisse();
		});
		assertEquals(0, farbPunkte(true, 0, h));

		// ein gefuelltes Rechteck ist innen in der verlangten Farbe
		aufEdt(() -> gui.malPanel.zeichneRechteck2DPix(10, 10, 40, 40, 1.f, MeineStatistikLeinwand.LinienArt.SOLID, java.awt.Color.RED, true));
		assertTrue(farbPunkte(true, 20, 30) > 200, "Flaeche rot, nicht nur der Rand");
	}

	@Test
	void ausgabeformatFix0UndWissenschaftlich() throws Exception {
		// Index 0 gives no decimals: 9.556 becomes 10, −20.5 becomes −21 and 39.5 becomes 40.
		aufEdt(() -> gui.comboBoxDezimalen.setSelectedIndex(0));
		String s = berechne(4);
		assertTrue(s.contains("Arithmetisches Mittel = 10\n"));
		assertTrue(s.contains("Ausreißerintervall = [-21 ; 40]\n"));

		aufEdt(() -> {
			// Index 5 prints 300000000 as 3.00000E+08 but keeps −0.5 in fixed form as −0.50000.
			gui.comboBoxDezimalen.setSelectedIndex(5);
			// The text and data are cleared first, because runs append and the table still holds
			// example 4.
			gui.tPaneErgebnis.setText("");
			gui.datenTab.loescheDaten();
			gui.datenTab.tablePunkte.setValueAt("300000000", 0, 1);
			gui.datenTab.tablePunkte.setValueAt("1", 0, 2);
			gui.datenTab.tablePunkte.setValueAt("-0.5", 1, 1);
			gui.datenTab.tablePunkte.setValueAt("1", 1, 2);
			gui.berechneErgebnisse();
		});
		s = gui.tPaneErgebnis.getText();
		assertTrue(s.contains("Maximum = 3.00000E+08\n"), s);
		assertTrue(s.contains("Minimum = -0.50000\n"), s);
	}

	@Test
	void boxplotUndTabelleInsClipboard() throws Exception {
		berechne(3);
		// Needs a real system clipboard, which must then offer an image flavour.
		assertEquals("Bild im Clipboard !", klickMitMeldung(knopf(gui, "Boxplot ins Clipboard")));
		assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));

		assertEquals("Daten im Clipboard !", klickMitMeldung(knopf(gui.datenTab.pktFrame, "Daten ins Clipboard")));
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// The text export has a header, then each value with one decimal and its frequency.
		// Example 3 gives 10 lines in all.
		assertTrue(text.startsWith("    xi            Häufigk.\n 1.0        1\n 2.0        1\n 3.0        1\n"), text);
		assertEquals(10, text.split("\n").length);
	}
}
