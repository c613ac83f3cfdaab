/*
 * Converts between fractions, doubles and simple continued fractions, held either as lists of Long
 * terms or as bracketed strings. Lists come from the Euclidean algorithm or from repeated
 * floor-and-invert steps on a double, and are folded back from the last term into a BruchLong or a
 * double. List strings use the form "[a0;a1,...]", while the methods ending in 2 read and write
 * the comma-only form "[a0,a1,...]".
 */
package lorroLix;

import bruecheTools.BruchLong;

import java.util.ArrayList;

public class KBruchTools {

  /**
   * Threshold below which a fractional part counts as zero, ending the expansions in
   * dezZahlZuKBruch and sDezZahlZuKBruch2.
   */
  static double eps= 5E-16;
  
  /**
   * Each term gets a separator and the final one is swapped for ']': [3,7,16] gives "[3;7,16]" and
   * [3] gives "[3]".
   */
  public static String kBruchListZuString(ArrayList<Long> kBruchListe){
    String s="[";
    s+=kBruchListe.get(0)+";";
    int len=kBruchListe.size();
    for(int i=1;i<len;i++){
      s+=kBruchListe.get(i)+",";
    }
    s=s.substring(0,s.length()-1)+"]";
    return s;
  }
  
  /**
   * Expects '[' as the first character and at least one term after ';', with spaces dropped first:
   * "[3; 7, 16]" yields [3,7,16], while "[3;]" throws NumberFormatException.
   */
  public static ArrayList<Long> kBruchStringZuList(String sKBruch){
    ArrayList<Long> kBruchListe=new ArrayList<Long>();
    String sTeil="";
    sKBruch=sKBruch.replace(" ","");
    int sLen=sKBruch.length(); //  Länge von s
    int pos=sKBruch.indexOf(";");  
    if (pos<0) throw new NumberFormatException("kein Semikolon gefunden");
    sTeil= sKBruch.substring(1,pos); // sTeil ist erste Zahl
    try { kBruchListe.add(Long.parseLong(sTeil));   pos++;
    } catch (Exception e) {  throw new NumberFormatException("falsche Zahl");
    }
    do{
      sTeil="";
      while ((sKBruch.charAt(pos)!=',') && (sKBruch.charAt(pos)!=']')) //  bis Ende der Zahl
      {  sTeil+=sKBruch.charAt(pos);  pos++;
      }
      try{ kBruchListe.add(Long.parseLong(sTeil));
      }catch (Exception e){    throw new NumberFormatException("falsche Zahl");
      }
      // When ']' is the last character, pos stays on it so the loop condition ends the scan.
      if(pos<sLen-1)  pos++; // Trennzeichen überspringen, falls nicht letztes Zeichen
    } while (sKBruch.charAt(pos)!=']');
    return kBruchListe;  
  }

  // Wandelt gew. Bruch in einen KettenBruch um als Liste
  public static ArrayList<Long> bruchZuKBruch(long zae, long nen){
    // Euclidean algorithm: each floor quotient is a term and the pair moves on to (nen, zae mod
    // nen); 43/19 gives [2,3,1,4] via remainders 5,4,1,0. A denominator of 0 or less yields an
    // empty list.
    ArrayList<Long> kBruchListe= new ArrayList<Long>();
    long tmp; 
    while (nen>0){
      kBruchListe.add(Math.floorDiv(zae,nen));
      tmp=Math.floorMod(zae,nen);
      zae=nen;
      nen=tmp;
    }
    return kBruchListe;
	  }
	  
	  // Wandelt KettenBruch als Liste in einen gew. Bruch 
	  public static BruchLong kBruchZuBruch(ArrayList<Long> kBruchListe)
	  {  BruchLong br=new BruchLong(0,1); // br=0/1
	     BruchLong tmp;
	     int len=kBruchListe.size();
	     // Folds from the innermost term outward: [2,3,1,4] passes through 1/4, 4/5 and 5/19, and
	     // adding a0 then gives 43/19.
	     for (int i=len-1;i>0;i--){
	       tmp= new BruchLong(kBruchListe.get(i),1); // tmp = ai
	       br=br.sumBr(tmp).kehrwert(); // br = 1/(br + ai)
	     }
	     tmp= new BruchLong(kBruchListe.get(0),1); // tmp = a0
	     br=br.sumBr(tmp); // br = br + a0
	     return br;
	  }

	  // Wandelt KettenBruch als Liste in Dezimalzahl
	  public static double kBruchZuDezZahl(ArrayList<Long> kBruchListe){ 
	      double x=0;
	      int len=kBruchListe.size();     
	      for (int i=len-1;i>0;i--){                
   	    	  x=1.0/(x+kBruchListe.get(i));               
	      }
	      x+=kBruchListe.get(0);
	      return x;
	  }

	  // Endet die Liste (mit mehr als zwei Elementen) auf 1,
	  // wird diese 1 entfernt und zum vorletzten Element addiert
	  public static ArrayList<Long> ohneLetzteEins(ArrayList<Long> kBruchListe){
	      // Changes the given list itself and returns it; [2,3,4,1] becomes [2,3,5] because 4+1/1
	      // is 5.
	      int len=kBruchListe.size();
	      long letztesElem=kBruchListe.get(len-1);
	      if (letztesElem==1&&len>2){   // [...,a,1] wird so zu [...,a+1]
	          kBruchListe.remove(len-1); // entfernt letztesElem
	          long vorletztesElem=kBruchListe.get(len-2);
	          kBruchListe.set(len-2,vorletztesElem+1);
	      }
	      return kBruchListe;
	  }
	  
