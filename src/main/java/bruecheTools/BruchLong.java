/*
 * Fraction on long values, reduced in the constructor by a Euclidean gcd with the sign moved into
 * the numerator. sumBr and kehrwert build new instances through that constructor, so kehrwert of a
 * zero fraction throws, because its new denominator is 0.
 */
package bruecheTools;

/**
 * Bruch aus zwei long-Werten: gekuerzt, Nenner > 0.
 */
public class BruchLong {

	private final long zaehler, nenner;

	public BruchLong(long zaehler, long nenner) {
		if (nenner == 0)
			throw new ArithmeticException("Fehler:  Nenner darf nicht 0 sein !");
		long ggT = ggT(Math.abs(zaehler), Math.abs(nenner));
		if (nenner < 0)
			ggT = -ggT;
		this.zaehler = zaehler / ggT;
		this.nenner = nenner / ggT;
	}

	private static long ggT(long a, long b) {
		while (b > 0) {
			long tmp = a % b;
			a = b;
			b = tmp;
		}
		return a;
	}

	public BruchLong sumBr(BruchLong b) {
		return new BruchLong(zaehler * b.nenner + b.zaehler * nenner, nenner * b.nenner);
	}

	public BruchLong kehrwert() {
		return new BruchLong(nenner, zaehler);
	}

	@Override
	public String toString() {
		if (nenner == 1)
			return String.valueOf(zaehler);
		return zaehler + "/" + nenner;
	}

}
