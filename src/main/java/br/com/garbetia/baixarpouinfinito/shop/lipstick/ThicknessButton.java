/*
 * A 440 by 110 list entry for one lipstick thickness. It draws an image loaded once and, when
 * touched, opens the LipstickShelf for that thickness.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

public class ThicknessButton extends Item {
    private int type;
    private Paint paint;
    private Bitmap bitmap;
    private Avatar game;

    public ThicknessButton(ScrollList parent, int type, Avatar game) {
        super(parent, 440.0F, 110.0F);

        this.type = type;
        this.game = game;

        // The path comes from the type, e.g. lipsticks/c100.png for thin. It is loaded only here
        // and reused on every draw.
        bitmap = Utils.loadImage("lipsticks/c" + type + ".png");
        paint = new Paint();
    }

    @Override
    public void update(double delta) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.click);
        view.setScreen(new LipstickShelf(app, screen, view, parent, type, game));
    }

    @Override
    public void draw(Canvas canvas) {
        // The image is drawn unscaled at 0,0 with a default Paint.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
