/*
 * Shows one beard colour as a card in a scroll list, with a colour-name label plus an icon and a
 * text line that reflect the item's unlock state, and opens the purchase dialog for that beard
 * when tapped. The constructor builds the three labels and then calls refreshLabels once to pick
 * the icon and text. BeardStyleScreen calls refreshLabels again on each card from dismiss, so a
 * purchase made in the dialog shows up on the card.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class BeardCard extends ColorBoxItem {

    private ArrayList<LockableItem> beards;

    private LockableItem beard;

    private Avatar pou;

    private TextLabel priceLabel;

    private Sprite iconLabel;

    private TextLabel nameLabel;

    public BeardCard(ScrollList s, ArrayList<LockableItem> beards, LockableItem beard, Avatar pou) {
        
        // The card is 215 by 100, and its box colour comes from BeardItem.getPreviewIndex. The
        // cast requires the item's manager to be a BeardItem.
        super(s, 215, 100, ((BeardItem) beard.manager).getPreviewIndex(), false);

        this.beards = beards;

        this.beard = beard;

        this.pou = pou;

        priceLabel = new TextLabel(((BeardItem) beard.manager).getColorName(), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
        // The colour name sits 10 scaled units from the left edge and 10 scaled units above the
        // vertical middle. The icon and text below it are placed relative to this position.
        priceLabel.setPosition(10 * scale, height / 2.0F - 10 * scale);

        iconLabel = new Sprite(null);
        
        nameLabel = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);

        // This call must come after all three labels exist, because it sets the icon bitmap and
        // text and then positions both labels using priceLabel's coordinates.
        refreshLabels();
    }

    @Override
    public void update(double delta) {

    }

    @Override
    public void onTouch(float x, float y) {
        
        app.musicPlayer.play(SoundIds.CLICK);
        // The whole beards list of the style screen is passed along with this beard, so the dialog
        // knows the other items of the same style as well as the one tapped.
        view.setScreen(new BeardPurchaseScreen(app, screen, view, parent, beards, beard, pou));
    }

    @Override
    public void draw(Canvas c) {
        
        super.draw(c);

        priceLabel.draw(c);
        iconLabel.draw(c);
        nameLabel.draw(c);
    }

    /**
     * The checks run in a fixed order, and the first match wins. An owned item shows the owned
     * icon even if it also has a price, and an item that canUnlock reports shows the lock icon and
     * its level before any price is considered.
     */
    public void refreshLabels() {

        int price = beard.getCost();

        if (beard.hasProgress()) {

            iconLabel.setBitmap(ItemList.getOwnedIcon());
            nameLabel.setText(App.getStringById(R.string.owned));

        } else if (beard.canUnlock(screen)) {

            iconLabel.setBitmap(ItemList.getLockIcon());
            int level = beard.getLimit();

            // A limit above GameState.LevelLimit.getMaxLevel() shows the "special" string.
            // Otherwise the level string is followed by a space and the number, so a limit of 5
            // gives the level text followed by " 5".
            nameLabel.setText(level > GameState.LevelLimit.getMaxLevel() ? App .getStringById(R.string.special) : App .getStringById(R.string.level) + " " + level);

        } else if (price >= 0) {

            iconLabel.setBitmap(ItemList.getCoinIcon());
            // A price of 0 still takes this branch and shows "0" with the coin icon. Only a
            // negative price falls through to the cash branch.
            nameLabel.setText(price + "");

        } else {

            iconLabel.setBitmap(ItemList.getCashIcon());
            nameLabel.setText(beard.manager.getDescription());
        }

        // Positioning happens after setBitmap, so iconLabel.width and height on the next line are
        // those of the newly chosen icon. The icon is placed 20 scaled units below the colour
        // name.
        iconLabel.setPosition(priceLabel.x, priceLabel.y + 20 * scale);
        // The text starts 5 scaled units to the right of the icon, and its y is set 2 scaled units
        // above the icon's bottom edge.
        nameLabel.setPosition(iconLabel.x + iconLabel.width + 5 * scale, iconLabel.y + iconLabel.height - 2 * scale);
    }
}
