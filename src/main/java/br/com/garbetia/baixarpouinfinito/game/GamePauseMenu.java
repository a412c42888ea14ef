/*
 * Pause dialog over a running game, with resume, settings, restart and quit buttons plus a games
 * icon. The constructor builds the widgets, layout stacks the buttons down the centre, draw paints
 * them and onTouch sends a tap to the first widget it hits. The restart button is optional, so
 * every use of it first checks for null, and leaving it out also changes the layout.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class GamePauseMenu extends Dialog2 {
    private Button2 resumeButton;
    private Button2 settingsButton;
    private Button2 restartButton;
    private Button2 quitButton;
    protected Sprite gamesIcon;

    public GamePauseMenu(App app, GameState state, GameView gameView) {
        super(app, state, gameView, null, true);
        // Buttons are built at text size 30 with the app typeface; only their colours differ.
        this.resumeButton = new Button2(App.getStringById(R.string.resume), 30, -16711936, app.typeface);
        this.settingsButton = new Button2(App.getStringById(R.string.settings), 30, -11602433, app.typeface);
        // In multiplayer only the host may restart
        if ((!gameView.isMultiplayer()) || (gameView.isHost()))
            this.restartButton = new Button2(App.getStringById(R.string.restart), 30, -256, app.typeface);
        this.quitButton = new Button2(App.getStringById(R.string.quit), 30, -42920, app.typeface);
        // Icon drawn in the dialog's top-left corner; tapping it opens the game selection menu.
        this.gamesIcon = new Sprite(Utils.loadImage("icons/games.png"));
    }

    @Override
    public void update(double time) {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.resumeButton.draw(canvas);
        this.settingsButton.draw(canvas);
        if (this.restartButton != null)
            this.restartButton.draw(canvas);
        this.quitButton.draw(canvas);
        this.gamesIcon.render(canvas);
    }

    @Override
    public boolean onTouch(float x, float y) {
        // Widgets are tested in a fixed order and only the first hit acts, so an area where two
        // overlap goes to the earlier one.
        boolean handled = false;
        if (this.resumeButton.isTouched(x, y)) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            // Resuming just removes this dialog from the view.
            this.view.clearScreen();
            handled = true;
        } else if (this.settingsButton.isTouched(x, y)) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            this.view.setScreen(new SettingsScreen(this.app, this.screen, this.view, this));
            handled = true;
        } else if ((this.restartButton != null) && (this.restartButton.isTouched(x, y))) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            // In multiplayer the restart is requested rather than done at once; single player
            // restarts straight away.
            if (((GameView) this.view).isMultiplayer()) {
                ((GameView) this.view).requestRestart();
            } else {
                ((GameView) this.view).restartGame();
            }
            handled = true;
        } else if (this.quitButton.isTouched(x, y)) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            ((GameView) this.view).quit();
            handled = true;
        } else if (this.gamesIcon.isTouched(x, y, false)) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            this.view.setScreen(new GameSelectMenu(this.app, this.screen, this.view, this, null));
            handled = true;
        }
        return handled;
    }

    @Override
    public void show() {
    }

    @Override
    public void layout() {
        super.layout();
        // The first button starts higher when four buttons are stacked than when there are three:
        // 170 units above the centre against 125, before scaling.
        float f1 = this.restartButton != null ? 170.0F : 125.0F;
        // Each button's top sits this far below the bottom of the one above it.
        float f2 = 90.0F * this.scale;
        // For example, with scale 2 and a restart button, resume's top is at centerY - 340 and
        // settings starts 180 below resume's bottom.
        this.resumeButton.setPosition(this.centerX - this.resumeButton.width / 2.0F, this.centerY - f1 * this.scale);
        this.settingsButton.setPosition(this.centerX - this.settingsButton.width / 2.0F, this.resumeButton.getBottom() + f2);
        if (this.restartButton != null) {
            this.restartButton.setPosition(this.centerX - this.restartButton.width / 2.0F, this.settingsButton.getBottom() + f2);
            this.quitButton.setPosition(this.centerX - this.quitButton.width / 2.0F, f2 + this.restartButton.getBottom());
        } else {
            this.quitButton.setPosition(this.centerX - this.quitButton.width / 2.0F, f2 + this.settingsButton.getBottom());
        }
        // The icon is offset 15 and 10 units, scaled, from the dialog's top-left corner.
        this.gamesIcon.setPosition(this.left + 15.0F * this.scale, this.top + 10.0F * this.scale);
    }

    /**
     * Left empty: this menu ignores bounds changes, drags and update ticks.
     */
    @Override
    public void setBounds(float x1, float y1, float x2, float y2) {
    }

    @Override
    public void onDrag(float x, float y) {
    }
}
