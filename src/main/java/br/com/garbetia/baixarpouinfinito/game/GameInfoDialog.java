/*
 * Shows a game's title and localized description in a centred dialog with a close icon that
 * returns to the parent dialog. The constructor builds the title and icon, and layout builds the
 * description text and positions everything. layout must therefore run before draw, or
 * descriptionText is still null when it is drawn.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.game2.GameInfo;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class GameInfoDialog extends Dialog2 {
    private GameInfo game;

    private TextLabel titleText;

    private WrappedText descriptionText;

    private Sprite closeIcon;

    /**
     * The dialog passed as d becomes the parent that the close icon returns to.
     */
    public GameInfoDialog(App screen, GameState screen2, AppView view, Dialog2 d, GameInfo info) {
        super(screen, screen2, view, d, true);

        game = info;

        // The title is built once from the game info, and only its position changes in layout.
        titleText = new TextLabel(info.getTitle(), 35, -1, 6, Color.BLACK, screen.typeface, 300 * scale);
        titleText.setAlign(Paint.Align.CENTER);

        closeIcon = new Sprite(Utils.loadImage("dialog/close.png"));
    }

    @Override
    public void setBounds(float left, float top, float right, float bottom) {
    }

    @Override
    public void show() {
    }

    @Override
    public void update(double elapsedTime) {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        titleText.draw(canvas);
        descriptionText.draw(canvas);
        closeIcon.draw(canvas);
    }

    @Override
    public void onDrag(float x, float y) {
    }

    @Override
    public boolean onTouch(float x, float y) {
        // Only the close icon reacts; returning false lets any other touch fall through.
        if (closeIcon.isTouched(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(parent);
            return true;
        }

        return false;
    }

    /**
     * The width spans the screen minus an inset on each side. The description is re-wrapped to
     * that width minus padding on each call, so a new screen width gives new line breaks.
     */
    @Override
    public void layout() {
        this.left = inset;
        this.right = view.screenWidth - inset;
        float w = right - left;
        descriptionText = new WrappedText(app.getLocalizedName("game" + game.getGameId() + "_desc"), w - padding * 2,
                Layout.Alignment.ALIGN_CENTER, 35, -256, 6, Color.BLACK, app.typeface);
        float header = 60 * scale;
        // Worked example with scale 1, gap 10 and a 200px description: 200 + 20 = 220, then 220 +
        // 60 header + 50 = 330, and a centerHeight of 300 caps it to 300.
        float height = descriptionText.getHeight() + gap * 2;
        float centerHeight = view.screenHeight - view.topBarHeight - inset * 2;
        // dynamic height, capped to the space below the top bar
        height = Math.min(height + header + scale * 50, centerHeight);

        centerX = left + w / 2;
        // Centres the box vertically in the area below the top bar, so top and bottom sit half the
        // height either side of that centre.
        centerY = view.topBarHeight + centerHeight / 2;
        top = centerY - height / 2;
        bottom = centerY + height / 2;

        titleText.setPosition(centerX, top + scale * 50);
        closeIcon.setPosition(right - padding - closeIcon.width, top + gap);
        descriptionText.setPosition(left + padding, top + header + gap);
    }
}
