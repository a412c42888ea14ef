/*
 * Holds a 9x9 Sudoku grid and generates puzzles on it. generate fills each empty cell, column by
 * column, with a random digit allowed by its column, row and 3x3 box, and starts again from an
 * empty grid on a dead end. It then clears random cells, keeping a clearing only if a copy of the
 * grid can still be completed by single-candidate steps. fillObvious runs that same sweep on the
 * board itself.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import java.util.ArrayList;

public class SudokuBoard
{
	/**
	 * Index is row * 9 + col, so column 4 of row 2 is cell 22; digits are 1–9 and 0 means empty.
	 */
	public int[] cells = new int[81];

	private int getCell(int col, int row)
	{
		int value = 0;
		if (col >= 0 && col <= 9 && row >= 0 && row <= 9) {
			value = cells[row * 9 + col];
		}
		return value;
	}

	private ArrayList<Integer> getColumnValues(int col)
	{
		ArrayList<Integer> values = null;
		if (col >= 0 && col <= 8) {
			values = new ArrayList();
			for (int row = 0; row < 9; row++) {
				if (getCell(col, row) != 0) {
					values.add(Integer.valueOf(getCell(col, row)));
				}
			}
		}
		return values;
	}

	private void setCell(int value, int col, int row)
	{
		if (col >= 0 && col <= 8 && row >= 0 && row <= 8 && value >= 0 && value <= 9) {
			cells[row * 9 + col] = value;
		}
	}

	private ArrayList<Integer> getRowValues(int row)
	{
		ArrayList<Integer> vals = null;
		if (row >= 0 && row <= 8) {
			vals = new ArrayList();
			for (int col = 0; col < 9; col++) {
				if (getCell(col, row) != 0) {
					vals.add(Integer.valueOf(getCell(col, row)));
				}
			}
		}
		return vals;
	}

	/**
	 * Returns the digits 1–9 absent from the cell's column, row and box, in ascending order, or
	 * null when col or row is outside 0–8. Boxes are numbered left to right, then top to bottom,
	 * so col 4, row 7 is box 2 * 3 + 1 = 7.
	 */
	private ArrayList<Integer> getCandidates(int col, int row)
	{
		ArrayList values = null;
		if (col >= 0 && col <= 8 && row >= 0 && row <= 8)
		{
			int box = row / 3 * 3 + col / 3;
			ArrayList columnValues = getColumnValues(col);
			ArrayList rowValues = getRowValues(row);
			ArrayList boxValues = getBoxValues(box);
			values = new ArrayList();
			for (int n = 1; n < 10; n++) {
				if ((!columnValues.contains(Integer.valueOf(n))) &&
						(!rowValues.contains(Integer.valueOf(n))) &&
						(!boxValues.contains(Integer.valueOf(n))))
				{
					values.add(Integer.valueOf(n));
				}
			}
			if (values.size() == 0) {}
		}
		return values;
	}

	// Clears random cells while the board stays solvable by single candidates;
	// stops after 81 attempts in a row without a removal.
	private void removeCells(float ratio)
	{
		int vacant = 0;
		// Keeps going while the target empty fraction exceeds the current one: with ratio 0.5 it
		// stops once 41 cells are empty, since at 40 empty the fraction 40/81 is still below 0.5.
		while (ratio > 1.0F - getFilledRatio())
		{
			if (vacant >= 81) {
				break;
			}
			vacant++;
			int col = (int) (Math.random() * 9.0D);
			int row = (int) (Math.random() * 9.0D);
			int value = getCell(col, row);
			if (value != 0)
			{
				setCell(0, col, row);
				if (!hasUniqueSolution())
				{
					setCell(value, col, row);
				} else {
					vacant = 0;
				}
			}
		}
	}

	private ArrayList<Integer> getBoxValues(int box)
	{
		ArrayList values = null;
		if ((box >= 0) && (box <= 8))
		{
			values = new ArrayList();
			int startCol = box % 3 * 3;
			int startRow = box / 3 * 3;
			for (int col = 0; col < 3; col++) {
				for (int row = 0; row < 3; row++) {
					if (getCell(startCol + col, startRow + row) != 0)
					{
						values.add(Integer.valueOf(getCell(startCol + col, startRow + row)));
					}
				}
			}
		}
		return values;
	}

	private void fillBoard()
	{
		for (int col = 0; col < 9; col++) {
			for (int row = 0; row < 9; row++) {
				if (getCell(col, row) == 0)
				{
					ArrayList<Integer> candidates = getCandidates(col, row);
					// A dead end discards all progress and refills from an empty board; the return
					// keeps this call's loops from running on over the new grid.
					if (candidates.size() < 1)
					{
						clear();
						fillBoard();
						return;
					}
					int randomValue = candidates.get((int) (Math.random() * candidates.size()))
							.intValue();
					setCell(randomValue, col, row);
				}
			}
		}
	}

	// True if a copy of the board can be completed by filling only cells with a single candidate.
	private boolean hasUniqueSolution()
	{
		boolean result = true;
		if (!isFull())
		{
			SudokuBoard clone = copy();
			while (!clone.isFull())
			{
				boolean changesMade = false;
				for (int col = 0; col < 9; col++) {
					for (int row = 0; row < 9; row++)
					{
						if (clone.getCell(col, row) == 0)
						{
							ArrayList<Integer> candidates = clone.getCandidates(col, row);
							if (candidates.size() == 1)
							{
								// With one candidate the random index is always 0.
								int randomValue = candidates.get((int) (Math.random() *
										candidates.size())).intValue();
								clone.setCell(randomValue, col, row);
								changesMade = true;
							}
						}
					}
				}
				if (!changesMade)
				{
					result = false;
					break;
				}
			}
		}
		return result;
	}

	private boolean isFull()
	{
		boolean result = false;
		for (int col = 0; col < 9; col++) {
			for (int row = 0; row < 9; row++) {
				if (getCell(col, row) == 0) {
					return result;
				}
			}
		}
		return true;
	}

	public void clear()
	{
		for (int col = 0; col < 9; col++) {
			for (int row = 0; row < 9; row++) {
				setCell(0, col, row);
			}
		}
	}

	public void generate(float ratio)
	{
		fillBoard();
		// The argument becomes the share of cells to empty: generate(0.4) clears until at least 49
		// of 81 cells are empty, leaving 32 filled, unless removal gives up first.
		removeCells(1.0F - ratio);
	}

	public float getFilledRatio()
	{
		return (81 - countEmpty()) / 81.0F;
	}

	public int countEmpty()
	{
		int count = 0;
		for (int col = 0; col < 9; col++) {
			for (int row = 0; row < 9; row++) {
				if (getCell(col, row) == 0) {
					count++;
				}
			}
		}
		return count;
	}

	public SudokuBoard copy()
	{
		SudokuBoard clone = new SudokuBoard();
		for (int col = 0; col < 9; col++) {
			for (int row = 0; row < 9; row++) {
				clone.setCell(getCell(col, row), col, row);
			}
		}
		return clone;
	}

	/**
	 * Repeats full sweeps, each placing every cell that has exactly one candidate, and stops when
	 * the grid is full or a sweep places nothing, so empty cells can remain.
	 */
	public void fillObvious()
	{
		while (!isFull())
		{
			boolean changesMade = false;
			for (int col = 0; col < 9; col++) {
				for (int row = 0; row < 9; row++)
				{
					if (getCell(col, row) == 0)
					{
						ArrayList<Integer> candidates = getCandidates(col, row);
						if (candidates.size() == 1)
						{
							int randomValue = candidates.get((int) (Math.random() *
									candidates.size())).intValue();
							setCell(randomValue, col, row);
							changesMade = true;
						}
					}
				}
			}
			if (!changesMade) {
				break;
			}
		}
	}
}
