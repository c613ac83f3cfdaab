package talvaTra;

final public class RechnerArithmetik {

	/*
	 * Notes: Grundlegendes, gemeinsames Format für alle Umrechnungen:
	 * Interpretation eines Binaerstrings als IEEE754 Double Wert.
	 */
	public static double binaryIEEE754ToDouble(String sBin) {
		// Read as an unsigned bit pattern, so 64 digits with the sign bit set (negative doubles)
		// parse too.
		return Double.longBitsToDouble(Long.parseUnsignedLong(sBin, 2));
	}

	/*
	 * Notes: Bitmuster des Double-Werts, links mit Nullen auf 64 Zeichen
	 * aufgefuellt
	 */
	public static String doubleToBinaryIEEE754(double x) {
		String sBits = Long.toBinaryString(Double.doubleToLongBits(x));
		// Left-pad to exactly 64 characters so sign, exponent and mantissa sit at fixed positions.
		while (sBits.length() < 64) {
			sBits = "0" + sBits;
		}
		return sBits;
	}

	/*
	 * Notes: Ganzzahlen (long) im gleichen Format wie Double
	 */
	public static long binaryToLong(String sBin) {
		// A leading '-' parses as signed; otherwise the digits are an unsigned bit pattern, so the
		// 64-digit two's complement of a negative long from longToBinary reads back.
		return sBin.startsWith("-") ? Long.valueOf(sBin, 2) : Long.parseUnsignedLong(sBin, 2);
	}

	/*
	 * Notes: Binaerdarstellung des long-Werts, links mit Nullen auf 64 Zeichen
	 * aufgefuellt
	 */
	public static String longToBinary(long n) {
		String sBits = Long.toBinaryString(n);
		while (sBits.length() < 64) {
			sBits = "0" + sBits;
		}
		return sBits;
	}

	/*
	 * Notes: Ganzzahlen (int), 31 + 1 bit
	 */
	public static int binaryToInt(String sBin) {
		// Accepts a signed binary string such as "-101" for -5; 32 digits with a leading '1'
		// overflow and throw.
		return Integer.valueOf(sBin, 2);
	}

	/*
	 * Notes: der int-Wert wird zu long erweitert und als 64-Bit-String
	 * ausgegeben
	 */

	public static String intToBinary(int n) {
		// Long.toBinaryString sign-extends negative ints, so -1 yields 64 ones, not 32.
		String sBits = Long.toBinaryString(n);
		while (sBits.length() < 64) {
			sBits = "0" + sBits;
		}
		return sBits;
	}

}
