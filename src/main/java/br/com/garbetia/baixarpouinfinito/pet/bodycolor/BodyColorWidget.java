/*
 * Row widget for one body color: a 215 by 100 colored box with the color name, a status icon and a
 * line of text. refresh picks the icon and the text from the slot's state and lays both out under
 * the name. It runs at construction and again from BodyColorScreen.dismiss. Touching the row opens
 * BodyColorEditor for this slot with the shared task.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class BodyColorWidget extends ColorBoxItem {

    private PetPurchaseTask petColors;
    private BodyColorSlot bodyColorSlot;
    /**
     * Status icon placed under the colorBox label.
     */
    private Sprite colorName;
    private TextLabel colorBox;
    private TextLabel levelLabel;

    public BodyColorWidget(ScrollList parent, BodyColorSlot colorSlot, PetPurchaseTask petColors) {

        super(parent, 215, 100, colorSlot.getItem().getColor(), false);

        this.petColors = petColors;

        bodyColorSlot = colorSlot;

        colorBox = new TextLabel(colorSlot.getItem().getName10(), 30f, -1, 5, -16777216, app.typeface);
        colorBox.setPosition(10 * scale, height / 2f - 10 * scale);

        colorName = new Sprite(null);

        levelLabel = new TextLabel("", 25f, -1, 4, -16777216, app.typeface);

        refresh();
    }

    @Override
    public void onTouch(float x, float y) {

        app.musicPlayer.play(SoundIds.click);

        view.setScreen(new BodyColorEditor(app, screen, view, parent, bodyColorSlot, petColors));
    }

    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);

        colorBox.draw(canvas);

        colorName.draw(canvas);

        levelLabel.draw(canvas);
    }

    public void refresh() {

        // The checks run in order: owned, then the canUnlock case, then the coin price when the
        // cost is not negative, and otherwise cash with the tile's description.
        int cost = bodyColorSlot.getCost();

        if (bodyColorSlot.hasProgress()) {

            colorName.setImage(ItemList.getOwnedIcon());
            levelLabel.setText(App.getStringById(R.string.owned));

        } else if (bodyColorSlot.canUnlock(screen)) {

            colorName.setImage(ItemList.getLockIcon());

            // Here the number shown is the level limit, not the price. For example, a limit of 12
            // with a maximum level of 50 shows the level text and 12, while a limit of 60 shows
            // the special text.
            cost = bodyColorSlot.getLimit();

            if (cost > GameState.levelLimit.getMax()) {

                levelLabel.setText(App.getStringById(R.string.special));

            } else {

                levelLabel.setText(App.getStringById(R.string.level) + " " + cost);
            }

        } else if (cost >= 0) {

            colorName.setImage(ItemList.getCoinIcon());
            levelLabel.setText(cost + "");

        } else {

            colorName.setImage(ItemList.getCashIcon());

            levelLabel.setText(bodyColorSlot.manager.getDescription());
        }

        // The icon sits 20 scaled pixels below the name, and the label sits 5 pixels to its right,
        // with its y 2 pixels above the icon's bottom.
        colorName.setPosition(colorBox.x, colorBox.y + 20f * scale);

        levelLabel.setPosition(colorName.x + colorName.width + 5f * scale, (colorName.y + colorName.height) - 2f * scale);
    }
}
