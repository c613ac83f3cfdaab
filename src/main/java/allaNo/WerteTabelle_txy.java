/*
 * Shows a window with a four-column table (row number, t, x, y) and two buttons that copy the
 * filled rows to the system clipboard or clear every cell. The constructor builds the frame and
 * buttons and then calls erzeugePunkteTabelle, which installs the table model, editor and column
 * widths; the fields maxZeilen and editor are already set by then because field initializers run
 * before the constructor body. punkteListeAuswerten turns the typed cells into three parallel
 * Double lists. Those lists stay null until it has been called.
 */
package allaNo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

// Nummern-zelle kann nicht geaendert werden

public class WerteTabelle_txy {
    
    //Referenzen auf GUI-Komponenten
	public JFrame pktFrame = new JFrame();
    public JTable tablePunkte;
     
    // Farben
    Color lavenderblush = new Color(0xFFF0F5);
    Color ghostwhite = new Color(0xF8F8FF);
    Color mintcream = new Color(0xF5FFFA);
    
    public WerteTabelle_txy(String tHeaderText, String xHeaderText, String yHeaderText) {
    	
    	if(pktFrame!=null) pktFrame.setVisible(false); // vorhandenes Fenster verbergen
    	
        pktFrame = new JFrame();
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0,0));
        contentPane.setBackground(new Color(0xFFFFFF));
        pktFrame.setContentPane(contentPane);
        pktFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        pktFrame.setBounds(850,20,340,300);
        pktFrame.setTitle("Wertetabelle");
    
        // Panel Steuerung
        JPanel pnlSteuerung = new JPanel();
        pnlSteuerung.setPreferredSize(new Dimension(250,40));
        pnlSteuerung.setBackground(new Color(255,255,240));
        contentPane.add(pnlSteuerung,BorderLayout.NORTH);
        
        // Punktetabelle
        tablePunkte = new JTable();
        tablePunkte.setFont(new Font("SansSerif", Font.PLAIN, 11));
        tablePunkte.setDefaultRenderer( String.class, new MyRenderer() );
        contentPane.add(new JScrollPane(tablePunkte), BorderLayout.CENTER);
        JButton btnDatenInsClipboard = new JButton();
        // dieKoordinaten ins Clipboard kopieren
        btnDatenInsClipboard.setToolTipText("Daten ins Clipboard");
        // The leading slash makes the icon path start at the classpath root rather than at this
        // class's package.
        btnDatenInsClipboard.setIcon(new ImageIcon(WerteTabelle_txy.class.getResource(
        		"/punkteListenTools/icons/insClipboard 24x24.png")));
        btnDatenInsClipboard.setPreferredSize(new Dimension(30,30));
        btnDatenInsClipboard.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		tabelleInsClipboard();
        		JOptionPane.showMessageDialog(null,"Daten im Clipboard !");        		
        	}
        });
        pnlSteuerung.add(btnDatenInsClipboard);
        
        // Daten loeschen
        JButton btnLoescheDaten = new JButton();
        btnLoescheDaten.setForeground(Color.RED);
        btnLoescheDaten.setPreferredSize(new Dimension(30,30));
        btnLoescheDaten.setToolTipText("Daten l\u00f6schen");
        btnLoescheDaten.setIcon(new ImageIcon(	WerteTabelle_txy.class.getResource(
        		"/punkteListenTools/icons/abbrechen 24x24.png")));
        btnLoescheDaten.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		loescheDaten();
        	}
        });
        pnlSteuerung.add(btnLoescheDaten);
        // --------------------------------------------------------------------
        // Tabelle erzeugen
        erzeugePunkteTabelle(tHeaderText, xHeaderText, yHeaderText);
    }
    
    public void loescheDaten() {
    	// JTable.setValueAt does not check isCellEditable, so this also clears the read-only t
    	// column. The row count stays the same.
    	for (int ze=0; ze<tablePunkte.getRowCount(); ze++) {
        	for (int sp=0; sp<tablePunkte.getColumnCount(); sp++) {
        		tablePunkte.setValueAt(null, ze, sp);								
        	}
        }
    }
    
    /**
     * Counts below 1 are ignored. setRowCount cuts off rows or adds empty ones, and the cast only
     * works with the DefaultTableModel that erzeugePunkteTabelle installs.
     */
    public void setzeZeilenzahl(int anzahl) {
        DefaultTableModel model = (DefaultTableModel)tablePunkte.getModel();
        if (anzahl<1) return;
        model.setRowCount(anzahl);
        tablePunkte.setSize(tablePunkte.getWidth(), tablePunkte.getHeight()+tablePunkte.getRowHeight());
        // The row index is one past the last row; JTable returns a rectangle at the table's bottom
        // edge for it, so the view scrolls to the end.
        Rectangle rect = tablePunkte.getCellRect(tablePunkte.getRowCount(), 0, true);
        tablePunkte.scrollRectToVisible(rect);
    }
    
    /**
     * Number of empty rows the table starts with.
     */
    int maxZeilen = 15;
    
    // ----------------------------------------------------------------------------
    
    // Erzeugen der Startwerte-tabelle -- bekommt 'string'
    void erzeugePunkteTabelle(String tHeaderText, String xHeaderText, String yHeaderText) {
        int maxSpalten = 4;
        // Datenfelder anlegen
        String[] kopfZeile = new String[] {"nr", tHeaderText, xHeaderText, yHeaderText};
        Object[] dataZeile = new Object[maxSpalten];
        for(int sp=0; sp<maxSpalten; sp++) dataZeile[sp] = null;
        Object[][] dataTab = new Object[maxZeilen][maxSpalten];
        // Every row points to the same array, but DefaultTableModel copies each row into its own
        // Vector, so editing one row does not change the others.
        for(int ze=0; ze<maxZeilen; ze++ ) dataTab[ze] = dataZeile;
        tablePunkte.setModel( new DefaultTableModel(dataTab, kopfZeile) {
            Class[] columnTypes = new Class[] {String.class, String.class, 
        			String.class, String.class};
            // Index 0 is nr and index 1 is t; only x and y can be typed in.
            boolean[] columnEditables = new boolean[] {false, false, true, true};
            public Class getColumnClass(int columnIndex) {
                return columnTypes[columnIndex];
            }
            public boolean isCellEditable(int row, int column) {
                return columnEditables[column];
            }
        } );
        // JTable registers no default editor for String, so the String columns fall back to this
        // Object editor.
        tablePunkte.setDefaultEditor(Object.class, editor);
        tablePunkte.getColumnModel().getColumn(0).setCellRenderer(new MyRenderer());
        tablePunkte.getColumnModel().getColumn(0).setPreferredWidth(20);
        tablePunkte.getColumnModel().getColumn(0).setResizable(false);
        for (int sp=1; sp<maxSpalten; sp++) {
            tablePunkte.getColumnModel().getColumn(sp).setPreferredWidth(100);
        }
        // Besonderheiten fuer die Tabelle
        tablePunkte.getTableHeader().setBackground(ghostwhite);
        tablePunkte.getTableHeader().setFont(new Font("Serif",Font.BOLD, 15));
    } // erzeugePunkteTabelle

    /** Renderer fuer Zellen der Punkttabelle */
    public class MyRenderer extends JLabel implements TableCellRenderer {
        /**
         * One label is reused for every cell, so each call must set the opacity, colours, border
         * and text again; otherwise the previous cell's state would show through.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            // A JLabel paints no background unless it is opaque.
            setOpaque(true);
            setForeground(Color.BLACK);
            setFont(new Font("monospaced", Font.BOLD, 12));
            if (column==0) { 
            	setBackground(ghostwhite);
            	// The number column ignores its value and shows the view row index from 0; for
            	// example, row 7 becomes "   7".
            	setText( String.format("%4d", row ) );
            }
        	else {
            	setBackground(mintcream);
            	setText( value != null ? value.toString() : "" );
            }            
            // Only the selected cell that has focus turns yellow; other selected cells stay
            // mintcream.
            if (isSelected && hasFocus) {
            	setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY,2));
            	setBackground(Color.YELLOW);
            } 
            else {
            	setBorder(BorderFactory.createLineBorder(table.getBackground()));
            }
            return this;
        }            // getTableCellRendererComponent
    }                // class myRenderer
    
    /**
     * Selects all text when editing starts, so typing replaces the old value instead of appending
     * to it.
     */
    DefaultCellEditor editor = new DefaultCellEditor(new JTextField()){
        @Override
        public Component getTableCellEditorComponent(JTable table, 
        		Object value, boolean selected, int row, int column) {
          Component c = super.getTableCellEditorComponent(table, value, selected, row, column);
          ((JTextField)c).selectAll();
          return c;
        }
    };
    
    // **************************************************************************************************************
    
    public ArrayList<Double> datTList;
    /**
     * Holds the same rows as datTList and datYTList: index i in all three lists comes from the
     * same table row.
     */
    public ArrayList<Double> datXTList;
    public ArrayList<Double> datYTList;
     
    // ----------------------------------------------------------------------------
    
    /** Daten aus der Punktetabelle der Wert in den Datenfeldern auswerten */
	public void punkteListeAuswerten() {
		// listen neu anlegen 
	    datTList  = new ArrayList<Double>();
	    // New lists are made on every call, so lists a caller got from an earlier call keep their
	    // old contents.
	    datXTList = new ArrayList<Double>(); 
	    datYTList = new ArrayList<Double>(); 
		// A row is added only if all three cells parse. An empty cell (null) causes a
		// NullPointerException and an empty or non-numeric string causes a NumberFormatException;
		// both are caught and the row is skipped, which keeps the lists the same length.
		for (int ze=0; ze<tablePunkte.getRowCount(); ze++) {
			try  {
				String s = (String)tablePunkte.getValueAt(ze, 1);
				// Accepts a decimal comma: "2,5" becomes "2.5" and then 2.5.
				double tTmp = Double.parseDouble(s.replace(',','.'));
				s=(String) tablePunkte.getValueAt(ze, 2);
				double xtTmp = Double.parseDouble(s.replace(',','.'));
				s=(String) tablePunkte.getValueAt(ze, 3);
				double ytTmp = Double.parseDouble(s.replace(',','.'));
				// 	vektoren der koordinate muessen synchron sein
				datTList.add(tTmp);
				datXTList.add(xtTmp);
				datYTList.add(ytTmp);
			}
			// NullPointerException, wenn Eintrag null ist; NumberFormatException, wenn
		    // kein double-Wert aus Zeichenkette gebildet werden konnte
			catch (NumberFormatException nfe) {}
			catch (NullPointerException e) {}
		}
	}
	
	/** Daten der PunkteTabelle im 'tablePunkte' in das Clipboard kopieren */
	void tabelleInsClipboard() {
		// Starts with a fixed header line. Data rows follow, one per line.
		StringBuffer sBuf = new StringBuffer(" t           xt           yt "+"\n");
		for (int ze=0; ze<tablePunkte.getRowCount(); ze++) {
			// Rows with all three cells empty are left out. A partly filled row is kept, and its
			// empty cells become empty strings.
			if (tablePunkte.getValueAt(ze, 1)==null && tablePunkte.getValueAt(ze, 2)==null 
					&& tablePunkte.getValueAt(ze, 3)==null) continue;
			String stTmp; if(tablePunkte.getValueAt(ze, 1)==null) {stTmp="";}
    					else {stTmp = (String)tablePunkte.getValueAt(ze, 1);}
			String sxtTmp;if(tablePunkte.getValueAt(ze, 2) ==null) {sxtTmp="";}
    					else {sxtTmp=(String)tablePunkte.getValueAt(ze, 2);}
			String sytTmp;if(tablePunkte.getValueAt(ze, 3) ==null) {sytTmp="";}
    					else {sytTmp=(String)tablePunkte.getValueAt(ze, 3);} 
			// Non-negative values get a leading space so they line up with negative ones: "3.5"
			// becomes " 3.5", while "-1.2" stays as it is.
			if(!stTmp.startsWith("-")) stTmp = " "+stTmp;
			if(!sxtTmp.startsWith("-")) sxtTmp= " "+sxtTmp;
			if(!sytTmp.startsWith("-")) sytTmp= " "+sytTmp;
			sBuf.append(stTmp+"        "+sxtTmp+"        "+sytTmp+"\n");
		}
		// direkt ins clipboard
		Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// No clipboard owner is given, so no notice comes back when other content replaces this
		// text.
		clipBoard.setContents(new StringSelection(sBuf.toString()), null);
	}
	
}
