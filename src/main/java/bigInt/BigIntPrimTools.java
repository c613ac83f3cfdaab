package bigInt;

import bigDec.BigDecTools;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BigIntPrimTools {
		
	public static BigInteger zufallsBig(int bitLen) {
		// erzeugt eine wahrscheinliche Primzahl mit bitLen Bit
		Random rnd = new Random(); 
	    rnd.setSeed(System.currentTimeMillis());
	    // Konstruktor BigInteger(int, int, Random): Bitlaenge, Sicherheit 20
		return new BigInteger(bitLen, 20, rnd); 
	  } // end zufallsBig 
	
	public static ArrayList<Integer> eratosthenesListe(int nmax){
		// Sieb des Eratosthenes bis einschliesslich nmax
		nmax++; // Array geht bis nmax-1, also um 1 vergroessern
		// The +2 makes up for the double square root rounding down, so every odd candidate up to
		// sqrt(nmax) is sieved.
		int maxprim = (int)(Math.sqrt(nmax))+2;
		boolean[] boolFeld = new boolean[nmax];
		for(int i = 0; i < nmax; i++) {
			// Index 1 is also marked true, but the collection loop starts at 3, so 1 never enters
			// the list.
			boolFeld[i] = (( i % 2) == 1); // gerade Zahlen von vornherein streichen
		}
		
		for(int prim = 3; prim < maxprim; prim += 2) { // nur ungerade Kandidaten bis etwa sqrt(nmax)
			if(boolFeld[prim]) { // prim ist noch nicht gestrichen, also Primzahl
				// Starting at i = prim strikes from prim² upward, since smaller multiples were
				// already struck by smaller primes. The bound i <= nmax/prim keeps i*prim at most
				// nmax, and the check below drops the one value equal to nmax.
				for(int i = prim; i <= (nmax/prim); i++) { // Vielfache von prim streichen
					int zahl = i*prim;
					if(zahl < nmax){
						boolFeld[zahl] = false;
					} 
				}
			}
		}
 
		ArrayList<Integer> primZahlenListe = new ArrayList<Integer>();
		// 2 ist Primzahl, obwohl gerade
		primZahlenListe.add(2);
		for(int i = 3; i < nmax; i++) {
			if(boolFeld[i]) {
				primZahlenListe.add(i);
			}
		}
		return primZahlenListe;
	} // end eratosthenesListe
	

	public static boolean istEvtlQuadratischBig(BigInteger nBig) {
		// Test, ob nBig moeglicherweise ein Quadrat ist:
		// ungerade Quadrate haben n mod 8 = 1, gerade n mod 8 = 0 oder 4
		BigInteger restBig = nBig.mod(new BigInteger("8")); // Rest zwischen 0 und 7
		if (nBig.testBit(0)) {
			// ungerade
			return restBig.equals(BigInteger.ONE);
		} else { // gerade
			return (restBig.equals(BigInteger.ZERO) || restBig.equals(BigInteger.ONE) || restBig.equals(new BigInteger("4")));
		}
	}
	
	public static BigInteger[] faktorZerlegungFermat(BigInteger nBig) {
		// Fermat-Algorithmus: suche x mit x² - n = y², dann n = (x-y)*(x+y)
		BigInteger vonBig = nBig.sqrt();
		// If vonBig² <= n, start one higher so x² - n is positive. For a perfect square n, the
		// trivial root x = sqrt(n) is skipped.
		if (vonBig.multiply(vonBig).compareTo(nBig) < 1) { vonBig = vonBig.add(BigInteger.ONE); }
		// Upper bound for x is (n+9)/6. Example n = 15: bound 4, start 4, and 16 - 15 = 1 = 1²,
		// giving 3 and 5.
		BigInteger bisBig = (nBig.add(new BigInteger("9"))).divide(new BigInteger("6"));
		BigInteger xBig = vonBig; while (xBig.compareTo(bisBig) < 1) {
			BigInteger zBig = xBig.multiply(xBig).subtract(nBig);
			if (istEvtlQuadratischBig(zBig)) {
				BigInteger[] wurzBig = zBig.sqrtAndRemainder(); // ganzzahlige Wurzel und Rest
				if (wurzBig[1].equals(BigInteger.ZERO)) {
					// n = x² - y² = (x-y)*(x+y)
					return new BigInteger[] {xBig.subtract(wurzBig[0]), xBig.add(wurzBig[0])};
				}
			}
			xBig = xBig.add(BigInteger.ONE);
		}
		// {0, 0} signals that no x in the range gave a square.
		return new BigInteger[] {BigInteger.ZERO, BigInteger.ZERO}; // keine Zerlegung gefunden
	} // end faktorZerlegungFermat
	
	
	// LEHMAN-Algorithmus zur Faktorisierung, vorher Probedivision
	public static String sFaktorZerlegungLehman(BigInteger nBig, ArrayList<Integer> primZahlenListe) {
		// Kubikwurzel fuer die Abbruchgrenze:
		BigInteger grenzeBig = BigIntTools.ganzzahligeKteWurzelBig(nBig, 3);
		System.out.println("Probedivision:");
		String s = sPrimfaktorenAbdividieren(nBig, primZahlenListe);
		// Without a '*', no factor was split off, and s holds only n or the remainder text.
		if (s.indexOf('*') == -1) { // Probedivision hat keinen Teiler gefunden
			System.out.println("Probedivision findet keinen Teiler !");
			s = "";
			System.out.println("Starte LEHMANN-Algorithmus:");
			BigInteger zBig = BigInteger.ZERO;
			BigInteger xBig = BigInteger.ZERO;
			BigDecimal nBigDec  = new BigDecimal(nBig);
			BigDecimal nHoch1sechstelBigDec = BigDecTools.nteWurzelBig(nBigDec, 6, 2);
			MathContext mContext = new MathContext(2);
			BigInteger kBig = BigInteger.ONE;
			while (kBig.compareTo(grenzeBig) < 1) {
				BigInteger b4knBig = BigInteger.valueOf(4).multiply(kBig).multiply(nBig); // 4kn
				BigDecimal b4knBigDec   = new BigDecimal(b4knBig);
				BigDecimal wurzel4knBigDec = BigDecTools.sqrtBig(b4knBigDec, 2); // wurzel(4kn)
				// floor(sqrt(4kn)) + 1 is the first x with x² > 4kn.
				BigInteger  xStartBig = b4knBig.sqrt().add(BigInteger.ONE);
				// The fraction uses only 2 significant digits; the sum is exact and the bound is
				// then rounded up by the +1 below.
				BigDecimal bruchBigDec = nHoch1sechstelBigDec.divide(BigDecTools.sqrtBig(new BigDecimal(kBig), 2), mContext).divide(new BigDecimal("4"), mContext);
						// n^(1/6) / wurzel(k) / 4
				BigDecimal obergrenzeBigDec = wurzel4knBigDec.add(bruchBigDec);		
				BigInteger xEndeBig = obergrenzeBigDec.toBigInteger().add(BigInteger.ONE);
				// Obergrenze: wurzel(4kn) + n^(1/6) / (4 * wurzel(k)), aufgerundet
				System.out.println("k = " + kBig.toString() + "   xStart = " + xStartBig.toString() + "   xEnde = " + xEndeBig.toString());
				xBig = xStartBig; while (xBig.compareTo(xEndeBig) < 1) {
					zBig = xBig.multiply(xBig).subtract(b4knBig); // z = x² - 4kn
					if (istEvtlQuadratischBig(zBig)) {
						BigInteger[] wurzelzBig = zBig.sqrtAndRemainder();
						if (wurzelzBig[1].equals(BigInteger.ZERO)) { // z ist ein Quadrat
							System.out.println("k = " + kBig.toString() + " x = " + xBig.toString() +
									" z = " + zBig.toString() + "  wurzel(z) = " + wurzelzBig[0].toString());
							// Since x² - z = 4kn, the gcds of x-y and x+y with n give the divisor
							// and its cofactor.
							BigInteger ergBig = xBig.subtract(wurzelzBig[0]).gcd(nBig);
							s += ergBig.toString();
							ergBig = xBig.add(wurzelzBig[0]).gcd(nBig);
							return s + "\u00b7" + ergBig.toString();
						}
					}
					xBig = xBig.add(BigInteger.ONE);
				} // end while(xBig-Grenze nicht erreicht)
				kBig = kBig.add(BigInteger.ONE);
			} // end while(kBig-Grenze nicht erreicht)
			// kein Teiler gefunden
		} else {
			System.out.print("Abdividiert: ");
		}
		return s;
	}

	
	public static String sPrimfaktorenAbdividieren(BigInteger nBig, ArrayList<Integer> primZahlenListe) {
		// Probedivision mit den Primzahlen der Liste
		if (nBig.isProbablePrime(25)) {
			return nBig.toString();
		}
		String s= "";
		int lenListe = primZahlenListe.size();
		// The list must be non-empty and ascending, because the last element is taken as the
		// largest prime.
		BigInteger teilerMaxBig = new BigInteger(primZahlenListe.get(lenListe -1).toString()); // groesste Primzahl der Liste
		BigInteger wurzelBig = nBig.sqrt();
		// Dividing past sqrt(n) cannot find a new smallest factor.
		if (wurzelBig.compareTo(teilerMaxBig) == -1) {
			teilerMaxBig = wurzelBig; // hoechstens bis zur Wurzel dividieren
		}
		for(int i = 0; i < lenListe; i++) {
			BigInteger teilerBig = new BigInteger(primZahlenListe.get(i).toString());
			// solange Rest gleich 0, abdividieren
			while (nBig.mod(teilerBig).equals(BigInteger.ZERO)) {
				s += teilerBig.toString() + "*";
				nBig = nBig.divide(teilerBig);
			}
			if (nBig.equals(BigInteger.ONE)) { // dann fertig
				break;
			}
			// If teiler² exceeds the remaining n, the remainder has no factor at or below teiler
			// and is prime.
			if (teilerBig.multiply(teilerBig).compareTo(nBig) == 1) {
				// Rest ist prim
				s += nBig.toString() + " ";
				break;
			}
			// The list or the square-root limit is exhausted. The unfactored remainder is marked
			// ?..? when it is not prime.
			if (teilerBig.compareTo(teilerMaxBig) >= 0) {
				if (nBig.isProbablePrime(25)) {
					s += nBig.toString();
				} else {
					s += " ?" + nBig.toString() + "? "; // Rest nicht zerlegt
				}
			}
		}
		// This drops the separator left after the last split-off factor.
		if (s.endsWith("*")) {
			s = s.substring(0, s.length() - 1); // letztes * abschneiden
		}
		return s;
	} // end sPrimfaktorenAbdividieren
	
	public static String sZweiFaktoren(BigInteger nBig, BigInteger teilerBig) {
		// Teiler und Coteiler als String, nicht prime Faktoren in ?...?
		String s = "";
		if (teilerBig.isProbablePrime(25)) {
			s += teilerBig.toString() +"*";
		} else {
			s += " ?" + teilerBig.toString() + "? *"; 
		}
		BigInteger coTeilerBig = nBig.divide(teilerBig);
		if (coTeilerBig.isProbablePrime(25)) {
			s += coTeilerBig.toString();
		} else {
			s += " ?" + coTeilerBig.toString() + "? ";
		}
		return s;
	} // end sZweiFaktoren
	
		
	public static BigInteger pollardRho0(BigInteger nBig) {
		// Even n returns 2 at once; the iteration is only run for odd n.
		if (nBig.mod(BigIntTools.BIGINT2).compareTo(BigIntTools.BIGINT0) == 0) { // gerade
			return BigIntTools.BIGINT2;
		}
		BigInteger cBig;
		BigInteger xBig,xxBig,teilerBig;
		SecureRandom random = new SecureRandom();
		int bitlenN = nBig.bitLength();
		cBig  = new BigInteger(bitlenN, random);
		// A value of bitLength bits is below 2^bitLength <= 2n, so one subtraction puts it into
		// [0, n).
		if (cBig.compareTo(nBig) >= 0) {
			cBig = cBig.subtract(nBig);
		};
		xBig = new BigInteger(bitlenN, random);
		System.out.println("cBig = " + cBig + "  xBig = " + xBig);
		if (xBig.compareTo(nBig) >= 0) {
			xBig = xBig.subtract(nBig); // einmal n abziehen
		};
		xxBig = xBig;
		do {
			// xBig: ein Schritt
			xBig = xBig.multiply(xBig).add(cBig).mod(nBig);
			// xxBig: zwei Schritte
			xxBig = xxBig.multiply(xxBig).add(cBig).mod(nBig);
			xxBig = xxBig.multiply(xxBig).add(cBig).mod(nBig);		
			// Teilerkandidat
			teilerBig = xBig.subtract(xxBig).gcd(nBig);
		} while (teilerBig.compareTo(BigIntTools.BIGINT1) == 0);
		System.out.println("Teiler = " + teilerBig.toString());
		return teilerBig;
	} // end pollardRho0
	
	
	public static BigInteger pollardBrentRho0(BigInteger N) {
		SecureRandom RNG = new SecureRandom();
		int bitLength = N.bitLength();

		while (true) {
			BigInteger c = new BigInteger(bitLength, RNG);

			if (c.compareTo(N) >= 0) {
			    c = c.subtract(N);
			}

			// Get x0
			BigInteger x0 = new BigInteger(bitLength, RNG);

			if (x0.compareTo(N) >= 0) {
			    x0 = x0.subtract(N);
			}

			BigInteger y = x0;

			BigInteger G;
			BigInteger xs;
			BigInteger x;
			BigInteger q;

			// m: number of steps per gcd block, r: cycle length, doubled each round
			int m = 100;
			int r = 1;
			q = BigInteger.ONE;

			do {
			    x = y;

			    // Hare runs ahead of Tortoise X
			    for (int i = 1; i <= r; i++) {
			        y = addModN(y.multiply(y).mod(N), c, N);
			    }

			    int k = 0;

			    do {
			        xs = y;

			        // The last block is shortened so that exactly r steps are taken per round.
			        int iMax = Math.min(m, r - k);

			        for (int i = 1; i <= iMax; i++) {
			            y = addModN(y.multiply(y).mod(N), c, N);
			            BigInteger temp = x.subtract(y).abs();
			            // Differences are multiplied up mod N so one gcd covers a whole block of
			            // up to m steps.
			            q = temp.multiply(q).mod(N);
			        }

			        G = q.gcd(N);

			        k = k + m;
			    }
			    while (k < r && G.equals(BigInteger.ONE));

			    r <<= 1;
			}
			while (G.equals(BigInteger.ONE));

			// A block product hit all of N's factors together. Steps are replayed one by one from
			// the block start xs to find the first gcd above 1.
			if (G.equals(N)) {
			    // Backtrack
			    do {
			        xs = addModN(xs.multiply(xs).mod(N), c, N);
			        BigInteger temp = x.subtract(xs).abs();
			        G = temp.gcd(N);
			    }
			    while (G.equals(BigInteger.ONE));
			}

			// If G is still N, this c fails and the outer loop retries with new random c and x0.
			if (!G.equals(N)) {
			    return G;
			}
		}
	}

	private static BigInteger addModN(BigInteger a, BigInteger b, BigInteger N) {
	// Addition modulo N
		BigInteger sum = a.add(b);
		// Both arguments are below N, so the sum is below 2N and one subtraction reduces it.
		return (sum.compareTo(N) < 0) ? sum : sum.subtract(N);
	}

	public static ArrayList<BigInteger> primfaktorenListe(BigInteger n, String ZerlegungsMethode) {
		ArrayList<BigInteger> liste = new ArrayList<BigInteger>();
		// n = 1 yields the list [1], not an empty list.
		if (n.compareTo(BigIntTools.BIGINT1) == 0) {
			liste.add(BigIntTools.BIGINT1);
		} else {
			if (n.isProbablePrime(25)) {
				liste.add(n);
			} else {
				BigInteger teiler = BigIntTools.BIGINT1;
				while (true) {
					switch (ZerlegungsMethode){
					case "Rho": teiler = pollardRho0(n);  break;
					case "RhoBrent": teiler = pollardBrentRho0(n);  break;
					}
					while (true) {
						if (teiler.isProbablePrime(25)) {
							// Primfaktor hinzufuegen und aus n herausdividieren
							liste.add(teiler);
							n = n.divide(teiler);
							if (n.isProbablePrime(25)) { // Rest ist prim, fertig
								liste.add(n);
								// Factors are found in random order, so the list is sorted.
								// sTeilerMengeBig depends on this for grouping equal primes.
								Collections.sort(liste);
								return liste;
							}
							// The outer loop goes on with the reduced n and finds a new divisor of
							// it.
							break;
						} // sonst den Teiler selbst weiter zerlegen
						// A composite divisor is itself split again until a prime factor comes
						// out.
						switch (ZerlegungsMethode){
						case "Rho": teiler = pollardRho0(teiler);  break;
						case "RhoBrent": teiler = pollardBrentRho0(teiler);  break;
						}			
					}
				} // Ende while(true-Teiler)
			}
		}
		return liste;
	} // end primfaktorenListe
	
	
	public static String sPrimfaktorZerlegungBig(BigInteger n, String ZerlegungsMethode ) {
		// Primfaktorzerlegung als String, Faktoren durch * getrennt
		String s = "";
		ArrayList<BigInteger> liste = null;
		switch (ZerlegungsMethode){
		case "Rho":  liste = primfaktorenListe(n, "Rho");  break;
		case "RhoBrent": liste = primfaktorenListe(n, "RhoBrent");  break;
		}
		for (int i = 0; i < liste.size(); i++) {
			s+= liste.get(i) + "*";
		}
		// This removes the trailing '*'. An unknown method leaves liste null.
		return s.substring(0,s.length()-1);
	}
	
	public static String sTeilerMengeBig(BigInteger n) {
		// returniert die Teilermenge als String.
		// Grosse Zahlen: Teiler aus den Produkten der Primfaktoren bilden,
		// kleine Zahlen: Probedivision bis zur Wurzel
		n = n.abs();
		if (n.compareTo(BigIntTools.BIGINT1) < 1) {
			return "1";
		}
		String s = BigIntTools.BIGINT1.toString() + "  " + n.toString();
		if (n.isProbablePrime(20)) {
			// n prim: nur 1 und n
			return s;
		} else {
			// Above 10^10 divisors are built from the prime factors; below that, trial division up
			// to sqrt(n) is used.
			if (n.compareTo(BigIntTools.BIGINT10.pow(10)) > 0) {
				// bei grossen Zahlen Primfaktorzerlegung nutzen
				ArrayList<BigInteger> liste = primfaktorenListe(n, "RhoBrent");
				int len =  liste.size();                      	
				// Liste ist sortiert; jeder Primfaktor wird mit den bisherigen Teilern multipliziert,
				// ein wiederholter Faktor nur mit den im vorigen Schritt neu entstandenen
				ArrayList<BigInteger> liste2 = new ArrayList<BigInteger>();
				liste2.add(BigIntTools.BIGINT1);
				int neuAb = 0;
				for (int i = 0; i < len; i++) {
					// Example 12 = 2·2·3. From [1], the first 2 gives [1,2] and neuAb = 1. The
					// repeated 2 multiplies only from index 1: [1,2,4], neuAb = 2. The new prime 3
					// multiplies everything: [1,2,4,3,6,12].
					if (i == 0 || !(liste.get(i).equals(liste.get(i-1)))) {
						neuAb = 0;
					}
					int ende = liste2.size();
					for (int k = neuAb; k < ende; k++) {
						liste2.add(liste2.get(k).multiply(liste.get(i)));
					}
					neuAb = ende;
				}
				Collections.sort(liste2);
				// gleiche Elemente entfernen
				liste2 = loescheDuplikate(liste2);
				s = "";
				for (int i = 0; i < liste2.size(); i++) {
					s += liste2.get(i) + "  ";
				}
				return s;
			} 
			// kleine Zahlen: Teiler bis zur Wurzel suchen, Coteiler vorn an s2 anhaengen
			s = BigIntTools.BIGINT1.toString() + " ";
			String s2 = n.toString();
			// Example n = 12: i = 2 adds 2 and puts 6 before s2; i = 3 adds 3 and puts 4 in front.
			// Result: "1 2 3 4  6  12".
			for (BigInteger iBig = BigIntTools.BIGINT2; iBig.multiply(iBig).compareTo(n) < 1; iBig = iBig.add(BigIntTools.BIGINT1)) {
				if (n.remainder(iBig).equals(BigIntTools.BIGINT0)){
					s += iBig.toString() + " ";
					// For a square n, the root is added only once.
					if (!iBig.multiply(iBig).equals(n)) {
						s2 = n.divide(iBig).toString() + "  " + s2;
					}
				}
			}
			s += s2;
			return s;
		}
	}
		
	// Listenelemente, getrennt durch zwei Leerzeichen
	public static String kettePlusLeerzeichen(ArrayList<BigInteger> liste) {
		String s = "";
		for (int i = 0; i < liste.size(); i++) {
			s += liste.get(i) + "  ";
		}
		return s;
	}
	// entfernt aufeinanderfolgende gleiche Elemente einer sortierten Liste
	public static ArrayList<BigInteger> loescheDuplikate(ArrayList<BigInteger> liste) {
		ArrayList<BigInteger> neueListe = new ArrayList<BigInteger>();
		// This expects a sorted list; the first element is always kept.
		neueListe.add(liste.get(0));
		int i = 1; do {
			if (!liste.get(i).equals(liste.get(i-1))) {
				neueListe.add(liste.get(i));
			} // wenn gleich, wird das Element uebersprungen
			i++;
		} while (i < liste.size());
		return neueListe;
	}

	public static boolean istPrimLucasLehmer(int n) {
		if (n == 2 || n == 3) {
			return true; 
		}
		// Besides even numbers, this also rejects n < 3 (0, 1 and negatives).
		if (n % 2 == 0 || n < 3) {
			return false; 
		} // ab hier ungerade
		BigInteger mersenneBig, sBig;
		// 2^n-1
		mersenneBig = BigInteger.ONE.shiftLeft(n).subtract(BigInteger.ONE);
		sBig = new BigInteger("4"); // Startwert s = 4
		// This takes n-2 squaring steps; 2^n - 1 is prime exactly when s ends at 0.
		for (int k = 2; k < n; k++) {
			// s = (s²-2) mod M
			sBig = sBig.multiply(sBig).subtract(BigInteger.TWO).mod(mersenneBig);
		}
		return sBig.equals(BigInteger.ZERO);
	} // end istPrimLucasLehmer
	

} // end Klasse
