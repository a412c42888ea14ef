/*
 * Refreshes the Sudoku view: resets the paint of every cell flagged as a single candidate and
 * reapplies each number button's current frame.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class SudokuViewCallback implements Action
{

	final SudokuView view;

	SudokuViewCallback(SudokuView sudokuview)
	{
		view = sudokuview;
	}

	@Override
	public void run()
	{
		for (SudokuCell cell : view.cells)
		{
			if (cell.singleCandidate)
			{
				cell.updatePaint(0);
			}
		}
		SudokuLevelMarker[] markers = view.numberButtons;
		int j = markers.length;
		for (int k = 0; k < j; k++)
		{
			SudokuLevelMarker marker = markers[k];
			marker.setFrame(marker.frame);
		}
	}
}
