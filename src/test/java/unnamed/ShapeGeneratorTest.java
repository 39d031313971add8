/*
 * Builds a four-point shape from a fixed BitSource seed, then checks the grid marks, that the
 * build repeats, and where extended seeds are placed; other tests cover BitSource's byte range and
 * TrigTable values.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ShapeGeneratorTest
{
	private static ShapeGenerator build(boolean extended)
	{
		// Setting both seed bytes makes every build identical, which the array comparison at the
		// end of the first test depends on.
		BitSource.seedHigh = 0x12;
		BitSource.seedLow = 0x34;
		ShapeGenerator generator = new ShapeGenerator();
		generator.init(4, 0, new short[4096], extended);
		for (int i = 0; i < 1000; i++)
		{
			if (generator.advance()) return generator;
		}
		fail("advance() never returned true");
		return null;
	}

	@Test
	public void plainShapeIsBuiltAgainFromTheSameSeed()
	{
		ShapeGenerator generator = build(false);
		short[] grid = generator.grid;
		assertTrue(generator.progress > 200);
		assertTrue((grid[32 + (32 << 6)] & 0x8000) != 0);
		boolean untouched = false, stage1 = false;
		for (short cell : grid)
		{
			untouched |= cell == 768;
			// Mask 0xF03 keeps bits 8-11 and the low two bits, so 0x301 is the untouched value 768
			// plus stage 1 in the low bits.
			stage1 |= (cell & 0xF03) == 0x301;
		}
		assertTrue(untouched && stage1);
		generator.release();
		assertNull(generator.points);

		assertArrayEquals(grid, build(false).grid);
	}

	@Test
	public void extendedSeedsLieApartOnTheAreaAndRepelTheFills()
	{
		ShapeGenerator generator = build(true);
		int[] s = generator.seeds;
		int dx = s[2] - s[0], dy = s[3] - s[1];
		int distSq = dx * dx + dy * dy;
		// Comparing squared distances avoids a square root: the first two seeds must lie 19 to 35
		// cells apart.
		assertTrue(distSq >= 19 * 19 && distSq <= 35 * 35);
		assertEquals(0, generator.grid[s[0] + (s[1] << 6)] & 0xFFF);
		assertEquals(0, generator.grid[s[2] + (s[3] << 6)] & 0xFFF);
	}

	@Test
	public void randomBytesStayInRangeAndCoverEveryValue()
	{
		boolean[] seen = new boolean[256];
		for (int i = 0; i < 4096; i++)
		{
			seen[BitSource.nextRandom()] = true;
		}
		for (boolean b : seen) assertTrue(b);
	}

	@Test
	public void trigTableIsFixedPointAndWraps()
	{
		assertEquals(0, TrigTable.sin(0));
		assertEquals(65536, TrigTable.cos(0));
		assertEquals(65536, TrigTable.sin(512));
		assertEquals(0, TrigTable.cos(512));
		assertEquals(-65536, TrigTable.cos(1024));
		assertEquals(TrigTable.sin(300), TrigTable.sin(300 + 2048));
		// -512 masks to 1536, three quarters of a turn.
		assertEquals(-65536, TrigTable.sin(-512));
	}
}
