/*
 * A row in the deck list that shows a deck preview, its colour name, and an icon with a status
 * text. It stays blank until markSelected runs; ItemRefreshThread calls that in the background
 * after the list is built. A touch opens DeckPreviewScreen for the row's item and shares the same
 * WheelHolder with it.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class DeckCard extends Item {
    private DeckItem item;
    private Sprite background;
    private TextLabel title;
    private Sprite icon;
    private TextLabel priceText;
    /**
     * Stays false until markSelected has set every sprite and label, and draw checks it.
     */
    private boolean selected;
    private WheelHolder state;

    public DeckCard(ScrollList paramScrollList,
                    DeckItem paramDeckItem,
                    WheelHolder paramState) {
        // The fixed size of 440 x 110 is passed to the base item, which is expected to apply the
        // screen scale.
        super(paramScrollList, 440.0F, 110.0F);
        this.item = paramDeckItem;
        this.state = paramState;
        this.background = new Sprite(null);
        this.title = new TextLabel("", 30.0F, -1, 6.0F, -16777216, paramScrollList.app.typeface, 205.0F * this.scale);
        this.icon = new Sprite(null);
        this.priceText = new TextLabel("", 25.0F, -1, 4.0F, -16777216, this.app.typeface);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn before markSelected finishes, so a row whose render is still running
        // shows up empty.
        if (this.selected) {
            this.background.draw(canvas);
            this.title.draw(canvas);
            this.icon.draw(canvas);
            this.priceText.draw(canvas);
        }
    }

    /**
     * Renders the deck at 0.7 scale, places it 15 scaled units from the left and centres it
     * vertically. The title goes 10 units to its right and slightly above the centre line.
     */
    public void markSelected() {
        Deck deck = this.item.getDeck();
        this.background.setImage(deck.renderDeck(0.7F));
        this.background.setPosition(15.0F * this.scale, this.height / 2.0F - this.background.height / 2.0F);
        this.title.setText(deck.getColorName());
        this.title.setPosition(this.background.x + this.background.width + this.scale * 10.0F, this.height / 2.0F - this.scale * 10.0F);
        updateLabels();
        // The flag is set last so draw only starts once every position is in place.
        this.selected = true;
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.CLICK);
        this.view.setScreen(new DeckPreviewScreen(this.app, this.screen, this.view, this.parent, this.item, this.state));
    }

    @Override
    public void update(double elapsedTime) {
    }

    /**
     * Checks run in order: owned, then level-locked, then coin price, then cash. An owned item
     * shows "owned" even if it is locked or has a price.
     */
    public void updateLabels() {
        int cost = this.item.getCost();
        if (this.item.hasProgress()) {
            this.icon.setImage(ItemList.getOwnedIcon());
            this.priceText.setText(App.getStringById(R.string.owned));
        } else if (this.item.canUnlock(this.screen)) {
            this.icon.setImage(ItemList.getLockIcon());
            int limit = this.item.getLimit();
            // A required level above the game's maximum cannot be reached normally, so the row
            // shows "special" instead of a level number.
            if (limit > GameState.LevelLimit.getMaxLevel()) {
                this.priceText.setText(App.getStringById(R.string.special));
            } else {
                this.priceText.setText(App.getStringById(R.string.level) + " " + limit);
            }
        } else if (cost >= 0) {
            this.icon.setImage(ItemList.getCoinIcon());
            this.priceText.setText("" + cost);
        } else {
            this.icon.setImage(ItemList.getCashIcon());
            this.priceText.setText(this.item.manager.getDescription());
        }
        // The icon sits 20 units below the title. The text starts 5 units right of the icon, and
        // its baseline sits 2 units above the icon's bottom.
        this.icon.setPosition(this.title.x, this.title.y + 20.0F * this.scale);
        this.priceText.setPosition(this.icon.x + this.icon.width + 5.0F * this.scale, this.icon.y + this.icon.height - 2.0F * this.scale);
    }
}
