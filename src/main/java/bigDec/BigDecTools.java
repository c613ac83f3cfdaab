/*
 * Arbitrary-precision helpers for BigDecimal: string formatting and splitting, powers, roots, exp
 * and ln, pi by Machin's formula, factorials and binomials via Stirling, continued fractions, and
 * an adaptive Gauss-Kronrod integrator. Most methods take a digits count and compute in a
 * MathContext of digits + SCHUTZ guard digits. Higher functions build on lower ones: xHochyBigDec
 * combines lnBig and expBig, lnBig calls sqrtHeronBig, and the Stirling routines use lnBig and
 * xHochyBigDec. The integrator keeps its state in static fields, so gaussKronrodIntegral must set
 * them before fkt, integral or adaption can run. Several methods print trace output to System.out.
 */
package bigDec;

import bigBruch.BigBruch;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;

public class BigDecTools {

	/**
	 * Guard digits added to each requested precision so that rounding in intermediate steps does
	 * not reach the returned digits.
	 */
	static final int SCHUTZ=5;
		
	/**
	 * Every constant has scale 1, so equals tests against them match only that scale: BigDecimal
	 * "1" is not equal to BIGDEC1, but "1.0" is.
	 */
	public static final BigDecimal BIGDEC0 = new BigDecimal("0.0");
	public static final BigDecimal BIGDEC1 = new BigDecimal("1.0");
	public static final BigDecimal BIGDEC2 = new BigDecimal("2.0");
	public static final BigDecimal BIGDEC3 = new BigDecimal("3.0");
	public static final BigDecimal BIGDEC4 = new BigDecimal("4.0");
	public static final BigDecimal BIGDEC5 = new BigDecimal("5.0");
	public static final BigDecimal BIGDEC6 = new BigDecimal("6.0");
	public static final BigDecimal BIGDEC7 = new BigDecimal("7.0");
	public static final BigDecimal BIGDEC10 = new BigDecimal("10.0");
	/**
	 * Used by lnFaknStirling for the 2·pi·n term. Precision asked for beyond the length of this
	 * literal gains nothing there.
	 */
	public static final BigDecimal BIG_PI = new BigDecimal(
			"3.1415926535897932384626433832795028841971693993751058209749445923078164062862089986280348253421170679821480865132823066470938446095505822317253594081284811174502841027019385211055596446229489549303819644288109756659334461284756482337867831652712019091456485669234603486104543266482133936072602491412737245870066063155881748815209209628292540917153643678925903600113305305488204665213841469519415116094330572703657595919530921861173819326117931051185480744623799627495673518857527248912279381830119491298336733624406566430860213949463952247371907021798609437027705392171762931767523846748184676694051320005681271452635608277857713427577896091736371787214684409012249534301465495853710507922796892589235420199561121290219608640344181598136297747713099605187072113499999983729780499510597317328160963185950244594553469083026425223082533446850352619311881710100031378387528865875332083814206171776691473035982534904287554687311595628638823537875937519577818577805321712268066130019278766111959092164201989");
	public static final BigDecimal BIG_E = new BigDecimal(
			"2.7182818284590452353602874713526624977572470936999595749669676277240766303535475945713821785251664274274663919320030599218174135966290435729003342952605956307381323286279434907632338298807531952510190115738341879307021540891499348841675092447614606680822648001684774118537423454424371075390777449920695517027618386062613313845830007520449338265602976067371132007093287091274437470472306969772093101416928368190255151086574637721112523897844250569536967707854499699679468644549059879316368892300987931277361782154249992295763514822082698951936680331825288693984964651058209392398294887933203625094431173012381970684161403970198376793206832823764648042953118023287825098194558153017567173613320698112509961818815930416903515988885193458072738667385894228792284998920868058257492796104841984443634632449684875602336248270419786232090021609902353043699418491463140934317381436405462531520961836908887070167683964243781405927145635490613031072085103837505101157477041718986106873969655212671546889570350354");

	/**
	 * Converts to a decimal comma and cuts the fraction without rounding, keeping any exponent
	 * suffix. anzStellen counts the comma: "3.14159" becomes "3,14159", pos = 1, and anzStellen =
	 * 3 yields "3,14".
	 */
	public static String sAusgabeBigDec(BigDecimal xBigDec, int anzStellen) {
		String s = xBigDec.toString().replace(".", ",");
		int posE = s.indexOf('E');
		String sExponent = (posE > 0) ? s.substring(posE) : "";
		if (posE > 0)
			s = s.substring(0, posE);
		int pos = s.indexOf(',');
		if (pos > 0) {
			// s.length() - pos is the count of characters from the comma to the end, so the
			// substring stays in range when fewer digits exist.
			anzStellen = Math.min(anzStellen, s.length()-pos);  
			s = s.substring(0, pos) + s.substring(pos, pos + anzStellen);
		}
		return s + sExponent;
	}

	/**
	 * The remainder modulo 1 ignores scale: 3.00 counts as whole, while -2.5 leaves -0.5 and does
	 * not.
	 */
	public static boolean istGanzZahl(BigDecimal xBigDec) {
		if (xBigDec.remainder(BIGDEC1).signum() == 0)
			return true;
		else
			return false;
	}

	/**
	 * toPlainString never uses an exponent, so the cut at the separator truncates toward zero:
	 * -2.7 gives "-2", and -0.5 gives "-0".
	 */
	public static String sGanzZahlBigDec(BigDecimal xBigDec) {
		String s = xBigDec.toPlainString().replace(".", ",");
		int pos = s.indexOf(',');
		if (pos > 0) {
			s = s.substring(0, pos);
		}
		return s;
	}

	/**
	 * Returns the fraction with a point and drops the sign: 12.345 gives "0.345" and -1.5 gives
	 * "0.5". A value whose plain form has no point gives "".
	 */
	public static String sFracZahlBigDec(BigDecimal xBigDec) {
		String s = xBigDec.toPlainString().replace(",", ".");
		int pos = s.indexOf('.');
		if (pos < 0)
			return "";
		s = "0" + s.substring(pos, s.length());
		return s;
	}

