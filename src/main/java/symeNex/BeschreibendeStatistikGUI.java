/*
 * Builds a Swing window for descriptive statistics: the user fills a DatenTabelle with values and
 * frequencies, either by hand or from one of five example data sets, then starts the calculation.
 * berechneErgebnisse reads the table, turns it into a list of feature values, stores minimum,
 * maximum, quartiles, outlier bounds and the other measures in fields and appends them as text to
 * the result area. zeichneBoxplot then reads those same fields to draw a vertical boxplot on the
 * canvas panel, so it may only run after a calculation that got past the empty-data check. Every
 * number shown passes through formatStr, whose decimal count is the current selection in the
 * format combo box.
 */
package symeNex;

import formatiereDatenausgabe.DatenZuString;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class BeschreibendeStatistikGUI extends JFrame{

    // Versionsangabe im Fenstertitel
    private static final String VERSION = "V1.3  Xy 03-2019 bis 03-2021";

	public static void main(String[] args) throws UnsupportedLookAndFeelException {
        // Pushes a replacement event queue that hands every event on to super.dispatchEvent, so
        // normal dispatch goes on; key-pressed events are only inspected before being forwarded.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(
                new EventQueue() {
                    @Override
                    protected void dispatchEvent(AWTEvent event) {
                        if (event instanceof KeyEvent) {
                            KeyEvent keyEvent = (KeyEvent) event;
                            if (keyEvent.getID() == KeyEvent.KEY_PRESSED) {
                                //Get the pressed key
                                keyEvent.getKeyCode();
                            }
                        }
                        super.dispatchEvent(event);
                    }
                });

		// The frame is created and shown inside invokeLater, so all Swing construction happens on
		// the event dispatch thread; an exception during construction is printed and no window
		// appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {

					
					BeschreibendeStatistikGUI frame = new BeschreibendeStatistikGUI();
					frame.setVisible(true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	// **********************************  
	// globale Objekte der GUI, etc...
	// **********************************  

	JPanel pnlOrganisation = new JPanel(); 
	JPanel pnlAuswahl = new JPanel();
	
	/**
	 * West panel that stacks the boxplot controls above the drawing canvas in a vertical
	 * BoxLayout.
	 */
	private JPanel pnlDiagramm;
	/**
	 * Result text area; berechneErgebnisse only appends to it, and the sole setText("") is in the
	 * constructor, so each calculation is added below the previous ones.
	 */
	JTextArea tPaneErgebnis = new JTextArea();
	private final JScrollPane scrollPaneErgebnis = new JScrollPane(tPaneErgebnis);
	
	/**
	 * Item "FixN" sits at index N, and formatStr passes that index as the number of decimals.
	 */
	JComboBox<String> comboBoxDezimalen = new JComboBox<String>();
	
	// hier wird das Objekt fuer die Eingabe der Werte erzeugt
	DatenTabelle datenTab = new DatenTabelle("xi", "Häufigkeit");
	
    //-------- Statistikleinwand --------
    MeineStatistikLeinwand malPanel;
    /**
     * Read once per calculation: when checked, outliers are marked and the whiskers end at the
     * most extreme values inside the outlier interval.
     */
    JCheckBox chckbxModifiziert;
	
	// Anzahl der auszuwertenden Merkmalswerte :
	int anzDaten; 
	
	// ===========================
	// Konstruktor der GUI
	// ===========================
	public BeschreibendeStatistikGUI() {
		
		//Verhalten beim Schließen des Fensters
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//Fenstertitel wird zusammengesetzt
		setTitle("Beschreibende Statistik " + " " + VERSION);
		
		//Fenstergröße wird gesetzt
		setSize(new Dimension(860, 730));
		
		//Fenster wird mittig im Bildschirm platziert
		setLocationRelativeTo(null);
		
		//Hauptfenster wird erzeugt, Rändern werden gesetzt und
		//erhält ein Borderlayout
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		
		setContentPane(contentPane);
		
		//Erzeuge das Organisationsteil
		pnlOrganisation.setBackground(new Color(255, 240, 245));
		pnlOrganisation.setPreferredSize(new Dimension(600, 50));//600 breit 50 hoch
		
		contentPane.add(pnlOrganisation, BorderLayout.NORTH);
		
		JLabel lblAusgabeformat = new JLabel("Ausgabeformat:");
		lblAusgabeformat.setFont(new Font("SansSerif", Font.PLAIN, 12));
		pnlOrganisation.add(lblAusgabeformat);
		
		String[] dezimalenFeld = { "Fix0", "Fix1", "Fix2", "Fix3", "Fix4", "Fix5", "Fix6", "Fix7",
						   "Fix8", "Fix9", "Fix10","Fix11", "Fix12", "Fix13", "Fix14", "Fix15"  };


		comboBoxDezimalen.setBackground(new Color(255, 255, 224));
		comboBoxDezimalen.setPreferredSize(new Dimension(65, 30));
		
		for (int i = 0; i < dezimalenFeld.length; i++) {
			comboBoxDezimalen.addItem(dezimalenFeld[i]);
		}
		// Index 3 means formatStr rounds to three decimals until the user picks another entry.
		comboBoxDezimalen.setSelectedIndex(3); // default = Fix3

		pnlOrganisation.add(comboBoxDezimalen);
//-------------Beispiele---------------
		JPanel pnlBeispiele = new JPanel();
		pnlBeispiele.setBorder(new TitledBorder(null, "  Beispiele  ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		pnlBeispiele.setBackground(new Color(240, 248, 255));
		pnlBeispiele.setPreferredSize(new Dimension(115, 42));
		pnlOrganisation.add(pnlBeispiele);
		pnlBeispiele.setLayout(new GridLayout(1, 0, 2, 2));
	
		JButton btnBsp1 = new JButton("");
		btnBsp1.setIcon(new ImageIcon(BeschreibendeStatistikGUI.class.getResource("/symeNex/icons/eins 12x12.png")));
		btnBsp1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				beispielInTabelle(1);
				}
		});
		pnlBeispiele.add(btnBsp1);

		JButton btnBsp2 = new JButton("");
		btnBsp2.setIcon(new ImageIcon(BeschreibendeStatistikGUI.class.getResource("/symeNex/icons/zwei 12x12.png")));
		btnBsp2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				beispielInTabelle(2);
				}
		});
		pnlBeispiele.add(btnBsp2);

		JButton btnBsp3 = new JButton("");
		btnBsp3.setIcon(new ImageIcon(BeschreibendeStatistikGUI.class.getResource("/symeNex/icons/drei 12x12.png")));
		btnBsp3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				beispielInTabelle(3);
				}
		});
		pnlBeispiele.add(btnBsp3);

		JButton btnBsp4 = new JButton("");
		btnBsp4.setIcon(new ImageIcon(BeschreibendeStatistikGUI.class.getResource("/symeNex/icons/vier 12x12.png")));
		btnBsp4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				beispielInTabelle(4);
				}
		});
		pnlBeispiele.add(btnBsp4);
		
		JButton btnBsp5 = new JButton("");
		btnBsp5.setIcon(new ImageIcon(BeschreibendeStatistikGUI.class.getResource("/symeNex/icons/fuenf 12x12.png")));
		btnBsp5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				beispielInTabelle(5);
				}
		});
		pnlBeispiele.add(btnBsp5);
