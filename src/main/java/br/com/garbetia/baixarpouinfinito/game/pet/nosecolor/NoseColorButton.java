package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class NoseColorButton extends ColorBoxItem {

    private Sprite colorCircle;
    private TextLabel nameLabel;
    private TextLabel colorText;

    /**
     * Purchase task shared with the list and handed on to the panel opened on touch.
     */
    private PetPurchaseTask state;
    private NoseColorHolder holder;

    public NoseColorButton(ScrollList parent, NoseColorHolder noseColorHolder, PetPurchaseTask state) {
        super(parent, 215, 100, noseColorHolder.getColorItem().getColor(), false);

        this.state = state;
        this.holder = noseColorHolder;
        this.colorText = new TextLabel(noseColorHolder.getColorItem().getDisplayName(), 30, 0xffffffff, 5f, 0xff000000, app.typeface);
        // Name sits 10 scaled units from the left edge and 10 scaled units above the vertical
        // middle; refresh places the icon and status text from these coordinates.
        this.colorText.setPosition(10 * scale, height / 2 - 10 * scale);
        // Starts without an image; refresh, run at the end of the constructor, sets it before the
        // first draw.
        this.colorCircle = new Sprite(null);
        this.nameLabel = new TextLabel("", 25, 0xffffffff, 4f, 0xff000000, app.typeface);

        refresh();
    }

    @Override
    public void onTouch(float v1, float v2) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new NoseColorPanel(app, screen, view, parent, holder, state));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        colorText.draw(canvas);
        colorCircle.render(canvas);
        nameLabel.draw(canvas);
    }

    /**
     * Checks run in a fixed order and the first match wins: owned, then unlockable by level (lock
     * icon), then a coin price, then cash. Cost 0 counts as a coin price and shows "0"; only a
     * negative cost reaches the cash branch.
     */
    public void refresh() {
        final int cost = holder.getCost();

        if (holder.hasProgress()) {
            colorCircle.setImage(ItemList.getOwnedIcon());
            nameLabel.setText(App.getStringById(R.string.owned));
        } else if (holder.canUnlock(screen)) {
            colorCircle.setImage(ItemList.getLockIcon());
            int limit = holder.getLimit();

            // A limit above the highest level cannot be reached by playing, so the row shows the
            // special label instead of a level number.
            if (limit > GameState.LevelLimit.getMax()) {
                nameLabel.setText(App.getStringById(R.string.special));
            } else {
                nameLabel.setText(App.getStringById(R.string.level) + " " + limit);
            }
        } else if (cost >= 0) {
            colorCircle.setImage(ItemList.getCoinIcon());
            nameLabel.setText("" + cost);
        } else {
            colorCircle.setImage(ItemList.getCashIcon());
            nameLabel.setText(holder.manager.getDescription());
        }

        // Icon below the color name, status text to the right of the icon
        colorCircle.moveTo(colorText.x, colorText.y + 20 * scale);
        // Text starts 5 scaled units right of the icon, with its y set 2 scaled units above the
        // icon's bottom edge.
        nameLabel.setPosition(colorCircle.x + colorCircle.width + 5 * scale, colorCircle.y + colorCircle.height - 2 * scale);
    }
}
