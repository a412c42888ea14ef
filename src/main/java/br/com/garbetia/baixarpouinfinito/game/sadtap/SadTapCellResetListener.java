package br.com.garbetia.baixarpouinfinito.game.sadtap;

import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

/**
 * Callback given to the cell animation; reapplies each cell's current frame.
 */
class SadTapCellResetListener implements Action {
	final SadTapView board;

	SadTapCellResetListener(SadTapView board) {
		this.board = board;
	}

	@Override
	public void run() {
		// Runs for every cell, not just the visible area.
		for (int i = 0; i < board.cellCount; i++) {
			PlayerSprite avatar = board.cells[i];
			avatar.setFrame(avatar.frame);
		}
	}
}
