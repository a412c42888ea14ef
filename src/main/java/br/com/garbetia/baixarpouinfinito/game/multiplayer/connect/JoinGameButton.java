/*
 * Button labelled with the join-game string. A tap plays a click and replaces the current screen
 * with a MultiplayerSearchScreen for the same game, passing on this button's app, screen, view and
 * parent.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class JoinGameButton extends LabelItem{
	private BaseGame game;

	public JoinGameButton(ScrollList screen, BaseGame game) {
		super(screen, 440, 100, screen.app.getString(R.string.join_game), true);
		
		this.game=game;
	}
	
	@Override
	public void onTouch(float x, float y){
		app.musicPlayer.play(SoundIds.CLICK);
		
		view.setScreen(new MultiplayerSearchScreen(app, screen, view, parent, game));
	}
}
