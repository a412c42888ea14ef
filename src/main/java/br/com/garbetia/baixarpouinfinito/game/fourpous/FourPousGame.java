/*
 * Column-drop board game: onMove finds the lowest empty cell in the chosen column, claims it for
 * the player whose turn it is, checks for a win and reports through moveListener whether the move
 * was accepted. A move after gameOver changes nothing and gets no callback.
 */
package br.com.garbetia.baixarpouinfinito.game.fourpous;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.board.BaseMultiplayerGame;
import br.com.garbetia.baixarpouinfinito.game.board.GameMove;
import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class FourPousGame extends BaseMultiplayerGame
{
	public FourPousGame(App app, GameState game, AppView appView, Dialog2 dialog, Score score)
	{
		super(app, game, appView, dialog, "Four Pous", 6, 7, 4, 30, score);
	}
		
	@Override
	public void onMove(GameMove move)
	{
		if (!gameOver)
		{
			beginMove();

			GameMove conf = null;

			// Lowest empty cell of the chosen column
			for (int i = rows - 1; i >= 0; i--)
			{
				conf = cells[i * columns + move.column];

				// Owner 0 marks an empty cell.
				if (conf.owner == 0)
				{
					break;
				}
				else
				{
					// Cleared so that a full column leaves conf null and the move is rejected
					// below.
					conf = null;
				}
			}

			if (conf != null)
			{
				conf.reset();
				conf.claim(turn.playerIndex, playerPieces[turn.playerIndex], board);

				won = checkWin();

				if (won)
				{
					app.musicPlayer.play(SoundIds.win);
				}

				moveMade = true;
				moveListener.onResult(true);
			}
			else
			{
				// A full column changes no cell and the listener gets false.
				moveMade = false;
				moveListener.onResult(false);
			}
		}
	}
}
