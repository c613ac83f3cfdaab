package allaNo;

import java.util.ArrayList;
import java.util.Arrays;

public class ArrayTools {
    
    /** Die Elemente des Datenfeldes werden mit Leerzeichen getrennt 
     * nach einer voranstehenden <br>Ueberschrift an die Konsole 
     * uebergeben, danach zusaetzlich als Arrays.toString. */
    public static void doubleArrayZuConsole(String titel, double[] arr) {
        System.out.print(titel+" ");
        for (double d : arr) {System.out.print(d+" ");}
        System.out.println();
        System.out.println(Arrays.toString(arr));
    }
    
    /**
     * Row 0 sets the column count for every row. After the first row, sp equals spM when the next
     * row starts, so each further row begins on a new line.
     */
    public static void doubleArrayZuConsole(String titel, double[][] aik) {
        int zeM = aik.length;
        int spM = aik[0].length;
        int sp = 0;
        System.out.print(titel+" ");
        for(int ze=0; ze<zeM; ze++) {
            if(sp==spM) System.out.println();
            for(sp=0; sp<spM; sp++) System.out.print(aik[ze][sp]+" ");
        }
        System.out.println();
        for (int i=0; i<aik.length; i++) {
            System.out.println(Arrays.toString(aik[i]));
        }
    }
    
    /**
     * The lengths of both results are equal to the list size; a null element fails during
     * unboxing.
     */
    public static double[] arrayListToArray(ArrayList<Double>arrayList) {
        return arrayList.stream().mapToDouble(Double::doubleValue).toArray();
    }
    
    /** 2 ArrayListen werden in eine Punktliste umgewandelt 
     * (2 gleichgrosse ArrayListen) */
    public static Punkt2DAc[] arrayListsToPunktListe(ArrayList<Double>xList, 
    		ArrayList<Double>yList) {
    	// The length is taken from xList; yList must have at least as many elements.
    	Punkt2DAc[] pktListe = new Punkt2DAc[xList.size()];
    	for(int i=0; i<xList.size(); i++) {
    		pktListe[i] = new Punkt2DAc(xList.get(i), yList.get(i));
    	}
    	return pktListe;
    }
    
    /** 2 Datenfelder (double[]) werden in eine Punktliste umgewandelt 
     * (2 gleichgrosse double[]) */
    public static Punkt2DAc[] xyArraysToPunktListe(double[] x, 
    		double[] y) {
    	Punkt2DAc[] pktListe = new Punkt2DAc[x.length];
    	for(int i=0; i<x.length; i++) {
    		pktListe[i] = new Punkt2DAc(x[i], y[i]);
    	}
    	return pktListe;
    }
    
    /** Paare xList,yList mit derselben Permutation davon, dass xList 
     * aufsteigend geordnet ist */
    public static ArrayList<Double>[] sort2ElemArrayList(ArrayList<Double>xList, 
    		ArrayList<Double>yList) {
    	double temp;
    	// Eingabedaten sortieren
		int anzDaten = xList.size();
		for (int i=1; i<anzDaten; i++) {
			for (int k=anzDaten-1; k>=i; k--) {
				if (xList.get(k)<xList.get(k-1)) {
					// wenn xList[k]<xList[k-1] ==> Tauschen
					temp = xList.get(k);
					xList.set(k,xList.get(k-1));
					xList.set(k-1,temp);
					temp = yList.get(k);
					yList.set(k,yList.get(k-1));
					yList.set(k-1,temp);
				}
			}
		}
		ArrayList[] lists = new ArrayList[2];
		lists[0] = xList;
		lists[1] = yList;
		return lists;
    }
    
    /** Paare xPunktListe,yPunktListe mit derselben Permutation davon, 
     * dass xList aufsteigend geordnet ist */
    public static double[][] sort2ElemArray(double[] x, double[] y){
    	double temp;
    	// Eingabedaten sortieren
		int anzDaten = x.length;
		for (int i=1; i<anzDaten; i++) {
			for (int k=anzDaten-1; k>=i; k--) {
				if (x[k]<x[k-1]) {
					// wenn x[k]<x[k-1] ==> Tauschen
					temp = x[k];
					x[k] = x[k-1];
					x[k-1] = temp;
					temp = y[k];
					y[k] = y[k-1];
					y[k-1] = temp;
				}
			}
		}
		// The rows of result are replaced by x and y themselves, so result shares the sorted input
		// arrays.
		double[][] result = new double[2][anzDaten];
		result[0] = x;
		result[1] = y;
		return result;
    }
    
    /** Datenfeld in Text umformatieren */
    public static String datFeldZuString(double[] datFeld) {
    	return Arrays.toString(datFeld);
	}
    
    public static String datFeldZuString(String titel, 
    		double[] datFeld) {
    	return titel+" "+Arrays.toString(datFeld);
	}
    
    public static String datFeldZuString2(String titel, 
    		double[] datFeld) {
    	String s = titel;
    	for(int i=0; i<datFeld.length; i++) {
    		s+= "  "+datFeld[i];
    	}
    	return s;
	}
    
    /** vom Datenfeld den natuerlichen Logrithmus bilden uund als 
     * String darstellen */
    public static String lnDatFeldZuString(double[] datFeld) {
    	int n = datFeld.length;
    	double[] lnDat = new double[n];
    	for(int i=0; i<n; i++) {
    		// A zero entry gives -Infinity, a negative entry gives NaN.
    		lnDat[i] = Math.log(datFeld[i]);
    	}
    	return Arrays.toString(lnDat);
	}
    
    /** vom Datenfeld die Kehrwerte bilden uund als String darstellen */
    public static String kWertDatFeldZuString(double[] datFeld) {
    	int n = datFeld.length;
    	double[] kWertDat = new double[n];
    	for(int i=0; i<n; i++) {
    		// A zero entry gives Infinity, with no exception.
    		kWertDat[i] = 1./datFeld[i];
    	}
    	return Arrays.toString(kWertDat);
	}
    
    /** Erzeuge ArrayString zu den Quotienten datX/datY */
    public static String xdurchyDatFeldZuString(double[] datX, double[] datY) {
    	int n = datX.length;
    	double[] xdurchyDat = new double[n];
    	for(int i=0; i<n; i++) {
    		xdurchyDat[i] = datX[i]/datY[i];
    	}
    	return Arrays.toString(xdurchyDat);
	}
    
    /** vom Datenfeld zu logistischen Daten = ln(g/datFeld -1) bilden uund als 
     * String darstellen */
    public static String lnLogistDatFeldZuString(double[] datFeld, double g) {
    	int n = datFeld.length;
    	double[] lnLogistDat = new double[n];
    	for(int i=0; i<n; i++) {
    		// Example g=10, value 2: ln(10/2-1) = ln 4, about 1.386. A value equal to g gives
    		// -Infinity, a value above g gives NaN.
    		lnLogistDat[i] = Math.log(g/datFeld[i]-1);
    	}
    	return Arrays.toString(lnLogistDat);
	}
    
}