	public static BigInteger ganzZahlBig(BigDecimal xBigDec) {
		return xBigDec.toBigInteger();
	}

	/**
	 * Splits the scientific form at 'E'. For example, 1.23E+5 gives {"1.23", "+5"}, and a value
	 * printed without an exponent gets "0".
	 */
	public static String[] sBigDecMantisseExponent(BigDecimal xBigDec) {
		String s = xBigDec.toString().toUpperCase();
		String[] sFeld = s.split("E");
		if (sFeld.length == 1)
			return new String[] { sFeld[0], "0" };
		else
			return sFeld;
	}

	/**
	 * Same split, but on the engineering form, whose exponent is a multiple of three: 1.23E+5
	 * prints as 123E+3 and gives {"123", "+3"}.
	 */
	public static String[] sBigDecMantisseExponentEng(BigDecimal xBigDec) {
		String s = xBigDec.toEngineeringString().toUpperCase();
		String[] sFeld = s.split("E");
		if (sFeld.length == 1)
			return new String[] { sFeld[0], "0" };
		else
			return sFeld;
	}

	public static BigDecimal zweiHochNBigDec(int n, int digits) {
		MathContext mContext = new MathContext(digits + SCHUTZ);
		// pow(int, MathContext) also accepts negative n, so 2^-3 yields 0.125.
		return BIGDEC2.pow(n, mContext);
	}

	public static BigDecimal ZehnHochNBigDec(int n) {
		// Moving the point is exact and involves no rounding: n = 3 gives 1000.
		return BIGDEC1.movePointRight(n);
	}

	public static BigDecimal ZehnHochMinusNBigDec(int n) {
		// n = 2 gives 0.01, again without rounding.
		return BIGDEC1.movePointLeft(n);
	}

	public static BigDecimal ZehnHochXBigDec(BigDecimal xBigDec, int digits) {
		// Non-integer exponents go through exp(x · ln 10) in xHochyBigDec.
		return xHochyBigDec(BIGDEC10, xBigDec, digits);
	}

	public static BigDecimal reziprokBigDec(BigDecimal xBigDec, int digits) throws ArithmeticException {
		// Tests explicitly for zero so the caller gets this message rather than the library's
		// division error.
		if (xBigDec.signum() == 0)
			throw new ArithmeticException("Fehler:  Nenner darf nicht 0 sein !");
		MathContext mContext = new MathContext(digits + SCHUTZ);
		return BIGDEC1.divide(xBigDec, mContext);
	}

	// Newton iteration x = x * (2 - a*x), starting from the double reciprocal
	public static BigDecimal kehrwertBig(BigDecimal aBigDec, int digits) {
		// The double start value carries about 16 correct digits, and each Newton pass roughly
		// doubles them, so the loop runs until the counter reaches the context precision. With
		// digits = 50 the precision is 55, and the counter goes 16 → 32 → 64, so there are two
		// passes. For zero the double reciprocal is infinite, and the BigDecimal constructor
		// throws NumberFormatException.
		MathContext mContext = new MathContext(digits + SCHUTZ);
		BigDecimal xBigDec = new BigDecimal(1.0 / Double.valueOf(aBigDec.round(new MathContext(16)).toString()));
		int precision = 16;
		BigDecimal yBigDec = null;
		do {
			yBigDec = BIGDEC2.subtract(aBigDec.multiply(xBigDec, mContext), mContext);
			xBigDec = xBigDec.multiply(yBigDec, mContext);
			precision *= 2;
		} while (precision < mContext.getPrecision());
		return xBigDec;
	}

	public static BigDecimal quadratBigDec(BigDecimal xBig, int digits) {
		MathContext mContext = new MathContext(digits + SCHUTZ);
		return xBig.multiply(xBig, mContext);
	}

	/**
	 * Square-and-multiply with each product rounded to digits + SCHUTZ. For n = 5 (binary 101):
	 * first bit erg = x, x = x²; second bit skipped, x = x⁴; third bit erg = x·x⁴ = x⁵. A negative
	 * n is computed with |n| and then inverted.
	 */
	public static BigDecimal xHochNBigDec(BigDecimal x, long n, int digits) throws ArithmeticException {
		if (x.signum() == 0) {
			if (n == 0)
				throw new ArithmeticException("Fehler:  0^0 ist nicht definiert !");
			else if (n < 0)
				throw new ArithmeticException("Fehler:  0^n mit n<0 ist nicht definiert !");
			else
				return BIGDEC0;
		}
		if (n == 0)
			return BIGDEC1;
		MathContext mContext = new MathContext(digits + SCHUTZ);
		BigDecimal ergBig = BIGDEC1;
		boolean negativ = n < 0;
		if (negativ)
			n = -n;
		// square-and-multiply
		while (n > 0) {
			if ((n & 1) == 1)
				ergBig = ergBig.multiply(x, mContext);
			x = x.multiply(x, mContext);
			n >>= 1;
		}
		if (negativ)
			return BIGDEC1.divide(ergBig, mContext);
		else
			return ergBig;
	}

	/**
	 * Euclid's algorithm on absolute values. ggT(12, -18) runs through (18, 12) and (12, 6) and
	 * returns 6. ggT(0, 0) returns 0.
	 */
	public static int ggT(int a, int b) {
		a = Math.abs(a);
		b = Math.abs(b);
		while (b > 0) {
			int tmp = a % b;
			a = b;
			b = tmp;
		}
		return a;
	}

