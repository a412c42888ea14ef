/*
 * Timer task that broadcasts message 342 and starts a round when it fires, unless canResume was
 * cleared, as LeaveGameHandler does.
 */
package br.com.garbetia.baixarpouinfinito.game;

import java.util.TimerTask;

class TimeoutTask extends TimerTask
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;

	TimeoutTask(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void run()
	{
		if (gameView.canResume)
		{
			gameView.broadcast(342, "{}");
			gameView.startRound();
		}
	}
}
