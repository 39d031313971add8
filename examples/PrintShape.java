/*
 * Reads an optional point count and extended flag, and runs ShapeGenerator until advance reports
 * completion. It then prints the 64x64 grid row by row, followed by the progress and seed fields.
 */
import unnamed.ShapeGenerator;

// Builds one shape and prints it: '.' untouched, '#' walk area, 1-3 the stage that filled a cell.
public class PrintShape
{
	public static void main(String[] args)
	{
		int points = args.length > 0 ? Integer.parseInt(args[0]) : 4;
		boolean extended = args.length > 1 && args[1].equals("extended");

		ShapeGenerator generator = new ShapeGenerator();
		generator.init(points, 0, new short[4096], extended);
		while (!generator.advance())
		{
		}

		for (int y = 0; y < 64; y++)
		{
			StringBuilder row = new StringBuilder();
			for (int x = 0; x < 64; x++)
			{
				// Cell (x, y) sits at x + y*64, and only the low 12 bits choose the character.
				int value = generator.grid[x + (y << 6)] & 0xFFF;
				row.append(value == 768 ? '.' : value == 0 ? '#' : (char) ('0' + (value & 3)));
			}
			System.out.println(row);
		}
		System.out.println("progress " + generator.progress + ", seed " + generator.seed);
		generator.release();
	}
}
