/*
 * Finds real and complex roots of polynomials stored as coefficient arrays in ascending order,
 * where a[i] belongs to x^i and the last entry is the leading coefficient, and evaluates
 * Newton-interpolation and spline polynomials. Horner evaluation and synthetic division by linear
 * or quadratic factors are the building blocks. The Newton and Muller solvers find one root,
 * deflate it away and repeat, Bairstow splits off quadratic factors, and the companion-matrix
 * route hands the work to Jama's eigenvalue decomposition. Closed formulas cover degrees one to
 * four, and the quartic solver calls the cubic and quadratic ones. All methods are static, share
 * the tolerance constants and often print intermediate values.
 */
package selraVan;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import bigBruch.BigBruch;

import formatiereDatenausgabe.DatenZuString;

import java.util.Arrays;

/** Benötigte Packages:
 * bigBruch, formatiereDatenausgabe, Jama
 */

public class SelraVan {

   static String sMAL = "\u00B7";   // Multiplikationszeichen
   static int   nk = 16;            // Stellenzahl fuer die Ausgabe

   // Maschinengenauigkeit
   public static final double MACHINE_EPS = 2.220446049250313E-16;
   // Toleranz fuer Vergleiche mit 0
   public static final double EPS = 4*MACHINE_EPS;
   // Genauigkeit fuer Abfrage:  Ableitung == 0
   public static final double EPS_ROOT = Math.sqrt(MACHINE_EPS);
   // relative Abbruchschranke
   public static final double REL_ERR = MACHINE_EPS*128;


   /**
    * Absolute test against EPS (about 8.9e-16), independent of the size of x: 1e-15 is not zero,
    * while 5e-16 is.
    */
   public static boolean istNull( double x )
      {   if (Math.abs(x)<EPS) return true;
          else return false;
      }

   /**
    * True only for x beyond the zero band, so a value like 1e-16 counts as neither positive nor
    * negative; istNegativ mirrors this.
    */
   public static boolean istPositiv( double x )
      {  if ( (x>0) && !istNull(x) ) return true;
         else return false;
      }

   public static boolean istNegativ( double x )
      {  if ( (x<0) && !istNull(x) ) return true;
         else return false;
      }

   /**
    * Relative test that divides the distance to the nearest integer by x, so large values tolerate
    * larger absolute errors: 3.0000000000000004 gives 4.4e-16/3 ≈ 1.5e-16 < EPS and counts as
    * integral. Zero is handled first so that it is never a divisor.
    */
   public static boolean istGanzzahlig( double x )
      {  if ( istNull(x) ) return true;
         else return istNull( (x - Math.rint(x) ) / x );
      }

   /**
    * Snaps a value onto the integer only when istGanzzahlig accepts it and otherwise returns x
    * unchanged; the deflation routines use this to strip rounding noise from the coefficients of
    * integer polynomials.
    */
   public static double rundeGanzzahlig( double x )
      { if ( istGanzzahlig(x) ) return Math.rint(x);
        else return x;
      }

   /**
    * Writes into a new array, so the input array is not modified.
    */
   public static double[] rundeFeldGanzzahlig( double[] feld )
      {
        final int n = feld.length;
        double[] tmp = new double[n];
        for (int i=0; i<n; i++)
           {tmp[i] = rundeGanzzahlig(feld[i]);}
        return tmp;
      }


   /**
    * Element-wise copy of the coefficient array, used where a method must change coefficients
    * without touching the caller's array.
    */
   public static double[] polyKopie( double[] poly )
   {
     final int n = poly.length;
     double[] tmp = new double[n]; // double tmp[] ist auch ok
     for (int i=0; i<n; i++) tmp[i] = poly[i];
     return tmp;
   }

   /**
    * Builds the monic polynomial with the given roots in BigBruch arithmetic, in ascending order.
    * Each outer pass k multiplies by (x - r) with r = nullst[n-k], so the array holds x^(n-k)
    * times the partial product. The inner index j = n-i runs upward, so polyBig[j+1] still has its
    * old value when polyBig[j] is updated; this makes the in-place update correct. Roots 1 and 2
    * give [0,-1,1] after the first pass and [2,-3,1] = x^2-3x+2 after the second.
    */
   public static BigBruch[] erzeugePolynomBigBruch( double[] nullst )
   {
        final int n = nullst.length;

        // Der Koeffizientenvektor wird zuerst als Nullvektor initialisiert.
        BigBruch[] nullstBig = new BigBruch[n];
        // Index n holds the leading 1 and is never written again, because the updates only touch
        // indices 0 to n-1.
        BigBruch[] polyBig   = new BigBruch[n+1];
        polyBig[n] = BigBruch.EINS;

        for (int i=0; i<n; i++)
        {
            nullstBig[i] = new BigBruch(nullst[i]);
            polyBig[i]   = new BigBruch();
        }

        for (int k=n; k>0; k--)
          for(int i=n; i>0; i--)
            { polyBig[n-i] =
               polyBig[n-i].brSub(polyBig[n-i+1].brMul(nullstBig[n-k]));
            }

        return polyBig;
   }



   /**
    * Upper bound for the magnitude of all roots: the smaller of 2*max|a_i/a_n|^(1/(n-i)) and
    * 1+max|a_i/a_n|.
    */
   public static double zeroGrenze( double[] a )
   {
     // beta starts at 1, so the bound 1+beta is never below 2; a[n] must be nonzero because every
     // ratio divides by it.
     double beta = 1, gamma, w, xr;
     final int n = a.length - 1;

     for (int i=0; i<n; i++)
          if (beta < Math.abs(a[i]/a[n]))
                beta = Math.abs(a[i]/a[n]);

     gamma = Math.abs(a[n]);

     // w is the (n-i)-th root of |a_i/a_n|, computed through exp and log; zero coefficients are
     // skipped because log(0) is negative infinity.
     for (int i=0; i<n; i++)
         {
         if (a[i] != 0)
          {
           w = Math.exp(Math.log(Math.abs(a[i]/a[n]))/(n-i));
           if (w > gamma) gamma = w;
          }
         }

     // For x^3-6x^2+11x-6 = [-6,11,-6,1]: beta = 11, so 1+beta = 12. The roots of the ratios are
     // 6^(1/3) ≈ 1.82, 11^(1/2) ≈ 3.32 and 6, so gamma = 6 and 2*gamma = 12. The test 12 < 12
     // fails, and the bound is 12, above the largest root 3.
     if (2*gamma < 1+beta)
         xr = 2*gamma;
     else xr = 1+beta;

     return xr;
   } // end zeroGrenze


   /**
    * Horner evaluation of a[0] + a[1]x + ... + a[n]x^n; for [-6,11,-6,1] at x0 = 2 the running
    * value goes 1, -4, 3, 0.
    */
   public static double fPolynom( double[] a, double x0 )
   {
     final int n = a.length -1;
     double erg = a[n];
     for (int i=n-1; i>=0; i--)
       erg =  erg*x0 + a[i];

     return erg;
   }


   /**
    * Drops the constant term and shifts every coefficient down one place, which equals division by
    * x when poly[0] is zero; the result has one entry fewer.
    */
   public static double[] polGradReduktion( double[] poly )
   {   final int n    = poly.length -1;
       final int nNeu = n -1;
       double polyNeu[] = new double[nNeu+1];

       for (int i=nNeu; i>=0; i--)
          {polyNeu[i] = poly[i+1]; }

       return polyNeu;
   }


