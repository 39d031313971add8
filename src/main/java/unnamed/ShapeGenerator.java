/*
 * Builds a 64x64 grid of shorts (4096 cells, index x + y*64) step by step, with one slice of work
 * for each advance() call, and init() must be called first. init() sets every cell to 768, and
 * advance() then runs a state machine over shared cursor and weight fields. First it records a
 * random walk of count points and clears the cells near it. Then, in extended mode, it picks two
 * seed cells. Three more stages each scatter points on cleared cells and mark nearby cells with
 * fill values 1, 2 and 3. The last state flags every changed cell and returns true.
 */
package unnamed;

// Builds a shape on a 64x64 cell grid in several stages, one slice per call to advance().
public final class ShapeGenerator
{
	public short[] grid;
	public int[] points;
	public int[] seeds;
	public int pointLimit, pointIndex;
	public int weightBase, weightPenalty;
	public int count;
	public int state = 0;
	public int tickCount = 0;
	public int progress = 0;
	public int tickLimit = 270;

	public int cursorX, cursorY;
	public int curX, curY;
	public int startX, startY;
	public int seedCount;
	public int threshold;
	public int fillValue;
	public boolean allowEmpty;

	public boolean extended;

	public int seed;

	public final void init(int pointCount, int randomSeed, short[] gridBuffer, boolean extendedMode)
	{
		if (seed == 0) seed = BitSource.seedHigh << 8 | BitSource.seedLow;

		this.extended = extendedMode;
		this.grid = gridBuffer;
		this.count = pointCount;

		// Holds x,y pairs, but only the first count pairs are ever written.
		points = new int[count << 2];
		seeds = new int[4];

		for (int i = 0; i < 4096; i++)
		{
			grid[i] = 768;
		}

		curX = BitSource.nextRandom() & 0x3f;
		curY = BitSource.nextRandom() & 0x3f;
		curX = 32;
		curY = 32; //center of image

		startX = curX;
		startY = curY;

		pointIndex = 0;
		state = 0;
		tickCount = 0;
	}

	public final void release()
	{
		points = null;
		seeds = null;
	}

	public final boolean advance()
	{
		tickCount++;
		// progress is a 0..256 scale of tickCount against tickLimit: tick 135 of 270 gives 128,
		// and it goes past 256 if there are more ticks.
		progress = (tickCount << 8) / tickLimit;

		switch (state)
		{
		case 0:
			placePoints();
			break;
		case 1:
			paintCells();
			break;
		case 2:
			// If the mode is not extended, seeds keeps its zero-initialised values, so both
			// penalty seeds later sit at (0,0).
			if (extended) pickSeeds(); //seeds for the extended version
			else state++;
			break;
		case 3:
			startStage1();
			break;
		case 4:
			paintCells();
			break;
		case 5:
			startStage2();
			break;
		case 6:
			paintCells();
			break;
		case 7:
			startStage3();
			break;
		case 8:
			paintCells();
			break;
		default:
			// Reached at state 9, after the third stage's sweep ends.
			for (int i = 0; i < 4096; i++)
			{
				if ((grid[i] & 0xFFF) != 768)
				{
					grid[i] |= 0x8000; //set the flag bit on every cell that is not 768
				}
			}
			return true;
		}

		return false;
	}

	private void placePoints()
	{
		// Each step moves 8 cells, and a step that leaves the grid rotates the angle by 256 and
		// tries again, up to 9 times.
		int angle = BitSource.nextRandom() << 3;
		int nx = 0, ny = 0;

		int i = 0;
		while (i < 9)
		{
			nx = curX + (8 * TrigTable.cos(angle) >> 16);
			ny = curY + (8 * TrigTable.sin(angle) >> 16);

			// The mask test holds only for 0..63, so it rejects negative coordinates as well.
			if ((nx & 0x3F) == nx && (ny & 0x3F) == ny) break;

			i++;
			angle += 256;
		}

		if (i > 8)
		{
			//reset position
			curX = startX;
			curY = startY;
		}
		else
		{
			curX = nx;
			curY = ny;
		}

		points[pointIndex++] = curX;
		points[pointIndex++] = curY;

		// Once all points are placed, the first sweep uses fillValue 0, which clears every cell
		// whose summed weight reaches 512.
		if (pointIndex >= count << 1)
		{
			cursorX = 0;
			cursorY = 0;
			pointLimit = count;
			seedCount = 0;
			weightBase = 65536;
			weightPenalty = 0;
			threshold = 512;
			fillValue = 0;
			allowEmpty = true;
			state++;
		}
	}