	  // Erzeugt KettenBruch als Liste, bis nkStellen KettenBruchstellen erzeugt wurden
	  public static ArrayList<Long> dezZahlZuKBruch(double x, int  nkStellen){ 
	     ArrayList<Long> kBruchListe= new ArrayList<Long>();
	     double fracx=1; 
	     // Starting at -1 allows nkStellen+1 terms, a0 plus nkStellen more; for nkStellen below 0
	     // the list stays empty and ohneLetzteEins fails on get(-1).
	     int nkZaehler=-1;
	     while ((Math.abs(fracx)>=eps)&&(nkZaehler<nkStellen)){ // x = ganzx + frac(x)
	       nkZaehler++;                                    
	       long ganzx=(long) Math.floor(x);   
	       kBruchListe.add(ganzx);
	       System.out.print(ganzx+" ");
	       fracx= x-ganzx;
	       if (fracx <eps) break;   // sicherheitshalber auf null abfragen             
	       // For example, 3.25 gives a0=3, then 1/0.25 = 4 with fraction 0, so the result is
	       // [3,4].
	       x= 1/fracx;            
	     }
	     System.out.println(); 
	     return ohneLetzteEins(kBruchListe);
	  }
	  
	  
	  /**
	   * Parses "[a0,a1,...]" from the right: a term preceded by ',' is folded as 1/(br+ai), and
	   * the term preceded by '[' is added as a0. A ';' is not treated as a separator, so the form
	   * written by kBruchListZuString makes parseLong fail.
	   */
	  public static BruchLong kettenbruchZuBruch2(String s){ 
	    int i,posTeilKette;    
	    String sTeil;
	    BruchLong tmp, br;
	    br=new BruchLong(0,1); // br=0/1
	    for(i=s.length()-2;i>0;){ 
	      posTeilKette=i;
	      while((s.charAt(posTeilKette-1)!=',')&&s.charAt(posTeilKette-1)!='[') posTeilKette--;           
	      sTeil=s.substring(posTeilKette,i+1);
	      tmp=new BruchLong(Long.parseLong(sTeil),1);  // tmp = ai/1
	      if(s.charAt(posTeilKette-1)==','){
	        br=br.sumBr(tmp).kehrwert(); // br = 1/(br + ai)
	      }  
	      else { 
	        br=br.sumBr(tmp);     // br = br + a0
	      }
	      // Jumps from the first digit of this term over its separator; after a0 this gives -1 and
	      // ends the loop.
	      i=posTeilKette-2; // Trennzeichen überspringen
	    }          
	    return br;
	  }
	  
	  /**
	   * Counting from 0 caps this at nkStellen terms, with no printing and no merging of a
	   * trailing 1; nkStellen of 0 or less returns "]".
	   */
	  public static String sDezZahlZuKBruch2(double x, int nkStellen){ 
	     double fracx=1; 
	     String s="[";
	     int nkZaehler=0;
	     while ((Math.abs(fracx)>=eps)&&(nkZaehler<nkStellen)){ // x = ganzx + frac(x)
	       nkZaehler++;                                    
	       long ganzx=(long) Math.floor(x);   
	       s += String.valueOf(ganzx)+",";         
	       fracx= x-ganzx;
	       if (fracx <eps) break;   // sicherheitshalber auf null abfragen             
	       x= 1/fracx;            
	     }          
	     return s.substring(0,s.length()-1)+"]";
	  }
	  
	  public static double kBruchZuDezZahl2(String s){ 
	    int i,posTeilKette;    		
	    String sTeil;
	    double x=0; 
	    for(i=s.length()-2;i>0;){          
	      posTeilKette=i;
	      while((s.charAt(posTeilKette-1)!=',')&&s.charAt(posTeilKette-1)!='[') posTeilKette--;           
	      sTeil=s.substring(posTeilKette,i+1);
	      if(s.charAt(posTeilKette-1)==','){
	        x= 1/(x+ Long.parseLong(sTeil));          
	      }
	      else{
	        x+=Long.parseLong(sTeil);          
	      }
	      i=posTeilKette-2; // Trennzeichen überspringen
	    }                    
	    return x;
	  }
	  
	  /**
	   * For x at least 1 and basis above 1, z counts the divisions, so it is floor(log_basis x)
	   * and x ends in [1, basis). Since log_b x = z + 1/log_x' b, x and basis then swap. The loop
	   * ends once the remainder is exactly 1: x=8, basis=2 gives z=3 and "[3]".
	   */
	  public static String logZuKBruch(double x, double basis){
	    String s="[";
	    double tmp; 
	    do{ int z=0;
	      while (x>=basis){
	        x/=basis;
	        z++;
	      }              
	      s+= String.valueOf(z)+",";
	      tmp=x;
	      x=basis;
	      basis=tmp;
	    } while (basis>1);
	    return s.substring(0,s.length()-1)+"]";
	  }

}
