/*
 * A tile in a lipstick shelf, filled with the lipstick's colour, showing its localized name above
 * a status row of icon and text. Touching it opens a locked-item dialog or a LipstickPicker.
 * updateLabels picks the status from balance, prices and lock state. It runs once in the
 * constructor and again whenever the UpdateListener handed to LockedDialog2 is run, so the card
 * can show a new state without being rebuilt.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

public class LipstickCard extends ColorBoxItem {
    private TextLabel nameLabel;
    private TextLabel statusLabel;
    private Sprite icon;
    private Lipstick lipstick;
    private Avatar game;

    public LipstickCard(ScrollList parent, Lipstick lipstick, Avatar game) {
        // The background box is 215 by 100 and takes its fill colour from Lipstick.getColor.
        super(parent, 215, 100, lipstick.getColor(), false);
        this.lipstick = lipstick;
        this.game = game;

        nameLabel = new TextLabel(lipstick.getLocalizedName(parent.app), 30.0F, -1, 5.0F, -16777216, app.typeface);
        // The name sits 10 scaled units from the left and 10 above the middle. It must be placed
        // before updateLabels, which positions the icon and status text relative to it.
        nameLabel.setPosition(scale * 10.0F, height / 2.0f - scale * 10.0F);

        updateLabels();
    }

    final void updateLabels() {
        // The item counts as owned when its balance is positive or its coin price is exactly 0;
        // only otherwise is a lock or a price shown.
        if (lipstick.getBalance() <= 0 && lipstick.coinPrice.get() != 0)       {
            if (lipstick.locked) {
                icon = new Sprite(ItemList.getLockIcon());
                // For a locked item, goldPrice is read as the level that unlocks it. Above the
                // current level limit it shows the special text. Otherwise it shows the level
                // string followed by the number, e.g. 20 for the thin lipsticks.
                statusLabel = new TextLabel(
                        lipstick.goldPrice.get() > GameState.LevelLimit.get() ?
                                App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + lipstick.goldPrice.get(),
                        25.0F, -1, 4.0F, -16777216, app.typeface
                );
            } else {
                // Here the coin price is known to be non-zero, so a negative price falls through
                // to the cash icon, with the item's sku as the text.
                if (lipstick.coinPrice.get() > 0) {
                    icon = new Sprite(ItemList.getCoinIcon());
                    statusLabel = new TextLabel("" + lipstick.coinPrice.get(), 25.0F, -1, 4.0F, -16777216, app.typeface);
                } else {
                    icon = new Sprite(ItemList.getCashIcon());
                    statusLabel = new TextLabel(lipstick.sku, 25.0F, -1, 4.0F, -16777216, app.typeface);
                }
            }
        } else {
            icon = new Sprite(ItemList.getOwnedIcon());
            statusLabel = new TextLabel(App.getStringById(R.string.owned), 25.0F, -1, 4.0F, -16777216, app.typeface);
        }

        // The status row sits 20 scaled units below the name, with its text just right of the icon
        // and near the icon's bottom edge.
        icon.moveTo(nameLabel.x, nameLabel.y + 20.0F * scale);
        statusLabel.setPosition(icon.x + icon.width + 5.0F * scale, icon.y + icon.height - 2.0F * scale);
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.click);

        // The UpdateListener lets the locked dialog refresh this card's icon and text afterwards.
        if (lipstick.locked) {
            view.setScreen(new LockedDialog2(app, screen, view, parent, new ActionHolder(lipstick, new UpdateListener(this))));
        } else {
            view.setScreen(new LipstickPicker(app, screen, view, parent, lipstick, game));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The coloured box is drawn first so that the name, icon and status text appear on top of
        // it.
        super.draw(canvas);

        nameLabel.draw(canvas);
        icon.draw(canvas);
        statusLabel.draw(canvas);
    }
}
