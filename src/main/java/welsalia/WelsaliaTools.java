/*
 * Computes factorials, binomial coefficients, ordered selections n!/(n-k)! and powers n^k, each as
 * a long, as a double and as an exact BigInteger. Most long variants, and nHochkDouble, check
 * before each multiplication whether the sum of the natural logs of the two factors exceeds the
 * log of the type's maximum, and throw ArithmeticException if it does. Digit counts of n! come
 * from summed log10 values or from Stirling's formula, and bigIntZuWiss prints a BigInteger in
 * scientific form.
 */
package welsalia;

import java.math.BigInteger;

public class WelsaliaTools {
	
	/** Math.log(maxlong)
	**/
	static double  LOG_MAXLONG=Math.log(Long.MAX_VALUE);   
	/**
	 * Like LOG_MAXLONG but for doubles; both are compared with ln(a)+ln(b) so that a product is
	 * rejected before it overflows.
	 */
	static double  LOG_MAXDOUBLE=Math.log(Double.MAX_VALUE);
	
	/**
	 * For n below 2, negatives included, this returns 1; 20! fits in a long, while 21! throws.
	 */
	public static long fakLong(int n) throws ArithmeticException{
		
	  long fak= 1l;  // 1l => long, 1 => int
	  long k= 2l;
		
	  // n! = 1*...*n berechnen und über maxlong hinaus Exception auslösen
	  while (k<=n)
		  
	  {
		  // Vorabprüfung, ob Ergebnis über dem Maximum liegt
		  if (Math.log(fak)+ Math.log(k)>  LOG_MAXLONG) throw new ArithmeticException("Ergebnis zu groß für Long");
		  fak= fak*k;
		  k++;
	  }
	   
	return fak;
		
	}
	
	
	/**
	 * Returns 1 for n of 1 or less and otherwise recurses n levels deep.
	 */
	static long fakRekLong(int n){ 
	    
	  if(n>1){   // Rekursionsendebed:  1! = 1
	  return n*fakRekLong(n-1); // Reduktion n => n-1
	  }
	  else{
	    return 1l;}
	   
	}
	
	
/**
 * From 171! on, the product exceeds the double range and becomes Infinity.
 */
public static double fakDouble(int n){
		
      double fak= 1.0; 
      int k= 2;
		
      while (k<=n){		  
		  fak= fak*k; 
          k++;
	   }
	   return fak;
		
	}
	

	public static int fakLaenge(int n){
		
		
		// One plus log10 of n!, truncated, is its digit count: for n=5, 1+log10(120) ≈ 3.08 gives
		// 3.
		double erg=1;
		for(int i=2; i<=n; i++){
			
			erg = erg + Math.log10(i);
			
		}
		return (int)erg;
		
	}
	
	
	public static int fakLaengeStirling(int n){
	
	 // Stirling: ln n! ≈ n(ln n - 1) + ln(2πn)/2. For n=10 this gives 15.096, or 6.556 in log10,
	 // so 7 digits, matching 3628800. The integer term 0/n adds 0, and for n=0 it throws.
	 double lnnFak= n* (Math.log(n)-1) + 
					Math.log(2*Math.PI*n)/2 + 0/n; 
	 double lgnFak=lnnFak/Math.log(10);
	 return 1+ (int) lgnFak;
	}
	
	
	
