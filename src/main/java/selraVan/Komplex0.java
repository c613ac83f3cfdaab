package selraVan;

import formatiereDatenausgabe.DatenZuString;

public class Komplex0 {
	
	private double re, im;						// real- und imaginärteil einer komplexen Zahl
	
	// ***************************************************************************************************************
	// KOSTRUKTOREN; KOPIEREN;
	// ***************************************************************************************************************

	public Komplex0() {
		re=0.;
		im=0.;
	}
	
	public Komplex0(double x, double y) {
		re = x;
		im = y;
	}
	
	/**
	 * These shared constants are mutable through setRe and setIm, so callers must not change them,
	 * or every later use of them in the program sees the changed value.
	 */
	public static Komplex0 kpl0NULL = new Komplex0(0.,0.);
	public static Komplex0 kpl0EINS = new Komplex0(1.,0.);
	public static Komplex0 kpl0ZWEI = new Komplex0(2.,0.);
	public static Komplex0 kpl0_I   = new Komplex0(0.,1.);
	
		public double getRe() {return re;}
		public double getIm() {return im;}

	public Komplex0 kplKopie() {
		Komplex0 tmp = new Komplex0();
        tmp.re = re;
        tmp.im = im;
        return tmp;
	}
	
	public Komplex0 kplNegiere() {
		Komplex0 tmp = new Komplex0();
		tmp.re = -re;
	    tmp.im = -im;
	    return tmp;
	}
	
	public void setRe(double x) {re = x;}
	public void setIm(double y) {im = y;}
	
	// ***************************************************************************************************************
	// ZU STRING
	// ***************************************************************************************************************
	
	// Schranke, unterhalb der ein Wert als null gilt
	static double EPS = Math.pow(2.,-50.);
	public static boolean istNull(double x) {
		if(Math.abs(x)<EPS) return true;
		else return false;
	}
	
	private final String sMAL = "\u00B7";          // "mal-punkt
	
	/**
	 * Example with re=3, im=-2 and nkStellen decimal places: "3" + " - " + "2·i".
	 * With re=0 and im=-1 only " - i" remains. With both parts below EPS the result is "0".
	 */
	public String komplexZuString(int nkStellen) { // anzahl nachkomma-stellen
    	// Vz = Vorzeichen
    	String sVz = " + ";
    	// For negative im the sign goes into sVz, so the absolute value of im is printed below.
    	// With a vanishing im the separator is dropped.
    	if (istNull(im)) sVz = "";
    	else if(im<0.) sVz = " - ";
    	String s = "";
    	if(istNull(re) == false) s += DatenZuString.formatStr(re, nkStellen)+sVz;
    	else {
    		if(im<0.) s += sVz;
    		if(istNull(im)) return "0";
    	}
    	if (istNull(im) == false) {
    		// Whenever the rounded absolute value of im is 1, the coefficient is left out and only
    		// "i" is written.
    		if(SelraVan.rundeGanzzahlig(Math.abs(im))==1) s += "i"; 
    	    else s += DatenZuString.formatStr(Math.abs(im), nkStellen)+sMAL+"i";}
    	return s;
    }
	
	// ***************************************************************************************************************
	// ARiTHMETIK
	// ***************************************************************************************************************

	// -----------------------------------------------------------------------------------
	// ADDiTION + SUBTRAKTION + MULTiPLiKATION
	// -----------------------------------------------------------------------------------

	// <u>Methode</u>: +reelle Zahl; (a+d*i)+b = (a+b)+d*i
	// <p>kplNeue = kplalt.kplAddDouble(x) 
	public Komplex0 kplAddDouble(double x) {
		Komplex0 tmp = new Komplex0();
	    tmp.re = re + x;
	    tmp.im = im;
	    return tmp;
	}
	
	// <u>Methode</u>: *reelle Zahl; (a+d*i)*b = a*b+d*b*i
	// <p>kplNeue = kplalt.kplMulDouble(x) 
	public Komplex0 kplMulDouble(double x) {
		Komplex0 tmp = new Komplex0();
	    tmp.re = re * x;
	    tmp.im = im * x;
	    return tmp;
	}
	
	// <u>Methode</u>: +komplexe Zahl; (a+d*i)+(b+c*i) = (a+b)+(d+c)*i
	// <p>kplNeue = kplalt.kplAdd(z)
	public Komplex0 kplAdd(Komplex0 z) {
	    Komplex0 tmp = new Komplex0();
	    tmp.re = re+z.re;
	    tmp.im = im+z.im;
	    return tmp;
	}
	
	// <u>Methode</u>: -komplexe Zahl
	// <p>kplNeue = kplalt.kplSub(z)
	public Komplex0 kplSub(Komplex0 z) {
	    Komplex0 tmp = new Komplex0();
	    tmp.re = re-z.re;
	    tmp.im = im-z.im;
	    return tmp;
	}
	
	// Multiplikation zweier komplexer Zahlen
	// (a+d*i)*(b+c*i) = (a*b - d*c) + (a*c + b*d)*i
	// <p>kplNeue = kplalt.kplMul(z)
	public Komplex0 kplMul(Komplex0 z) {
		Komplex0 tmp = new Komplex0();
	    tmp.re = re*z.re - im*z.im;
	    tmp.im = re*z.im + im*z.re;
	    return tmp;
	}
	
	// -----------------------------------------------------------------------------------
	// DiViSiON
	// -----------------------------------------------------------------------------------
	