	private void pickSeeds()
	{
		BitSource.nextRandom();
		int attempts = 0;
		int sx;
		int sy;
		do
		{
			sx = BitSource.nextRandom() & 0x3f;
			sy = BitSource.nextRandom() & 0x3f;
		}
		while (sx >= 64 || sy >= 64 || grid[sx + (sy << 6)] != 0);

		seeds[0] = sx;
		seeds[1] = sy;

		int ssx;
		int ssy;
		while (true)
		{
			int angle = BitSource.nextRandom() << 3;
			int r = BitSource.nextRandom() % 15;

			// The second seed lies 20 + r cells away from the first, and the loop retries until
			// that spot is in bounds and empty.
			ssx = seeds[0] + (TrigTable.cos(angle) * (20 + r) >> 16);
			ssy = seeds[1] + (TrigTable.sin(angle) * (20 + r) >> 16);

			if (ssx >= 0 && ssy >= 0 && ssx < 64 && ssy < 64)
			{
				int cell = ssx + (ssy << 6) & 0xFFF;
				if (grid[cell] == 0) break;
			}
		}

		seeds[2] = ssx;
		seeds[3] = ssy;

		state++;
	}

	private void paintCells()
	{
		// Each call checks 64 cells (one row from x = 0), so a full sweep takes 64 calls.
		for (int i = 0; i < 64; i++)
		{
			int value = 0;

			int idx = 0;
			for (int j = 0; j < pointLimit; j++)
			{
				int dx = cursorX - points[idx++];
				int dy = cursorY - points[idx++];
				int distSq;

				// A point on the cell itself adds the full weight, which avoids a division by
				// zero. A point 2 cells away adds 65536/4 = 16384.
				if ((distSq = dx * dx + dy * dy) == 0)
					value += weightBase;
				else
					value += weightBase / distSq;
			}

			int sIdx = 0;
			for (int j = 0; j < seedCount; j++)
			{
				int dx = cursorX - seeds[sIdx++];
				int dy = cursorY - seeds[sIdx++];
				int distSq;

				if ((distSq = dx * dx + dy * dy) == 0)
					value -= weightPenalty;
				else
					value -= weightPenalty / distSq;
			}

			if (value >= threshold)
			{
				int cell = cursorX + (cursorY << 6) & 0xFFF;

				if (fillValue == 0)
				{
					// This keeps only the top four flag bits and zeroes the 12-bit value.
					grid[cell] &= 0xF000;
				}
				else if (!allowEmpty && (grid[cell] & 0xFFF) != 0)
				{
					// Already filled, don't overwrite
				}
				else if ((grid[cell] & 0xFFF) == 768)
				{
					// Cell holds 768 — don't overwrite
				}
				else if (fillValue == 768)
				{
					grid[cell] = 768;
				}
				else
				{
					grid[cell] &= 0xF000;
					// Example: with value 6000, strength is 23, and fill 1 gives low bits
					// 0x300|1|0x5C = 0x35D.
					int strength = value >> 8;
					if (strength > 31) strength = 31;
					grid[cell] |= 0x300 | fillValue & 0xFF | strength << 2;
				}
			}

			cursorX++;
			if (cursorX == 64)
			{
				cursorX = 0;
				cursorY++;
				if (cursorY >= 64)
				{
					// After row 63, the state moves on and the rest of this slice is skipped.
					state++;
					break;
				}
			}
		}
	}

	private void placeRandomPoints(int pointCount)
	{
		for (int i = 0; i < pointCount; i++)
		{
			int px, py;
			do
			{
				px = BitSource.nextRandom() & 0x3f;
				py = BitSource.nextRandom() & 0x3f;
			}
			while (grid[px + (py << 6) & 0xFFF] != 0);

			points[i << 1] = px;
			points[(i << 1) + 1] = py;
		}
	}

	private void startStage1()
	{
		cursorX = 0;
		cursorY = 0;
		pointLimit = count;
		seedCount = 2;
		threshold = 4096;
		// The penalty is 3*65536, so cells near the two seeds are pushed below the threshold.
		weightPenalty = 196608;
		weightBase = 65536;
		fillValue = 1;
		allowEmpty = false;
		state++;
		placeRandomPoints(pointLimit);
	}

	private void startStage2()
	{
		cursorX = 0;
		cursorY = 0;
		// Stages 2 and 3 use half as many points and a threshold of 8192, and differ only in
		// fillValue.
		pointLimit = count >> 1;
		seedCount = 2;
		threshold = 8192;
		weightPenalty = 262144;
		weightBase = 65536;
		fillValue = 2;
		allowEmpty = false;
		state++;
		placeRandomPoints(pointLimit);
	}

	private void startStage3()
	{
		cursorX = 0;
		cursorY = 0;
		pointLimit = count >> 1;
		seedCount = 2;
		threshold = 8192;
		weightPenalty = 262144;
		weightBase = 65536;
		fillValue = 3;
		allowEmpty = false;
		state++;
		placeRandomPoints(pointLimit);
	}
}
