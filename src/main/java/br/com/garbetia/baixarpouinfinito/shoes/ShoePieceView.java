/*
 * Row in the detail list for one ShoePieceItem. It is built empty, filled by loadContent on an
 * ItemLoaderThread, and drawn only once the volatile loaded flag is set. Touching it opens a
 * ShoePieceEditor. updateBadge picks an owned, locked, coin-price or cash label and is rerun by
 * ShoeDetailScreen when the list is shown again.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class ShoePieceView extends Item {

    private Sprite icon;
    private TextLabel titleText;
    private Sprite badgeIcon;
    private ShoePieceItem item;
    /**
     * Volatile so the drawing thread sees the loader thread's write. Because it is set last, every
     * sprite change made before it is visible once it reads true.
     */
    private volatile boolean loaded;
    private ShoeSession session;
    private TextLabel badgeText;

    public ShoePieceView(ScrollList parent, ShoePieceItem item, 
            ShoeSession session) {
        super(parent, 440, 100);
        this.item = item;
        this.session = session;
        icon = new Sprite(null);
        titleText = new TextLabel("", 30, 0xFFFFFFFF, 6, 0xFF000000, 
                parent.app.typeface, 175 * scale);
        badgeIcon = new Sprite(null);
        badgeText = new TextLabel("", 25, 0xFFFFFFFF, 4, 0xFF000000, 
                app.typeface);
    }

    @Override
    public void update(double elapsedTime) {
        
    }
    
    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new ShoePieceEditor(app, 
                screen, view, parent, item, session));
    }

    @Override
    public void draw(Canvas canvas) {
        // Until loading finishes the row draws nothing.
        if (loaded) {
            icon.draw(canvas);
            titleText.draw(canvas);
            badgeIcon.draw(canvas);
            badgeText.draw(canvas);
        }
    }

    /**
     * The order matters: the title position depends on the icon's size, the badge position depends
     * on the title, and loaded is set only after everything is placed.
     */
    public void loadContent() {
        ShoePiece piece = (ShoePiece) item.manager;
        icon.setBitmap(piece.getPreviewBitmap());
        // The icon sits 15 scaled pixels from the left and is centered vertically in the 100-high
        // row.
        icon.setPosition(15 * scale, height / 2.0F - icon.height / 2.0F);
        titleText.setText(piece.getSizeName());
        titleText.setPosition(icon.x + icon.width + scale * 10, 
                height / 2.0F - scale * 10);
        updateBadge();
        loaded = true;
    }

    public void updateBadge() {
        int price = item.getCost();
        // Ownership wins over the lock check, and the lock check wins over the price, so an owned
        // piece never shows a price.
        if (item.hasProgress()) {
            badgeIcon.setBitmap(ItemList.getOwnedIcon());
            badgeText.setText(App.getStringById(R.string.owned));
        } else if (item.canUnlock(screen)){
            badgeIcon.setBitmap(ItemList.getLockIcon());
            int requiredLevel = item.getLimit();
            // A required level above the game's maximum level is shown as "special" rather than as
            // a level number.
            badgeText.setText(requiredLevel > GameState.levels.getMaxLevel()
                    ? App.getStringById(R.string.special)
                    : App.getStringById(R.string.level) + " " + requiredLevel);
        } else if (price >= 0) {
            badgeIcon.setBitmap(ItemList.getCoinIcon());
            badgeText.setText(price + "");
        } else {
            badgeIcon.setBitmap(ItemList.getCashIcon());
            badgeText.setText(item.manager.getDescription());
        }
        // The badge sits 20 scaled pixels below the title, with its text to the right of the icon
        // near the icon's bottom edge.
        badgeIcon.setPosition(titleText.x, titleText.y + 20 * scale);
        badgeText.setPosition(badgeIcon.x + badgeIcon.width + 5 * scale, 
                badgeIcon.y + badgeIcon.height - 2 * scale);
    }
}