   /**
    * Synthetic division of a by (x - x0), with the quotient of degree n-1 built from the top and
    * each coefficient passed through rundeGanzzahlig. With mitRest the remainder goes to index 0
    * and the quotient follows from index 1. Dividing [-6,11,-6,1] by x-1 gives the quotient
    * [6,-5,1] and remainder 0, so mitRest returns [0,6,-5,1].
    */
   public static double[] deflation( double[] a, double x0, boolean mitRest )
   {
      final int n = a.length -1;
      double[] zerlegPoly   = new double[n];
      zerlegPoly[n-1] = a[n];

      for (int i=n-1; i>0; i--)
            zerlegPoly[i-1] = rundeGanzzahlig( zerlegPoly[i]*x0 + a[i] );

      if (mitRest)
      {
          // The remainder continues the same recurrence one step further, so it equals the Horner
          // value of a at x0, also rounded.
          double rest = rundeGanzzahlig( zerlegPoly[0]*x0 + a[0] );

          double[] zerlegPolyMitRest  = new double[n+1];
          zerlegPolyMitRest[0] = rest;
          for (int i=n-1; i>=0; i--) {zerlegPolyMitRest[i+1] = zerlegPoly[i]; }

          return zerlegPolyMitRest;
       } else {
                return zerlegPoly;
              }

   }  // end deflation


// Division durchs quadratische Polynom:  poly(x)/(x^2+r*x+t)
   public static double[] deflationQuadr( double[] poly, double r, double t, boolean mitRest )
   {
      // Division by x^2 + r*x + t, with the quotient (length n-1) filled from the top: each
      // coefficient subtracts r times the next one and t times the one after. At least degree 3 is
      // needed, because hPol[n-3] is written unconditionally. For [-6,11,-6,1] with r=-3, t=2,
      // i.e. (x-1)(x-2), hPol[1] = 1 and hPol[0] = -6 - (-3)(1) = -3, so the quotient is x-3.
      final int n = poly.length -1;        // Grad des Polynoms vor Deflation
      double[] hPol   = new double[n-1];   // Grad des Polynoms nach Deflation
      hPol[n-2] = poly[n];
      hPol[n-3] = rundeGanzzahlig( poly[n-1] - r*poly[n] );

      for (int i=n-4; i>=0; i--)
            hPol[i] = rundeGanzzahlig( poly[i+2] - r*hPol[i+1] - t*hPol[i+2] );

      if (mitRest)
      {
          // The two remainder coefficients close the recurrence for x^0 and x^1. In the example,
          // rest0 = -6 - 2*(-3) = 0 and rest1 = 11 - (-3)(-3) - 2*1 = 0. With mitRest the layout
          // is [rest0, rest1, quotient...].
          double rest0 = rundeGanzzahlig( poly[0] - t*hPol[0] );
          double rest1 = rundeGanzzahlig( poly[1] - r*hPol[0] - t*hPol[1] );

          double[] restPolyMitRest  = new double[n+1];

          restPolyMitRest[0] = rest0;
          restPolyMitRest[1] = rest1;
          for (int i=n-2; i>=0; i--) {restPolyMitRest[i+2] = hPol[i]; }

          return restPolyMitRest;
       } else {
                return hPol;
              }

   }  // end deflationQuadr


   /**
    * Coefficients of the derivative, one entry shorter: coefficient k moves to k-1 multiplied by
    * k, so [-6,11,-6,1] becomes [11,-12,3].
    */
   public static double[] hornerPolyFStrich( double[] poly )
   {
     final int n = poly.length -1;
     double[] polyFs   = new double[n];

     for (int k=n; k>0; k--)
             {polyFs[k-1] = k*poly[k]; }

     return polyFs;
   }



   /**
    * Applies the derivative rule i times, each pass reading the previous result through the
    * reassigned parameter. For i at or above the array length every coefficient has vanished and
    * {0} is returned; for i equal to 0 the loop does not run and null is returned.
    */
   public static double[] hornerPolyFiStrich( double[] poly, int i )
   {
     double[] polyFs = null;
     if (i >= poly.length) return new double[]{0};

     for (int j=0; j<i; j++)
     {
       final int n = poly.length -1;
       polyFs   = new double[n];

       for (int k=n; k>0; k--)
               {polyFs[k-1] = k*poly[k]; }

       poly = polyFs;
     }
     return polyFs;

   } // end hornerPolyFiStrich


   /**
    * Repeated synthetic division by (x - x0) in place: pass j divides entries j..n again and
    * leaves a[j] as the remainder. At the end a[j] is the coefficient of (x - x0)^j, i.e. the j-th
    * derivative at x0 divided by j!. The caller's array is overwritten and returned. For
    * [-6,11,-6,1] and x0 = 2 the passes give [0,3,-4,1], [0,-1,-2,1] and [0,-1,0,1], so p(x) =
    * (x-2)^3 - (x-2).
    */
   public static double[] hornerKomplett( double[] a, double x0 )
   {
     final int n = a.length -1;

     for (int j=0; j<=n; j++)
     {
       for (int i=n-1; i>=j; i--)
             { a[i] = a[i+1]*x0 + a[i]; }

      // Values in the zero band are set to exactly 0, so a root at x0 shows up as a[0] == 0.
      if (istNull(a[j])) a[j] = 0.;
     }
     return a;
   } // end hornerKomplett



   /**
    * Fills every slot of the given array with a new Komplex0 in place and returns the same array.
    */
   public static Komplex0[] initKomplexFeld( Komplex0[] cplFeld )
   {
     for (int i=0; i<cplFeld.length; i++)
        {cplFeld[i] = new Komplex0(); }
     return cplFeld;
   } // end of initKomplexFeld



   /**
    * Insertion sort over indices 1 to length-1 using kplReIstKleinerGleich. An element moves only
    * past neighbours for which that test fails, so equal keys keep their order, and the lower
    * limit i >= 1 keeps slot 0 out of every comparison.
    */
   public static Komplex0[] sortKomplexFeld( Komplex0[] cplFeld )
   {
  // ============= Insertion SORT ==============================
  // Element 0 wird nicht mitsortiert.
  // ===========================================================

      Komplex0 xCpl = Komplex0.kpl0NULL;
      int i, m = cplFeld.length - 1;

      for ( int j=2; j<= m; j++ )
        { xCpl = cplFeld[j]; i = j-1;

          while (i >= 1 && !( cplFeld[i].kplReIstKleinerGleich(xCpl) ) )
            { cplFeld[i+1] = cplFeld[i]; i = i-1; }
          cplFeld[i+1] = xCpl;
        } // end j

        return cplFeld;
   } // end sortKomplexFeld


   /**
    * Horner evaluation with real coefficients at a complex point, starting from the leading
    * coefficient as a complex number.
    */
   public static Komplex0 fPolynom( double[] a, Komplex0 z0Cpl )
        {
          final int n = a.length -1;

          Komplex0 ergCpl = new Komplex0( a[n], 0. );
          for (int i=n-1; i>=0; i--)
            ergCpl =  ergCpl.kplMul(z0Cpl).kplAddDouble( a[i] );

          return ergCpl;
        }




   /**
    * Same Horner scheme with complex coefficients; in each step the multiplication by z0 comes
    * before the addition.
    */
   public static Komplex0 fPolynomCpl( Komplex0[] aCpl, Komplex0 z0Cpl )
   {
     final int n = aCpl.length -1;

     Komplex0 ergKpl = aCpl[n].kplKopie();
     for (int i=n-1; i>=0; i--)
        ergKpl = ergKpl.kplMul(z0Cpl).kplAdd( aCpl[i] );

     return ergKpl;
   }



   /**
    * Synthetic division of a complex-coefficient polynomial by (x - z0). A degree below 2 is
    * answered with a one-element array whose real part is NaN instead of a quotient.
    */
   public static Komplex0[] deflationCpl( Komplex0[] aCpl,
                                     Komplex0 z0Cpl, boolean mitRest )
   {
      final int n = aCpl.length -1;
      if (n<2)
          {  Komplex0[] exitCpl = new Komplex0[1];
             exitCpl[0] = new Komplex0( Double.NaN, 0. );
             return exitCpl;
          }

      Komplex0[] zerlegPolyCpl   = new Komplex0[n];
      zerlegPolyCpl[n-1] = aCpl[n].kplKopie();

      for (int i=n-1; i>0; i--)
            zerlegPolyCpl[i-1] = zerlegPolyCpl[i].kplMul(z0Cpl).kplAdd( aCpl[i] );

      // Real and imaginary parts of the quotient are snapped to integers separately; the loop
      // stops at k = 1, so the constant coefficient zerlegPolyCpl[0] is left unrounded.
      for (int k=n-1; k>0; k--)
         {
            zerlegPolyCpl[k].setRe( rundeGanzzahlig(zerlegPolyCpl[k].getRe()) );
            zerlegPolyCpl[k].setIm( rundeGanzzahlig(zerlegPolyCpl[k].getIm()) );
         }

      if (mitRest)
      {
          // The remainder is found by evaluating the whole polynomial at z0, which by the
          // remainder theorem equals the value the division recurrence would give; it is placed at
          // index 0 ahead of the quotient.
          Komplex0 restCpl = fPolynomCpl( aCpl, z0Cpl );

          Komplex0[] zerlegPolyCplMitRest  = new Komplex0[n+1];
          zerlegPolyCplMitRest[0] = restCpl;
          for (int i=n-1; i>=0; i--) {zerlegPolyCplMitRest[i+1] = zerlegPolyCpl[i]; }

          return zerlegPolyCplMitRest;
       } else {
                return zerlegPolyCpl;
              }

   }  // end deflationCpl


