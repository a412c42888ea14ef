/*
 * Scrolling menu for the Pou vs Pou mode that lists create, join and help buttons in that order;
 * the create and join buttons share the game passed to the constructor, while help needs only the
 * list.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game.multiplayer.connect.JoinGameButton;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class PouVsPouScreen extends ScrollList
{
	private BaseGame game;

	public PouVsPouScreen(App app, GameState state, AppView appView, Dialog2 parent, BaseGame game)
	{
		super(app, state, appView, parent, true, "Pou vs Pou");
		this.game = game;
	}

	@Override
	protected ArrayList<Item> createItems()
	{
		// A new list is built on each call, with this screen as every button's parent.
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new CreateGameButton(this, game));
		items.add(new JoinGameButton(this, game));
		items.add(new HelpButton(this));
		return items;
	}
}
