/*
 * Lobby button that, when tapped, plays a click, gives the game a fresh random name, opens a
 * connection as id 0 under the local player name with the game's parameters, and opens a
 * multiplayer lobby holding that connection and an empty player list.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class CreateGameButton extends LabelItem
{
	private BaseGame game;

	public CreateGameButton(ScrollList parent, BaseGame game)
	{
		super(parent, 440, 100, parent.app.getString(R.string.create_game), true);
		this.game = game;
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);
		game.generateName();

		// createConnection's result is cast to PlayerState, so it must return one or the tap
		// throws.
		PlayerState game2 = (PlayerState)game.createConnection(0, ConnectionFactory.getPlayerName(), game.buildParams(), true);
		view.setScreen(new MultiplayerLobby(app, screen, view, parent, game, game2, new ArrayList<PlayerState>()));
	}
}
