/*
 * Models one level of the headband browsing tree. The node's integer value packs an item index in
 * its last three digits and up to two two-digit color parts above it. getChildren expands a
 * color-selection level into 20 child nodes. getItems lists 20 Headband tiles once no further
 * choice remains. renderBitmap builds an encoded tile value, looks the matching Headband up in the
 * ItemTree, and returns its preview. getName and getLabel turn the color parts into text through
 * ColorUtils.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class Combination extends Node {

    public Combination(int code) {
        super(code);
    }

    /**
     * Keeps only the last three digits, so 1203004 gives item index 4 and a bare value such as 4
     * maps to itself.
     */
    private int itemIndex(int itemCode) {
        return itemCode % 1000;
    }

    // Color parts are packed as two-digit groups above the three-digit item index.
    private int partCode(int value, int index) {
        // Example: for value 1203004, part 1 is 1203 % 100 = 3 and part 2 is 12 % 100 = 12. Any
        // index other than 1 or 2 returns everything above the seventh digit.
        if (index == 1) {
            return (value / 1000) % 100;
        } else if (index == 2) {
            return (value / 100000) % 100;
        } else {
            return value / 10000000;
        }
    }

    /**
     * Item indices 3, 4 and 5 take two color slots, and every other index takes one.
     */
    private int slotCount(int index) {
        switch (index) {
            case 3:
            case 4:
            case 5:
                return 2;
            default:
                return 1;
        }
    }

    public Bitmap renderBitmap(ItemTree tree, SparseArray<ArrayList<Tile>> groups,
            SparseArray<ArrayList<Node>> trees) {
        int value = getValue();
        int index = itemIndex(value);

        int itemValue = 0;

        // No color parts are set (the value is below 1000), so a fixed representative tile is
        // encoded for each of indices 1 to 5. Any other bare index leaves itemValue at 0, and the
        // method returns null.
        if (value == index) {
            switch (value) {
                case 1: itemValue = Tile.encodePair(value, 6); break;
                case 2: itemValue = Tile.encodePair(value, 5); break;
                case 3: itemValue = Tile.encode(value, 12, 14); break;
                case 4: itemValue = Tile.encode(value, 4, 7); break;
                case 5: itemValue = Tile.encode(value, 12, 8); break;
            }
        } else {
            int first = partCode(value, 1);
            int second = partCode(value, 2);
            // With only the first color chosen, the preview reuses that color for the second slot.
            if (second == 0) {
                second = first;
            }
            int count = slotCount(index);
            if (count == 3) {
                itemValue = Tile.encode(index, first, second, second);
            } else {
                itemValue = Tile.encode(index, first, second);
            }
        }

        // Returns null when nothing was encoded or the tree holds no matching tile. A found tile
        // must be a Headband, or the cast fails.
        if (itemValue != 0) {
            Headband headband = (Headband)tree.findItem(itemValue, groups, trees);
            if (headband != null) {
                return headband.getPreview(true);
            }
        }

        return null;
    }

    @Override
    public ArrayList<Node> getChildren() {
        // For every value slotCount can return (1 or 2), exactly one of getChildren and getItems
        // is non-null. CombinationButton opens a deeper list when this returns a list, and opens a
        // CombinationScreen when it returns null.
        ArrayList<Node> nodes = null;

        int value = getValue();
        int index = itemIndex(value);
        int count = slotCount(index);

        if (count > 1) {
            // A two-slot item with no first color yet expands into 20 children, one per n from 1
            // to 20 encoded with Tile.encodeField(value, n, 3).
            if (partCode(value, 1) == 0) {
                nodes = new ArrayList<Node>();
                for (int n = 1; n <= 20; n++) {
                    int code = Tile.encodeField(value, n, 3);
                    nodes.add(new Combination(code));
                }
            } else if (count > 2) {
                if (partCode(value, 2) == 0) {
                    nodes = new ArrayList<Node>();
                    for (int n = 1; n <= 20; n++) {
                        int code = Tile.encodeField(value, n, 5);
                        nodes.add(new Combination(code));
                    }
                }
            }
        }

        return nodes;
    }

    @Override
    public ArrayList<Tile> getItems() {
        ArrayList<Tile> items = null;

        int value = getValue();
        int index = itemIndex(value);
        int count = slotCount(index);

        // A one-slot item lists its 20 headbands directly. A two-slot item does so only after its
        // first color part is set.
        if (count == 1) {
            items = new ArrayList<Tile>();
            for (int n = 1; n <= 20; n++) {
                int code = Tile.encodeField(value, n, 3);
                items.add(new Headband(this, code));
            }
        } else if (count == 2) {
            if (partCode(value, 1) != 0) {
                items = new ArrayList<Tile>();
                for (int n = 1; n <= 20; n++) {
                    int code = Tile.encodeField(value, n, 5);
                    items.add(new Headband(this, code));
                }
            }
        } else if (partCode(value, 1) != 0 && partCode(value, 2) != 0) {
            items = new ArrayList<Tile>();
            for (int n = 1; n <= 20; n++) {
                int code = Tile.encodeField(value, n, 7);
                items.add(new Headband(this, code));
            }
        }

        return items;
    }

    public String getName() {
        String name;

        int value = getValue();
        int part1 = partCode(value, 1);

        // With no color chosen, the title is the localized "select_color" string. Otherwise it is
        // the first color's name, plus "-" and the second color's name when that is set.
        if (part1 == 0) {
            name = App.getStringByName("select_color");
        } else {
            name = ColorUtils.getColorName(part1);

            int part2 = partCode(value, 2);
            if (part2 != 0) {
                name += "-" + ColorUtils.getColorName(part2);
            }
        }
        
        return name;
    }

    public String getLabel() {
        String label;

        int value = getValue();
        int index = itemIndex(value);

        // Bare values and values without a first color get an empty label. Otherwise the label
        // shows the most recently chosen color: part 2 when set, else part 1.
        if (value == index) {
            label = "";
        } else {
            int part1 = partCode(value, 1);
            int part2 = partCode(value, 2);

            if (part1 == 0) {
                label = "";
            } else if (part2 != 0) {
                label = ColorUtils.getColorName(part2);
            } else {
                label = ColorUtils.getColorName(part1);
            }
        }

        return label;
    }
}
