package symeNex;

import doubleIntTools.DoubleIntTools;
import selraVan.SelraVan;

import java.util.ArrayList;
import java.util.Collections;

public class SymeNexTools 
  {
  static public enum SortArt
    {
    AUFSTEIGEND,
    ABSTEIGEND
    }

  //--------------------------------------------------------------------------------------------------------------
  static public double maximum(ArrayList<Double> datList)
    {double maxX = datList.get(0);
     for (int i = 1; i < datList.size(); i++)
       if (datList.get(i) > maxX) {maxX = datList.get(i);}
      return maxX;
    } // end maximum

  //--------------------------------------------------------------------------------------------------------------
  static public int[] maxInt(ArrayList<Integer> datList)
    {int maxX = datList.get(0),maxStelle = 0;
     for (int i = 1; i < datList.size(); i++)
       {
       if (datList.get(i) > maxX) 
           {
            maxX = datList.get(i);
            maxStelle = i;
           }
       }        
      return new int[]{maxStelle,maxX};
    } // end maxInt

  //--------------------------------------------------------------------------------------------------------------
  static public double minimum(ArrayList<Double> datList)
    {double minX = datList.get(0);
     for (int i = 1; i < datList.size(); i++)
       if (datList.get(i) < minX) {minX = datList.get(i);}
       return minX;
    } // end minimum

  //--------------------------------------------------------------------------------------------------------------
  static public int minimumInt(ArrayList<Integer> datList)
    {int minX = datList.get(0);
     for (int i = 1; i < datList.size(); i++)
       if (datList.get(i) < minX) {minX = datList.get(i);}
       return minX;
    } // end minimumInt

  //--------------------------------------------------------------------------------------------------------------
  static public double range(ArrayList<Double> datList)
    {return maximum(datList) - minimum(datList);
    } // end range

  //--------------------------------------------------------------------------------------------------------------
  static public double sum(ArrayList<Double> datList)
    {
     double sum = 0.0;
     for (int i = 0; i < datList.size(); i++)
       {
        sum += datList.get(i);
       }
     return sum;
    } // end sum

  //--------------------------------------------------------------------------------------------------------------
  static public double sumDiff(ArrayList<Double> datList1, ArrayList<Double> datList2)
    {
     double sum = 0.0;
     // Iterates over datList1's length only; datList2 must be at least as long, and extra elements
     // in it are ignored.
     for (int i = 0; i < datList1.size(); i++)
       {
        sum += datList1.get(i);
        sum -= datList2.get(i);
       }
     return sum;
    } // end sumDiff

  //--------------------------------------------------------------------------------------------------------------
  static public double mean(ArrayList<Double> datList)
    {return sum(datList) / (datList.size());
    } // end mean

  //--------------------------------------------------------------------------------------------------------------
  static public double varianceEmp(ArrayList<Double> datList)
    {
     // EMPIRISCHE VARIANZ
     double sum = 0.0;
     double mWert = mean(datList);
     for (int i = 0; i < datList.size(); i++)
       sum += ((mWert - datList.get(i)) * (mWert - datList.get(i)));
     // Divides by n-1 (sample variance): for [1,3] the mean is 2, squared deviations sum to 2,
     // result 2.0. A single element gives 0/0 = NaN.
     return sum / (datList.size() - 1.0);
    } // end varianceEmp

  //--------------------------------------------------------------------------------------------------------------
  static public double stdDevEmp(ArrayList<Double> datList)
    {
     return Math.sqrt(varianceEmp(datList));
    } // end stdDevEmp

  //--------------------------------------------------------------------------------------------------------------
  static public double variance(ArrayList<Double> datList)
    {
     double sum = 0.0;
     double mWert = mean(datList);
     for (int i = 0; i < datList.size(); i++)
       sum += ((mWert - datList.get(i)) * (mWert - datList.get(i)));
     // Divides by n (population variance): for [1,3] this gives 1.0, against 2.0 from varianceEmp.
     return sum / datList.size();
    } // end variance

  //--------------------------------------------------------------------------------------------------------------
  static public double stdDev(ArrayList<Double> datList)
    {
     return Math.sqrt(variance(datList));
    } // end stdDev

  //--------------------------------------------------------------------------------------------------------------

  static public double perzentil(int bisProz, ArrayList<Double> datList)
    {
     // Verfahren "aufgerundeter Wert"
     int n = datList.size();
     // Position p/100*n, e.g. p=25, n=10 gives 2.5. A whole-number position (up to float error) is
     // rounded; a fractional arg truncates down, so 2.5 gives index 2, the third value in 1-based
     // counting.
     double arg = bisProz / 100.0 * n;
     int index = (int) SelraVan.rundeGanzzahlig(arg);
     // Sorts the caller's list in place; the passed list is reordered after this call.
     datList = sortListe(datList, n, SortArt.AUFSTEIGEND);
     // A whole-number position averages the values at 1-based ranks arg and arg+1, e.g. n=8, p=50
     // averages indices 3 and 4; p=0 and p=100 give the smallest and the largest value.
     if (SelraVan.istGanzzahlig(arg)) return (datList.get(Math.max(index - 1, 0)) + datList.get(Math.min(index, n - 1))) / 2.0;
     else return datList.get(index);
    } // end perzentil

  //--------------------------------------------------------------------------------------------------------------

  static public double median(ArrayList<Double> datList, int biszu)
    {
     // double Version 
     datList = sortListe(datList, biszu, SortArt.AUFSTEIGEND);
     // Only the first biszu elements count. Odd: 5 gives index 2; even: 4 averages indices 1 and
     // 2. The list is sorted in place first.
     if (biszu % 2 != 0) return datList.get((biszu -1) / 2);
     else return (datList.get(biszu /2) + datList.get(biszu / 2 - 1) ) / 2.0;
    } // end median

  //--------------------------------------------------------------------------------------------------------------

  static public double q1(ArrayList<Double> datList)
    {
     int biszu = datList.size();
     // Sorting ascending and taking the median of the lower n/2 values gives Q1; for odd n the
     // middle element is excluded, e.g. n=7 uses the 3 smallest.
     datList = sortListe(datList, biszu, SortArt.AUFSTEIGEND);
     // Stelle im sortierten Array, die den Median enthält liegt bei n/2
     int medStelle = biszu / 2;
     return median(datList, medStelle);
    } // end q1    

  //--------------------------------------------------------------------------------------------------------------

  static public double q3(ArrayList<Double> datList)
    {
     int biszu = datList.size();
     // Sorting descending puts the largest n/2 values first, so their median is Q3. This reverses
     // the caller's list, so callers reading it after q1 see descending order.
     datList = sortListe(datList, biszu, SortArt.ABSTEIGEND);
     // Stelle im sortierten Array, die den Median enthält liegt bei n/2 siehe median(...)
     int medStelle = biszu / 2;
     return median(datList, medStelle);
    } // end q3    

  //--------------------------------------------------------------------------------------------------------------

  static public double IQR(ArrayList<Double> datList)
    {
     // Interquartilrange 
     return q3(datList) - q1(datList);
    } // end IQR 

  //--------------------------------------------------------------------------------------------------------------

  static public double[] zuzo(ArrayList<Double> datList)
    {
     // zuzo: Zu und zo für unterer und oberer Whisker (Schnurrhaar) im Boxplot
     // Setzung zu = q1 - 1.5*IQR und zo = q3 + 1.5*IQR (Größen, die dann außerhalb des Boxplot liegen nennt man Ausreißer)
     double zu = q1(datList) - 1.5 * IQR(datList);
     // IQR is evaluated twice, each time re-sorting the list twice; the fences equal q1-1.5*IQR
     // and q3+1.5*IQR.
     double zo = q3(datList) + 1.5 * IQR(datList);
     return new double[]{zu, zo};
    } // end zuzo 
  
  //--------------------------------------------------------------------------------------------------------------

  static public double modalWert(ArrayList<Double> datList)
    {
     // Maximale Anzahl bei ungruppierten Daten
     datList = sortListe(datList, datList.size(), SortArt.AUFSTEIGEND);
     ArrayList<Double> xiList   = new ArrayList<Double> ();
     ArrayList<Integer> hiList  = new ArrayList<Integer>();
     // The first sorted value seeds the table, so an empty list throws here.
     xiList.add(datList.get(0));
     hiList.add(1);
     int anzMax = 1; // nur für einen kleinen Optimierungsversuch statt der Array-Size
     boolean mehrfach = false; // nur eine Speicherstelle für die mehrfachen Merkmalswerte
     for (int Stelle = 1; Stelle < datList.size(); Stelle++)
         {
          mehrfach = false;
          // Scans only the anzMax distinct values found so far; equality uses istGleich, not ==,
          // for double comparison.
          for (int k = 0; k < anzMax; k++) // nur die bereits vorhandenen Merkmalswerte (xiList) untersuchen
            {
             if (DoubleIntTools.istGleich(datList.get(Stelle), xiList.get(k)))  
             {
              hiList.set(k, hiList.get(k) + 1);
              mehrfach = true;
              break;
             }
           } // end for k
         if (!mehrfach)
           {
            xiList.add(datList.get(Stelle));
            hiList.add(1);
            anzMax++;
            mehrfach = false; // Array mit neuem xi-Wert erweitern und zugehörigen hi-Wert auf 1 setzen
           } 
         } // end for Stelle

         // Datenkontrolle: Absolut häufigkeiten xi zählen
         for (int j = 0; j < xiList.size();j++) System.out.println("i = " + j + "   xi = " + xiList.get(j) + "  hi = " + hiList.get(j));
          System.out.println("maxStelle hi = " + maxInt(hiList)[0]);
          // maxInt returns the first index with the highest count, so among equal-frequency values
          // the smallest wins, since xiList follows sorted order.
          return xiList.get(maxInt(hiList)[0]); 
    } // end modalWert 
  //--------------------------------------------------------------------------------------------------------------

  static public ArrayList<DoppelListe> merkmalListeZuDoppelListe(ArrayList<Double> datList)
    {
     // Merkmale aus einem Array als Merkmalsträger mit DoppelListe darstellen
     // sortiere Liste und in Liste darstellen nach Wert und Häufigskeit
    Collections.sort(datList);
    ArrayList<Double> xiList   = new ArrayList<Double> ();
    ArrayList<Integer> hiList  = new ArrayList<Integer>();
    // Empty input throws IndexOutOfBoundsException.
    xiList.add(datList.get(0));
    hiList.add(1);
    int anzMax = 1; // nur für einen kleinen Optimierungsversuch statt der Array-Size
    boolean mehrfach = false; // nur eine Speicherstelle für die mehrfachen Merkmalswerte
    for (int Stelle = 1; Stelle < datList.size(); Stelle++)
    {
      mehrfach = false;
      for (int k = 0; k < anzMax; k++) // nur die bereits vorhandenen Merkmalswerte (xiList) untersuchen
      {
        if (DoubleIntTools.istGleich(datList.get(Stelle), xiList.get(k)))  
          { 
          hiList.set(k, hiList.get(k) + 1);
          mehrfach = true;
          break;
         }
      } // end for k
      if (!mehrfach)
      {
       xiList.add(datList.get(Stelle));
       hiList.add(1);
       anzMax++;
       mehrfach = false; // Array mit neuem xi-Wert erweitern und zugehörigen hi-Wert auf 1 setzen 
      }
    } // end for Stelle
    // Merkmale sind gezählt und liegen in xiList.get() und hiList.get() vor
    ArrayList<DoppelListe> bStat = new ArrayList<DoppelListe>(hiList.size());
    for (int j = 0; j < xiList.size();j++) bStat.add(new DoppelListe(xiList.get(j),hiList.get(j)));
    return (bStat);    // bStat ist geordnet - ok
    } // end merkmalListeZuDoppelListe
    //--------------------------------------------------------------------------------------------------------------
    static public ArrayList<DoppelListe> zweiListenZuDoppelListe(ArrayList<Double> xiList, ArrayList<Integer> hiList)
    {
    // Merkmale aus XList und YList in DoppelListe (2 ArrayLists <===> Objekt mit zwei Variablen erzeugen)
    ArrayList<DoppelListe> doppelListe = new ArrayList<DoppelListe>();
    // Pairs by index; hiList must be at least as long as xiList.
    for (int j = 0; j < xiList.size();j++) 
      doppelListe.add(new DoppelListe(xiList.get(j),hiList.get(j)));
    return (doppelListe);
    } // end zweiListenZuDoppelListe

  //--------------------------------------------------------------------------------------------------------------

  static public ArrayList<Double> doppelListeZuMerkmalListe(ArrayList<DoppelListe> datDoppelListe)
    {
     // ArrayList mit 2 Variablen Merkmal und Häufigkeit in einfache Merkmalsliste umwandeln
      ArrayList<Double> xiList   = new ArrayList<Double> ();
      for (int i = 0; i < datDoppelListe.size(); i++)
        {
         // Expands each value by its count, e.g. (2.5, 3) adds 2.5 three times; zero or negative
         // counts add nothing.
         for (int k = 0; k < datDoppelListe.get(i).getHaeufigkeit(); k++)
           xiList.add(datDoppelListe.get(i).getMerkmal()); // Merkmalsträger mit gleichem Merkmalswert
        }
     Collections.sort(xiList); 
     return (xiList);    
    } // end doppelListeZuMerkmalListe

    //--------------------------------------------------------------------------------------------------------------

 static public ArrayList<Double> sortListe(ArrayList<Double> datList, int biszu, SortArt aufab) 
    {
     // einfache Implementierung des Bubblesort-Algorithmus
     // sortiert die ersten biszu Elemente der Liste
       double temp;
       // Bubble sort over indices 0..biszu-1 only; later elements stay untouched. Each pass
       // bubbles the extreme value from the end to position i-1. biszu above size throws.
       for (int i = 1; i < biszu; i++)    
         {
         for (int k = biszu -1 ; k >= i; k--)  
           {
            if(aufab == SortArt.ABSTEIGEND)
               {
               if (datList.get(k) > datList.get(k - 1)) // wenn größere Zahl "weiter vorne" dann tauschen
                 {
                 temp = datList.get(k);
                 datList.set(k, datList.get(k -  1));
                 datList.set(k - 1, temp);
                 }
              } // ABSTEIGEND
            else
              {
               if (datList.get(k) < datList.get(k - 1)) // für AUFSTEIGEND
                 {
                 temp = datList.get(k);
                 datList.set(k, datList.get(k -  1));
                 datList.set(k - 1, temp);
                 }
              }//AUFSTEIGEND
           } // for k
         } // for i
     return datList;
    } //end sortListe

//--------------------------------------------------------------------------------------------------------------------

 static public ArrayList<DoppelListe> sortDoppelListe(ArrayList<DoppelListe> dList, int biszu, SortArt aufab) 
    {
     // einfache Implementierung des Bubblesort-Algorithmus für ein Array mit jeweils 2 Variablen
     DoppelListe temp1;
       // Same bubble scheme as sortListe, comparing by merkmal only; equal merkmal values keep
       // their order since only strict comparisons swap.
       for (int i = 1; i < biszu; i++)    
         {
         for (int k = biszu -1 ; k >= i; k--)  
           {
            if(aufab == SortArt.ABSTEIGEND)
               {
               if (dList.get(k).getMerkmal() > dList.get(k - 1).getMerkmal()) // wenn größere Zahl "weiter vorne" dann tauschen
                 {
                 temp1 = dList.get(k);
                 dList.set(k, (dList.get(k -  1)));
                 dList.set((k - 1), temp1);
                 }
              } // ABSTEIGEND
            else
              {
               if (dList.get(k).getMerkmal() < dList.get(k - 1).getMerkmal()) // für AUFSTEIGEND
                 {
                  temp1 = dList.get(k);
                  dList.set(k, dList.get(k -  1));
                  dList.set((k - 1),temp1);
                 }
              }
           } // for k
         } // for i
     return dList;
    } //end sortDoppelListe


  //--------------------------------------------------------------------------------------------------------------

  static public ArrayList<Double> erzeugeZufallDoubleFeld(int n) // n ist Feldgröße
  {
      // Zufallszahlen von 0 bis < 100.0
      ArrayList<Double> datList = new ArrayList<Double>(n);
      for (int i = 0; i < n; i++)
         {
            // Values lie in [0, 100).
            datList.add(i,Math.random()*100.0);
         }
     return datList;
  } // end erzeugeZufallDoubleFeld

  //--------------------------------------------------------------------------------------------------------------

   static public void datenAusgabe(ArrayList<Double> datList, boolean inline)
     {
      for (int i = 0; i < datList.size(); i++) 
         {
           System.out.print(datList.get(i));
           if (inline) System.out.print("  "); else System.out.println();
          }
      System.out.println();
     } // end datenAusgabe

  //--------------------------------------------------------------------------------------------------------------

  } // end class
