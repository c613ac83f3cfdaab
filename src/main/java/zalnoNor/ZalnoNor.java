package zalnoNor;

import bigBruch.BigBruch;

import bigInt.BigIntPrimTools;
import bigInt.BigIntTools;

public class ZalnoNor {
   static String sMAL  = "\u00b7";
   static String sPLUS_MINUS  = "\u00b1";
   static String sODER = "\u2228";
   // Systemnahe Konstanten
   public static final double MACHINE_EPS = 2.220446049250313e-16;    // == 2^(-52)
   public static final double MACHINE_EPS_ROOT = 1.4901161193847656e-8;  // sqrt(macheps)
   public static final double EPS = 4 * MACHINE_EPS;                  // abs. Rundungsfehler Summe
   public static final double EPS_ROOT = 2 * MACHINE_EPS_ROOT;        // 2*sqrt(macheps)
   public static final double REL_ERR = 128 * MACHINE_EPS;            // rel. Fehler = 128 * macheps

   // Polynom- Auswertung
   // ===================
   public static BigBruch fPolynomBigBruch(BigBruch [] polyBig, double x0) {
      // Polynomauswertung nach Hornerschema 
      // mit reellem x0
      int n=polyBig.length -1;  // Polynomgrad
      BigBruch x0Big = new BigBruch(x0);
      // Coefficients are ordered by ascending power, index k belongs to x^k, so evaluation starts
      // at the top.
      BigBruch ergBig = polyBig[n];  // hoechsten Koeffizienten holen
      // Alle mal x0 plus naechsten Koeffizienten
      for (int i=n-1; i >= 0; i--) ergBig  =   ergBig.brMul(x0Big).brAdd(polyBig[i]);
      return ergBig;
   } //fPolynomBigBruch 
   
   public static BigBruch fPolynomBig(BigBruch [] aBig, BigBruch x0Big) { //~~~~~~~~~~~~~
      // Polynomauswertung nach Hornerschema 
      int n=aBig.length -1;  // Polynomgrad
      BigBruch ergBig = aBig[n];  // hoechsten Koeffizienten holen
      // Alle mal x0 plus naechsten Koeffizienten
      for (int i=n-1; i >= 0; i--) ergBig = ergBig.brMul(x0Big).brAdd(aBig[i]);
      return ergBig;
   } //fPolynomBig 
   
   public static BigBruch [] deflationBigBruch(BigBruch [] polyBig, double  x0, boolean mitRest) { //~~~~~~~~~~~~~
      // Polynomauswertung nach Hornerschema incl. Deflation
      // Rest als Ausgang
      int n = polyBig.length -1;  // Polynomgrad
      BigBruch x0Big = new BigBruch(x0);
      // Needs degree n >= 1; for a constant polynomial n is 0 and this write to index n-1 fails.
      BigBruch [] hPolBig = new BigBruch [n];  // Hilfs_Polynom. Grad um 1 niedriger
      BigBruch restBig;
      hPolBig[n-1] = polyBig[n];  // hoechsten Koeffizienten holen
      // Alle mal x0 plus naechsten Koeffizienten
      for (int i=n-1; i > 0; i--)  hPolBig[i-1] = hPolBig[i].brMul(x0Big).brAdd(polyBig[i]);
      // Rest wieder berechnen und anhaengen
      if(!mitRest) return hPolBig;
      // The remainder is the value of the polynomial at x0; it is zero exactly when x0 is a root.
      restBig = hPolBig[0].brMul(x0Big).brAdd(polyBig[0]);
      // Result layout: index 0 holds the remainder, indices 1..n hold the deflated coefficients in
      // ascending order.
      BigBruch[] zerlegPolyMitRest = new BigBruch [n+1];
      zerlegPolyMitRest[0] = restBig;
      for (int i=n-1; i >= 0; i--)  zerlegPolyMitRest[i+1] = hPolBig[i];
      return zerlegPolyMitRest;
   } //deflationBigBruch
   
   public  static BigBruch [] hornerPolyFStrichBig(BigBruch [] polyBig) { //~~~~~~~~~~~~~
      // Gibt die Ableitung des gegebenen Polynoms zurueck
      int n = polyBig.length -1;  // Polynomgrad
      // Result has one coefficient fewer, e.g. {1, 2, 3} (1 + 2x + 3x^2) gives {2, 6}.
      BigBruch [] polyFsBig = new BigBruch [n];
      // Faktoren der Ableitungen berechnen
      for (int k=n; k > 0; k--)  
         // Potenz mal Koeffizient
         polyFsBig[k-1] = polyBig[k].brMul(new BigBruch(k)); 
      return polyFsBig;
   } //hornerPolyFStrichBig
   