   /**
    * Complex counterpart of erzeugePolynomBigBruch. The same ascending inner loop multiplies by (x
    * - root), one root per outer pass, and reads polyCpl[j+1] before it is updated; the leading
    * slot n is only read, never written.
    */
   public static Komplex0[] erzeugePolynomCpl( Komplex0[] nullstCpl )
         {
          final int n = nullstCpl.length;

          Komplex0[] polyCpl = new Komplex0[n+1];   // Polynomvektor mit NULLs
          polyCpl[n] = Komplex0.kpl0EINS;
          for (int i=0; i<n; i++) polyCpl[i] = new Komplex0();

          for (int k=n; k>0; k--)
            for(int i=n; i>0; i--)
             { polyCpl[n-i] =
                polyCpl[n-i].kplSub(polyCpl[n-i+1].kplMul(nullstCpl[n-k]));
             }

          return polyCpl;
         }   // end erzeugePolynomCpl


   // Speziallfaelle
   public static Komplex0 linGleichungCpl( double a, double b )
   {
     // Root of a*x + b = 0 as a complex number with zero imaginary part; only an exact zero a is
     // rejected, so a tiny a gives a huge result.
     if (a==0) throw new IllegalArgumentException(" a darf nicht 0 sein !");

     return new Komplex0( -b/a, 0. );

   } // end linGleichungCpl



     public static double linGleichung( double a, double b )
    {
      if (a==0) throw new IllegalArgumentException(" a darf nicht 0 sein !");

      return -b/a;

    } // end linGleichung



   /**
    * Roots of a*x^2 + b*x + c. With c in the zero band the roots are 0 (the initial z1) and -b/a.
    * Otherwise a non-positive discriminant gives the centre -b/(2a) plus or minus an imaginary
    * offset, or the double root twice when it is near zero. A positive discriminant gives two real
    * roots. For x^2+2x+5 the discriminant is -16 and the result is -1+2i, -1-2i.
    */
   public static Komplex0[] quadrGleichungCpl( double a, double b, double c )
   {
     if (a==0) throw new IllegalArgumentException(" a darf nicht 0 sein !");

     Komplex0 z1 = Komplex0.kpl0NULL;
     Komplex0 z2 = z1;
     double diskr = b*b - 4*a*c;

     if ( istNull(c) ) // Absolutglied ist 0
     {
         z2 = new Komplex0( -b/a, 0. );

     } else {

               if ( !istPositiv(diskr) ) // neg.Diskrim. konjungkomplexe Loes'in
               {
                  z1 = new Komplex0( -b/2/a, 0. );
                  if ( istNull(diskr) ) // doppelte Loesung
                      {return new Komplex0[] {z1,z1};
                      } else {
                                z2 = new Komplex0( 0., Math.sqrt(-diskr)/2/a );
                                return new Komplex0[] {z1.kplAdd(z2), z1.kplSub(z2)};
                             }
               } else {
                         z1 = new Komplex0( (-b-Math.sqrt(diskr))/2/a, 0.);
                         z2 = new Komplex0( (-b+Math.sqrt(diskr))/2/a, 0.);
                     }
            }


       return new Komplex0[] {z1, z2};

   } // end quadrGleichungCpl




   /**
    * Real-valued variant whose result length encodes the case. Two entries are real roots sorted
    * ascending, with a double root appearing twice and c near zero giving 0 and -b/a. Three
    * entries {re, im, 0} describe the pair re ± im·i, and callers detect this through length > 2.
    * For x^2-5x+6 the result is [2,3]; for x^2+2x+5 it is [-1,2,0].
    */
   public static double[] quadrGleichung( double a, double b, double c )
   {
     if (a==0) throw new IllegalArgumentException(" a darf nicht 0 sein !");

     double x1 = 0, x2 = 0;
     double diskr = b*b - 4*a*c;

     if ( istNull(c) ) // Absolutglied ist 0
     {
         x2 = -b/a;

     } else {

               if ( !istPositiv(diskr) ) // neg.Diskrim. konjungkomplexe Loes'in
               {
                  x1 = -b/2/a;
                  if ( istNull(diskr) ) // doppelte Loesung
                      {return new double[] {x1, x1};
                      } else {
                                x2 = Math.sqrt(-diskr)/2/a;
                                return new double[] {x1, x2, 0};
                             }
               } else {
                         x1 = (-b-Math.sqrt(diskr))/2/a;
                         x2 = (-b+Math.sqrt(diskr))/2/a;
                     }
           }

       return new double[] {Math.min(x1,x2), Math.max(x1,x2)} ;

   } // end quadrGleichung


   // ============ kubische Gleichungen nach Cardano ======================


     public static double[] reduzierteForm( double a, double b, double c, double d )
     {
       // Substitutes x = y - r/3, with r = b/a, s = c/a and t = d/a, to remove the quadratic term,
       // and computes diskr = (p/3)^3 + (q/2)^2, whose sign picks the Cardano case. For
       // x^3-6x^2+11x-6: r = -6, s = 11, t = -6, so p = 11 - 12 = -1, q = -16 + 22 - 6 = 0 and
       // diskr = -1/27.
       double r = b/a;
       double s = c/a;
       double t = d/a;
       double p = s - r*r/3.;
       System.out.println("y\u00b3 + p*y + q = 0");
       System.out.println("p=" + p);
       double q = 2.*r*r*r/27. - s*r/3. + t;
       System.out.println("q=" + q);

       double  diskr = p*p*p/27. + q*q/4.;
       System.out.println("diskr=" + diskr);

       return new double[] {p, q, r, diskr};

     } //end reduzierteForm


     /**
      * Cardano's formula: u and v are real cube roots (Math.cbrt accepts negative arguments), the
      * real root is u+v shifted back by r/3, and the pair is re ± im·i. Because |diskr| is used, a
      * vanishing diskr gives u = v, im = 0 and re as the double root.
      */
     public static double[] zwei_komplexe_Loesungen( double diskr, double q, double r )
     {
       double x1, re, im;
       double u = Math.cbrt( Math.sqrt( Math.abs(diskr)) - q/2. );
       double v = Math.cbrt( -Math.sqrt( Math.abs(diskr)) - q/2. );
       x1 = u + v - r/3;
       re = -(u + v)/2. - r/3.;
       im = Math.sqrt(3.) * (u - v) / 2.;
       return new double[] {x1, re, im};
     } // end zwei_komplexe_Loesungen



     /**
      * Trigonometric solution for three real roots. It needs p negative, so that w = sqrt(-p^3/27)
      * is real; 2*cbrt(w) then equals 2*sqrt(-p/3), and the roots sit at angles phi/3 plus
      * multiples of 2π/3. For p = -1, q = 0, r = -6: w2 ≈ 1.1547 and phi = π/2, giving roots 3, 1
      * and 2.
      */
     public static double[] casus_irreduzibilis( double p, double q, double r )
     {
       double x1, x2, x3, phi;
       double w = Math.sqrt(-p*p*p/27.);
       System.out.println("w=" + w);
       double w2 = 2.*Math.cbrt(w);
       phi = Math.acos(-q/2./w);
       System.out.println("phi=" + phi);
       x1 = w2*Math.cos(phi/3.) - r/3.;
       x2 = w2*Math.cos((phi + 2*Math.PI)/3.) - r/3.;
       x3 = w2*Math.cos((phi + 4*Math.PI)/3.) - r/3.;
       System.out.println("x1 x2 x3 = " + x1 + "   " + x2 + "  " + x3);
       return new double[] {x1, x2, x3};
     } // end casus_irreduzibilis



