/*
 * Base for multiplayer game types: keeps the screen definition and the GameInfo it supplies,
 * returns defaults of an open game, two players, level 1 and team size 2, and builds a display
 * name for a new game.
 */
package br.com.garbetia.baixarpouinfinito.game.participant;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game2.GameInfo;
import br.com.garbetia.baixarpouinfinito.session.GameBase;

public abstract class BaseGame extends GameBase
{
	public String gameName;
	public String subtitle;
	public br.com.garbetia.baixarpouinfinito.game2.GameState screenDef;
	public GameInfo infoProvider;

	public BaseGame(App app, GameState state, br.com.garbetia.baixarpouinfinito.game2.GameState screenDef)
	{
		super(app, state);
		this.screenDef = screenDef;
		infoProvider = screenDef.getGameInfo();
	}

	public boolean isOpen()
	{
		return true;
	}
	
	public int getMaxPlayers()
	{
		return 2;
	}
	
	public int getLevel()
	{
		return 1;
	}
	
	public int getTeamSize()
	{
		return 2;
	}
	
	public void generateName()
	{
		// Adds a number from 1 to 999: Math.random() of 0.5 gives 1 + (int)499.5 = 500, so the
		// name becomes the title followed by " 500".
		gameName = infoProvider.getTitle() + " " + (1 + (int)(999 * Math.random()));
	}
}
