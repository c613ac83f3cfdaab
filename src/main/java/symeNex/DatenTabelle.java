/*
 * Builds a small Swing window in which the user types value/frequency pairs into a three-column
 * table whose first column only shows the row index. Four toolbar buttons act on that table: sort
 * by value, add three rows, copy the filled rows to the system clipboard as text, and clear all
 * cells. punkteListeAuswerten reads the table into the public lists datXList and datYList, which
 * sortiereTabelle runs through the SymeNexTools conversions and writes back in place. Every action
 * reads and writes the one JTable in tablePunkte, while MyRenderer and the editor field set its
 * look and editing.
 */
package symeNex;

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

public class DatenTabelle 
  {
   /**
    * Public so callers can reach the window; nothing in this class makes it visible, and the
    * constructor replaces it with a fresh frame.
    */
   public JFrame pktFrame = new JFrame();
   JTable tablePunkte ;
  
  Color ghostwhite = new Color(0xF8F8FF);

  /**
   * Builds frame, toolbar and table in that order; erzeugePunkteTabelle comes last because it
   * needs tablePunkte, and it uses the editor field, which field initialisation has already set
   * before this body runs.
   */
  public DatenTabelle(String xHeaderText, String yHeaderText)
    {
      // Konstruktor - der Aufruf erzeugte nur einmal eine Tabelle
      if (pktFrame != null) pktFrame.setVisible(false);
      pktFrame = new JFrame();

      JPanel contentPane = new JPanel();
      contentPane.setLayout(new BorderLayout(0, 0));
      contentPane.setBackground(new Color(0xFFFFFF));
      pktFrame.setContentPane(contentPane);

      // Closing releases only this window, not the whole program.
      pktFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      pktFrame.setBounds(200, 150, 340, 350);
      pktFrame.setTitle("Punkteliste");

      // Panels -------------------------------------------------------
      JPanel pnlSteuerung = new JPanel();
      pnlSteuerung.setPreferredSize(new Dimension(250,40));
      pnlSteuerung.setBackground(new Color(0xFFFFF0));
      contentPane.add(pnlSteuerung,BorderLayout.NORTH);

      // Tabelle
      tablePunkte = new JTable();
      tablePunkte.setFont(new Font("SansSerif", Font.PLAIN, 11));
      // Keyed by column class; since the model declares every column as String, this renderer
      // draws all cells.
      tablePunkte.setDefaultRenderer(String.class, new MyRenderer());
      // The scroll pane also shows the table header, which a bare JTable would not display.
      contentPane.add(new JScrollPane(tablePunkte), BorderLayout.CENTER);

      // Buttons ------------------------------------------------------
      
      // Daten nach Merkmal sortieren
      JButton btnSortieren = new JButton();
      btnSortieren.setToolTipText("nach Merkmal (aufsteigend) sortieren");
      btnSortieren.setIcon(new ImageIcon(DatenTabelle.class.getResource("/symeNex/icons/tabSortierenAufst 32x26.png")));
      btnSortieren.setPreferredSize(new Dimension(34,28));

      btnSortieren.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent event)
         {sortiereTabelle();}
        }
         );

      pnlSteuerung.add(btnSortieren);

      // Tabelle und Arrays um weitere 3 Aktionspaare erweitern 
      JButton btnZeileMehr = new JButton();
      btnZeileMehr.setToolTipText("weitere 3 Zeilen anfügen");
      btnZeileMehr.setIcon(new ImageIcon(DatenTabelle.class.getResource("/symeNex/icons/Ze+ 28x24.png")));
      btnZeileMehr.setPreferredSize(new Dimension(32,28));
      btnZeileMehr.addActionListener(new ActionListener()
          {
           public void actionPerformed(ActionEvent event) 
              {
                // Grows from the current count, e.g. 15 rows become 18; the new rows start empty.
                setzeZeilenzahl(tablePunkte.getRowCount()+3);
              } // end actionPerformed
          } // end ActionListener Klasse
          ); // end addActionListener  

      pnlSteuerung.add(btnZeileMehr);

      // Tabelle ins Clipboard
      JButton btnDatenInsClipboard = new JButton();
      btnDatenInsClipboard.setToolTipText("Daten ins Clipboard");
      btnDatenInsClipboard.setIcon(new ImageIcon(DatenTabelle.class.getResource("/symeNex/icons/insClipboard 32x32.png")));
      btnDatenInsClipboard.setPreferredSize(new Dimension(34,34));

      btnDatenInsClipboard.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e) 
           {
            tabelleInsClipboard();
            JOptionPane.showMessageDialog(null,"Daten im Clipboard !");
           }// end actionPerformed
        } // end ActionListener Klasse
       ); // end addActionListener 

      pnlSteuerung.add(btnDatenInsClipboard);

      // Tabelle löschen
      JButton btnLoescheDaten = new JButton();
      btnLoescheDaten.setForeground(Color.RED);
      btnLoescheDaten.setPreferredSize(new Dimension(28,28));
      btnLoescheDaten.setToolTipText("Daten löschen");
      btnLoescheDaten.setIcon(new ImageIcon(DatenTabelle.class.getResource("/symeNex/icons/abbrechen 24x24.png")));
      btnLoescheDaten.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent event)
          {loescheDaten();}
        }
       );

      pnlSteuerung.add(btnLoescheDaten);

      // Tabelle vorbereiten mit Headertexten
      erzeugePunkteTabelle(xHeaderText, yHeaderText);
    } // end DatenTabelle (Konstruktor)

   //*************************************************************************************************

  public void loescheDaten()
    {
      // Committing first puts the typed value into the model, where it is then overwritten; column
      // 0 is cleared too and the row count stays the same.
      if (tablePunkte.isEditing()) tablePunkte.getCellEditor().stopCellEditing(); // sonst kehrt die offene Eingabe zurueck
      for (int ze =0; ze < tablePunkte.getRowCount(); ze++)
         for (int sp =0; sp < tablePunkte.getColumnCount(); sp++)
            tablePunkte.setValueAt(null,ze,sp);
    } // end loescheDaten

  //*************************************************************************************************

  public void setzeZeilenzahl(int anzahl)
    {
     DefaultTableModel model = (DefaultTableModel) tablePunkte.getModel();
     // Zero or negative counts are ignored; a smaller positive count drops the rows beyond it, a
     // larger one appends empty rows.
     if (anzahl < 1) return;
     model.setRowCount(anzahl);
       tablePunkte.setSize(tablePunkte.getWidth(),tablePunkte.getHeight()+ tablePunkte.getRowHeight());
      // scroll table such that the added rectangle is visible:
       Rectangle rect = tablePunkte.getCellRect(tablePunkte.getRowCount(), 0, true);
       // The rectangle for row index getRowCount() lies one past the last row, at the table's
       // bottom edge, so scrolling to it brings the newest rows into view.
       tablePunkte.scrollRectToVisible(rect);
    } // end setzeZeilenzahl

  //*************************************************************************************************

  public void sortiereTabelle()
    {
     // The round trip merges duplicates: if istGleich matches equal values, rows (2,5 | 3), (1 |
     // 2), (2.5 | 1) expand to 1,1,2.5,2.5,2.5,2.5 and regroup as 1.0 with 2 and 2.5 with 4. A
     // frequency of 0 or below expands to nothing, so that row vanishes.
     punkteListeAuswerten(); // Werte (xi) und (hi) in xi- und yiList einlesen
      // Daten in DoppelListe aufbereiten für mehr Sortieroperationen
      ArrayList<DoppelListe> xihiListe = SymeNexTools.zweiListenZuDoppelListe(datXList, datYList);
      // Liste in einfache Liste wandeln
      ArrayList<Double> xiListe =  SymeNexTools.doppelListeZuMerkmalListe(xihiListe);
      // Jedes Merkmal steht in dieser Liste
      // eindeutige Merkmalsträger mit ihrer Häufigkeit dann nochmal auswerten
      xihiListe = SymeNexTools.merkmalListeZuDoppelListe(xiListe);  
      
      int lenListe = xihiListe.size();

      // Clearing first leaves rows past the merged result empty; rows that failed to parse are
      // erased as well, and column 0 is left to the renderer.
      loescheDaten(); // wird wieder neu geschrieben

      for (int ze = 0; ze < lenListe; ze++)
        {
         double merkmal = xihiListe.get(ze).getMerkmal();
         // Written back as text so the String columns and the next parse accept them; 1 appears as
         // "1.0".
         tablePunkte.setValueAt(Double.toString(merkmal),ze,1);
         int haeufigkeit = xihiListe.get(ze).getHaeufigkeit();
         tablePunkte.setValueAt(Integer.toString(haeufigkeit),ze,2);
        } // end for ze
    } // end sortiereTabelle

  //*************************************************************************************************

  private int maxZeilen = 15; 
   /**
    * Installs a fresh model of maxZeilen (15) empty rows headed nr, the x text and the y text,
    * then sets editor, widths and header style; column 0 stays narrow and fixed while both data
    * columns get 120 pixels.
    */
   void erzeugePunkteTabelle(String  xHeaderText, String yHeaderText)
    {
      // Vorbereitungen für die Tabelle zur Eingabe von x-y-Werten
      int maxSpalten = 3;
      String[] kopfZeile = {"nr",xHeaderText,yHeaderText};
      Object[] dataZeile = new Object[maxSpalten];

      for (int sp = 0; sp < maxSpalten; sp++) dataZeile[sp] = null;

      Object[][] dataTab = new Object[maxZeilen][maxSpalten];
      for (int ze = 0; ze   < maxZeilen; ze++) dataTab[ze] = dataZeile;

      tablePunkte.setModel(new DefaultTableModel(dataTab, kopfZeile) 
        { 
         // All columns report String, which routes rendering to MyRenderer and editing through the
         // Object fallback to the editor field, since JTable keeps no default String editor.
         Class[] columnTypes = new Class[] { String.class, String.class, String.class};

          @Override
          public Class getColumnClass(int columnIndex)
            { return columnTypes[columnIndex];  }

         // Column 0 is read-only; its text comes from the renderer, not the model.
         boolean[] columnEditables = new boolean[] { false, true, true};

         public boolean isCellEditable(int row, int column)
             {return columnEditables[column];  }
        }
      );

      tablePunkte.setDefaultEditor(Object.class, editor) ;
      tablePunkte.getColumnModel().getColumn(0).setCellRenderer(new MyRenderer());
      tablePunkte.getColumnModel().getColumn(0).setPreferredWidth(10);
      tablePunkte.getColumnModel().getColumn(0).setResizable(false);
      for (int sp = 1; sp < maxSpalten; sp++)
        tablePunkte.getColumnModel().getColumn(sp).setPreferredWidth(120);
      tablePunkte.getTableHeader().setBackground(ghostwhite);
      tablePunkte.getTableHeader().setFont(new Font("Serif",Font.BOLD,15));
    } // end erzeugePunkteTabelle

   //****************************************************************************************************************

  public class MyRenderer extends JLabel implements TableCellRenderer
   {
    /**
     * One label instance is reused for every cell, so each call resets every property it changes;
     * setOpaque(true) is needed because a JLabel paints no background otherwise.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
     {
       setOpaque(true);
       setForeground(Color.BLACK);

       setFont(new Font("monospaced", Font.BOLD, 12));

       if (column == 0)
       {
        setBackground(ghostwhite);
        // Shows the view row index, not the model value, padded to four places, e.g. row 7 as "
        // 7".
        setText(String.format("%4d", row));
       }
       else
       {
        setBackground(new Color(0xF5FFFA));
        setText(value != null ? value.toString() : "");
       }
       // Only the focused cell of a selection is highlighted; other cells get a border in the
       // table's background color so text keeps the same inset either way.
       if (isSelected && hasFocus)
        {
         setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 2)); // aktive Zelle besonders zu kennzeichnen
         setBackground(Color.YELLOW);
         }
       else
         setBorder(BorderFactory.createLineBorder(table.getBackground()));
       return this;
      } // end getTableCellRendererComponent
   } // end MyRenderer

  //***************************************************************************************************

  DefaultCellEditor editor = new DefaultCellEditor(new JTextField())
  {
   // Selecting the whole text when editing starts lets typed input replace the old value instead
   // of being appended.
   public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
     {
      Component c = super.getTableCellEditorComponent(table, value, selected, row, column);
      ((JTextField) c).selectAll();
      return c;
     }
  };

  /**
   * Null until punkteListeAuswerten runs; afterwards index i of both lists comes from the same
   * table row.
   */
  public ArrayList<Double>  datXList ;        //  Datenarrays der Merkmalsträgerzahlen zum Ausprägungsmerkmal
  public ArrayList<Integer> datYList ;        //  Häufigkeiten xi mit hi

   public void punkteListeAuswerten() 
  {
     // Eingabe der xi und hi Werte der Tabelle tablePunkte (JTable); eine offene Eingabe zuerst uebernehmen
     if (tablePunkte.isEditing()) tablePunkte.getCellEditor().stopCellEditing();
     // Each call starts new lists, so values from an earlier read never carry over.
     datXList = new ArrayList<Double>();  // X-Ausprägung
     datYList = new ArrayList<Integer>(); // Y-Ausprägung (Anzahl der Fälle)

     for (int ze = 0; ze < tablePunkte.getRowCount(); ze++)
      {
       try
        {
         // A row counts only if both cells parse: an empty cell gives null and throws, text like
         // "abc" throws NumberFormatException, a non-String value throws ClassCastException, and
         // each skips the row. Decimal commas work, so "3,5" becomes 3.5, but "2.0" as frequency
         // drops the row.
         String s = (String) tablePunkte.getValueAt(ze,1);
         double xTmp = Double.parseDouble(s.replace(',','.'));
         s = (String) tablePunkte.getValueAt(ze,2);
         int yTmp = Integer.parseInt(s);

         // Both adds happen only after both parses succeed, keeping the lists the same length.
         datXList.add(xTmp);
         datYList.add(yTmp);
        } // end try
       catch (NumberFormatException nfe) {} // Keine Daten in Zeile ze
       catch (NullPointerException npe) {}
       catch (ClassCastException e) {}
      }// for ze  
  } // end punkteListeAuswerten

   //*****************************************************************************************************

  void tabelleInsClipboard()
   {
     String sxTmp, syTmp;
     // Header line, then one line per row with at least one non-null data cell; a missing cell
     // becomes an empty string.
     StringBuffer sBuf = new StringBuffer("    xi            Häufigk.\n");

     for (int ze =0; ze < tablePunkte.getRowCount(); ze++)
       {
        if (tablePunkte.getValueAt(ze,1) != null || tablePunkte.getValueAt(ze,2) != null)
           {
           if (tablePunkte.getValueAt(ze,1) == null) sxTmp = "";
           else sxTmp =(String) tablePunkte.getValueAt(ze,1);

           // A leading space for values without a minus sign lines digits up with negative
           // numbers, e.g. "2.5" becomes " 2.5" while "-1" stays.
           if (!sxTmp.startsWith("-")) sxTmp = " " + sxTmp;
           if (tablePunkte.getValueAt(ze,2) == null) syTmp = "";
           else syTmp = (String) tablePunkte.getValueAt(ze,2);
           sBuf.append(sxTmp + "        " + syTmp + "\n");
          } // end if
       } // end for ze

      Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // A null owner means no callback when another program replaces the clipboard contents.
      clipBoard.setContents(new StringSelection(sBuf.toString()),null);
    } // end tabelleInsClipboard

  //*************************************************************************************************

 } // end class