   /**
    * Solves a*x^3+b*x^2+c*x+d = 0 and encodes the case in the length. Three entries are real
    * roots, unsorted; four entries {x1, re, im, 0} are a real root x1 and the pair re ± im·i. A
    * reduced discriminant near zero gives a triple root when p is exactly 0, otherwise a simple
    * and a double real root. A positive one gives one real root and a pair; a negative one uses
    * the trigonometric case.
    */
   public static double[] kubGleichung( double a, double b, double c, double d )
   {
     if (a==0) throw new IllegalArgumentException(" a darf nicht 0 sein !");

     double x1=0., x2=0, x3=0, q=0, r, diskr;
     double[] reduzF, loes = null;

     // With d exactly 0, x is factored out and the roots are 0 plus the quadratic's roots. If the
     // quadratic is complex, 0 comes first, followed by re, im and the trailing 0 flag.
     if (d==0)
     {   // Spezialfall: d = 0, also kann x ausgeklammert werden
         Komplex0[] quadGl = quadrGleichungCpl(a, b, c);
         if ( (quadGl[0].getIm() == 0.) )
             { return new double[] {0, quadGl[0].getRe(), quadGl[1].getRe()};
             } else {
                       return new double[] {0, quadGl[0].getRe(), quadGl[0].getIm(), 0};
                    }
     } // ===== Ende d gleich 0

      // reduzierteForm in ein neues Array speichern:
      reduzF = reduzierteForm( a, b, c, d );
      double p = reduzF[0];      q = reduzF[1];
      r = reduzF[2];      diskr = reduzF[3];

       if ( istNull( diskr ) )  // Diskriminante verschwindet
         {
             // p exactly 0 together with a vanishing discriminant forces q into the zero band too,
             // so all three roots equal -r/3.
             if (p==0) { x1 = -r/3.;  x3 = x1;  x2 = x3; // dreifache Nullstelle
                       } else {
                                 loes = zwei_komplexe_Loesungen( diskr, q, r);
                                 x1 = loes[0]; // reell, dann immer 2 Nullstellen:
                                 x2 = x3 = loes[1];        // Re(x2) = Re(x3)
                              }

         } else { // Diskriminante ist nicht 0

             if ( istPositiv( diskr ) )
                {   // Diskriminante ist positiv, im Complexen 2 Loesungen
                    loes = zwei_komplexe_Loesungen( diskr, q, r);
                    x1 = loes[0];   x2 = loes[1];  x3 = loes[2];
                    return new double[] {x1, x2, x3, 0};

                } else { System.out.println("casus irreduzibilis");
                         loes = casus_irreduzibilis( p, q, r);
                         x1 = loes[0];  x2 = loes[1]; x3 = loes[2];
                       }

             }

   // alle drei Loesungen sind reell

   return new double[] {x1, x2, x3};

   } // end kubGleichung


   /**
    * Converts kubGleichung's encoding into three Komplex0 values: with four entries, the real root
    * first and then the conjugate pair; otherwise the three real roots sorted ascending.
    */
   public static Komplex0[] kubGleichungCpl( double a, double b, double c, double d )
   {
       double[] kubLoes = kubGleichung( a, b, c, d);

       Komplex0[] z = new Komplex0[3];

       if (kubLoes.length > 3) {// only 1 real root

                                z[0] = new Komplex0(kubLoes[0], 0);
                                z[1] = new Komplex0(kubLoes[1],kubLoes[2]);
                                z[2] = z[1].kplKonj();

                               } else {// 3 real roots possible
                                        java.util.Arrays.sort(kubLoes);
                                        z[0] = new Komplex0(kubLoes[0], 0);
                                        z[1] = new Komplex0(kubLoes[1], 0);
                                        z[2] = new Komplex0(kubLoes[2], 0);
                                        }
       return z;

   } // end kubGleichungCpl


   // ===================== Ferrari Verfahren fuer quartische Gleichungen ==========================

   public static double[] quartGleichung( double A, double B,
                          double C, double D, double E )
   {
     // Ferrari's method: the equation is made monic as x^4 + a x^3 + b x^2 + c x + d and split
     // into x^2 + p x + q and x^2 + r x + t, each solved by quadrGleichung. All-real results have
     // exactly four entries. When a factor is complex, two flags follow: a 0 at index 4 marks the
     // first factor as complex, a 0 at index 5 the second, and a complex factor's two entries are
     // re and im.
     if (A==0) throw new IllegalArgumentException(" A darf nicht 0 sein !");

     double a = B/A, b = C/A, c = D/A, d = E/A;

     System.out.println("a="+a); System.out.println("b="+b);
     System.out.println("c="+c); System.out.println("d="+d);
     double p=0., q=0., r=0., t=0., radikand;
     double b1, b2, b3, u=0., tmp=0.;
     double w, radik2;
     double[] zLoesung, uLoes, quadr1, quadr2;
     double x1, x2, x3, x4;
     Komplex0 z1Cpl, z2Cpl, z1sqrtCpl[], z2sqrtCpl[];

   // Sonderfall B=D=0: biquadratische Gleichung

         if ( a==0 && c==0 )
            { zLoesung = quadrGleichung(1, b, d);
              System.out.println( "z0=" + zLoesung[0] + "  z1=" + zLoesung[1]);

              // With a and c zero the equation is quadratic in z = x^2 and was solved above with
              // quadrGleichung(1, b, d). A complex z gives the first square roots kplSqrt returns
              // for z and its conjugate, returned as {Re, Im, Re, Im, 0, 0}. Two real values z0,
              // z1 instead set q = -z0 and t = -z1, with p and r left at 0, so the common tail
              // solves x^2 - z0 = 0 and x^2 - z1 = 0.
              if (zLoesung.length > 2) // Komplexe Loesungen
                 { // es sind 2 konjugiert komplexe Wurzeln zu berechnen
                   System.out.println( "z2=" + zLoesung[2] );
                   z1Cpl = new Komplex0( zLoesung[0], zLoesung[1] );
                   z1sqrtCpl = z1Cpl.kplSqrt();

                   z2Cpl = new Komplex0( zLoesung[0], -zLoesung[1] );
                   z2sqrtCpl = z2Cpl.kplSqrt();

                   x1 = z1sqrtCpl[0].getRe();  x2 = z1sqrtCpl[0].getIm();
                   x3 = z2sqrtCpl[0].getRe();  x4 = z2sqrtCpl[0].getIm();
                   return new double[] {x1, x2, x3, x4, 0, 0};

                 } else { q = -zLoesung[0];  t = -zLoesung[1];
                          System.out.println("q="+q+"  t="+t);
                        }

            } else {// Hauptfall

         b1 = -2*b;
         b2 = a*c + (b*b)-4*d;
         b3 = c*c - a*b*c + a*a*d;
         // b1, b2, b3 sind die Koeffizienten der kubischen Resolvente

         System.out.println("b1="+b1);
         System.out.println("b2="+b2);
         System.out.println("b3="+b3);

         // If b3 is in the zero band, u = 0 is a root of the resolvent, so the cubic is skipped
         // and u keeps its initial value 0.
         if (!istNull(b3))
         { // kubische Resolvente loesen und ein u mit a*a-4*u >= 0 waehlen

             // uLoes[0] is real in both encodings of kubGleichung. Only with three real roots
             // (length at most 3) are uLoes[1] and uLoes[2] tried in turn when a*a-4*u is
             // negative. In the four-entry form those slots hold the real and imaginary parts of a
             // complex root.
             uLoes = kubGleichung(1, b1, b2, b3);
             u = uLoes[0];
             tmp = a*a-4*u;

             if (istNegativ(tmp) && uLoes.length<=3)
               {
                 u = uLoes[1];
                 System.out.println("u0="+u);
                 tmp = a*a-4*u;

                 if ( istNegativ(tmp) ) { u = uLoes[2]; tmp = a*a-4*u; }
               }

             System.out.println("u="+u);
             System.out.println("u2="+uLoes[1]);
             System.out.println("u3="+uLoes[2]);
         }

   //  radikand kann auch negativ sein !
   System.out.println("u="+u);
   radikand = a*a-4*u;
   System.out.println("radikand="+radikand);

   w = Math.sqrt(radikand);
   System.out.println("w="+w);

   // A negative radikand makes Math.sqrt return NaN, which is replaced by 0 so that the w == 0
   // formulas below apply.
   if (Double.isNaN(w) ) w = 0;

   // p and r are (a ± w)/2, so p + r = a. With w nonzero, q and t come from (b-u)(w ± a) ∓ 2c over
   // 2w; with w zero they use sqrt(c² - a²d) divided by a, with the radicand clipped at 0.
   p = (a + w)/2;    q = 0;
   radik2 = c*c - a*a*d;
   System.out.println("c\u00B2-a\u00B2d="+radik2);
   if (radik2 < 0) radik2 = 0;

   if (w==0)  q = (c + Math.sqrt(radik2))/a;
       else   q = ( ((b-u)*(w + a)) - 2*c)/(2*w);

   r = (a - w)/2;    t = 0;
   if (w==0) t = (c - Math.sqrt(radik2))/a;
      else   t = ( ((b-u)*(w - a)) + 2*c)/(2*w);

   System.out.println("p="+p + "  q="+q + "  r="+r + "  t="+t);

   } // Ende Hauptfall

   // Each factor contributes its first two entries; for a complex factor these are re and im, and
   // its length of three is what the checks below test.
   quadr1 = quadrGleichung(1, p, q);
   quadr2 = quadrGleichung(1, r, t);

   x1 = quadr1[0];  x2 = quadr1[1];
   x3 = quadr2[0];  x4 = quadr2[1];

   if (quadr1.length>2 && quadr2.length>2) // beide Faktoren komplex
     { return new double[] {x1, x2, x3, x4, 0, 0};
     } else {

               if (quadr1.length>2) // nur der erste Faktor komplex
                  { return new double[] {x1, x2, x3, x4, 0, 1};
                  } else {
                           if (quadr2.length>2) // nur der zweite Faktor komplex
                              { return new double[] {x1, x2, x3, x4, 1, 0};
                              } else { // alle 4 Wurzeln reell
                                       return new double[] {x1, x2, x3, x4};
                                     }
                         }
          }

   } // end quartGleichung


