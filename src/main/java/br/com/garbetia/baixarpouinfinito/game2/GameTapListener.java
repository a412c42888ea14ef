/*
 * Turns a tap on a game's list item into starting that game. By the game's flags it picks one
 * route: the controller directly, a deferred ClickCallback, the app's game-state screen, or
 * GameInfo.launch. addButtons fills the item's image and title from the same GameInfo.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class GameTapListener extends ImageItem {
	GameState gameState;
	
	public GameTapListener(ScrollList parent, GameState gameState) {
		super(parent, null, "");
		this.gameState = gameState;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);					
		// The shared counter rises only when this game is not the last one stamped. With the
		// counter at 3 and pouCount 3, nothing changes; another game at 1 makes both 4.
		if (screen.tapCounter.value == 0 || gameState.pouCount != screen.tapCounter.value) {
			gameState.pouCount = ++screen.tapCounter.value;
		}
		GameInfo gameInfo = gameState.getGameInfo();
		if (gameInfo.isMultiplayer()) {
			// Wide screens without a special mode go through section 4 first
			if (gameInfo.hasSpecialMode() || view.screenWidth <= view.screenHeight) {
				view.setScreen(gameInfo.createController(app, screen, view, gameState, null));
			} else {
				app.sendSectionCallbackState(4, screen, new ClickCallback(this, gameInfo));
			}
		} else if (gameInfo.showsScore()) {
			app.sendGameState(gameState, screen);
		} else {
			gameInfo.launch(app, screen, gameState);
		}
	}
		
	public void addButtons() {
		setImage(gameState.getGameInfo().getIcon2());
		setText(gameState.getGameInfo().getTitle());
	}
}
