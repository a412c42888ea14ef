package br.com.garbetia.baixarpouinfinito.game.cliffjump;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GameResult;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.skateboard.SkateboardScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Start and result dialog of the two skate games (cliff jump and cliff dash). Besides the usual
 * buttons it has a skateboard button, which goes to the garage and opens the deck and wheel menu
 * there.
 */
public class CliffJumpScene extends GameOverDialog {

	private Button2 skateboardButton;

	public CliffJumpScene(App app, GameState config, AppView view, br.com.garbetia.baixarpouinfinito.game2.GameState game, GameResult result) {
		super(app, config, view, game, result);
		skateboardButton = new Button2(App.getStringById(R.string.skateboard), 27, ColorUtils.getColor(4), app.typeface, 170 * scale);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		skateboardButton.draw(canvas);
	}

	/**
	 * The base dialog handles the touch first. The skateboard menu needs the garage view, so the
	 * app first moves to the garage's skateboard spot and the menu opens when it gets there.
	 */
	@Override
	public boolean onTouch(float x, float y) {
		if (super.onTouch(x, y))
			return true;
		if (skateboardButton.isPressed(x, y)) {
			app.musicPlayer.play(SoundIds.CLICK);
			final App app = this.app;
			final GameState config = this.screen;
			app.sendSubsectionCallbackState(5, 4, config, new Action() {
				@Override
				public void run() {
					app.currentView.setScreen(new SkateboardScreen(app, config, app.currentView, null));
				}
			});
			return true;
		}
		return false;
	}

	/** The play button's width: what its row leaves beside the skateboard button. */
	@Override
	protected float getPlayButtonY() {
		return view.screenWidth - 3 * padding - 170 * scale;
	}

	@Override
	public void layout() {
		// The play button moves to the right and the skateboard button sits at the left, on the
		// same row.
		super.layout();
		playButton.setX(right - padding - playButton.width);
		skateboardButton.setPosition(padding, playButton.getCenterY() - skateboardButton.height / 2);
	}
}