	public static long binKoeffLong(int n, int k) throws ArithmeticException{
		
		
		if (n<k)  return 0l ;  // laut Konvention
		// For example, n=6, k=5 becomes k=1 and returns 6.
		if (n<2*k)  k=n-k ;   // weil B(n,k)=B(n,n-k)
		if (k==0) return 1l;
		if (k==1) return n; 
		// After step i, bin holds C(n-k+i, i), an integer, so dividing by i is exact: n=6, k=2
		// starts at 5, then 5*6/2 = 15. The log test guards the product before the division.
		long bin= n-(k-1);   //k=2=>n-1, k=3=>n-2
		for(int i=2; i<=k;i++){    
			   if (Math.log(bin)+Math.log(n-k+i)> LOG_MAXLONG) throw new ArithmeticException("Ergebnis zu groß für Long");  	  
			   bin *=n-k+i;
			   
			   bin/=i;     // bin*(n-k+i) ist durch i teilbar
			
		}
		
		return bin;
	}
	
	
	public static long binKoeffLong2(int n, int k) throws ArithmeticException{  
		//B(n,k)= n(n-1)....(n-k+1)/k!
	   //     =(n+1-1)(n+1-2)...(n+1-k)/k!
		
		if (n<k)  return 0l ;  //laut Konvention
		if (n<2*k)  k=n-k ;   // weil B(n,k)=B(n,n-k)
		if (k==0) return 1l;
		if (k==1) return n; 
		long np1=n+1;
		// Here bin after step i equals C(n, i): n=6, k=2 gives 6*5/2 = 15.
		long bin= n;
		for(int i=2; i<=k;i++){   
			   if (Math.log(bin)+Math.log(n-k+i)> LOG_MAXLONG) throw new ArithmeticException("Ergebnis zu groß für Long");  	  
			   bin *=np1- i;
			   bin/=i;     
			
		}
		
		return bin;
	}
	
	public static double binKoeffDouble(int n, int k){
		
		if (n<k)  return 0.0 ;  // laut Konvention
		if (n<2*k)  k=n-k ;   // weil B(n,k)=B(n,n-k)
		if (k==1) return n; 
		if (k==0) return 1.0;
	
		// Same running product as binKoeffLong, in double.
		double bin= 1.0 +n-k;   
		
		for(int i=2; i<=k;i++){   
			 
			   bin *=n-k+i;
			   bin/=i;    
			
		}
		return bin;
	}
	
	
	public static long nPkLong(int n, int k) throws ArithmeticException{
		
		
		   if (n<k)  return 0l ;  //laut Konvention
		   if (k==1) return n; 
		   if (k==0) return 1l;
	
		   // Multiplies n by each factor from n-1 down to n-k+1: n=5, k=3 gives 5*4*3 = 60.
		   long nPk=n;
		   for(int i=n-1; i>=n-k+1;i--){    
			      
			   if (Math.log(nPk)+Math.log(i)> LOG_MAXLONG) throw new ArithmeticException("Ergebnis zu groß für Long"); 
			   nPk *=i; 
			
		   }
		   return nPk;
	}
	
	
	public static double nPkDouble(int n, int k){
		
		if (n<k)  return 0.0 ;  // laut Konvention
		if (k==1) return n; 
	    if (k==0) return 1.0;
	
		double nPr=1.0*n;
		for(int i=n-1; i>=n-k+1;i--)    
			      
			   nPr *=i; 
		
		   return nPr;
	}
	
	
	public static long nHochkLong(int n, int k) throws ArithmeticException{
		
         if (n<0) throw new ArithmeticException("n darf nicht negativ sein !");
		   
		  if (k<0) throw new ArithmeticException("k darf nicht negativ sein !");
		  if (n==0 && k==0) throw new ArithmeticException("Fehler:  0^0 ist nicht definiert");
		 if (n==0) return 0l;
		 if (k==1) return n;
		 if (k==0) return 1l;
		 // 10^18 fits in a long, but nHochkLong(10,19) throws, since ln 10^19 ≈ 43.75 exceeds ln
		 // Long.MAX_VALUE ≈ 43.67.
		 long erg=n;
		 for(int i=1; i<k;i++){
			 if (Math.log(erg)+Math.log(n)> LOG_MAXLONG) throw new ArithmeticException("Ergebnis zu groß für Long");
			 erg=erg*n;
		 }
		 return erg;
		 
	}
 
	public static double nHochkDouble(int n, int k){
		
	      if (n<0) throw new ArithmeticException("n darf nicht negativ sein !");
	   
		  if (k<0) throw new ArithmeticException("k darf nicht negativ sein !");
		  if (n==0 && k==0) throw new ArithmeticException("Fehler:  0^0 ist nicht definiert");
		 if (n==0)  return 0.0;
	     if (k==1) return n;
		 if (k==0)  return 1.0;
		 double erg=1.0*n;
		    
		 for(int i=1; i<k;i++){
			 if (Math.log(erg)+Math.log(n)> LOG_MAXDOUBLE) throw new ArithmeticException("Ergebnis zu groß für Double");
			 erg=erg*n;
		 }
		 return erg;
	}
	
	
	static final BigInteger BIGINT0=new BigInteger("0");
	static final BigInteger BIGINT1=new BigInteger("1");
	
