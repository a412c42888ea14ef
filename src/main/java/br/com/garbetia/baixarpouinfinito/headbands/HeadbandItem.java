/*
 * A 440×110 row for one HeadbandHolder: preview image, color label, and a status icon with text.
 * load runs on ItemLoader's thread and sets up every sprite before raising the volatile loaded
 * flag. draw skips the row until that flag is seen, so no half-built row is painted. A tap opens
 * HeadbandSelect for this holder. CombinationScreen.dismiss calls refreshLabel again.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class HeadbandItem extends Item {

    private HeadbandHolder item;
    private Sprite image;
    private TextLabel nameText;
    private Sprite levelImage;
    private TextLabel levelText;
    private HeadbandContext context;

    /**
     * Written by the loader thread and read by the draw thread. Because it is volatile, a draw
     * that sees true also sees the sprite values set before it.
     */
    private volatile boolean loaded;

    public HeadbandItem(ScrollList parent, HeadbandHolder item, 
            HeadbandContext context) {
        super(parent, 440, 110);
        this.item = item;
        this.context = context;

        image = new Sprite(null);
        nameText = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, (250 * scale));

        levelImage = new Sprite(null);
        levelText = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
    }

    @Override
    public void update(double dt) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.tap);
        view.setScreen(new HeadbandSelect(app, screen, view, parent, item, context));
    }

    @Override
    public void draw(Canvas canvas) {
        if (loaded) {
            image.draw(canvas);
            nameText.draw(canvas);
            levelImage.draw(canvas);
            levelText.draw(canvas);
        }
    }

    public void load() {
        Headband headband = item.getHeadband();
        image.setImage(headband.getPreview(true));
        // Centers the image vertically. Example: with row height 110 and an 80-pixel image, y = 55
        // − 40 = 15.
        image.setPosition(15 * scale, height/2.0F - image.height/2.0F);

        nameText.setText(headband.getLabel());
        nameText.setPosition(image.x + image.width + (10 * scale),
                             height/2.0F  - (10 * scale));

        // The status sprites are filled in before loaded flips, so the first visible draw is
        // complete.
        refreshLabel();

        loaded = true;
    }

    public void refreshLabel() {
        int price = item.getCost();
        // Owned wins over a level lock, and a lock wins over a price. A non-negative cost shows a
        // coin amount. A negative cost shows the cash icon with the tile's description.
        if (item.hasProgress()) {
            levelImage.setImage(ItemList.getOwnedIcon());
            levelText.setText(App.getStringById(R.string.owned));
        } else if (item.canUnlock(screen)) {
            levelImage.setImage(ItemList.getLockIcon());
            int limit = item.getLimit();
            // A limit above the game's maximum level shows the localized "special" text instead of
            // a level number.
            if (limit > GameState.LevelLimit.maxLevel()) {
                levelText.setText(App.getStringById(R.string.special));
            } else {
                levelText.setText(App.getStringById(R.string.level) + " " + limit);
            }
        } else if (price >= 0) {
            levelImage.setImage(ItemList.getCoinIcon());
            levelText.setText(price + "");
        } else {
            levelImage.setImage(ItemList.getCashIcon());
            levelText.setText(item.manager.getDescription());
        }

        // Icon sits 20×scale below the name. Text sits 5×scale to its right, near the icon's
        // bottom edge.
        levelImage.setPosition(nameText.x, nameText.y + (20 * scale));
        levelText.setPosition(levelImage.x + levelImage.width + (5 * scale),
                              levelImage.y + levelImage.height - (2 * scale));
    }
}