   public static BigBruch [] hornerPolyFiStrichBig(BigBruch [] polyBig, int i) { //~~~~~~~~~~~~~
      // Erzeugt die i.te Ableitung eines Polynoms durch fortgesetzte 
      // Multiplikation mit den Exponenten, bis Index i erreicht wird.
      if (i >= polyBig.length) return new BigBruch [] {BigBruch.NULL};
      BigBruch [] polyFsBig = polyBig;
      for (int j=0; j < i; j++) {
         int n=polyBig.length-1;
         polyFsBig = new BigBruch [n];
         // Faktoren der Ableitungen berechnen
         for (int k=n; k > 0; k--)  
            // Potenz mal Koeffizient
            polyFsBig[k-1] = polyBig[k].brMul(new BigBruch(k)); 
         // The next pass differentiates the result of this one; the caller's array is not
         // modified.
         polyBig = polyFsBig;
      }
      return polyFsBig;
   } //hornerPolyFiStrichBig

   // Polynomfaktorisierung mit BigBruch   
   public static BigBruch [] hornerKomplettBig(BigBruch [] aBig, BigBruch x0Big) { // Aendert das Polynom !!
      // Vollstaendiges Hornerschema: liefert die Koeffizienten
      // des Polynoms bezueglich (x - x0)
      int n = aBig.length -1;  // Polynomgrad
      for (int j=0; j <= n; j++) { 
         // Inner pass j reduces aBig[j..n] by one more synthetic division; after pass j, aBig[j]
         // is the j-th coefficient with respect to (x - x0). Works in place, so the caller's array
         // is overwritten.
         for (int  i=n-1 ;  i >= j; i= i-1 )  aBig[i]=  aBig[i+1].brMul(x0Big).brAdd(aBig[i]);
         // Replaces a zero result by the shared NULL constant so later istNull tests and text
         // output see one uniform zero.
         if(aBig[j].istNull())  aBig[j] = BigBruch.NULL;
      }
      return aBig;
   } //hornerKomplettBig
   
   public static BigBruch [] doubleFeldZuBigBruch(double [] feld) { // Wandelt double-Feld in BigBruch-Feld
      int n = feld.length;
      BigBruch [] feldBig = new BigBruch [n];
      for (int k=n-1; k>=0; k--) feldBig[k] = new BigBruch(feld[k]);
      return feldBig;
   } //doubleFeldZuBigBruch
   
   public static double [] bigBruchFeldZuDouble(BigBruch [] feldBig) { // Wandelt BigBruch-Feld in double-Feld
      int n = feldBig.length;
      double [] feld = new double [n];
      for (int k=n-1; k>=0; k--) feld[k] = feldBig[k].brDoubleWert();
      return feld;
   } //bigBruchFeldZuDouble



   // Nullstellen- Berechnung, analytisch oder mit Newton
   // ===================================================
   public static BigBruch [] quadratischeGlBig(BigBruch [] pol2Big ) {
      // Liefert exakt die Null_/Extremstellen zurueck, wenn rat. Loesungen existieren 
      BigBruch a = pol2Big[2];
      BigBruch b = pol2Big[1];
      BigBruch c = pol2Big[0];
      BigBruch diskrBig = b.brMul(b).brSub(a.brMul(c).brMul(BigBruch.VIER));   // diskriminante
      BigBruch x1 = null;
      BigBruch x2 = null;
      // Only when numerator and denominator are both squares is the discriminant replaced by its
      // root; a positive discriminant without a rational root has no exact solution, both stay null.
      BigBruch wurzelBig = new BigBruch( 
    		  BigIntTools.ganzzahligeWurzelBig(diskrBig.getZaehler()), 
    		  BigIntTools.ganzzahligeWurzelBig(diskrBig.getNenner()) );
      if (BigIntPrimTools.istEvtlQuadratischBig(diskrBig.getZaehler()) && 
    		  BigIntPrimTools.istEvtlQuadratischBig(diskrBig.getNenner()) &&
    		  wurzelBig.brMul(wurzelBig).brSub(diskrBig).istNull())
         diskrBig = wurzelBig;
      else if (diskrBig.istPositiv()) return new BigBruch [2];
      // With a zero discriminant both results are -b/2a; x2 is a separate copy rather than the
      // same object.
      if      (diskrBig.istNull()) {
         // genau eine rationale Lsg: -b/2a
         x1 = b.brNegiere().brDiv(a).brDiv(BigBruch.ZWEI);
         x2 = x1.brKopie();
      }
      // zwei Loesungen ((-b +ODER- sqrt(b*b - 4ac) ) / 2a)) 
      else if (diskrBig.istPositiv()) { //  sqrt(b*b - 4ac) ist positiv,
         x1 = b.brNegiere().brAdd(diskrBig).brDiv(a).brDiv(BigBruch.ZWEI);
         x2 = b.brNegiere().brSub(diskrBig).brDiv(a).brDiv(BigBruch.ZWEI);
      }
      BigBruch [] ergBig = new BigBruch [2];
      ergBig[0] = x1;
      ergBig[1] = x2;
      return ergBig ;
   } //quadratischeGlBig
   