// --------------------------------
		
		JButton btnDatenTabelle = new JButton();
		btnDatenTabelle.setPreferredSize(new Dimension(34, 34));
		btnDatenTabelle.setToolTipText("Daten in die Tabelle eingeben");
		btnDatenTabelle.setIcon(new ImageIcon(DatenTabelle.class.getResource("/symeNex/icons/tabelle 24x24.png")));
		btnDatenTabelle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// The loop below writes "1" into the frequency column of every row, so opening the
				// table this way also replaces the counts that example 1 loaded with 1.
				datenTab.pktFrame.setVisible(true);
				datenTab.pktFrame.setTitle("Daten erzeugen");
  		        
				// falls Z2 (f_i) nicht alle 1-Eintraege sind -> dann alles auf 1 setzen, weil h_i = 1 :
				for (int i = 0; i < datenTab.tablePunkte.getRowCount(); i++)
					datenTab.tablePunkte.setValueAt("1", i ,2);
				
			}
		});
		pnlOrganisation.add(btnDatenTabelle);
		
		JButton btnBerechne = new JButton();
		btnBerechne.setToolTipText("Berechnung starten");
		btnBerechne.setPreferredSize(new Dimension(55, 36));
		btnBerechne.setIcon(new ImageIcon(DatenTabelle.class.getResource("/symeNex/icons/ok 45x28.png")));
		btnBerechne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Runs on the event dispatch thread, so the calculation and the drawing of the
				// boxplot block the window until they finish.
				berechneErgebnisse();	
			}
		});
		pnlOrganisation.add(btnBerechne);
						
		
