/*
 * Exact rational number built on BigInteger. Every constructor ends in the two-argument
 * constructor, which divides by the gcd and moves the sign into the numerator, so each instance is
 * in lowest terms with a positive denominator. The arithmetic methods build a new fraction from
 * cross-products and let that constructor reduce it again, and no method changes an existing
 * instance. Strings and doubles enter through BigDecimal, and values leave as text or through a
 * 20-digit BigDecimal division.
 */
package bigBruch;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * Exakter Bruch aus zwei BigInteger: stets gekuerzt, Nenner > 0, unveraenderlich.
 */
public class BigBruch {

	private final BigInteger zaehler, nenner;

	public static final BigBruch NULL = new BigBruch();
	public static final BigBruch EINS = new BigBruch(BigInteger.ONE, BigInteger.ONE);
	public static final BigBruch ZWEI = new BigBruch(BigInteger.TWO, BigInteger.ONE);
	public static final BigBruch VIER = new BigBruch(BigInteger.valueOf(4), BigInteger.ONE);

	public BigBruch() {
		this(BigInteger.ZERO, BigInteger.ONE);
	}

	// Dezimalwert von x, wie Java ihn ausgibt: 0.1 -> 1/10
	public BigBruch(double x) {
		this(Double.toString(x));
	}

	// Dezimalzahl als String, z.B. "0.2", "-3", "1E+3"
	public BigBruch(String s) {
		this(new BigDecimal(s));
	}

	/**
	 * A negative scale stands for trailing zeros: "1E+3" has unscaled value 1 and scale -3, giving
	 * 1000/1. "0.25" has 25 and scale 2, giving 25/100, which reduces to 1/4.
	 */
	private BigBruch(BigDecimal d) {
		this(d.scale() < 0 ? d.unscaledValue().multiply(BigInteger.TEN.pow(-d.scale())) : d.unscaledValue(),
				d.scale() > 0 ? BigInteger.TEN.pow(d.scale()) : BigInteger.ONE);
	}

	public BigBruch(BigInteger zaehler, BigInteger nenner) {
		if (nenner.signum() == 0)
			throw new ArithmeticException("Fehler:  Nenner darf nicht 0 sein !");
		BigInteger ggT = zaehler.gcd(nenner);
		// A negative denominator negates the gcd, so both parts flip sign: 3/-6 has gcd 3 and is
		// divided by -3, giving -1/2. A zero numerator gives gcd |nenner|, so 0/5 becomes 0/1.
		if (nenner.signum() < 0)
			ggT = ggT.negate();
		this.zaehler = zaehler.divide(ggT);
		this.nenner = nenner.divide(ggT);
	}

	public BigInteger getZaehler() {
		return zaehler;
	}

	public BigInteger getNenner() {
		return nenner;
	}

	public BigBruch brAdd(BigBruch b) {
		return new BigBruch(zaehler.multiply(b.nenner).add(b.zaehler.multiply(nenner)), nenner.multiply(b.nenner));
	}

	public BigBruch brSub(BigBruch b) {
		return brAdd(b.brNegiere());
	}

	public BigBruch brMul(BigBruch b) {
		return new BigBruch(zaehler.multiply(b.zaehler), nenner.multiply(b.nenner));
	}

	public BigBruch brDiv(BigBruch b) {
		if (b.istNull())
			throw new ArithmeticException("Fehler:  Division durch 0 !");
		return new BigBruch(zaehler.multiply(b.nenner), nenner.multiply(b.zaehler));
	}

	public BigBruch brNegiere() {
		return new BigBruch(zaehler.negate(), nenner);
	}

	public BigBruch brAbs() {
		return new BigBruch(zaehler.abs(), nenner);
	}

	public BigBruch brKopie() {
		return new BigBruch(zaehler, nenner);
	}

	public boolean istNull() {
		return zaehler.signum() == 0;
	}

	public boolean istPositiv() {
		return zaehler.signum() > 0;
	}

	public boolean istNegativ() {
		return zaehler.signum() < 0;
	}

	// ueber BigDecimal, damit auch riesige Zaehler und Nenner einen endlichen Wert ergeben
	public double brDoubleWert() {
		return new BigDecimal(zaehler).divide(new BigDecimal(nenner), new MathContext(20)).doubleValue();
	}

	public String brZuString() {
		if (nenner.equals(BigInteger.ONE))
			return zaehler.toString();
		return zaehler + "/" + nenner;
	}

	@Override
	public String toString() {
		return brZuString();
	}

}