	/**
	 * Separator that bigIntZuWiss places between the mantissa and "10^".
	 */
	static final String sMAL="\u00B7";
	
	public static String bigIntZuWiss(BigInteger bigInt, int stellen){
		String s=bigInt.toString();
		int len = s.length();
		if (stellen > len) stellen=len;
		// Keeps the first stellen digits, truncated, with a comma after the first one, and uses
		// the exponent len-1: 123456 with stellen 3 gives "1,23", then sMAL, then "10^5". stellen
		// must be at least 1 for the substring.
		s= s.charAt(0)+","+s.substring(1,stellen)+sMAL+"10^"+(len-1) ;
		return s;
	}
	
	
	public static BigInteger nFakBig(int n) throws ArithmeticException{
		
		
		if ( n< 0) throw new ArithmeticException("n darf nicht negativ sein !");
		BigInteger fak=BigInteger.ONE;
		for (int i=2; i<=n;i++)
			fak=fak.  multiply(BigInteger.valueOf(i));
		
		return fak;
	}
	
	
	
	public static BigInteger binKoeffBig(int n, int k) throws ArithmeticException{
		
		
		if ( n< 0) throw new ArithmeticException("n darf nicht negativ sein !");
		if ( k< 0) throw new ArithmeticException("k darf nicht negativ sein !");
		if (n<k)  return  BIGINT0 ;  // laut konvention
		if (n<2*k)  k=n-k ;        // weil B(n,k) = B(n,n-k)
		if (k==1)  return BigInteger.valueOf(n);
		if (k==0)  return  BIGINT1;
		
		long tmp = n-k;
		
		BigInteger tmpBig = BigInteger.valueOf(tmp);
		// Same scheme as binKoeffLong but exact: binBig starts at n-k+1 and after step i equals
		// C(n-k+i, i), so divide leaves no remainder.
		BigInteger binBig=  tmpBig.add(BIGINT1);  // ==> n-(k-1)
		for (int i=2; i<=k;i++){
			BigInteger iBig=BigInteger.valueOf(i);
		    binBig=binBig.multiply(tmpBig.add(iBig)).
		                         divide(iBig);
		}
			return binBig;
	}
	
	
	
	public static BigInteger nPkBig(int n, int k) throws ArithmeticException{
		
		
		if ( n< 0) throw new ArithmeticException("n darf nicht negativ sein !");
		if ( k< 0) throw new ArithmeticException("k darf nicht negativ sein !");
		if ( n< k)  return BIGINT0;
		if (k==1)  return BigInteger.valueOf(n);
		if (k==0)  return  BIGINT1;
	    BigInteger nPkBig=  BigInteger.valueOf(n);
	   
	    // Builds the product n(n-1)...(n-k+1) like nPkLong, with no size limit.
	    for (int i=n-1; i>=n-k+1;i--){
	    	BigInteger iBig = BigInteger.valueOf(i);
	        nPkBig= nPkBig.multiply(iBig);
	    }
		return nPkBig;
	}

	
	public static BigInteger nHochkBig(int n, int k) throws ArithmeticException{
		
		
		if ( n< 0) throw new ArithmeticException("n darf nicht negativ sein !");
		if ( k< 0) throw new ArithmeticException("k darf nicht negativ sein !");
		if (n==0 && k==0) throw new ArithmeticException("Fehler:  0^0 ist nicht definiert");
		if (n==0)  return  BIGINT0;
		if (k==1)  return BigInteger.valueOf(n) ;
		if (k==0)  return  BIGINT1;
		BigInteger nBig =  BigInteger.valueOf(n);
		return nBig.pow(k);
	}
	
	
	
}
