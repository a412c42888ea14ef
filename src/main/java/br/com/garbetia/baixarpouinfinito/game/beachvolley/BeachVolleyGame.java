/*
 * Game-over dialog for beach volley that adds a difficulty button and, when a result exists, a
 * title made of the result message and level. Tapping the button cycles the shared options'
 * difficulty. The title is drawn only while the chosen difficulty still matches the one the dialog
 * opened with.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GameResult;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public class BeachVolleyGame extends GameOverDialog {

	private TextLabel titleText2;
	private Button2 difficultyButton;

	private BeachVolleyOptions options;

	private int difficulty;
	private int shownDifficulty;

	public BeachVolleyGame(App app, 
			br.com.garbetia.baixarpouinfinito.config.GameState currentState,
			AppView view, br.com.garbetia.baixarpouinfinito.game2.GameState options, 
			GameResult result) {

		super(app, currentState, view, options, result);

		this.options = (BeachVolleyOptions) options;
		this.difficulty = this.options.difficulty.getValue();
		
		this.difficultyButton = new Button2(this.options.getDifficultyName(), 
				27, 0xFF4EF5FF, app.typeface, getPlayButtonY());
		
		float titleY = 230 * this.scale;
		
		// titleText2 exists only when hasResult is true, and draw and layout check the same flag
		// before using it.
		if (this.hasResult) {
			this.shownDifficulty = this.difficulty;
			this.titleText2 = new TextLabel(result.message + " - " 
					+ ((Level)result.time).value, 45, 0xFFFFFFFF, 6, 0xFF000000, app.typeface, titleY);
			this.titleText2.setAlignment(Paint.Align.CENTER);
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		this.difficultyButton.draw(canvas);
		if (this.hasResult) {
			// Once a different difficulty is picked, the title is no longer drawn, so it stays
			// tied to the difficulty active when the dialog opened.
			if (this.difficulty == this.shownDifficulty) {
				this.titleText2.draw(canvas);
			}
		}
	}
	
	@Override
	public boolean onTouch(float x, float y) {
		if (!super.onTouch(x, y)) {
			if (this.difficultyButton.onTouch(x, y)) {
				this.app.musicPlayer.play(SoundIds.click);
				this.difficulty = this.options.nextDifficulty();
				this.difficultyButton.setText(this.options.getDifficultyName());
			}
		}
		// Always reports the touch as unhandled, whether or not the base dialog or the button
		// consumed it.
		return false;
	}
	
	@Override
	protected float getPlayButtonY() {
		return 210 * scale;
	}

	@Override
	public void layout() {
		
		super.layout();
		
		float h = this.bottom - this.top;
		
		boolean showAds = this.app.isGoogleAdsReady();
		
		if (this.hasResult) {
			this.titleText2.setPosition(this.centerX, 
					this.top + (showAds ? 0.46f : 0.49f) * h);
		}
		
		if (this.coinReward > 0) {
			// Centers the icon, a 10-scaled-pixel gap and the text as one row: icon 40, gap 10 and
			// text 60 make 110, so the icon starts at centerX - 55.
			this.coinRewardIcon.setPosition(this.centerX - (this.coinRewardIcon.width + 10 * scale + this.coinRewardText.getWidth()) / 2, 
					this.top + (showAds ? 0.54f : 0.59f) * h);
			this.coinRewardText.setPosition(this.coinRewardIcon.x + this.coinRewardIcon.width + 10 * scale, 
					this.coinRewardIcon.y + this.coinRewardIcon.height - 5 * scale);
		}
		this.difficultyButton.setPosition(this.padding, 
				this.playButton.getCenterY() - (this.difficultyButton.height / 2f));
	}
}