   /**
    * Turns quartGleichung's encoding into four Komplex0 roots. Four entries are real roots, sorted
    * ascending. A complex factor is rebuilt as (re, -im) plus its conjugate; when only one factor
    * is complex, its partner's two real roots go first and the pair follows.
    */
   public static Komplex0[] quartGleichungCpl( double a, double b,
                          double c, double d, double e )
   {

     double[] quartLoes = quartGleichung( a, b, c, d, e);

     Komplex0[] z = new Komplex0[4];

     if (quartLoes.length <=4) {// only real roots

                                java.util.Arrays.sort(quartLoes);
                                for (int i=0; i<4; i++)
                                    {z[i] = new Komplex0(quartLoes[i], 0); }
                                return z;

                               }
     if (quartLoes[4]==0 && quartLoes[5]==0) {

                   z[0] = new Komplex0(quartLoes[0],-quartLoes[1]);
                   z[1] = z[0].kplKonj();

                   z[2] = new Komplex0(quartLoes[2],-quartLoes[3]);
                   z[3] = z[2].kplKonj();

                   } else {

                            if (quartLoes[4]!=0 && quartLoes[5]==0) {

                                                                    z[0] = new Komplex0(quartLoes[0], 0);
                                                                    z[1] = new Komplex0(quartLoes[1], 0);
                                                                    z[2] = new Komplex0(quartLoes[2],-quartLoes[3]);
                                                                    z[3] = z[2].kplKonj();

                                                                  } else {
                                                                           if (quartLoes[4]==0 && quartLoes[5]!=0) {
                                                                                                                   z[0] = new Komplex0(quartLoes[2], 0);
                                                                                                                   z[1] = new Komplex0(quartLoes[3], 0);
                                                                                                                   z[2] = new Komplex0(quartLoes[0],-quartLoes[1]);
                                                                                                                   z[3] = z[2].kplKonj();
                                                                                                                 }
                                                                          }
                          }
    return z;

   } // end quartGleichungCpl



  /**
   * One Newton step x0 - p(x0)/p'(x0), with p and p' computed in the same Horner pass; fktAbl must
   * be updated from the old fkt before fkt advances. For x^2 - 2 = [-2,0,1] at x0 = 1: fkt = 1 and
   * fktAbl = 1, then fktAbl = 2 and fkt = -1, giving 1.5. Needs degree at least 1; a zero
   * derivative is only reported, and the division then gives an infinite or NaN result.
   */
  public static double zeroNewtonZyklus( double[] poly, double x0 )
  {
    double fkt, fktAbl, xi;
    final int n = poly.length -1;
    xi    = x0;
    fkt   = poly[n]*xi + poly[n-1];
    fktAbl = poly[n];

    for (int i=n-2; i>=0; i--)
        { fktAbl = fkt + fktAbl*xi;
          fkt = poly[i] + fkt*xi;
        }
    if (fktAbl==0) System.out.println("Ableitung darf nicht 0 sein !");

    xi = xi - fkt/fktAbl;
    return xi;
  } // end zeroNewtonZyklus


  /**
   * Newton iteration for one real root. A constant term in the zero band returns 0 at once, since
   * x = 0 is then a root. Otherwise it starts at the zeroGrenze bound, to the right of every real
   * root, using derivative coefficients computed once. It stops when |f| is below 4*EPS or the
   * step is below REL_ERR (about 2.8e-14) relative to xi. After MAX_ITER steps the last xi is
   * returned with a printed message and no flag.
   */
  public static double zeroNewton( double[] poly, double x0 )
  {
      if ( istNull( fPolynom(poly,0) ) ) {return 0;}

      final int MAX_ITER = 200;
      double fkt, fktAbl;
      double xi = zeroGrenze(poly);
      double diff;

      double[] polyFs = hornerPolyFStrich(poly);

      for(int i=0; i<MAX_ITER; i++)
        {
           fkt   = fPolynom(poly, xi);

           if ( Math.abs(fkt) < 4*EPS  ) // Abbruch fuer Nullstelle
                {System.out.println("|f(xi)| < 4*EPS");
                 return xi;}

           fktAbl = fPolynom(polyFs, xi);

           // Derivatives within ±EPS_ROOT (about 1.5e-8) are replaced by EPS_ROOT with the same
           // sign, an exact 0 counting as positive, so the division never hits zero; near a flat
           // spot this turns the step into a large jump.
           if ( Math.abs(fktAbl) < EPS_ROOT)
               { if (fktAbl < 0) fktAbl = -EPS_ROOT;
                  else fktAbl = EPS_ROOT; }

           diff = fkt/fktAbl;

           xi = xi - diff;

           System.out.println(i + "-te Iteration: " + "xi = " + xi);

           if (Math.abs(diff) < Math.abs(xi)*REL_ERR) // Abbruch
              {System.out.println("REL_ERR unterschritten");
               return xi;}

        }

      System.out.println("MAX_ITER = " + MAX_ITER + " \u00FCberschritten ; Verfahren gescheitert !");

      return xi;

  } // end zeroNewton



  /**
   * Finds n real roots by alternating zeroNewton with deflation, so each call works on the
   * quotient left by the previous root and restarts from that quotient's own bound. Correct
   * results need all roots real, since the iteration stays on the real line; the roots are
   * returned sorted ascending.
   */
  public static double[] zeroNewtonReals( double[] poly, double x0 )
  {
    final int n = poly.length -1;
    double[] nullSt = new double[n];
    int i=0;
    do
      { nullSt[i]    = zeroNewton( poly, x0 );
        poly = deflation( poly, nullSt[i], false );

      } while(++i < n);

      java.util.Arrays.sort( nullSt );
      return nullSt;
  } // end zeroNewtonReals



