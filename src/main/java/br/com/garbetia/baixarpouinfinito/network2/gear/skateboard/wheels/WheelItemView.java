/*
 * Row for one wheel slot in a WheelDesignScreen, showing the wheel image, its color name and a
 * price line with an icon. load runs on WheelLoadThread, fills the sprites and then sets loaded;
 * draw shows nothing until then. updateLabels chooses the price line from the slot's state and
 * runs again when the screen is dismissed. Touching the row opens WheelSelectScreen on its slot.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public class WheelItemView extends Item {
    private Sprite wheelImage;
    private TextLabel nameLabel;
    private Sprite priceIcon;
    private TextLabel priceLabel;
    /**
     * Volatile because load sets it on the loader thread while draw reads it on the drawing
     * thread. Since it is written last in load, a draw that sees true also sees the sprites
     * already set up.
     */
    private volatile boolean loaded;
    private PersistTask holder;
    private WheelSlot slot;

    public WheelItemView(ScrollList scrollList, WheelSlot wheelSlot, PersistTask wheelHolder) {
        // Fixed row size of 440 by 110 in the base item's units.
        super(scrollList, 440.0f, 110.0f);
        this.slot = wheelSlot;
        this.holder = wheelHolder;
        this.wheelImage = new Sprite(null);
        this.nameLabel = new TextLabel("", 30.0f, -1, 6.0f, -16777216, scrollList.app.typeface, (this.scale * 255.0f));
        this.priceIcon = new Sprite(null);
        this.priceLabel = new TextLabel("", 25.0f, -1, 4.0f, -16777216, this.app.typeface);
    }

    /**
     * The wheel image comes from the slot's part at scale 1, and the name label is placed relative
     * to it, so the image must be set before the label is positioned.
     */
    public void load() {
        WheelPart wheel = this.slot.getWheel();
        this.wheelImage.setBitmap(wheel.getImage(1.0f));
        // Sits 15 scaled units from the left edge, vertically centered: top = height / 2 -
        // imageHeight / 2.
        this.wheelImage.setPosition(this.scale * 15.0f, (this.height / 2.0f) - (this.wheelImage.height / 2.0f));
        this.nameLabel.setText(wheel.getLabel());
        // The name starts 20 scaled units right of the image and sits 10 scaled units above the
        // row's middle.
        this.nameLabel.setPosition(this.wheelImage.x + this.wheelImage.width + (20.0f * this.scale), (this.height / 2.0f) - (10.0f * this.scale));
        updateLabels();
        this.loaded = true;
    }

    public void updateLabels() {
        int cost = this.slot.getCost();
        // Checked in order: owned wins, then a lock, then a coin price when the cost is zero or
        // more. A negative cost falls through to the cash icon with the manager's description.
        if (this.slot.hasProgress()) {
            this.priceIcon.setBitmap(ItemList.getOwnedIcon());
            this.priceLabel.setText(App.getStringById(R.string.owned));
        } else if (this.slot.canUnlock(this.screen)) {
            this.priceIcon.setBitmap(ItemList.getLockIcon());
            int limit = this.slot.getLimit();
            // A limit above the game's level cap shows the special text. Otherwise it shows the
            // level string, a space and the number, e.g. limit 12 becomes the level text followed
            // by " 12".
            this.priceLabel.setText(limit > GameState.LevelLimit.get() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + limit);
        } else if (cost >= 0) {
            this.priceIcon.setBitmap(ItemList.getCoinIcon());
            this.priceLabel.setText("" + cost);
        } else {
            this.priceIcon.setBitmap(ItemList.getCashIcon());
            this.priceLabel.setText(this.slot.manager.getDescription());
        }
        // The price line sits 20 scaled units below the name. Its text starts 5 units right of the
        // icon and is placed 2 units above the icon's bottom edge.
        this.priceIcon.setPosition(this.nameLabel.x, this.nameLabel.y + (20.0f * this.scale));
        this.priceLabel.setPosition(this.priceIcon.x + this.priceIcon.width + (5.0f * this.scale), (this.priceIcon.y + this.priceIcon.height) - (2.0f * this.scale));
    }

    @Override
    public void update(double d) {
    }

    @Override
    public void onTouch(float f, float f2) {
        this.app.musicPlayer.play(SoundIds.CLICK);
        this.view.setScreen(new WheelSelectScreen(this.app, this.screen, this.view, this.parent, this.slot, this.holder));
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until load has finished setting the sprites.
        if (this.loaded) {
            this.wheelImage.draw(canvas);
            this.nameLabel.draw(canvas);
            this.priceIcon.draw(canvas);
            this.priceLabel.draw(canvas);
        }
    }
}
