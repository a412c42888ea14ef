/*
 * Tracks per-game state for every mini-game in GameCatalog, plus levelCount, the highest pouCount
 * seen among owned games. parseState loads saved JSON, resets gems and speed for saves older than
 * format 74, creates any missing games and then raises levelCount. toJson rescales every pouCount
 * against that maximum before saving. loadProgress imports combo counts from a separate set of
 * keys.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

import org.json.JSONObject;

public class GameProgress extends ItemCollection {
    public int levelCount;

    public GameProgress() {
        super(new GameCatalog(), null);
    }

    @Override
    protected LockableItem createItem(Tile info) {
        // Each GameInfo builds its own state object, and the casts in this class assume these are
        // GameState instances.
        return ((GameInfo) info).createState(this);
    }

    @Override
    public void reset() {
        for (Tile item : owner.getItems()) {
            createAndRegister(item);
        }
    }

    public void loadProgress(br.com.garbetia.baixarpouinfinito.config.GameState coins, String data) {
        try {
            JSONObject json = new JSONObject(data);
            ((GameState) getItem(1)).comboCount
                    .set(json.optInt("fFG"));
            ((GameState) getItem(2)).comboCount
                    .set(json.optInt("fJG"));
            ((GameState) getItem(3)).comboCount
                    .set(json.optInt("fFFG"));
            ((GameState) getItem(4)).comboCount
                    .set(json.optInt("fMG"));
            ((GameState) getItem(5)).comboCount
                    .set(json.optInt("fSG"));
            ((GameState) getItem(6)).comboCount
                    .set(json.optInt("fG6"));
            ((GameState) getItem(7)).comboCount
                    .set(json.optInt("fG7"));
            // This runs only if all seven assignments succeeded; any exception, such as a missing
            // item, stops the import at that point and keeps the values already set.
            for (LockableItem item : getOwnedItems()) {
                coins.stats.add(((GameState) item).comboCount.get());
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void parseState(String data, int ownerId, int format) {
        if (!data.equals("")) {
            try {
                JSONObject json = new JSONObject(data);
                loadFromJson(json, ownerId, format);
                if (format < 74) {
                    for (LockableItem item : getOwnedItems()) {
                        item.resetGems();
                        item.resetSpeed();
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        for (Tile item : owner.getItems()) {
            // Items are looked up by rank, so a game missing from the save gets a fresh item, and
            // so does every game when the data is empty or unreadable.
            if (getItem(item.getRank()) == null) {
                createAndRegister(item);
            }
        }
        // This only ever raises levelCount, so a higher value left over from an earlier call is
        // kept.
        for (LockableItem item : getOwnedItems()) {
            if (((GameState) item).pouCount > levelCount)
                levelCount = ((GameState) item).pouCount;
        }
    }

    @Override
    public JSONObject toJson() {
        // Scales each pouCount by the owned count over levelCount, e.g. 10 owned with levelCount
        // 40 gives a factor of 0.25, so 40 becomes 10 and 7 becomes 1 after truncation; levelCount
        // then becomes 10, so repeating with the same items changes nothing.
        if (levelCount > 0) {
            ArrayList<LockableItem> list = getOwnedItems();
            int newLevelCount = list.size();
            float factor = (float) newLevelCount / (float) levelCount;
            for (LockableItem item : list) {
                ((GameState) item).pouCount = (int) (((GameState) item).pouCount * factor);
            }
            levelCount = newLevelCount;
        }
        return super.toJson();
    }
}