  /**
   * Returns {root, multiplicity, iteration count}, and a constant term in the zero band gives {0,
   * 1, 0}. Near a root of multiplicity m, f*f''/f'^2 tends to (m-1)/m, so xj tends to m. For f =
   * (x-1)^2 at x = 1+h: f = h², f' = 2h and f'' = 2, so the ratio is 1/2, xj = 2, and the step
   * 2·h²/(2h) = h lands exactly on 1.
   */
  public static double[] zeroNewtonMult( double[] poly, double x0 )
     // Newton-Verfahren mit zweiter Ableitung fss:
     // xi = x0 - 1/(1 - f*fss/fs**2)  * f/fs
     // der Faktor 1/(1 - f*fss/fs**2) liefert die Vielfachheit der Nullstelle
  {
      if ( istNull( fPolynom(poly,0) ) ) return new double[] {0., 1., 0};

      int MAX_ITER  = 500;
      double  fkt, fktAbl, fktAbls2,xj = 1.;
      double  xi = x0;   double diff;

      double[] polyFs  = hornerPolyFStrich(poly);
      double[] polyF2s = hornerPolyFiStrich(poly, 2);
      int i = 0;
      // i is incremented before the body, so up to MAX_ITER+1 passes run and the reported count
      // includes the pass that triggered the stop.
      while (i<=MAX_ITER)
        {
           i++;
           fkt   = fPolynom(poly, xi);

           if ( Math.abs(fkt) < EPS  ) // nochmal Abbruch fuer Nullstelle
                { break; }

           fktAbl   = fPolynom(polyFs,  xi);
           fktAbls2 = fPolynom(polyF2s, xi);

           // When the derivative is too small to divide by, xj keeps its previous value and the
           // step shrinks to MACHINE_EPS.
           if ( Math.abs(fktAbl) > EPS_ROOT ) //
            { xj = 1/( 1 - fkt*fktAbls2/fktAbl/fktAbl );
              diff = xj*fkt/fktAbl;

            } else {  diff = MACHINE_EPS; // kleiner Schritt bei verschwindender Ableitung
                   }
                   xi = xi - diff;

           if (Math.abs(diff) < Math.abs(xi)*REL_ERR)  // nochmal Abbruch
               {  break; }

        } // ===== end while ==================

      if ( istNull(xi) ) xi = 0.; // immer wenn xi < EPS , dann ist NS = 0.
      // Rounds xj to the nearest integer for the multiplicity; a found value counts at least once.
      int mult =  Math.max(1, (int) (xj + 0.5)); // Vielfachheit der Nullstelle, gerundet
      System.out.println("Vielfachheit der Nullstelle = " + mult);
      return new double[] {xi, mult, i};

  } // end zeroNewtonMult



  /**
   * Collects roots in three rows: roots, multiplicities and iteration counts. Each root is written
   * to column i and deflated out as many times as its multiplicity, then i advances by that
   * multiplicity, so the skipped columns stay 0. For (x-1)^2(x-3), if the first call returns 1
   * with multiplicity 2, it fills column 0, the next root goes to column 2 and column 1 stays
   * zero. The compound assignment i += nullSt[1] narrows the double sum back to int.
   */
  public static double[][] zeroNewtonMultiReals( double[] poly, double x0 )
  {
    final int n = poly.length -1;
    double[][] nullStMult = new double[3][n]; // NS | Mult. | IterationsZahl
    double[] nullSt = new double[n];
    
    int i = 0;
    do
      { nullSt = zeroNewtonMult( poly, x0 );

        for (int k=0; k<3; k++) nullStMult[k][i] = nullSt[k];
  // jetzt muessen mult-mal die Nullstellen abdividiert werden

        for (int j=0; j<nullSt[1]; j++)
                     poly = deflation( poly, nullSt[0], false );

      } while( (i += nullSt[1]) < n );

      return nullStMult;

  } // end zeroNewtonMultiReals



    /**
     * Muller's method: a parabola through three points, starting at -0.125, 0 and 0.125, gives the
     * next point, and complex arithmetic lets it reach complex roots of a real polynomial. q is
     * the ratio of the last two step lengths, and A, B and C are the parabola coefficients scaled
     * by the step. A constant term of exactly 0 returns 0. The loop stops once the step is below
     * EPS relative to |x3|.
     */
    public static Komplex0 zeroMullerCpl( double[] poly, int MAX_ITER )
    {
      double xStart = .125;
      Komplex0 x0 = new Komplex0(-xStart, 0.);
      Komplex0 x1 = new Komplex0( 0., 0.),
             x2 = new Komplex0( xStart, 0.);

      Komplex0 f0, f1, f2, q, qPlus1, qQuadr, qM2Plus1, A, B, C, diskr;
      Komplex0 tmp, nen, nen0, nen1, x3;

      Komplex0[] vTmp;

      if (fPolynom(poly,0)==0.) return Komplex0.kpl0NULL;

      for (int i=1; i <= MAX_ITER; i++)
         {
            System.out.println();
            System.out.println( i + ". Iteration" );
            System.out.println( "==============" );
            System.out.println("x0 = " + x0.komplexZuString(nk) + "   "
                              + "x1 = " + x1.komplexZuString(nk) + "   "
                              + "x2 = " + x2.komplexZuString(nk) );

            // ================ Ende der Initialisierungen im loop
            // 1. ---------  q = (x2-x1)/(x1-x0) ------------------------------------
            // =====================================================================

            q = x2.kplSub(x1).kplDiv(x1.kplSub(x0));

            // ---------  Funktionswerte --------------

            f0 = fPolynom(poly, x0);
            f1 = fPolynom(poly, x1);
            f2 = fPolynom(poly, x2);

            // 2. ---------  A, B, C ----------------------------------------------------
            // A = q*f2 - (1+q)*f1 + q*q*f0
            // B = (1+2*q)*f2 - (1+q)(1+q)*f1 + q*q*f0
            // C = (1+q)*f2
            // waechst |f2| zu stark, wird q halbiert und x2 neu berechnet

            do
            {
             // Damping loop: while |f2| is more than ten times |f1|, q is halved and x2 is
             // recomputed from the parabola; the first pass always recomputes x2.
             if ( f2.kplBetrag() > 10.*f1.kplBetrag() )  q = q.kplDiv(Komplex0.kpl0ZWEI);

             qPlus1   = q.kplAdd(Komplex0.kpl0EINS);
             qQuadr   = q.kplMul(q);
             qM2Plus1 = q.kplMul(Komplex0.kpl0ZWEI).kplAdd(Komplex0.kpl0EINS);
             A = q.kplMul(f2).kplSub( qPlus1.kplMul(f1) ).kplAdd( qQuadr.kplMul(f0) );
             B = qM2Plus1.kplMul(f2).kplSub( qPlus1.kplMul(qPlus1).kplMul(f1) ).kplAdd( qQuadr.kplMul(f0) );
             C = qPlus1.kplMul(f2);

           // 3.  ------------- diskr ------------------------------------
            diskr = (B.kplMul(B)).kplSub( A.kplMul(C).kplMul(new Komplex0(4., 0.)) );
            vTmp   = diskr.kplSqrt(); // beide Quadratwurzeln der Diskriminante

           // 4. ----------- Nenner ---------------------------------
           //  die betragsgroessere der beiden Summen B + sqrt(diskr) wird genommen

            nen0 = B.kplAdd(vTmp[0]);
            nen1 = B.kplAdd(vTmp[1]);
            nen = nen0 ;
            // Taking the sum with the larger magnitude keeps B and the square root from
            // cancelling, so the denominator stays large and the step small.
            if ( nen0.kplBetrag() < nen1.kplBetrag() )  {nen = nen1;}

            // A zero denominator restarts x2 at 1 instead of dividing by zero.
            if ( nen.kplIstNull() )  { x2 = Komplex0.kpl0EINS; }   // Nenner verschwindet
            else {
  // x3 = x2 + (x1-x2)*[2*(1+q)*f2]/(B +- sqrt{ B^2 - 4*A*(1+q)*f2 })
            tmp = C.kplDiv(nen);  // B + sqrt() hat grossen Betrag --> tmp = winzig gehalten
            tmp = tmp.kplMulDouble(2.);

             x2  = x2.kplSub( (x2.kplSub(x1)).kplMul( tmp ) );
                 }
             f2 = fPolynom(poly, x2);

            }  while ( f2.kplBetrag() > 10.*f1.kplBetrag() ); /* end do */

            // 2. ---------  A, B, C ----------------------------------------------------
            // A = q*f2 - (1+q)*f1 + q*q*f0
            // B = (1+2*q)*f2 - (1+q)(1+q)*f1 + q*q*f0
            // C = (1+q)*f2

            qPlus1   = q.kplAdd(Komplex0.kpl0EINS);
            // A, B and C are recomputed with the final f2 from the damping loop, and the same
            // parabola step now gives x3 while leaving x2 unchanged.
            qQuadr   = q.kplMul(q);
            qM2Plus1 = q.kplMul(Komplex0.kpl0ZWEI).kplAdd(Komplex0.kpl0EINS);
            A = q.kplMul(f2).kplSub( qPlus1.kplMul(f1) ).kplAdd( qQuadr.kplMul(f0) );
            B = qM2Plus1.kplMul(f2).kplSub( qPlus1.kplMul(qPlus1).kplMul(f1) ).kplAdd( qQuadr.kplMul(f0) );
            C = qPlus1.kplMul(f2);

            System.out.println("A = " + A.komplexZuString(nk) + "  "
                            + "B = " + B.komplexZuString(nk) + "  "
                            + "C = " + C.komplexZuString(nk) );

           // 3.  ------------- diskr ------------------------------------
            diskr = (B.kplMul(B)).kplSub( A.kplMul(C).kplMul(new Komplex0(4., 0.)) );
            System.out.println( "diskr = " + diskr.komplexZuString(nk) );

            vTmp = diskr.kplSqrt();

           // 4. ----------- Nenner ---------------------------------------
           //  die betragsgroessere der beiden Summen B + sqrt(diskr) wird genommen

            nen0 = B.kplAdd(vTmp[0]);
            nen1 = B.kplAdd(vTmp[1]);
            nen = nen0;
            if ( nen0.kplBetrag() < nen1.kplBetrag() )  nen = nen1;
            if ( nen.kplIstNull() )  { x3 = Komplex0.kpl0EINS; }   // Nenner verschwindet
            else {
                   tmp = C.kplDiv(nen);
                   tmp = tmp.kplMulDouble(2.);
                   x3  = x2.kplSub( (x2.kplSub(x1)).kplMul( tmp ) );
                 }

             System.out.println( "x3 = " + x3.komplexZuString(nk) );


            // 5. ---------  Abbruchtest fuer x3 - x2 ------------------------------------------
            Komplex0 diff = x3.kplSub(x2);

            // Abbruch bei relativer Aenderung kleiner EPS
            if ( diff.kplBetrag() < ( x3.kplMulDouble(EPS) ).kplBetrag()  )
            {
              // Imaginary parts below 1e-10 are zeroed on convergence, and below 1e-12 after
              // MAX_ITER passes, so that real roots come back as pure reals.
              if ( Math.abs( x3.getIm() ) < 1e-10 ) x3.setIm(0.);

              System.out.println( i + " Iterationen;  " + "x0 = " + x2.komplexZuString(nk) );
              return x3;
            }

            // The three points shift by one and the oldest is dropped, so the next pass fits a
            // parabola through x1, x2 and x3.
            x0 = x1;  x1 = x2; x2 = x3;

          } // Ende Hauptiteration

        if ( Math.abs( x2.getIm() ) < 1e-12 ) x2.setIm(0.);

        return x2;

    } // end zeroMullerCpl