//		-------------Ergebnisanzeige---------------
		scrollPaneErgebnis.setViewportBorder(new TitledBorder(null, "  Ergebnisse  ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPane.add(scrollPaneErgebnis, BorderLayout.CENTER);
		
// Boxplot-Panel
		pnlDiagramm = new JPanel();
		
		pnlDiagramm.setAlignmentY(2.0F);
		pnlDiagramm.setPreferredSize(new Dimension(150, 10));
		pnlDiagramm.setBorder(new TitledBorder(null, "   Boxplot   ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		pnlDiagramm.setBackground(new Color(240, 255, 255));
		contentPane.add(pnlDiagramm, BorderLayout.WEST);
		pnlDiagramm.setLayout(new BoxLayout(pnlDiagramm, BoxLayout.Y_AXIS));
		
		JPanel pnlBoxplotSteuerung = new JPanel();
		pnlBoxplotSteuerung.setBackground(new Color(255, 228, 181));
		pnlBoxplotSteuerung.setPreferredSize(new Dimension(150, 45));
		pnlDiagramm.add(pnlBoxplotSteuerung);
		
		JLabel lblBoxPlot = new JLabel();
		lblBoxPlot.setIcon(new ImageIcon(BeschreibendeStatistikGUI.class.getResource("/symeNex/icons/Boxplot 24x24.png")));
		lblBoxPlot.setToolTipText("Boxplot ins Clipboard");
		lblBoxPlot.setPreferredSize(new Dimension(28, 28));
		pnlBoxplotSteuerung.add(lblBoxPlot);
		
		chckbxModifiziert = new JCheckBox("modifiziert");
		chckbxModifiziert.setBackground(new Color(240, 255, 240));
		chckbxModifiziert.setToolTipText("modifizierten Boxplot erstellen");
		pnlBoxplotSteuerung.add(chckbxModifiziert);
		
		JButton btnPlotInsClipboard = new JButton();
		btnPlotInsClipboard.setIcon(new ImageIcon(BeschreibendeStatistikGUI.class.getResource("/symeNex/icons/insClipboardGrf 24x24.png")));
		btnPlotInsClipboard.setToolTipText("Boxplot ins Clipboard");
		btnPlotInsClipboard.setPreferredSize(new Dimension(28, 28));
		btnPlotInsClipboard.setMargin(new Insets(1, 1, 1, 1));
		pnlBoxplotSteuerung.add(btnPlotInsClipboard);
		
		btnPlotInsClipboard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg1) {
			    // Copies the canvas's current picture; if no calculation has run yet, that is
			    // whatever the canvas holds at the time.
			    malPanel.bildInsClipboard();
			    JOptionPane.showMessageDialog(null, "Bild im Clipboard !");
			}
			});
		
		//   ---- Boxplot : ----
		//Malpanel wird erzeugt, Größe wird gesetzt
		malPanel = new MeineStatistikLeinwand(100, 500); 
		// Same 100 x 500 size as passed to the constructor; zeichneBoxplot scales with the panel's
		// actual getWidth and getHeight after layout, not with these numbers.
		malPanel.setPreferredSize(new Dimension(100, 500));    //b, h
		pnlDiagramm.add(malPanel);
		
		// Ergebnis-Panel 
		tPaneErgebnis.setFont(new Font("SERIF", Font.PLAIN, 15));
		tPaneErgebnis.setText("");		
		
		
		// Beispiel-Listen erzeugen, sie enthalten die Daten :
		erzeugeBeispielListen();
		
	}

	// **********************************************************************	
	// * 							Berechnungen							*
	// **********************************************************************
	
	// Parameter fuer das Perzentil :
	int bisProz = 75;
	
	// Hilfsvariablen :
	double xmin, xmax, range, arithMittel, varianz, stdDev, perzentil, modalWert, median, quartil1, quartil3, IQR;
	/**
	 * Outlier interval from SymeNexTools.zuzo: index 0 is the lower bound, index 1 the upper
	 * bound; zeichneBoxplot compares both against xmin and xmax.
	 */
	double[] zuZo;
	/**
	 * Distinct feature values with their counts, filled by berechneErgebnisse and walked by index
	 * in zeichneBoxplot to find the whisker ends.
	 */
	ArrayList<DoppelListe> merkmalMitHaeufigkeiten;
	
	/**
	 * Order matters: the table is evaluated first, the statistics fields are then overwritten, and
	 * only afterwards is the boxplot drawn from those fields.
	 */
	public void berechneErgebnisse() {
		
			// Fills datenTab.datXList and datenTab.datYList from the table; the two lists are read
			// only after this call.
			datenTab.punkteListeAuswerten();
			       
			        // Debug : Ausgabe der in den Listen gespeicherten Daten
			        for (int j = 0; j < datenTab.datXList.size(); j++)
			        	System.out.println("x: " + datenTab.datXList.get(j) + "    y: " + datenTab.datYList.get(j));
			
				    // Doppelliste aus Merkmalen und Haeufigkeiten :
				    ArrayList<DoppelListe> xihiListe = SymeNexTools.zweiListenZuDoppelListe(datenTab.datXList, datenTab.datYList);
				    
				    // Liste der einzelnen Merkmalswerte aus der Doppelliste
				    ArrayList<Double> xiListe = SymeNexTools.doppelListeZuMerkmalListe(xihiListe);
				    
				    // Anzahl der auszuwertenden Daten :
				    anzDaten = xiListe.size();
					
					// With no data the method stops here, so the fields, the result text and the
					// picture from the previous calculation stay as they were.
					if(anzDaten == 0){
						 fehlerMeldung("Punkteliste leer !");
						 return;
					}
					
					// Umwandlung der xi-Liste in eine Doppelliste (Merkmal, Haeufigkeit)
				    merkmalMitHaeufigkeiten = SymeNexTools.merkmalListeZuDoppelListe(xiListe);
					
				    // Debug : Ausgabe 
				    System.out.println("sortiert :");
				    // Console output only; it does not change the lists.
				    for (int j = 0; j < merkmalMitHaeufigkeiten.size(); j++)
				    	System.out.println("x: " + merkmalMitHaeufigkeiten.get(j).getMerkmal() + "    y: " + merkmalMitHaeufigkeiten.get(j).getHaeufigkeit());
		
					// ----  Berechnung der Statistikparameter :  --------
				    xmin = SymeNexTools.minimum(xiListe);
				    // Every measure below is computed from the same xiListe, so all of them
				    // describe one data set.
				    xmax = SymeNexTools.maximum(xiListe);
				    range = SymeNexTools.range(xiListe);
				    arithMittel = SymeNexTools.mean(xiListe);
				    varianz = SymeNexTools.varianceEmp(xiListe);
				    stdDev = SymeNexTools.stdDevEmp(xiListe);
				    perzentil = SymeNexTools.perzentil(bisProz, xiListe);	
				    modalWert = SymeNexTools.modalWert(xiListe);
				    // median is the only call that also receives the count anzDaten.
				    median = SymeNexTools.median(xiListe, anzDaten);
				    quartil1 = SymeNexTools.q1(xiListe);
				    quartil3 = SymeNexTools.q3(xiListe);
				    IQR = SymeNexTools.IQR(xiListe);
				    // zuZo must be set before zeichneBoxplot, which indexes it at 0 and 1.
				    zuZo = SymeNexTools.zuzo(xiListe);
				   
				    //---- Textausgabe -----	    
				    tPaneErgebnis.append("Anzahl der Daten = " + anzDaten + "\n");
				    // Each value goes through formatStr, so the decimal setting chosen at the
				    // moment of the click applies to the whole block.
				    tPaneErgebnis.append("Minimum = " + formatStr(xmin) + "\n");
				    tPaneErgebnis.append("Maximum = " + formatStr(xmax) + "\n");
				    tPaneErgebnis.append("Spannweite = " + formatStr(range) + "\n");
					tPaneErgebnis.append("Arithmetisches Mittel = " + formatStr(arithMittel) + "\n");
					tPaneErgebnis.append("Empirische Varianz = " + formatStr(varianz) + "\n");
					tPaneErgebnis.append("Empirische Standardabweichung = " + formatStr(stdDev) + "\n");
					// The label shows bisProz, which is fixed at 75, so the line reads "Perzentil
					// (<=75)".
					tPaneErgebnis.append("Perzentil (" + "<=" + Integer.toString(bisProz) + ") = " + formatStr(perzentil) + "\n");
					tPaneErgebnis.append("Modalwert = " + formatStr(modalWert) + "\n");
					tPaneErgebnis.append("Median (Zentralwert) = " + formatStr(median) + "\n");
					tPaneErgebnis.append("Quartil Q1 = " + formatStr(quartil1) + "\n");
					tPaneErgebnis.append("Quartil Q3 = " + formatStr(quartil3) + "\n");
					tPaneErgebnis.append("IQR = " + formatStr(IQR) + "\n");
					// The two blank lines at the end separate this block from the next calculation
					// appended later.
					tPaneErgebnis.append("Ausreißerintervall = [" + formatStr(zuZo[0]) + " ; " + formatStr(zuZo[1]) + "]\n\n");

				 // Boxplot zeichnen :
				 zeichneBoxplot(xiListe, chckbxModifiziert.isSelected(), false);

	}

	// Index der gewaehlten Nachkommastellen-Einstellung
	int nkStellen = comboBoxDezimalen.getSelectedIndex();
	
	//zeichnet den Boxplot, aus den Daten die übergeben wurden
	void zeichneBoxplot(ArrayList<Double> datList, boolean modifiziert, boolean zeichneDatenpunkte){
		
		 // Draws from the fields xmax, xmin, range, median, quartil1, quartil3, zuZo and
		 // merkmalMitHaeufigkeiten rather than from datList, so berechneErgebnisse must have set
		 // them first.
		 MeineStatistikLeinwand.LinienArt pen = MeineStatistikLeinwand.LinienArt.SOLID;
		 Color plotFarbe = Color.BLUE;
		 Color ausreisserFarbe = Color.RED;
		 Font font = new Font("SERIF", Font.BOLD, 14);
		 Color textFarbe = Color.BLUE;
		 int kreuzLaenge = 4;
		 
		 int xpBoxBreite = 50;
		 // The box is centred 30 px left of the right edge; with a 100 px wide canvas the centre
		 // is 70 and the box spans 45 to 95, which leaves the left part free for the labels
		 // written at x = 5.
		 int xpBoxMitte = malPanel.getWidth() - 30;
		 
		 int xpBoxLinks = xpBoxMitte - xpBoxBreite/2;
		 int xpBoxRechts = xpBoxMitte + xpBoxBreite/2;
		 
		 int ypOben = 5;
		 // Values are drawn vertically with xmax at ypOben and xmin at ypUnten, 5 px inside each
		 // edge.
		 int ypUnten = malPanel.getHeight() - 5;
		 // Alle Werte gleich (range 0): der ganze Boxplot liegt in der Mitte
		 if (range == 0) ypOben = ypUnten = malPanel.getHeight() / 2;
		 
		 // Der Faktor gibt an, wie viele Pixel einer Merkmalseinheit entsprechen
		 double faktor = ( (ypUnten-ypOben) * 1.0 ) / range;
		 
		 // Pixel y = ypOben + faktor * (xmax - value). With height 500, xmax 7, range 6 and Q3
		 // 5.5: faktor = 490 / 6 ≈ 81.67, so ypQ3 = 5 + (int) 122.5 = 127. If range is 0, faktor
		 // is 0.0 / 0 = NaN and the int cast of NaN is 0, so every y lands on the middle line.
		 int ypQ3 = ypOben + (int) (faktor * (xmax - quartil3));
		 int ypQ1 = ypOben + (int) (faktor * (xmax - quartil1));
		 int ypmed = ypOben + (int) (faktor * (xmax - median));
		 
		 // ---- Boxplot zeichnen ----
		 malPanel.clearBufImg();
		 // The rectangle runs from Q3 (smaller y, higher up) down to Q1.
		 malPanel.zeichneRechteck2DPix(xpBoxLinks, ypQ3, xpBoxRechts, ypQ1, 1.f, pen, plotFarbe, false);
    	 // Median line across the full box width.
    	 malPanel.zeichneLinie2D(xpBoxLinks, ypmed, xpBoxRechts, ypmed, 1.f, pen, plotFarbe);
		 
    	// Fehlerbalken zeichnen, wenn ein Ausreisser vorliegt :
    	if (modifiziert && zuZo[1] < xmax){
    		
    		// Der groesste Merkmalswert innerhalb der Grenze wird als neues Maximum genommen
    		int i = merkmalMitHaeufigkeiten.size() - 2;
    		// Steps down the sorted distinct feature values past every one above the outlier
    		// bound. With only one distinct value the index would be -1, but then range is 0 and
    		// zuZo does not reach this branch.
    		while (merkmalMitHaeufigkeiten.get(i).getMerkmal() > zuZo[1]) i--;
    		// Upper whisker end: the largest distinct value not above zuZo[1].
    		double xmaxNeu = merkmalMitHaeufigkeiten.get(i).getMerkmal();
    		// Console output of the index and value found.
    		System.out.println("Index: " + i + "    neues Maximum: " + xmaxNeu);
    		
    		// Oberer Fehlerbalken oberhalb des Boxplots :
    		int ypZuzo = ypOben + (int) (faktor * (xmax - xmaxNeu));
    		
    		// Senkrechter Strich nach Oben : 
    		malPanel.zeichneLinie2D(xpBoxMitte, ypZuzo, xpBoxMitte, ypQ3, 1.f, pen, plotFarbe);
    		// Crossbar 10 px wide (centre ± 5) with line width 2, marking the whisker end.
    		malPanel.zeichneLinie2D(xpBoxMitte - 5, ypZuzo, xpBoxMitte + 5, ypZuzo, 2.f, pen, plotFarbe);
    		
    		// Beschriftung des neuen Maximums
    		malPanel.schreibeText(formatStr(xmaxNeu), 5, ypZuzo + 8, font, textFarbe);    		
    		
    		// zeichne rotes Kreuz am oberen Ausreisser !
    		malPanel.zeichneKreuz(xpBoxMitte, ypOben, kreuzLaenge, 2.f, ausreisserFarbe);
    	}
    	else {
    		
    		// kein Ausreisser : Balken und Strich bis zum Maximum
    	    malPanel.zeichneLinie2D(xpBoxMitte - 5, ypOben, xpBoxMitte + 5, ypOben, 2.f, pen, plotFarbe);
		    // Without a marked outlier the whisker reaches the top edge, where xmax is drawn.
		    malPanel.zeichneLinie2D(xpBoxMitte, ypOben, xpBoxMitte, ypQ3, 1.f, pen, plotFarbe);
    	}
		 
		// Fehlerbalken zeichnen, wenn ein Ausreisser vorliegt :
    	if (modifiziert && zuZo[0] > xmin){
    		
    		// Der kleinste Merkmalswert innerhalb der Grenze wird als neues Minimum genommen
    		int j = 1;
    		while (merkmalMitHaeufigkeiten.get(j).getMerkmal() < zuZo[0]) j++;
    		// The loop starts at index 1 because index 0 holds xmin, which lies below zuZo[0] in
    		// this branch; it stops at the first value not below the lower bound.
    		double xminNeu = merkmalMitHaeufigkeiten.get(j).getMerkmal();
    		// Console output of the index and the value found for the lower whisker.
    		System.out.println("Index: " + j + "    neues Maximum: " + xminNeu);
    		
    		// Unterer Fehlerbalken unterhalb des Boxplots :
    		int ypZuzo = ypOben + (int) (faktor * (xmax - xminNeu));
    		
    		// Senkrechter Strich nach Unten :
    		malPanel.zeichneLinie2D(xpBoxMitte, ypZuzo, xpBoxMitte, ypQ1, 1.f, pen, plotFarbe);
    		// Lower crossbar, same shape as the upper one.
    		malPanel.zeichneLinie2D(xpBoxMitte - 5, ypZuzo, xpBoxMitte + 5, ypZuzo, 2.f, pen, plotFarbe);
    		
    		// Beschriftung des neuen Minimums
    		malPanel.schreibeText(formatStr(xminNeu), 5, ypZuzo + 8, font, textFarbe);    		
    		
    		// zeichne rotes Kreuz am unteren Ausreisser :
    		malPanel.zeichneKreuz(xpBoxMitte, ypUnten, kreuzLaenge, 2.f, ausreisserFarbe);
    	}
    	else {
    		// kein Ausreisser : Strich und Balken bis zum Minimum
    		malPanel.zeichneLinie2D(xpBoxMitte, ypUnten, xpBoxMitte, ypQ1, 1.f, pen, plotFarbe);
		    // Lower crossbar at ypUnten, where xmin is drawn.
		    malPanel.zeichneLinie2D(xpBoxMitte - 5, ypUnten, xpBoxMitte + 5, ypUnten, 2.f, pen, plotFarbe);
    	}
		
		// Beschriftungstext zeichnen :
		malPanel.schreibeText("max=" + formatStr(xmax), 5, ypOben + 8, font, textFarbe);
		malPanel.schreibeText("min=" + formatStr(xmin), 5, ypUnten + 3, font, textFarbe);
		malPanel.schreibeText("med=" + formatStr(median), 5, ypmed + 5, font, textFarbe);
		malPanel.schreibeText("Q1=" + formatStr(quartil1), 5, ypQ1 + 5, font, textFarbe);
		malPanel.schreibeText("Q3=" + formatStr(quartil3), 5, ypQ3 + 5, font, textFarbe);
		 

	}
	
	// Beispieldaten :
 ArrayList<Double> dL1;
 /**
  * Counts for dL1, paired by index: dL1I.get(i) is the frequency of dL1.get(i), so both lists must
  * keep the same length, 7.
  */
 ArrayList<Integer> dL1I;
 ArrayList<Double> dL2;
 ArrayList<Double> dL3;
 ArrayList<Double> dL4;
 ArrayList<Double> dL5;
	
 /**
  * Each call creates new list objects, so the fifth example gets new random values every time
  * beispielInTabelle runs.
  */
 void erzeugeBeispielListen(){

	// Seven values 1 to 7, the only example with frequencies other than 1.
	dL1 = new ArrayList<Double>();
    dL1.add(4.0);
    dL1.add(2.);
    dL1.add(5.);
    dL1.add(7.);
    dL1.add(3.);
    dL1.add(1.);
    dL1.add(6.);
    
    dL1I = new ArrayList<Integer>();
    dL1I.add(5);
    dL1I.add(3);
    dL1I.add(4);
    dL1I.add(2);
    dL1I.add(1);
    dL1I.add(5);
    dL1I.add(6);
    
    // Eleven values, entered with frequency 1 each.
    dL2 = new ArrayList<Double>();
    dL2.add(6.);
    dL2.add(12.);
    dL2.add(7.);
    dL2.add(4.);
    dL2.add(5.);
    dL2.add(10.);
    dL2.add(6.);
    dL2.add(2.);
    dL2.add(4.);
    dL2.add(5.);
    dL2.add(3.);
    
    // Nine values with 3 and 4 repeated as separate rows rather than as frequencies.
    dL3 = new ArrayList<Double>();
    dL3.add(1.);
    dL3.add(2.);
    dL3.add(3.);
    dL3.add(3.);
    dL3.add(3.);
    dL3.add(4.);
    dL3.add(4.);
    dL3.add(5.);
    dL3.add(6.);
    
    // Twenty-seven values, several repeated as separate rows.
    dL4 = new ArrayList<Double>();
    dL4.add(7.);
    dL4.add(9.);
    dL4.add(1.);
    dL4.add(3.);
    dL4.add(25.);
    dL4.add(5.);
    dL4.add(12.);
    dL4.add(2.);
    dL4.add(17.);
    dL4.add(1.);
    dL4.add(21.);
    dL4.add(21.);
    dL4.add(6.);
    dL4.add(15.);
    dL4.add(19.);
    dL4.add(18.);
    dL4.add(2.);
    dL4.add(3.);
    dL4.add(1.);
    dL4.add(17.);
    dL4.add(21.);
    dL4.add(1.);
    dL4.add(1.);
    dL4.add(7.);
    dL4.add(14.);
    dL4.add(2.);
    dL4.add(7.);
    
    // Erzeuge 25 Zufallswerte
    dL5 = SymeNexTools.erzeugeZufallDoubleFeld(25);
    
 }
 
 //fuellt die Daten in die Tabelle
 //nr = welcher beispieldatensatz
 void beispielInTabelle(int nr){
	    
	 	// The table window is shown and its old contents removed before the example is written, so
	 	// no rows of an earlier data set remain.
	 	datenTab.pktFrame.setVisible(true);
  		datenTab.pktFrame.setTitle("Daten erzeugen");
  		datenTab.loescheDaten();
	    
  		// Datenlisten zurücksetzen :
	    erzeugeBeispielListen();
	    
  		// nr must be 1 to 5, which is all the buttons pass; any other number leaves dL null and
  		// the size call below throws.
  		ArrayList<Double> dL = null;
  		
  		switch(nr){
  		
  		case 1 :	dL = dL1;
  					break;
  		case 2 :    dL = dL2;
  					break;
  	    case 3 :	dL = dL3;
  					break;
  		case 4 :	dL = dL4;
  					break;
  		case 5 :    dL = dL5;
  					break;
  		}	
			// The row count is set before writing, so each index i below has a row.
			datenTab.setzeZeilenzahl(dL.size());
			
		    for (int i = 0; i < dL.size(); i++){
			   // Column 1 holds the feature value as text, e.g. row 0 of example 1 gets "4.0".
			   datenTab.tablePunkte.setValueAt(Double.toString(dL.get(i)), i, 1);
			   // Reference comparison: it is true only when the switch took the dL1 list itself,
			   // and then the matching count from dL1I goes into column 2 (row 0 gets "5").
			   if (dL == dL1)
			    datenTab.tablePunkte.setValueAt(Integer.toString(dL1I.get(i)), i, 2);
			   else
			    datenTab.tablePunkte.setValueAt("1", i, 2);
		    }
	    
 }
	
	
	
	
	
	
	
	
	// *********************************************************************
	// * 								Hilfsmethoden						   *
    // *********************************************************************
	
	
	public String formatStr(double x) {
		
		// Reads the selection at call time, so changing the combo box affects the next
		// calculation, not text already shown.
		int index = comboBoxDezimalen.getSelectedIndex();

		// With the sixteen Fix entries added in the constructor, the selected index is at most 15,
		// so this branch handles every choice.
		if (index < 16) {
			// Zero is handled apart because Math.log10(0) is negative infinity.
			if (x == 0.)
				return "0";
			else if (((Math.log10(x) + index) > 16.) || (Math.abs(x) >= 1.E8))
				return DatenZuString.rundeDoubleZuSci(x, index);
			else
				return DatenZuString.rundeDoubleZuFix(x, index);

		} else if (index == 16) {
			// Indices 16 to 19 give scientific notation with 1, 2, 3 or 12 digits.
			return DatenZuString.rundeDoubleZuSci(x, 1);
		} else if (index == 17) {
			return DatenZuString.rundeDoubleZuSci(x, 2);
		} else if (index == 18) {
			return DatenZuString.rundeDoubleZuSci(x, 3);
		} else if (index == 19) {
			return DatenZuString.rundeDoubleZuSci(x, 12);
		} else
			return Double.toString(x);
	}

	
	
	/**
	 * Shows a dialog with no parent window; it blocks until the user closes it.
	 */
	void fehlerMeldung(String sErr) {
		// Darstellung einer Fehlermeldung in einem MessageBox-Fenster.
		
		JOptionPane.showMessageDialog(null, sErr);
	}
	
	
	


}
