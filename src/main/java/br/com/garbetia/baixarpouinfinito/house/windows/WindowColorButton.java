/*
 * Colored list box for one window color, showing its name plus an icon and label for its buy
 * state; touching it opens the apply dialog for that color with the full list of choices. refresh
 * recomputes the icon and label and places them below the name, so it has to run after nameLabel
 * is positioned.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class WindowColorButton extends ColorBoxItem {

    private PanelView panel;
    private Sprite icon;
    private TextLabel nameLabel;
    private TextLabel priceLabel;
    private LockableItem item;
    private ArrayList<LockableItem> choices;

    public WindowColorButton(ScrollList parentScreen, ArrayList<LockableItem> choices, LockableItem item, PanelView panel) {
        // The box is 215 by 100 and is filled with the color from the window's tile index.
        super(parentScreen, 215, 100, ((Window) item.manager).getTileIndex(), false);

        this.choices = choices;
        this.item = item;
        this.panel = panel;

        nameLabel = new TextLabel(((Window) item.manager).getColorName(), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
        nameLabel.setPosition(scale * 10.0F, height / 2.0F - scale * 10.0F);

        icon = new Sprite(null);
        priceLabel = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);

        // Runs last because refresh reads the name label's position and the icon's size.
        refresh();
    }

    @Override
    public void update(double delta) {
    }

    @Override
    public void onTouch(float touchX, float touchY) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new WindowApplyScreen(app, screen, view, parent, choices, (WindowHolder)item, panel));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        nameLabel.draw(canvas);
        icon.draw(canvas);
        priceLabel.draw(canvas);
    }

    public void refresh() {
        int price = item.getCost();
        // Cases are checked in order: owned, then unlockable (a lock icon and a level), then a
        // coin price when the cost is zero or more, and otherwise a cash icon with the item's
        // description.
        if (item.hasProgress()) {
            icon.setBitmap(ItemList.getOwnedIcon());
            priceLabel.setText(App.getStringById(R.string.owned));
        } else if (item.canUnlock(screen)) {
            icon.setBitmap(ItemList.getLockIcon());
            int requiredLevel = item.getLimit();
            String title;
            // A required level above the game's maximum shows the special text instead of a level
            // number.
            if (requiredLevel > GameState.LevelLimit.getMaxLevel()) {
                title = App.getStringById(R.string.special);
            } else {
                title = App.getStringById(R.string.level) + " " + requiredLevel;
            }

            priceLabel.setText(title);
        } else if (price >= 0) {
            icon.setBitmap(ItemList.getCoinIcon());
            priceLabel.setText(price + "");
        } else {
            icon.setBitmap(ItemList.getCashIcon());
            priceLabel.setText(item.manager.getDescription());
        }

        icon.setPosition(nameLabel.x, nameLabel.y + 20.0F * scale);

        // The price label is placed 5 scaled units to the right of the icon, with its y set 2
        // scaled units above the icon's bottom edge.
        priceLabel.setPosition(icon.x + icon.width + 5.0F * scale, icon.y + icon.height - 2.0F*scale);
    }
}
