package unnamed;

// Random bytes from a 16-bit xorshift generator whose state is the two seed bytes.
public final class BitSource
{
	// Assign both before ShapeGenerator.init to build the same shape again. A non-zero state
	// never reaches zero.
	public static int seedHigh = 0x5A, seedLow = 0x3C;

	/**
	 * Advances the state and returns its high byte, 0..255.
	 */
	public static int nextRandom()
	{
		int s = seedHigh << 8 | seedLow;
		// Each left shift is masked so the state stays within 16 bits.
		s ^= s << 7 & 0xFFFF;
		s ^= s >> 9;
		s ^= s << 8 & 0xFFFF;
		seedHigh = s >> 8;
		seedLow = s & 0xFF;
		return seedHigh;
	}
}