   public static BigBruch zeroNewtonBr(BigBruch [] polyBr, BigBruch x0Br) {
      // Erzeugt mit Newtoniteration aus Startwert x0Br die Nullstelle des Polynoms
      int MAX_ITER = 8;
      int i;  // Laufvariable
      int n = polyBr.length -1;  // Polynomgrad
      BigBruch xiBr   = x0Br;
      BigBruch zaeBr  = null;
      BigBruch nenBr  = null;   
      BigBruch [] polyFsBr = new BigBruch [n];
      // Faktoren der Ableitungen berechnen
      for (int k=n; k > 0; k--)  polyFsBr[k-1] = polyBr[k].brMul(new BigBruch(k)); 
      for (i=0; i < MAX_ITER; i++) {
         // Schritt1:  Zaehler berechnen       
         zaeBr = fPolynomBig( polyBr,  xiBr);  
         // Schritt2  Nenner Ableitung  berechnen  
         nenBr = fPolynomBig( polyFsBr, xiBr);
         // Schritt3  Nenner    pruefen
         if (nenBr.istNull()) throw new IllegalArgumentException (" Division durch Null !");
         // Schritt 4 neu berechnen
         xiBr = xiBr.brSub(zaeBr.brDiv(nenBr));
      } //for  
      return xiBr;
   } //zeroNewtonBr
   
   
   // Polynomtexte
   // ============
    public static String polynomZuStringBr( String titel, BigBruch [] polBr) {
      // Liefert Darstellung des ganzen Polynoms als String 
      int n= polBr.length;
      StringBuilder sb = new StringBuilder(titel+" = ");
      for(int i = n-1; i > 0; i--)    
         sb.append(polBr[i].brZuString()+"*x^"+i+" + ");
      sb.append(polBr[0].brZuString());
      return sb.toString();
   } //polynomZuStringBr

   public static String polynomZuStringBigBruch(String sTitel, BigBruch[] polBr, BigBruch x0Br) {
      // Liefert Darstellung des ganzen Polynoms als String 
      int polGrad = polBr.length -1;
      String sx  = sMAL+"x";
      String sxh = sMAL+"x^";
      // For x0 = 0 the plain x is kept; otherwise the variable is shown shifted, e.g. x0 = -3
      // gives (x+3).
      if(x0Br.istPositiv()) {
         sx  = sMAL +"(x-"+x0Br.toString()+")";
         sxh = sMAL +"(x-"+x0Br.toString()+")^";
      } else if (x0Br.istNegativ()) {
         sx  = sMAL +"(x+"+x0Br.brNegiere().toString()+")" ;
         sxh = sMAL +"(x+"+x0Br.brNegiere().toString()+")^";
      }
      StringBuilder sb = new StringBuilder(sTitel+" = ");
      if (polGrad> 1)    sb.append(polBr[polGrad].toString()+sxh+polGrad);
      for(int i = polGrad -1; i > 1;  i--) {
         // A zero coefficient is left out, like a zero linear term.
         if (polBr[i].istNull())           continue;
         if (polBr[i].istPositiv())        sb.append(" + ");
         else if (polBr[i].istNegativ())   sb.append(" - ");
         sb.append(polBr[i].brAbs()+sxh+i);
      } // for 
      // The linear term is omitted when its coefficient is zero; for degree 1 a positive leading
      // term needs no sign.
      if (polGrad > 0 && !polBr[1].istNull()) {
         if (polGrad > 1) {
            if (polBr[1].istPositiv())       sb.append(" + ");
            else                             sb.append(" - ");
         } else {
            if (polBr[1].istNegativ())       sb.append("-");
         }
         sb.append(polBr[1].brAbs()+sx);    
      }
      // A zero constant term is left out entirely, so a zero constant polynomial prints only the
      // title.
      if( !polBr[0].istNull()) {
         if (polGrad > 0) {
            if (polBr[0].istPositiv())        sb.append(" + ");
            else if (polBr[0].istNegativ())   sb.append(" - ");
            sb.append(polBr[0].brAbs());
         } else {
            // For degree 0 the constant is printed with its own sign.
            sb.append(polBr[0]);
         }
      } 
      return sb.toString();
   } //polynomZuStringBigBruch
} // class ZalnoNor
