/*
 * Extends the game-over dialog with a car button and a terrain button placed on the play button's
 * row. Touches go to the dialog first, and only unhandled ones are tested against the new buttons.
 * The car button opens the garage car screen through StartDriveListener. The terrain button pushes
 * a TerrainSelectMenu, which gets this scene to return to.
 */
package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GameResult;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.terrain.TerrainSelectMenu;

public class HillDriveScene extends GameOverDialog {

    private Button2 carButton;
    private Button2 terrainButton;

    public HillDriveScene(App app, GameState gameConfig, AppView callerView, br.com.garbetia.baixarpouinfinito.game2.GameState gameData, GameResult resultCallback) {
        super(app, gameConfig, callerView, gameData, resultCallback);
        // getPlayButtonY reads this.view, so view must already be set by the superclass
        // constructor.
        this.carButton = new Button2(App.getStringById(R.string.car), 27, ColorUtils.getColor(3), app.typeface, getPlayButtonY());
        this.terrainButton = new Button2(App.getStringById(R.string.terrain), 27, ColorUtils.getColor(5), app.typeface, getPlayButtonY());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.carButton.draw(canvas);
        this.terrainButton.draw(canvas);
    }

    @Override
    public boolean onTouch(float x, float y) {
        if (!super.onTouch(x, y)) {
            if (this.carButton.isPressed(x, y)) {
                this.app.musicPlayer.play(SoundIds.CLICK);
                // The listener holds this scene and builds the car screen from it when run.
                this.app.goOutside(5, 3, this.screen, new StartDriveListener(this));
                return true;
            } else if (this.terrainButton.isPressed(x, y)) {
                this.app.musicPlayer.play(SoundIds.CLICK);
                this.view.setScreen(new TerrainSelectMenu(this.app, this.screen, this.view, this, this.game));
                return true;
            }
        }
        return false;
    }

    @Override
    protected float getPlayButtonY() {
        // For example, screenWidth 1080 and scaleY 2 give (1080 − 100) / 3 ≈ 326.7.
        return (this.view.screenWidth - (50.0f * App.scaleY)) / 3.0f;
    }

    @Override
    public void layout() {
        super.layout();
        // After super.layout, the car button sits at the left padding and the terrain button ends
        // at right minus padding, both centred vertically on the play button.
        this.carButton.setPosition(this.padding, this.playButton.getCenterY() - (this.carButton.height / 2.0f));
        this.terrainButton.setPosition((this.right - this.padding) - this.terrainButton.width, this.playButton.getCenterY() - (this.terrainButton.height / 2.0f));
    }
}
