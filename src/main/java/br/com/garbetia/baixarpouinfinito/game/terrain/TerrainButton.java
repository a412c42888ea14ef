/*
 * Draws one terrain as a row in a scrolling picker and decides what a tap on it does. The
 * constructor lays out a name label, a score-multiplier label and a status icon with text.
 * updateLabels then fills the status from the tile's state: owned, unlockable, priced in coins, or
 * otherwise cash. onTouch follows the same order of checks, selecting an owned terrain directly
 * and otherwise opening a dialog whose callback calls back into this button.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ConfirmBuyDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class TerrainButton extends BorderedImageItem {
    private TerrainTile tile;
    private TextLabel nameLabel;
    private Sprite statusIcon;
    private TextLabel statusLabel;
    private TextLabel multiplierLabel;

    public TerrainButton(ScrollList list, TerrainTile item, boolean selected) {
        // The row is a fixed 440 by 100 and uses the terrain type's option image as its
        // background; item.manager must be a TerrainType or the cast fails.
        super(list, 440, 100, ((TerrainType) item.manager)
                .getOptionImage(), selected);
        tile = item;
        nameLabel = new TextLabel(((TerrainType) item.manager).getDisplayName(), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
        nameLabel.setPosition(10 * scale, (float) height / 2 - 10 * scale);
        // The text is built by concatenating a float, so a stickiness of 3 shows as "score x3.0"
        // and 1.5 shows as "score x1.5".
        multiplierLabel = new TextLabel("score x" + ((TerrainType) item.manager).getStickiness(), 22, Color.WHITE, 5, Color.BLACK, app.typeface);
        multiplierLabel.setAlign(Paint.Align.RIGHT);
        multiplierLabel.setPosition(width - 10 * scale, (float) height / 2 + 10 * scale);
        // The icon starts with no bitmap; updateLabels assigns one before the icon's width and
        // height are used to place the status text.
        statusIcon = new Sprite(null);
        statusLabel = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
        updateLabels();
    }

    /**
     * The checks run in a fixed order, so an owned tile shows as owned even when it also passes
     * later checks; positions are recomputed afterwards because the new bitmap may change the
     * icon's size.
     */
    final void updateLabels() {
        int cost = tile.getCost();
        if (tile.hasProgress()) {
            statusIcon.setBitmap(ItemList.getOwnedIcon());
            statusLabel.setText(App.getStringById(R.string.owned));
        } else if (tile.canUnlock(screen)) {
            statusIcon.setBitmap(ItemList.getLockIcon());
            int limit = tile.getLimit();
            // A limit above the current LevelLimit shows the generic locked text; otherwise the
            // required level is shown, e.g. limit 5 with LevelLimit 7 shows the level string, a
            // space and 5.
            if (limit > GameState.LevelLimit.get()) {
                statusLabel.setText(App.getStringById(R.string.locked));
            } else {
                statusLabel.setText(App.getStringById(R.string.level)
                        + " " + limit);
            }
        } else if (cost >= 0) {
            statusIcon.setBitmap(ItemList.getCoinIcon());
            statusLabel.setText("" + cost);
        } else {
            statusIcon.setBitmap(ItemList.getCashIcon());
            statusLabel.setText(tile.manager.getDescription());
        }
        statusIcon.setPosition(nameLabel.x, nameLabel.y + 20 * scale);
        // The text sits 5*scale to the right of the icon, with its baseline 2*scale above the
        // icon's bottom edge.
        statusLabel.setPosition(statusIcon.x + statusIcon.width + 5 * scale, statusIcon.y + statusIcon.height - 2 * scale);
    }

    /**
     * Stores this tile as the selection on its owning TerrainProgress, which toJson saves under
     * key "a"; tile.owner must be a TerrainProgress.
     */
    final void chooseTerrain() {
        ((TerrainProgress) tile.owner).selectedTile = tile;
        view.clearScreen();
    }

    @Override
    public void update(double elapsed) {
    }

    @Override
    public void onTouch(float ex, float ey) {
        app.musicPlayer.play(SoundIds.TAP);
        // The coin and cash cases of updateLabels are not split here, so both lead to the purchase
        // dialog.
        if (tile.hasProgress()) {
            chooseTerrain();
        } else if (tile.canUnlock(screen)) {
            view.setScreen(new LockedDialog(app, screen, view, parent, tile, new RefreshAction(this)));
        } else {
            view.setScreen(new ConfirmBuyDialog(app, screen, view, parent, tile, new SelectAction(this)));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        nameLabel.draw(canvas);
        statusIcon.draw(canvas);
        statusLabel.draw(canvas);
        multiplierLabel.draw(canvas);
    }
}
