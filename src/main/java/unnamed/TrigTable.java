package unnamed;

// Sine and cosine in 16.16 fixed point, the angle in 2048ths of a turn.
public final class TrigTable
{
	private static final int[] SIN = new int[2048];

	static
	{
		for (int i = 0; i < 2048; i++)
		{
			// Entry i is i/2048 of a turn, so entry 512 is exactly 65536, which is 1.0.
			SIN[i] = (int) Math.round(Math.sin(i * Math.PI / 1024) * 65536);
		}
	}

	public static int sin(int angle)
	{
		return SIN[angle & 2047]; //any int angle wraps onto the turn
	}

	public static int cos(int angle)
	{
		return SIN[angle + 512 & 2047];
	}
}
