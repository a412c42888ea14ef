/*
 * Row for one lamp showing its picture, its name and a status line made of an icon and a text.
 * updateLabels picks the status from the lamp's balance, lock and prices, and runs again through
 * LampItemRefresher after the locked dialog; updateImage fills the picture and is called by
 * LampItemsUpdater after the row is built. A touch opens the locked dialog for a locked lamp and
 * the choice dialog otherwise.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;

public class LampItem extends Item {
    private Lamp lamp;

    private Sprite lampImage;
    private TextLabel nameLabel;

    private Sprite iconImage;
    private TextLabel valueLabel;

    public LampItem(ScrollList owner, Lamp lamp) {
        super(owner, 440, 110);
        this.lamp = lamp;

        // Starts with no bitmap until updateImage sets one.
        this.lampImage = new Sprite(null);

        this.nameLabel = new TextLabel(lamp.getName(owner.app), 26, Color.WHITE, 5, Color.BLACK, owner.app.typeface);
        this.nameLabel.setPosition(120 * this.scale, this.height / 2.0f);

        // Runs after nameLabel is placed, since the icon and value label are positioned from it.
        this.updateLabels();
    }

    final void updateLabels() {
        // Owned wins over locked: a lamp with a balance or a zero coin price shows as owned
        // whatever its lock. A locked lamp shows its level, e.g. a gold price of 12 under a higher
        // LevelLimit reads as the level string then 12, or the special text when the gold price
        // exceeds the limit.
        if (this.lamp.getBalance() > 0 || this.lamp.coinPrice.get() == 0) {
            this.iconImage = new Sprite(ItemList.getOwnedIcon());
            this.valueLabel = new TextLabel(App.getStringById(R.string.owned), 20, Color.WHITE, 4, Color.BLACK, this.app.typeface);
        }
        else if (this.lamp.locked) {
            this.iconImage = new Sprite(ItemList.getCoinIcon());
            this.valueLabel = new TextLabel(this.lamp.goldPrice.get() > GameState.LevelLimit.get()
                    ? App.getStringById(R.string.special)
                    : App.getStringById(R.string.level) + " " + this.lamp.goldPrice.get(), 20, Color.WHITE, 4, Color.BLACK, this.app.typeface);
        }
        else if (this.lamp.coinPrice.get() > 0) {
            this.iconImage = new Sprite(ItemList.getCashIcon());
            this.valueLabel = new TextLabel("" + this.lamp.coinPrice.get(), 20, Color.WHITE, 4, Color.BLACK, this.app.typeface);
        }
        else {
            this.iconImage = new Sprite(ItemList.getLockIcon());
            this.valueLabel = new TextLabel(this.lamp.sku, 20, Color.WHITE, 4, Color.BLACK, this.app.typeface);
        }

        // The icon sits 10 scaled units below the name's y; the value label starts 5 scaled units
        // right of the icon, with its y 6 scaled units above the icon's bottom.
        this.iconImage.setPosition(this.nameLabel.x, this.nameLabel.y + 10 * this.scale);
        this.valueLabel.setPosition(this.iconImage.x + this.iconImage.width + 5 * this.scale, this.iconImage.y + this.iconImage.height - 6 * this.scale);
    }

    @Override
    public void update(double dt) { }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);
        if (this.lamp.locked)
            this.view.setScreen(new LockedDialog2(this.app, this.screen, this.view, this.parent, new ActionHolder(this.lamp, new LampItemRefresher(this))));
        else
            this.view.setScreen(new LampSelectScene(this.app, this.screen, this.view, this.parent, this.lamp));
    }

    @Override
    public void draw(Canvas canvas) {
        this.lampImage.draw(canvas);
        this.nameLabel.draw(canvas);
        this.iconImage.draw(canvas);
        this.valueLabel.draw(canvas);
    }

    public void updateImage() {
        this.lampImage.setBitmap(this.lamp.getOnBitmap(this.app));
        this.lampImage.setCenter(60 * this.scale, this.height / 2.0f);
    }
}