	public static BigDecimal xHochBruchBigDec(BigDecimal xBigDec, int zae, int nen, int digits)
			throws ArithmeticException {
		if (nen == 0)
			throw new ArithmeticException("Fehler:  der Nenner des Exponenten darf nicht 0 sein !");
		if (xBigDec.signum() == 0) {
			// A zero base needs a positive exponent, that is, numerator and denominator with the
			// same sign.
			if ((zae > 0 && nen > 0) || (zae < 0 && nen < 0))
				return BIGDEC0;
			else
				throw new ArithmeticException("Fehler:  0^(" + zae + "/" + nen + ") nicht definiert !");
		}
		if (zae == 0)
			return BIGDEC1;
		// Reducing must come before the parity test: (-8)^(2/6) would be rejected with nen = 6,
		// but after reduction nen = 3 and the result is cbrt(-8)² = 4.
		int ggT = ggT(zae, nen);
		if (ggT > 1) {
			zae /= ggT;
			nen /= ggT;
		}
		// The sign of a negative denominator is moved into the numerator.
		if (nen < 0) {
			zae = -zae;
			nen = -nen;
		}
		if (xBigDec.signum() < 0 && (nen % 2) == 0)
			throw new ArithmeticException("Fehler:  für x < 0 und k=gerade ist x^(n/k) nicht definiert !");
		// The root is taken first and then the power: (-8)^(2/3) computes the root -2, then (-2)²
		// = 4.
		BigDecimal ergBigDec = xBigDec;
		if (nen > 1)
			ergBigDec = nteWurzelBig(ergBigDec, nen, digits);
		if (zae != 1) {
			ergBigDec = xHochNBigDec(ergBigDec, zae, digits);
			System.out.println(xBigDec.toString() + "^" + zae + " = " + ergBigDec.toString());
		}
		return ergBigDec;
	}