  /**
   * Finds all n roots of a real polynomial with zeroMullerCpl and deflation. A root with imaginary
   * part above 1e-8 is stored together with its conjugate, and both are removed at once by
   * dividing by x^2 - 2re*x + (re²+im²) = (x - z)(x - conj z); z = 1+2i gives x^2 - 2x + 5. A real
   * root is removed by linear deflation. No deflation is done for the last one or two roots,
   * because no further search follows them.
   */
  public static Komplex0[] zeroMullerKomplett( double[] poly, int MAX_ITER)
  {
      final int  n = poly.length -1;

      Komplex0[] nullstCpl = new Komplex0[n];
      double[] restPol = poly;

      int i0 = 0;   // Indexzaehler
       do
        {
           nullstCpl[i0] = zeroMullerCpl( restPol, MAX_ITER );

           double re = nullstCpl[i0].getRe();
           double im = nullstCpl[i0].getIm();

           System.out.println( "Nullstelle Nr. " + i0 + ":  "
                               + nullstCpl[i0].komplexZuString(nk) );

           if ( Math.abs(im) > 1e-8)
           {
               nullstCpl[i0+1] = nullstCpl[i0].kplKonj();
               System.out.println( "konj. kompl. NS Nr. " + (i0+1) + ":  "
                               + nullstCpl[i0+1].komplexZuString(nk) );

               if (i0<n-2)     // nur solange der Restgrad groesser 2 ist
               {
                 restPol = deflationQuadr(restPol, -2*re, re*re+im*im, false);
                 System.out.println( DatenZuString.polKoeffZuString("restPol0(x)", restPol, 0., 6, nk) );
                }   // end if
                i0 = i0+2;

           } else {

                     if (i0<n-1)   // nur solange der Restgrad groesser 1 ist
                     {  restPol = deflation( restPol, nullstCpl[i0].getRe(), false );
                        System.out.println( DatenZuString.polKoeffZuString("restPol0(x)", restPol, 0., 6, nk-3) );
                     }  // end if

                     i0 ++;
                  }

        }  while ( i0 < n );

        return nullstCpl;

  } // end zeroMullerKomplett




      /**
       * One Bairstow run on a[0..n], stored highest power first with a[0] = 1, refining a
       * quadratic factor x^2 + r*x + s until |dr|+|ds| falls below eps. b holds the quotient and c
       * the second division used for the corrections; the caller must set b[0] = c[0] = 1, and n
       * must be at least 3 because c[n-3] is read. On exit the quotient is copied into a[0..n-2],
       * with a[n-1] = r and a[n] = s.
       */
      static void findePolyNullstBairstow( int n, double a[], double b[],
                           double c[], double d[], int precision_error_flag )
      {
        double s=0., r = 0., dr=1., ds=0., dn, drn, dsn;
        double eps = 1e-14;
        int iter=1;

        while ( (Math.abs(dr)+Math.abs(ds)) > eps)
        {
           // A stalled iteration gets a new small random r every 200 passes and a tolerance ten
           // times looser every 500 passes.
           if (iter % 200 == 0) r = Math.random()/16000.00; // neuer Startwert fuer r
           if (iter % 500 == 0) // Genauigkeitsforderung lockern
           {
              eps = eps * 10.0 ;
              precision_error_flag=1;
              System.out.println("Präzisionsverlust\n");
           }
           b[1] = a[1] - r;
           c[1] = b[1] - r;
           for (int i=2; i<=n; i++)
              {
                b[i] = a[i] - r * b[i-1] - s * b[i-2];
                c[i] = b[i] - r * c[i-1] - s * c[i-2];
              }

           // The corrections come from a 2x2 linear system solved by Cramer's rule, with dn as its
           // determinant. A near-zero determinant is replaced by a unit step dr = ds = 1 instead
           // of a division by zero.
           dn = c[n-1]*c[n-3] - c[n-2]*c[n-2];
           drn = b[n]*c[n-3]  - b[n-1]*c[n-2];
           dsn = b[n-1]*c[n-1]- b[n]*c[n-2];
           if (Math.abs(dn)<1e-16) {dn = 1.0; drn =1.0; dsn=1.0;}

           dr = drn / dn ; ds = dsn / dn;
           r  = r + dr     ; s  = s  + ds;
           iter = iter + 1;
        } // end while |dr|+|ds| > eps

        for (int i=0; i<n-1; i++) a[i] = b[i];
        a[n]   = s;
        a[n-1] = r;
      } // end findePolyNullstBairstow




