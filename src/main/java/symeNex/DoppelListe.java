package symeNex;

/**
 * Holds one value with its count; sorting and merging treat merkmal as the key.
 */
class DoppelListe // nur zum Sortieren / Darstellen
  { 
    private double merkmal     ;
    private int haeufigkeit;
    //----------------------------------------------------------------------
    // Konstruktor 
    public DoppelListe() {}
      // setzen definierter Anfangswerte durch diesen Konstruktor
    public DoppelListe(double dL, int iL)
    {
      merkmal      = dL;
      haeufigkeit = iL;
     }  // end DoppelListe-Konstruktor  
    //----------------------------------------------------------------------
     // set und get - Methoden
    
     double getMerkmal()
    {
    return merkmal;
    } // end getMerkmal

    int getHaeufigkeit()
    {
    return haeufigkeit;
    } // end getHaeufigkeit
    //---------------------------------------------------------------------

    void setMerkmal(double m)   // setzt den Merkmalswert
    {merkmal = m;} 

     void setHaeufigkeit(int h)   // setzt die Häufigkeit
    {haeufigkeit = h;}

    @Override
    public String toString()
    {
       return merkmal + "   " + haeufigkeit;
    } // end toString 
    
    //---------------------------------------------------------------------
 } // end class DoppelListe