	// Division durch eine komplexe Zahl; 0/0 ergibt NaN, x/0 ergibt unendlich
	// <p>kplNeue = kplAlt.kplDiv(z)
	public Komplex0 kplDiv(Komplex0 z) {
		Komplex0 tmp = new Komplex0();
	    // The zero tests here are exact, not against EPS. A very small divisor therefore goes on
	    // to the normal division.
	    if (!(z.kplIstNull()) && this.kplIstNull()) {return tmp;} 
	    if ( z.kplIstNull() && this.kplIstNull()) {return new Komplex0(Double.NaN, Double.NaN);}
	    if ( z.kplIstNull() && !this.kplIstNull()) {return new Komplex0(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);}
	    // Example (1+2i)/(3+4i): betragquadrat = 25, re = (3+8)/25 = 0.44, im = (6-4)/25 = 0.08.
	    double betragquadrat=z.re*z.re+z.im*z.im;
	    tmp.re = (this.re*z.re+this.im*z.im)/betragquadrat;
	    tmp.im = (this.im*z.re-this.re*z.im)/betragquadrat;
	    return tmp;
	}
	
	// konjugiert komplexe Zahl bilden
	// <p>kplKonjugierterKomplex = kpl1.kplKonj()
	public Komplex0 kplKonj() {
		Komplex0 tmp = new Komplex0();
	    tmp.re = re;
	    tmp.im = -im;
	    return tmp;
	}

	// ***************************************************************************************************************
	// POLARFORM, Wurzeln
	// ***************************************************************************************************************
	
	// <p>double: Betrag = kpl1.kplBetrag()
	public double kplBetrag() {
		return Math.sqrt(re*re+im*im);
	}
	
	// Winkel zur positiven reellen Achse in RAD (0 bis 2*PI)
	// <p>Winkel = kpl1.winkelOZ() (Bogenmass)
	public double winkelOZ() { 
		double phi = Math.atan2(im, re);
		// atan2 returns values in (-PI, PI]. Shifting the negative ones gives [0, 2*PI). Example:
		// for -i, -PI/2 becomes 3*PI/2.
		if ( phi < 0.)  phi += 2. * Math.PI;
		return phi;
	}
	
	// QUADRATwurzel
	// <p>kplWurzel[] = kpl1.kplSqrt();; wurzel1=kplWurzel[0] wurzel2=kplWurzel[1]
	public Komplex0[] kplSqrt() {
		Komplex0 [] tmp = new Komplex0[2];
		tmp[0] = new Komplex0();
		tmp[1] = new Komplex0();
		double radius = Math.sqrt(kplBetrag());
		double phi = winkelOZ();
		if(phi != Double.NaN) {
			for(int i=0; i<2; i++) {
				// Example z = -4: radius = 2 and phi = PI. The angles are PI/2 and 3*PI/2, giving
				// 2i and -2i.
				double alpha = (phi + i * 2. * Math.PI) / 2;
				tmp[i].re = radius * Math.cos(alpha);
				tmp[i].im = radius * Math.sin(alpha);
			}
			return tmp;
		}
		else return tmp;
	}
	
	// NTE-wurzel
	// <p>kplWurzel[] = kpl1.nteWurzel(n);
	public Komplex0[] nteWurzel(int n) {
		Komplex0 [] tmp = new Komplex0[Math.max(n, 1)];
		for(int i=0; i<n; i++) tmp[i] = new Komplex0 ();
		if(n==0) tmp[0] = new Komplex0(Double.NaN, Double.NaN);
		if(n==1) tmp[0] = this.kplKopie();
		// Example z = 8, n = 3: radius = 2. The roots lie at angles 0, 2*PI/3 and 4*PI/3, evenly
		// spaced around the circle.
		double radius = Math.pow(kplBetrag(), 1./n);
		double phi = winkelOZ();
		if(phi != Double.NaN) {
			for(int i=0; i<n; i++) {
				double alpha = (phi + i * 2. * Math.PI) / n;
				tmp[i].re = radius * Math.cos(alpha);
				tmp[i].im = radius * Math.sin(alpha);
			}
			return tmp;
		}
		else return tmp;
	}
	
    // ***************************************************************************************************************
    // VERGLEICHE
    // ***************************************************************************************************************

	// <u>Methode</u>: komplexe Zahl z=0+0i
	public boolean kplIstNull() {
		// Exact comparison. A value below EPS still counts as nonzero here.
		if(re==0. && im==0.) return true;
		else return false;
	}
	
	// <p>boolean kplIstGleich = kpl1.kplIstGleich(z)
	public boolean kplIstGleich(Komplex0 z) {
	    if (re==z.re && im==z.im) return true;
	    else return false;
	}
	
	public boolean kplReIstKleinerGleich(Komplex0 z) {
	    if (re<=z.re) return true;
	    else return false;
	}
	
	// <p>boolean kplReIstPositiv = kpl1.kplReIstPositiv()
	public boolean kplReIstPositiv() {
        if (re>0.) return true;
      	  else return false;
	}

	// <p>boolean kplReIstNegativ = kpl1.kplReIstNegativ()
	public boolean kplReIstNegativ() {
    	if (re<0.) return true;
      		else return false;
	}
	
	// <p>boolean kplReIstNull = kpl1.kplReIstNull()
	public boolean kplReIstNull() {
	    if (re==0.)	return true;
      		else return false;
	}
	
	public boolean kplImIstNull() {
	    if (im==0.)	return true;
      		else return false;
	}

}
