/*
 * Draws the Sudoku grid lines: a border at the top, eight inner vertical and horizontal lines, and
 * a bottom line.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class SudokuGridRenderer implements DrawListener
{

	final SudokuView view;
	final float gridHeight;

	SudokuGridRenderer(SudokuView sudokuView, float height)
	{
		view = sudokuView;
		gridHeight = height;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2.0F);
		canvas.drawLine(0.0F, 1.0F, view.gridSize, 1.0F, paint);
		// Each step moves one cell plus 1 px for the line: with cellSize 40, x runs 40.5, 81.5,
		// then 122.5 + 0.5 = 123.0 at the first box border.
		float x = view.cellSize + 0.5F;
		float y = 2.0F + view.cellSizeY + 0.5F;
		for (int index = 1; index < 9; index++)
		{
			// Thick lines separate the 3x3 boxes
			switch (index)
			{
				default:
				break;
				case 3:
				case 6:
					x += 0.5F;
					y += 0.5F;
					paint.setStrokeWidth(4.0F);
					break;
				case 1:
				case 7:
				case 4:
					paint.setStrokeWidth(1.0F);
					break;
			}
			canvas.drawLine(x, 0.0F, x, gridHeight, paint);
			canvas.drawLine(0.0F, y, view.gridSize, y, paint);
			x += 1.0F + view.cellSize;
			y += 1.0F + view.cellSizeY;
		}
		paint.setStrokeWidth(2.0F);
		y += 1.0F;
		canvas.drawLine(0.0F, y, view.gridSize, y, paint);
	}
}
