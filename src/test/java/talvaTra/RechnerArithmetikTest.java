/*
 * Round-trip checks between double, long and int and 64-character binary strings, including IEEE
 * 754 layout, sign handling and range errors.
 */
package talvaTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RechnerArithmetikTest {

	@Test
	void ieee754UndBinaerStrings() {
		// 1.0 has sign 0, exponent 1023 = 01111111111 and a zero mantissa, 64 characters in all.
		String eins = "0011111111110000" + "0".repeat(48);
		assertEquals(eins, RechnerArithmetik.doubleToBinaryIEEE754(1.0));
		assertEquals(1.0, RechnerArithmetik.binaryIEEE754ToDouble(eins));
		assertEquals(0.1, RechnerArithmetik.binaryIEEE754ToDouble(RechnerArithmetik.doubleToBinaryIEEE754(0.1)));
		// longToBinary pads to 64 digits, while binaryToLong accepts short strings.
		assertEquals("0".repeat(61) + "101", RechnerArithmetik.longToBinary(5));
		assertEquals(5, RechnerArithmetik.binaryToLong("101"));
		// intToBinary(−1) yields 64 ones, so the int is widened to 64 bits.
		assertEquals("1".repeat(64), RechnerArithmetik.intToBinary(-1));
		assertEquals(-5, RechnerArithmetik.binaryToInt("-101"));
		// gesetztes Vorzeichenbit: negatives double und negatives long kommen zurueck
		String minusEins = RechnerArithmetik.doubleToBinaryIEEE754(-1.5);
		// The first character is the sign bit.
		assertEquals('1', minusEins.charAt(0));
		assertEquals(-1.5, RechnerArithmetik.binaryIEEE754ToDouble(minusEins));
		assertEquals(-5, RechnerArithmetik.binaryToLong(RechnerArithmetik.longToBinary(-5)));
		assertEquals(-5, RechnerArithmetik.binaryToLong("-101"));
		// 1 followed by 31 zeros is 2^31, one more than Integer.MAX_VALUE.
		assertThrows(NumberFormatException.class, () -> RechnerArithmetik.binaryToInt("1" + "0".repeat(31)));
	}
}
