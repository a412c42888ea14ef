/*
 * Draws one wheel colour as a card in the colour list: a coloured box, the colour name, and an
 * icon with a price or status line beneath it. refresh picks the icon and text from the item's
 * state, and a tap opens the purchase dialog over the whole list of colours.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;

import java.util.ArrayList;

public class WheelCard extends ColorBoxItem {
    /**
     * List of every colour item in the group, handed on to the purchase dialog.
     */
    private ArrayList<LockableItem> wheels;
    private LockableItem wheel;
    private CharacterSprite outside;
    private Sprite image;
    private TextLabel title;
    private TextLabel priceLabel;

    public WheelCard(ScrollList parent, ArrayList<LockableItem> wheels,
                     LockableItem wheel, CharacterSprite outside) {
        super(parent, 215, 100, ((WheelItem) wheel.manager).getPreviewBitmap(), false);
        this.wheels = wheels;
        this.wheel = wheel;
        this.outside = outside;
        title = new TextLabel(((WheelItem) wheel.manager).getColorName(),
                30.0F, Color.WHITE, 5.0F, Color.BLACK, app.typeface);
        title.setPosition(10 * scale, height / 2.0F - 10 * scale);
        // The image starts with no bitmap. refresh, called last, sets it and places the icon and
        // price label relative to the title, so the title must already be positioned.
        image = new Sprite(null);
        priceLabel = new TextLabel("", 25.0F, Color.WHITE, 4.0F, Color.BLACK, app.typeface);
        refresh();
    }

    @Override
    public void update(double delta) {

    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new WheelPurchaseButton(
                app, screen, view, parent, wheels, wheel, outside));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        title.draw(canvas);
        image.draw(canvas);
        priceLabel.draw(canvas);
    }

    public void refresh() {
        int cost = wheel.getCost();
        // Order matters: owned wins over locked and locked over a coin price. Only a negative cost
        // falls through to the cash icon with the item's description.
        if (wheel.hasProgress()) {
            image.setBitmap(ItemList.getOwnedIcon());
            priceLabel.setText(App.getStringById(R.string.owned));
        } else if (wheel.canUnlock(screen)) {
            image.setBitmap(ItemList.getLockIcon());
            int limit = wheel.getLimit();
            // A limit above the maximum level shows the special text; otherwise a limit of 12
            // reads as the level string followed by 12.
            priceLabel.setText((limit > GameState.levels.getMaxLevel()) ?
                    App.getStringById(R.string.special) :
                    (App.getStringById(R.string.level) + " " + limit));
        } else if (cost >= 0) {
            image.setBitmap(ItemList.getCoinIcon());
            priceLabel.setText("" + cost);
        } else {
            image.setBitmap(ItemList.getCashIcon());
            priceLabel.setText(wheel.manager.getDescription());
        }
        image.setPosition(title.x, title.y + 20 * scale);
        // The price sits 5 scaled pixels right of the icon, with its y 2 scaled pixels above the
        // icon's bottom.
        priceLabel.setPosition(image.x + image.width + 5 * scale,
                image.y + image.height - 2 * scale);
    }
}