  /**
   * Roots via Bairstow for degree at most 21. Each call of findePolyNullstBairstow leaves a
   * quadratic factor in the two last active slots of a and shrinks n by 2 until n is 1 or 2. Every
   * factor x^2 + a[i-1]x + a[i] is then solved with quadrGleichungCpl, and for odd degree the
   * leftover x + a[1] gives the last root. For degree 5 the factors sit at (a[4], a[5]) and (a[2],
   * a[3]), filling result slots 0-1 and 2-3, and the linear root fills slot 4.
   */
  public static Komplex0[] polyNullstBairstow_CBond( double[] poly )
  {
      int polGrad = poly.length - 1;
      int MAX_GRAD = 21;

      if ( polGrad  > MAX_GRAD)
              throw new IllegalArgumentException(" Der maximal zulässige Polynomgrad ist " + MAX_GRAD);

      double a[] = new double[polGrad+1];
      double b[] = new double[polGrad+1];
      double c[] = new double[polGrad+1];
      double d[] = new double[polGrad+1];

      Komplex0[] nullstCpl = new Komplex0[polGrad];

      int i;

      for (i=0; i<=polGrad; i++) a[i]=poly[polGrad-i];
      // Coefficients are reversed into descending order and divided by the leading one; the loop
      // runs downward so that a[0] is divided last and stays the original divisor for every other
      // entry.
      if (a[0] != 1) for (i=polGrad; i>=0; i--) a[i]=a[i]/a[0];

      for (i=0; i<=polGrad; i++) d[i]=a[i];

      // b[0] = c[0] = 1 match the monic leading coefficient, and the recurrences in
      // findePolyNullstBairstow rely on them.
      c[0] = 1; b[0] = 1;

      int n = polGrad;
      int precision_error_flag = 0;

      while(n > 2)
      {
              findePolyNullstBairstow(n,a,b,c,d,precision_error_flag);
              n -= 2;
      } // end while

      System.out.println("Polynom-Nullstellen mit Bairstow");

      for (i=polGrad; i>=2; i-=2)
      {
              System.out.println("quadratischer Term:   x^2 + " + a[i-1] + "x + " + a[i]);

              // x^2 + a[i-1]*x + a[i] ==>> x1,2  =  - a[i-1]/2 +- SQRT{ a[i-1]^2/4 - a[i] }
              Komplex0[] quadLoes = quadrGleichungCpl(1., a[i-1],  a[i]);

              nullstCpl[polGrad-i]   = quadLoes[0];
              nullstCpl[polGrad-i+1] = quadLoes[1];

              System.out.println("x" + (polGrad-i+1) + " = " + quadLoes[0].komplexZuString(nk-3));
              System.out.println("x" + (polGrad-i+2) + " = " + quadLoes[1].komplexZuString(nk-3));
      }

      if ( n % 2 == 1 )
      {
              nullstCpl[polGrad-1] = linGleichungCpl( 1., a[1]);
              System.out.println("Der lineare Term ist: x + " + a[1] );
              System.out.println("x" + polGrad + " = " + (-a[1])  );
      }

  return nullstCpl;

  } // end polyNullstBairstow_CBond




     /**
      * Normalizes a copy of poly when the leading coefficient is not 1, so the caller's array is
      * kept; with poly[n]==0 the division yields Infinity or NaN.
      */
     public static double[][] erzeugeBegleitMatrix( double[] poly )
      {   final int n = poly.length -1;
          if (poly[n] != 1)    // Normierung
             { poly = polyKopie(poly);
               for (int i=0; i<n; i++) poly[i] = poly[i]/poly[n]; }
          double[][] BglMat = new double[n][n];
          // Ones on the subdiagonal and the negated normalized coefficients in the last column
          // give a matrix whose characteristic polynomial is the monic form of poly, so its
          // eigenvalues are the roots; x^2-3x+2 gives [[0,-2],[1,3]] with eigenvalues 1 and 2.
          for (int ze = 1; ze < n; ze++) BglMat[ze][ze-1] = 1.0;
          for (int ze = 0; ze < n; ze++)
             if (poly[ze]==0) BglMat[ze][(n-1)] =  0.0;    // keine negative Null
                       else   BglMat[ze][(n-1)] = -poly[ze];
          return BglMat;
      } // end erzeugeBegleitMatrix




    /**
     * Roots as eigenvalues of the companion matrix, computed by Jama's EigenvalueDecomposition.
     * Real and imaginary parts come from two parallel arrays and are paired index by index in the
     * order Jama returns them, without sorting.
     */
    public static Komplex0[] zeroBegleitmatrix( double[] poly )
    {
       final int n = poly.length -1;

       Komplex0[] nullstCpl = new Komplex0[n];

       double[][] begleitMatrix = erzeugeBegleitMatrix( poly );

       Matrix A = new Matrix(begleitMatrix);

       // Compute eigenvalues and eigenvectors.
       EigenvalueDecomposition Eig;
       Eig= A.eig();

       double[] EigWerteRe = Eig.getRealEigenvalues();
       double[] EigWerteIm = Eig.getImagEigenvalues();

       for (int i=0; i<n; i++)
       {
          nullstCpl[i] = new Komplex0( EigWerteRe[i], EigWerteIm[i]);
       }

       return nullstCpl;
    } // end zeroBegleitmatrix





     /**
      * Evaluates a polynomial written in powers of (x - x0), such as the output of hornerKomplett:
      * [0,-1,0,1] at x = 4 and x0 = 2 runs 1, 2, 3, 6, and indeed (4-1)(4-2)(4-3) = 6.
      */
     public static double fPolynom( double[] a, double x, double x0 )
     {
       final int n = a.length -1;
       double erg = a[n];
       for (int i=n-1; i>=0; i--)
         erg =  erg*(x - x0) + a[i];

       return erg;
     }



    /**
     * Nested evaluation of the Newton form a[0] + a[1](x-datX[0]) + a[2](x-datX[0])(x-datX[1]) +
     * ...; only datX[0..n-1] are read.
     */
    public static double fInterpolNewton( double[] a, double x, double[] datX )
    {
      final int n = a.length -1;
      double erg = a[n];
      for (int i=n-1; i>=0; i--)
        erg =  erg*(x - datX[i]) + a[i];

      return erg;
    }



    /**
     * Same Newton-form evaluation in BigBruch arithmetic; all n+1 nodes are converted, so datX
     * needs at least as many entries as aBig.
     */
    public static BigBruch fInterpolNewtonBru( BigBruch[] aBig, double x, double[] datX )
    {
      final int n = aBig.length -1;

      BigBruch xBig = new BigBruch(x);
      BigBruch[] datXBig = new BigBruch[n+1];
      for (int i=0;i<n+1 ;i++ ) datXBig[i]= new BigBruch(datX[i]);

      BigBruch ergBig = aBig[n];
      for (int i=n-1; i>=0; i--)
        ergBig =  ergBig.brMul(xBig.brSub(datXBig[i])).brAdd(aBig[i]);

      return ergBig;
    }




    /**
     * Evaluates piece nr of a cubic spline, whose four coefficients are stored highest power
     * first, at t = x0 - xi[nr] as ((s0*t + s1)*t + s2)*t + s3. Coefficients [1,0,0,2] with t = 3
     * give 29.
     */
    public static double fSpline( double[][] spline, int nr, double x0, double[] xi )
        // xi[]  enthaelt Stuetzstellen
    {
       double erg = spline[nr][0];

       for (int i=1; i<4; i++)
            { erg = erg*(x0 - xi[nr]) + spline[nr][i]; }

       return erg;
    }


     /**
      * BigBruch counterpart of fSpline; xi entries 0 to splineBr.length-1 are converted, so xi
      * needs at least one entry per spline piece.
      */
     public static BigBruch fSplineBru( BigBruch[][] splineBr, int nr, double x0, double[] xi )
      // xi[]  enthaelt Stuetzstellen
    {
      final int n = splineBr.length -1;

      BigBruch x0Big = new BigBruch(x0);
      BigBruch[] xiBig = new BigBruch[n+1];
      for (int i=0; i<n+1; i++ ) {xiBig[i] = new BigBruch(xi[i]); }

      BigBruch ergBig = splineBr[nr][0];
      for (int i=1; i<4; i++)
             {ergBig =  ergBig.brMul(x0Big.brSub(xiBig[nr])).brAdd(splineBr[nr][i]); }
      return ergBig;
    }



    /**
     * Converts Newton-form coefficients to ordinary ascending coefficients. Pass k multiplies out
     * the factors (x - xi[i-k]) from the top down to index k, and after the pass b[k] holds the
     * finished a[k]. The input array a is overwritten. For a = [1,2,3] with nodes 0 and 1, i.e. 1
     * + 2x + 3x(x-1), pass 0 gives b[0] = 1, pass 1 gives b[1] = -1, and b[2] = 3, so the result
     * is 3x^2 - x + 1.
     */
    public static double[] interpolNewtonZuNormal( double[] a, double[] xi )
    {
      final int n = a.length -1;
      double b[] = new double[n+1];
      b[n] = a[n];

      for (int k = 0; k < n; k++)
      {
        for(int i=n-1; i>=k; i--)
             {  a[i] = -a[i+1]*xi[i-k] + a[i];
                b[k]=a[i]; }

      }

      return b;
    }   // end interpolNewtonZuNormal


} // end class SelraVan
