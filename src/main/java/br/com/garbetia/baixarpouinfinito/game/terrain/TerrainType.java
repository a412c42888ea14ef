/*
 * Describes one terrain: physics tuning values, score stickiness, price, bonus, display name and
 * images, each chosen by switching on getRank(). Ranks 1 to 3 have their own values, and any other
 * rank falls to each switch's default, which is 1 or 0 for the numeric values.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class TerrainType extends Tile {

    public TerrainType(int id) {
        super(null, id);
    }

    @Override
    public int getType() {
        // Matches the type code 32 that TerrainCatalog passes to its superclass.
        return 32;
    }

    public float getDragRate() {
        switch (getRank()) {
            case 1:
                return 0.03f;
            case 2:
                return 0.06f;
            case 3:
                // Rank 3 has far less drag than the others: 0.003, against 0.03 and 0.06.
                return 0.003f;
            default:
                return 0;
        }
    }

    public float getSlideFactor() {
        switch (getRank()) {
            case 1:
                return 7;
            case 2:
                return 5;
            default:
                return 1;
        }
    }

    public int getSpawnCount() {
        switch (getRank()) {
            case 1:
                return 10;
            case 2:
                return 7;
            case 3:
                return 16;
            default:
                return 1;
        }
    }

    public int getLayerCount() {
        switch (getRank()) {
            case 1:
            case 2:
                return 2;
            case 3:
                return 5;
            default:
                return 1;
        }
    }

    public float getTractionFactor() {
        switch (getRank()) {
            case 2:
                return 0.4f;
            default:
                return 1;
        }
    }

    /**
     * Only rank 3 changes speed, halving it; every other rank keeps a scale of 1.
     */
    public float getSpeedScale() {
        switch (getRank()) {
            case 3:
                return 0.5f;
            default:
                return 1;
        }
    }

    /**
     * TerrainButton shows this value as the "score x" multiplier, e.g. rank 2 reads as x1.5.
     */
    public float getStickiness() {
        switch (getRank()) {
            case 2:
                return 1.5f;
            case 3:
                return 3;
            default:
                return 1;
        }
    }

    public float getBounceFactor() {
        switch (getRank()) {
            case 1:
                return 8;
            case 2:
                return 5;
            default:
                return 1;
        }
    }

    @Override
    public int getPrice(LockableItem info) {
        // The result is nonzero only when the item's collection belongs to an item with id 21; in
        // that case the price follows the level limit, e.g. LevelLimit 4 gives 5.
        int result = 0;
        switch (info.owner.ownerItem.getItemId()) {
            case 21:
                result += 1 + GameState.LevelLimit.get();
                break;
        }
        return result;
    }

    @Override
    public int getBonus(LockableItem info) {
        // Uses the same id 21 check; inside it, rank 2 yields 99, rank 3 yields 199, and rank 1 or
        // any other rank yields 0.
        int result = 0;
        switch (info.owner.ownerItem.getItemId()) {
            case 21:
                switch (getRank()) {
                    case 2:
                        result = 99;
                        break;
                    case 3:
                        result = 199;
                        break;
                }
                break;
        }
        return result;
    }

    public String getDisplayName() {
        String name = "";
        switch (getRank()) {
            case 1:
                name = "grass";
                break;
            case 2:
                name = "snow";
                break;
            case 3:
                name = "mud";
                break;
        }
        // Looks up a string resource by name, e.g. rank 2 looks up "terrain_snow".
        return App.getStringByName("terrain_" + name);
    }

    public Bitmap getPatternImage() {
        // Asset paths use the rank number, e.g. rank 3 loads "games/terrains/patterns/3.png";
        // getOptionImage does the same under the options folder.
        return Utils.loadImage("games/terrains/patterns/" + getRank() + ".png");
    }

    public Bitmap getOptionImage() {
        return Utils.loadImage("games/terrains/options/" + getRank() + ".png");
    }
}