	public static BigDecimal xHochyBigDec(BigDecimal xBigDec, BigDecimal yBigDec, int digits)
			throws ArithmeticException {

		if (xBigDec.signum() == 0) {
			if (yBigDec.signum() > 0)
				return BIGDEC0;
			else
				throw new ArithmeticException("Fehler:  0^(" + yBigDec.toString() + ") nicht definiert !");
		}
		// negative base: treat the exponent as a fraction and take a real root
		if (xBigDec.signum() < 0) {
			// For a negative base the exponent is handled as numerator over denominator, as
			// BigBruch reports them. It is passed to xHochBruchBigDec only when both fit into an
			// int. Otherwise lnBig below throws, because its argument is negative.
			BigBruch yBigBr = new BigBruch(yBigDec.toString());
			BigInteger zaeBig = yBigBr.getZaehler();
			BigInteger nenBig = yBigBr.getNenner();
			if (zaeBig.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) < 1
					&& nenBig.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) < 1)
				return xHochBruchBigDec(xBigDec, zaeBig.intValue(), nenBig.intValue(), digits);
		}
		MathContext mContext = new MathContext(digits + SCHUTZ);
		// For a positive base, x^y = exp(y · ln x).
		return expBig(yBigDec.multiply(lnBig(xBigDec, digits), mContext), digits);
	}

	/**
	 * Heron/Newton iteration x = (a/x + x)/2, started from the double square root. It stops once
	 * the change is below 10^-digits relative to the previous value. xnBig starts at 1, so the
	 * first test compares the double estimate with 1.
	 */
	public static BigDecimal sqrtHeronBig(BigDecimal aBigDec, int digits) throws ArithmeticException {
		if (aBigDec.signum() < 0)
			throw new ArithmeticException("Fehler: Radikand negativ !");
		if (aBigDec.signum() == 0)
			return BIGDEC0;
		if (aBigDec.equals(BIGDEC1))
			return BIGDEC1;
		MathContext mContext = new MathContext(digits + SCHUTZ);
		BigDecimal einHalbBig = new BigDecimal("0.5");
		BigDecimal xnBig = BIGDEC1;
		BigDecimal xnp1Big = new BigDecimal(Math.sqrt(aBigDec.doubleValue()));
		BigDecimal epsBig = BIGDEC1.movePointLeft(digits);

		while (xnp1Big.subtract(xnBig).abs().compareTo(epsBig.multiply(xnBig)) >= 0) {
			xnBig = xnp1Big;
			xnp1Big = aBigDec.divide(xnBig, mContext).add(xnBig, mContext).multiply(einHalbBig, mContext);
		}
		return xnp1Big;
	}

	/**
	 * Computes sqrt(a) as a · (1/sqrt(a)), which needs no long division. Negative input throws in
	 * EinsDurchSqrtBig.
	 */
	public static BigDecimal sqrtBig(BigDecimal aBigDec, int digits) throws ArithmeticException {
		if (aBigDec.signum() == 0)
			return BIGDEC0;
		MathContext mContext = new MathContext(digits + SCHUTZ);
		return EinsDurchSqrtBig(aBigDec, digits).multiply(aBigDec, mContext);
	}

	// Newton iteration for 1/sqrt(a): x = x/2 * (3 - a*x^2)
	public static BigDecimal EinsDurchSqrtBig(BigDecimal aBigDec, int digits) throws ArithmeticException {
		// The iteration needs no division. Starting from the double estimate, the precision
		// counter doubles each pass, as in kehrwertBig: digits = 30 gives precision 35 and two
		// passes.
		if (aBigDec.signum() < 0)
			throw new ArithmeticException("Fehler: Radikand negativ !");
		if (aBigDec.signum() == 0)
			throw new ArithmeticException("Radikand darf nicht 0 sein !");
		if (aBigDec.equals(BIGDEC1))
			return BIGDEC1;
		MathContext mContext = new MathContext(digits + SCHUTZ);
		BigDecimal einHalbBig = new BigDecimal("0.5");
		BigDecimal dreiBig = new BigDecimal("3");

		BigDecimal xnBig = new BigDecimal(1.0 / Math.sqrt(aBigDec.doubleValue()));

		int precision = 16;
		BigDecimal xnp1Big = null;

		do {
			// xnp1Big temporarily holds 3 - a·x². The next line multiplies it by x/2.
			xnp1Big = dreiBig.subtract(aBigDec.multiply(xnBig.multiply(xnBig, mContext), mContext), mContext);
			xnBig = xnp1Big.multiply(einHalbBig.multiply(xnBig, mContext), mContext);
			precision *= 2;
		} while (precision < mContext.getPrecision());

		return xnBig;
	}

	public static BigDecimal nteWurzelBig(BigDecimal aBigDec, int n, int digits) throws ArithmeticException {
		if (aBigDec.signum() == 0)
			return BIGDEC0;
		MathContext context = new MathContext(Math.max(n, digits) + SCHUTZ);
		// The helper returns |a|^(1/n - 1), with the sign of a for odd n. Multiplying by |a| gives
		// a^(1/n): for a = -8 and n = 3 that is -0.25 · 8 = -2.
		return EinsDurchNteWurzelaHochnminus1Big(aBigDec, n, digits).multiply(aBigDec.abs(context), context);
	}

	/**
	 * 1/a^(1/n) = 1 / (|a| * a^(1/n - 1)), which gives a^(-1/n).
	 */
	public static BigDecimal EinsDurchNteWurzelBig(BigDecimal aBigDec, int n, int digits) throws ArithmeticException {
		// For a = -8 and n = 3 this yields 1 / (-0.25 · 8) = -0.5. The working digits are raised
		// to at least n.
		digits = Math.max(n, digits);
		MathContext mContext = new MathContext(digits + SCHUTZ);
		return BIGDEC1.divide(EinsDurchNteWurzelaHochnminus1Big(aBigDec, n, digits).multiply(aBigDec.abs(mContext), mContext), mContext);
	}

	/**
	 * Newton iteration x ← x/n · (n + 1 - a^(n-1)·xⁿ). Its fixed point satisfies a^(n-1)·xⁿ = 1,
	 * that is, x = a^(1/n - 1). It works on |a| and restores the sign at the end, so only odd n is
	 * allowed for negative a.
	 */
	public static BigDecimal EinsDurchNteWurzelaHochnminus1Big(BigDecimal aBigDec, int n, int digits) throws ArithmeticException {
		if (n < 2)
			throw new ArithmeticException("Fehler: n muss > 1 sein !");
		if (aBigDec.equals(BIGDEC1))
			return BIGDEC1;
		if (aBigDec.signum() == 0)
			throw new ArithmeticException("Radikand darf nicht 0 sein !");
	
		// From here on, digits already includes the guard digits. xHochyBigDec below adds SCHUTZ
		// once more.
		digits += SCHUTZ;
		MathContext context = new MathContext(digits);
	
		boolean negativ = (aBigDec.signum() < 0);
		if (negativ) {
			if (n % 2 == 0)
				throw new ArithmeticException("Radikand darf nicht negativ sein !");
			aBigDec = aBigDec.negate(context);
		}
	
		BigDecimal nplus1Big = BigDecimal.valueOf(n + 1);
		BigDecimal einNtelBig = BIGDEC1.divide(BigDecimal.valueOf(n), context);
		BigDecimal einNtelminus1Big = einNtelBig.subtract(BIGDEC1, context);
		BigDecimal ahochnminus1Big = aBigDec.pow(n - 1, context);
	
		BigDecimal xiBig;
	
		// start value from double arithmetic if a fits into a double
		BigDecimal maxDoubleBigDec = new BigDecimal(Double.MAX_VALUE);
		boolean versionBigDecimal = true;
		// A radicand below Double.MAX_VALUE gets a double start value from Math.pow with the same
		// exponent 1/n - 1. Larger radicands start from the BigDecimal power.
		if (aBigDec.compareTo(maxDoubleBigDec) < 0) {
			versionBigDecimal = false;
			xiBig = new BigDecimal(Math.pow(aBigDec.doubleValue(), 1.0 / n - 1.0));
		}
		else
			xiBig = xHochyBigDec(aBigDec, einNtelminus1Big, digits);
		System.out.println("Anfangsnäherung x0: " + xiBig.toString());
	
		int precision = 16;
		if (versionBigDecimal)
			precision = digits / 4;
		BigDecimal xip1Big = null;
	
		int zaehler = 0;
		do {
			// a^(n-1)·xⁿ equals 1 at the fixed point, so n + 1 minus it tends to n, and the next
			// line then changes x less and less.
			xip1Big = (nplus1Big.subtract(ahochnminus1Big.multiply(xiBig.pow(n, context), context), context));
			xiBig = xip1Big.multiply((einNtelBig.multiply(xiBig, context)), context);
			System.out.println("Näherung xn: " + xiBig.toString());
			precision *= 2;
			zaehler++;
		} while (precision < context.getPrecision());
		System.out.println(zaehler + " Schleifendurchläufe !");
	
		if (negativ)
			xiBig = xiBig.negate(context);
		return xiBig;
	}

	/**
	 * Newton iteration x ← ((n-1)·x + a/x^(n-1))/n, started at a/2ⁿ: a = 1000 and n = 3 start at
	 * 125. It stops once the change is below 10^-(digits-1) relative to the previous value.
	 * Negative a is only allowed for odd n.
	 */
	public static BigDecimal nteWurzelHeronBig(BigDecimal a, int n, int digits) throws ArithmeticException {
		if (n < 2)
			throw new ArithmeticException("Fehler: n muss > 1 sein !");
		if (a.equals(BIGDEC1))
			return BIGDEC1;
		if (a.signum() == 0)
			throw new ArithmeticException("Radikand darf nicht 0 sein !");

		boolean aNegativ = a.signum() < 0;
		if (aNegativ) {
			if (n % 2 == 0)
		 		throw new ArithmeticException("Fehler: Radikand negativ !");
			a = a.negate();
		}

		MathContext mContext = new MathContext(digits+SCHUTZ);
		BigDecimal bign = BigDecimal.valueOf(n);
		BigDecimal bignminus1 = BigDecimal.valueOf(n-1);
		BigDecimal bigeps = BIGDEC1.movePointLeft(digits-1);
		
		BigDecimal bigxn = BIGDEC0; // damit mindestens ein Schritt laeuft, auch wenn a/2^n = 1
		// shiftLeft(n) yields 2ⁿ exactly.
		BigInteger divisor = BigInteger.ONE.shiftLeft(n);
		BigDecimal bigxn1 = a.divide(new BigDecimal(divisor), mContext);

		while (bigxn1.subtract(bigxn, mContext).abs().compareTo(bigeps.multiply(bigxn, mContext)) >= 0) {
			bigxn = bigxn1;
			bigxn1 = a.divide(bigxn.pow(n - 1, mContext), mContext).add(
					bigxn.multiply(bignminus1, mContext), mContext)
					.divide(bign, mContext);
		}
		if (aNegativ)
			return bigxn1.negate();
		else
			return bigxn1;
	}

	public static BigDecimal eulerZahlBig(int digits) {
		MathContext mContext = new MathContext(digits + SCHUTZ);

		int n;
		BigDecimal tmpBigDec;

		// smallest k with ln(k!) (Stirling) above the required precision
		double grenze = 1 + digits * Math.log(10.0);
		int k = 1;

		while ((k * Math.log(k) - k + Math.log(2 * Math.PI * k) / 2 + 1 / (12.0 * k)) <= grenze)
			k++;

		n = k;
		
		tmpBigDec = BIGDEC1;

		// Horner form e = 1 + 1/1·(1 + 1/2·(1 + … (1 + 1/k))), evaluated from the innermost term
		// outward.
		while (n > 0) {
			tmpBigDec = tmpBigDec.divide(BigDecimal.valueOf(n), mContext).add(BIGDEC1);
			System.out.println("n = " + n + "   e = " + tmpBigDec.toString());
			n--;
		}
		return tmpBigDec;
	}

	public static BigDecimal expBig(BigDecimal x, int digits) throws ArithmeticException {
		// Arguments outside these two literal limits are rejected before any work is done.
		if (x.compareTo(new BigDecimal("4944763913")) > 0 || x.compareTo(new BigDecimal("-4944763756")) < 0)
			throw new ArithmeticException("Betrag von x zu groß");

		if (x.equals(BIGDEC0)) {
			return BIGDEC1;
		}
		MathContext mContext = new MathContext(digits + SCHUTZ);

		boolean xNegativ = (x.compareTo(BIGDEC0) < 0);
		if (xNegativ) {
			x = x.negate(mContext);
		}

		// reduce x to at most 0.25 and raise the result to the j-th power afterwards
		long j = 1;
		// j = floor(4x) makes x/j less than 0.5. For example x = 2.5 gives j = 10 and 0.25, while
		// x = 0.3 gives j = 1 and stays 0.3. The result is raised back to the j-th power at the
		// end.
		boolean reduziert = (x.compareTo(new BigDecimal("0.25")) > 0);
		if (reduziert) {
			BigDecimal tmpBig = x.multiply(BIGDEC4, mContext);
			j = tmpBig.longValue();
			x = x.divide(BigDecimal.valueOf(j), mContext);
		}

		long k = 1 + digits;
		BigDecimal sumBig = BIGDEC0;

		// Horner evaluation of the Taylor series with digits + 1 terms: s = 1 + x/k·s for k from
		// digits + 1 down to 1.
		while (k > 0) {
			sumBig = sumBig.divide(BigDecimal.valueOf(k), mContext).multiply(x, mContext).add(BIGDEC1, mContext);
			k--;
		}

		if (reduziert) {
			sumBig = xHochNBigDec(sumBig, j, digits);
		}

		if (xNegativ) {
			// exp(-x) is taken as the reciprocal of exp(|x|).
			sumBig = reziprokBigDec(sumBig, digits);
		}

		// The guard digits are dropped only here, at the very end.
		return sumBig.round(new MathContext(digits));
	}

	public static BigDecimal lgBig(BigDecimal x, int digits) {
		MathContext mContext = new MathContext(digits + SCHUTZ);
		// Both logarithms are computed separately at the same digits, then divided.
		return lnBig(x, digits).divide(lnBig(BIGDEC10, digits), mContext);
	}

	public static BigDecimal ldBig(BigDecimal x, int digits) {
		MathContext mContext = new MathContext(digits + SCHUTZ);
		return lnBig(x, digits).divide(lnBig(BIGDEC2, digits), mContext);
	}

	public static BigDecimal lnBig(BigDecimal x, int digits) throws ArithmeticException {
		if (x.signum() <= 0)
			throw new ArithmeticException("Fehler:  log(x) nur für x > 0 definiert !");
		MathContext mContext = new MathContext(digits + SCHUTZ);
		// A literal slightly below √2 serves as the reduction bound.
		BigDecimal wurzel2Big = new BigDecimal("1.414");

		if (x.equals(BIGDEC1))
			return BIGDEC0;

		boolean kleiner1 = x.compareTo(BIGDEC1) < 0;
		// For x < 1, ln x = -ln(1/x); the sign is restored at the end.
		if (kleiner1)
			x = BIGDEC1.divide(x, mContext);

		// halve x until it is at most about sqrt(2); m counts the halvings
		boolean reduziert = x.compareTo(wurzel2Big) > 0;
		long m = 0;
		if (reduziert) {
			do {
				x = x.divide(BIGDEC2, mContext);
				m++;
			} while (x.compareTo(wurzel2Big) > 0);
		}
		
		// ln(x) = 2 * artanh((x-1)/(x+1))
		BigDecimal zBig = x.subtract(BIGDEC1, mContext);
		// After halving, x lies at or below about 1.414 and may drop below 1, as with 1.5 → 0.75.
		// So |z| stays at most about 0.172 and each term shrinks by z², under 0.03.
		BigDecimal tmpBig = x.add(BIGDEC1, mContext);
		zBig = zBig.divide(tmpBig, mContext);
		BigDecimal zquadBig = zBig.multiply(zBig, mContext);
		BigDecimal potenzBig = zBig;
		BigDecimal sumBig = potenzBig;
		BigDecimal expoBig = BIGDEC1;
		for (int k=1; k<=digits; k++) {
			potenzBig = potenzBig.multiply(zquadBig, mContext);
			expoBig = expoBig.add(BIGDEC2, mContext);
			sumBig = (potenzBig.divide(expoBig, mContext)).add(sumBig, mContext);
		}
		// Doubling gives ln x = 2·artanh(z).
		sumBig = sumBig.add(sumBig, mContext);
		
		// add m * ln(2), with ln(2) = 4 * artanh of sqrt(2)
		if (reduziert) {
			// z = (√2 - 1)/(√2 + 1) gives artanh(z) = ln(√2)/2, so ln 2 = 4·sum2. For x = 10 there
			// are three halvings to 1.25, and ln 10 = ln 1.25 + 3·ln 2.
			x = sqrtHeronBig(BIGDEC2, digits);
			zBig = x.subtract(BIGDEC1, mContext);
			tmpBig = x.add(BIGDEC1, mContext);
			zBig = zBig.divide(tmpBig, mContext);
			zquadBig = zBig.multiply(zBig, mContext);
			potenzBig = zBig;
			BigDecimal sum2Big = potenzBig;
			expoBig = BIGDEC1;
			for (int k=1; k<=digits; k++) {
				potenzBig = potenzBig.multiply(zquadBig, mContext);
				expoBig = expoBig.add(BIGDEC2, mContext);
				sum2Big = (potenzBig.divide(expoBig, mContext)).add(sum2Big, mContext);
			}
			sumBig = sumBig.add(((sum2Big.multiply(BIGDEC4, mContext)).multiply(BigDecimal.valueOf(m), mContext)));
		}
		if (kleiner1)
			sumBig = sumBig.negate(mContext);
		return sumBig;
	}

	/**
	 * Alternating series arctan(1/z) = 1/z - 1/(3z³) + 1/(5z⁵) - … over odd i up to imax. xBig
	 * holds 1/z^i, and zBig is reused as z².
	 */
	public static BigDecimal atan1durchZBig(String z, int imax, int digits) {
		MathContext mContext = new MathContext(digits+SCHUTZ);
		
		BigDecimal zBig = new BigDecimal(z);
		BigDecimal xBig = reziprokBigDec(zBig, digits);
		BigDecimal atanBig = xBig;
		zBig = zBig.multiply(zBig, mContext);
		BigDecimal summandBig;
		BigDecimal iBig;
		int vz=1;
		for (int i = 3; i <= imax; i += 2) {
			vz=-vz;
			xBig = xBig.divide(zBig, mContext);
			iBig = BigDecimal.valueOf(i);
			summandBig = xBig.divide(iBig, mContext);

			if (vz > 0)
				atanBig = atanBig.add(summandBig, mContext);
			else
				atanBig = atanBig.subtract(summandBig, mContext);
		}
		return atanBig;
	}

	// pi = 4 * (4*atan(1/5) - atan(1/239))
	public static BigDecimal piMachinBig(int digits) {
		MathContext mContext = new MathContext(digits+SCHUTZ);

		// Each term shrinks by a factor of z² for every step of 2 in i. So about digits/log10(z)
		// indices are needed: for digits = 50 that is n1 = 71 and n2 = 20.
		int n1 = (int) Math.round((digits) / (Math.log10(5)) - 1);
		int n2 = (int) Math.round((digits) / (Math.log10(239)) - 1);

		BigDecimal sum1Big = atan1durchZBig("5", n1, digits);
		sum1Big = sum1Big.multiply(BIGDEC4, mContext);
		BigDecimal sum2Big = atan1durchZBig("239", n2, digits);
		
		return (sum1Big.subtract(sum2Big, mContext).multiply(BIGDEC4, mContext));
	}

	/**
	 * Each partial product is rounded to digits + SCHUTZ, so large n gives a rounded n!. n ≤ 1
	 * gives 1.0.
	 */
	public static BigDecimal fakBigDec(int n, int digits) {
		MathContext mContext = new MathContext(digits+SCHUTZ);
		BigDecimal fakBigDec = BIGDEC1;

		if (n > 1)
			for (int i = 2; i <= n; i++)
				fakBigDec = fakBigDec.multiply(BigDecimal.valueOf(i), mContext);
		return fakBigDec;
	}

	public static BigDecimal lnFaknStirling(int n, int digits) throws ArithmeticException {
		// Stirling series n(ln n - 1) + ln(2πn)/2 + 1/(12n) - 1/(360n³) + 1/(1260n⁵) - 1/(1680n⁷).
		// The series is asymptotic, so its accuracy depends on n and not only on digits. n = 0
		// throws in lnBig.
		MathContext mContext = new MathContext(digits+SCHUTZ);
		BigDecimal nBig = BigDecimal.valueOf(n);
		BigDecimal lnnmin1Big = lnBig(nBig, digits);
		lnnmin1Big = lnnmin1Big.subtract(BIGDEC1, mContext);

		BigDecimal ln2pinBig = lnBig(BIGDEC2.multiply(nBig, mContext).multiply(BIG_PI, mContext), digits);
		BigDecimal ln2pinhalbeBig = ln2pinBig.divide(BIGDEC2, mContext);

		BigDecimal k12nBig = BIGDEC1.divide(new BigDecimal("12"), mContext)
				.divide(nBig, mContext);
		BigDecimal k360nnnBig = BIGDEC1.divide(new BigDecimal("360"), mContext)
				.divide(nBig, mContext).divide(nBig, mContext)
				.divide(nBig, mContext);
		BigDecimal k1260nnnnnBig =  BIGDEC1.divide(new BigDecimal("1260"), mContext)
				.divide(nBig, mContext).divide(nBig, mContext)
				.divide(nBig, mContext).divide(nBig, mContext)
				.divide(nBig, mContext);
		BigDecimal k1680nnnnnnnBig = BIGDEC1.divide(new BigDecimal("1680"), mContext)
				.divide(nBig, mContext).divide(nBig, mContext)
				.divide(nBig, mContext).divide(nBig, mContext)
				.divide(nBig, mContext).divide(nBig, mContext)
				.divide(nBig, mContext);

		BigDecimal lnFaknBig = nBig.multiply(lnnmin1Big, mContext);
		lnFaknBig = lnFaknBig.add(ln2pinhalbeBig, mContext);
		lnFaknBig = lnFaknBig.add(k12nBig, mContext);
		lnFaknBig = lnFaknBig.subtract(k360nnnBig, mContext);
		lnFaknBig = lnFaknBig.add(k1260nnnnnBig, mContext);
		lnFaknBig = lnFaknBig.subtract(k1680nnnnnnnBig, mContext);

		return lnFaknBig;
	}

	/**
	 * Splits lg(n!) into an integer exponent and a mantissa 10^fraction. For n = 10, lg(3628800) ≈
	 * 6.5598 gives "3.6288…E+6".
	 */
	public static String sFaknStirling(int n, int digits) throws ArithmeticException {
		if (n < 0)
			throw new ArithmeticException("Fehler: n < 0");
		if (n == 0)
			return "1";

		MathContext mContext = new MathContext(digits+SCHUTZ);
		BigDecimal lnFaknBig = lnFaknStirling(n, digits);
		BigDecimal ln10Big = lnBig(BIGDEC10, digits);
		BigDecimal lgFakBig = lnFaknBig.divide(ln10Big, mContext);
		System.out.println(lgFakBig.toString());
		long expo = lgFakBig.longValue();
		System.out.println(expo);
		BigDecimal mantisseBig = xHochyBigDec(BIGDEC10, lgFakBig.remainder(BIGDEC1, mContext), digits);
		System.out.println(lgFakBig.remainder(BIGDEC1, mContext).toString());
		System.out.println(mantisseBig.toString());
		return mantisseBig.toString() + "E+" + String.valueOf(expo);
	}

	public static String sNUeberKStirling(int n, int k, int digits) {
		if (n < k)
			return "0";
		// Uses the symmetry C(n, k) = C(n, n-k): n = 5 and k = 4 becomes k = 1 and returns "5",
		// while n = k becomes k = 0 and returns "1".
		if (n < 2*k)
			k = n-k;
		if (k == 1)
			return String.valueOf(n);
		if (k == 0)
			return "1";

		MathContext mContext = new MathContext(digits+SCHUTZ);

		// ln C(n, k) = ln n! - ln k! - ln (n-k)!. The result goes through the same lg split as
		// sFaknStirling: C(10, 3) = 120 gives lg ≈ 2.079 and "1.2…E+2".
		BigDecimal lnFaknBig = lnFaknStirling(n, digits);
		BigDecimal lnFakkBig = lnFaknStirling(k, digits);
		BigDecimal lnFaknminuskBig = lnFaknStirling(n - k, digits);
		lnFaknBig = (lnFaknBig.subtract(lnFakkBig, mContext)
				.subtract(lnFaknminuskBig, mContext));

		BigDecimal ln10Big = lnBig(BIGDEC10, digits);
		BigDecimal lgFakBig = lnFaknBig.divide(ln10Big, mContext);
		System.out.println(lgFakBig.toString());
		long expo = lgFakBig.longValue();
		System.out.println(expo);
		BigDecimal mantisseBig = xHochyBigDec(BIGDEC10, lgFakBig.remainder(BIGDEC1, mContext), digits);
		System.out.println(lgFakBig.remainder(BIGDEC1, mContext).toString());
		System.out.println(mantisseBig.toString());
		return mantisseBig.toString() + "E+" + String.valueOf(expo);
	}

	/**
	 * Uses [a0; …, an, 1] = [a0; …, an + 1]. For example [2, 3, 1] becomes [2, 4], since 2 + 1/(3
	 * + 1/1) = 2.25 = 2 + 1/4. The passed list itself is changed and returned, and lists shorter
	 * than 2 are left as they are.
	 */
	public static ArrayList<BigInteger> ohneLetzteEinsBig(ArrayList<BigInteger> kBruchListe) {
		int len = kBruchListe.size();
		if (len < 2)
			return kBruchListe;
		BigInteger letztesElemBig = kBruchListe.get(len - 1);
		if (letztesElemBig.equals(BigInteger.ONE)) {
			kBruchListe.remove(len-1);
			BigInteger vorletztesElemBig = kBruchListe.get(len - 2);
			kBruchListe.set(len - 2, vorletztesElemBig.add(BigInteger.ONE));
		}
		return kBruchListe;
	}

	/**
	 * Takes the integer part (truncated toward zero), keeps the fraction, and inverts it. It stops
	 * after nkStellen terms or when the fraction is at most 1e-10. For 2.25 it yields 2, then
	 * 1/0.25 = 4 with fraction 0, so the result is [2, 4].
	 */
	public static ArrayList<BigInteger> bigDezZahlZuKBruch(BigDecimal x, int nkStellen) {
		int digits = nkStellen+SCHUTZ;
		MathContext mContext = new MathContext(digits);
		BigDecimal fracxBigDec = BIGDEC1;
		BigDecimal epsBigDec = new BigDecimal("0.0000000001");
		ArrayList<BigInteger> kBruchListe = new ArrayList<BigInteger>();
		BigInteger ganzxBig;
		int nkZaehler = 0;
		// compareTo(…) >= 1 means strictly greater. The initial fraction of 1 guarantees the first
		// pass.
		while ((fracxBigDec.abs().compareTo(epsBigDec) >= 1) && (nkZaehler < nkStellen)) {
			nkZaehler++;
			ganzxBig = x.toBigInteger();
			kBruchListe.add(ganzxBig);
			fracxBigDec = x.remainder(BIGDEC1, mContext);
			if ((fracxBigDec.abs().compareTo(epsBigDec) >= 1))
				x = BIGDEC1.divide(fracxBigDec, mContext);
		}
		return ohneLetzteEinsBig(kBruchListe);
	}

	/**
	 * The difference is divided by the larger magnitude, so 100 against 99 gives 0.01. If both
	 * values are zero, the division throws ArithmeticException.
	 */
	public static BigDecimal relFehler(BigDecimal x, BigDecimal x2, int nkStellen) {
		int digits = nkStellen+SCHUTZ;
		MathContext mContext = new MathContext(digits);
		
		BigDecimal relFehler = x.subtract(x2, mContext).abs();
		return relFehler.divide(x.abs().max(x2.abs()), mContext);
	}

	/**
	 * Precision used by the integrator. bigDezZahlZuKBruch and relFehler have a parameter of the
	 * same name that hides this field.
	 */
	private static int nkStellen = 20;
	/**
	 * Results of the latest integral call. Each recursive adaption call overwrites them.
	 */
	private static BigDecimal gauss;
	private static BigDecimal kronrod;
	private static BigDecimal tol;
	/**
	 * Gauss node offset 1/√3 and Kronrod node offset √(6/7), both in units of the half width h.
	 */
	private static BigDecimal k1;
	private static BigDecimal k2;
	public static BigDecimal aEli;
	public static BigDecimal bEli;
	public static BigDecimal nEli;
	/**
	 * Shared context used by fkt, integral and adaption. Methods that declare a local mContext
	 * hide it.
	 */
	public static MathContext mContext ;
	
	// y = b * (1 - |x/a|^n)^(1/n)
	static BigDecimal fkt(BigDecimal x) {
		// At |x| = a the base of the outer power is 0, and the power with the positive exponent
		// 1/n returns 0.
		BigDecimal tmp = x.divide(aEli,mContext).abs();
		tmp = BIGDEC1.subtract(xHochyBigDec(tmp, nEli, nkStellen),mContext);
		tmp = xHochyBigDec(tmp, BIGDEC1.divide(nEli,mContext),nkStellen);
		return tmp.multiply(bEli,mContext); 
	}
	
	/**
	 * new BigDecimal(double) takes the exact binary value, so 0.1 arrives as
	 * 0.1000000000000000055511…. With nkStellen = 20, eps is 10^-12, and tol = eps/(b - a): for b
	 * - a = 2, tol is 5e-13. a == b makes the division throw.
	 */
	public static BigDecimal gaussKronrodIntegral(double a, double b, double aE, double bE, double nE) {
		mContext = new MathContext(nkStellen + SCHUTZ);
		BigDecimal aBig = new BigDecimal(a);
		BigDecimal bBig = new BigDecimal(b);
		aEli = new BigDecimal(aE);
		bEli = new BigDecimal(bE);
		nEli = new BigDecimal(nE);
		k1 = BIGDEC1.divide(sqrtHeronBig(BIGDEC3, nkStellen),mContext);
		k2 = sqrtHeronBig((BIGDEC6.divide(BIGDEC7,mContext)),nkStellen);
        BigDecimal eps = ZehnHochMinusNBigDec(nkStellen-8); 
		tol = eps.divide(bBig.subtract(aBig,mContext),mContext);
        System.out.println("eps = "+eps.toString());
        System.out.println("tol = "+tol.toString());
        try {
			Thread.sleep(3500);
		} catch (Exception e) {
        }

		return (adaption(aBig, bBig));
	}

	// 2-point Gauss and 5-point Kronrod estimate on [a1, b1]
	private static void integral(BigDecimal a1, BigDecimal b1) {
		// mp is the midpoint and h the half width, so the nodes are mp ± h·k1 and mp ± h·k2.
		BigDecimal mp = a1.add(b1,mContext).divide(BIGDEC2,mContext);
		BigDecimal h = b1.subtract(a1,mContext).divide(BIGDEC2,mContext);
		BigDecimal merke = h.multiply(k1,mContext);
		BigDecimal x = fkt(mp.subtract(merke,mContext)).add(fkt(mp.add(merke,mContext)),mContext);
		gauss = h.multiply(x,mContext);

		merke = h.multiply(k2,mContext);
		BigDecimal tmp1 = fkt(mp.subtract(merke,mContext));
		BigDecimal tmp2 = fkt(mp.add(merke,mContext));
		// The Kronrod weights are 98, 243 and 308, each over 495. They sum to (2·98 + 2·243 +
		// 308)/495 = 2, matching the interval length 2h. The Gauss sum x is reused for the ±1/√3
		// nodes.
		kronrod = (new BigDecimal("98")).multiply(tmp1.add(tmp2,mContext),mContext);
		kronrod = kronrod.add((new BigDecimal("243")).multiply(x,mContext),mContext);
		kronrod = kronrod.add((new BigDecimal("308")).multiply(fkt(mp),mContext),mContext);
		kronrod = kronrod.multiply(h,mContext);
		kronrod = kronrod.divide(new BigDecimal("495"),mContext);
	}

	private static BigDecimal adaption(BigDecimal a2, BigDecimal b2) {
		BigDecimal mp = a2.add(b2,mContext).divide(BIGDEC2,mContext);
		integral(a2, b2);
		System.out.println(kronrod.subtract(gauss,mContext).abs().toString()+"  tol="+tol.toString()); 
		System.out.println("Vergleich: "+(kronrod.subtract(gauss,mContext).abs()).compareTo(tol)); 
		try {
			Thread.sleep(500);
		} catch (Exception e) {}
		// A difference equal to tol is still accepted (compareTo < 1). Each subinterval is
		// compared against the same tol, which halving does not change.
		if ((kronrod.subtract(gauss,mContext).abs()).compareTo(tol)<1) {
			return kronrod;
		}
		else {
			// If the estimate exceeds 1/tol, it returns 1e1000 in place of a result, and that
			// value is added into the parent sums.
			if (kronrod.compareTo((BIGDEC1).divide(tol,mContext)) == 1) {
				return new BigDecimal("1e1000");
			}
			// Bisects at mp and sums both halves. gauss and kronrod are read before this point
			// because the recursive calls overwrite them.
			return adaption(a2, mp).add(adaption(mp, b2));
		}
	}

}
