/*
 * Models the hat catalogue as a tree of integer codes: the low three digits name a hat family and
 * higher decimal fields hold up to three colour indices, which partOf reads back. ofCode folds an
 * item code to the node that lists it, getChildren expands a node into sub-nodes (fixed groups, or
 * one node per colour for the next empty field), and getItems expands a leaf node into concrete
 * HatItem tiles. loadIcon picks one sample item code for a node and looks it up in an ItemTree.
 * getName and labelFor turn a code into a string key that getDisplayName and getDisplayLabel
 * resolve through App.getStringByName.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

import java.util.ArrayList;

/**
 * Each instance wraps one node code passed to Node; every method reads it back through getValue
 * and builds new Hat objects rather than changing it.
 */
public class Hat extends Node {
    public Hat(int value) {
        super(value);
    }

    /**
     * Maps an item code to the node that lists it. The numbered blocks are tested first and in
     * this order, so a code on a block boundary goes to the first block that covers it: 620 lies
     * in 601..620 and becomes Hat(600), and 600 lies in 581..600 and becomes Hat(580).
     */
    public static final Hat ofCode(int code) {
        Hat hat;
        if (isInBlock(code, 600)) {
            hat = new Hat(600);
        } else if (isInBlock(code, 620)) {
            hat = new Hat(620);
        } else if (isInBlock(code, 580)) {
            hat = new Hat(580);
        } else if (isInBlock(code, 740)) {
            hat = new Hat(740);
        } else if (isInBlock(code, 760)) {
            hat = new Hat(760);
        } else if (isInBlock(code, 780)) {
            hat = new Hat(780);
        } else if (inRange(code, 101, 115)) {
            hat = new Hat(100);
        } else if (inRange(code, 301, 309)) {
            hat = new Hat(300);
        } else if (inRange(code, 311, 318)) {
            hat = new Hat(310);
        } else if (inRange(code, 300, 318)) {
            hat = new Hat(3000);
        } else if (inRange(code, 401, 409)) {
            hat = new Hat(400);
        } else if (inRange(code, 501, 506)) {
            hat = new Hat(500);
        } else if (inRange(code, 701, 702)) {
            hat = new Hat(700);
        } else {
            // Composite codes keep their family in the low three digits. For 200, 650, 802 and
            // 803, % 100000 keeps the family plus the first colour field; for 804, % 10000000
            // keeps the first two colour fields; any other code falls back to its bare family.
            switch (code % 1000) {
            case 200:
            case 650:
            case 802:
            case 803:
                hat = new Hat(code % 100000);
                break;
            case 804:
                hat = new Hat(code % 10000000);
                break;
            default:
                hat = new Hat(code % 1000);
            }
        }
        return hat;
    }

    private static boolean inRange(int i, int i2, int i3) {
        return i >= i2 && i <= i3;
    }

    /**
     * Reduces a code to its family id for the colour-coded families 200, 650 and 801-805, e.g.
     * 4802 gives 802. Every other code comes back unchanged, so plain nodes such as 600 or 3000
     * have code == baseId, which callers test to tell a bare node from a coloured one.
     */
    private int toBaseId(int id) {
        int base = id % 1000;
        switch (base) {
        case 200:
        case 650:
        case 801:
        case 802:
        case 803:
        case 804:
        case 805:
            return base;
        default:
            return id;
        }
    }

    /**
     * The base itself is excluded: isInBlock(x, 600) holds only for 601..620.
     */
    private static boolean isInBlock(int code, int base) {
        return code >= base + 1 && code <= base + 20;
    }

    // Color indices are packed into the code: index 1 and 2 take two digits each, the rest holds the third
    private int partOf(int code, int index) {
        // For 140604804, index 1 gives (140604804 / 1000) % 100 = 4, index 2 gives (140604804 /
        // 100000) % 100 = 6, and the remainder gives 14, while 804 stays in the low three digits.
        if (index == 1) {
            return (code / 1000) % 100;
        } else if (index == 2) {
            return (code / 100000) % 100;
        } else {
            return code / 10000000;
        }
    }

    /**
     * Returns a string key, not display text; callers pass it to App.getStringByName. Coloured
     * codes are named by their colours and bare codes by their family.
     */
    private String getName(int code, int baseId) {
        // Coloured code: families 200, 650, 802 and 803 are named by their first colour. 804 joins
        // its first two colour names with a hyphen, or defers to labelFor when the second is
        // unset. Any other family gives an empty key.
        if (code != baseId && baseId != 0) {
            switch (baseId) {
            case 200:
            case 650:
            case 802:
            case 803:
                return ColorUtils.getColorName(partOf(code, 1));
            case 804:
                int s = partOf(code, 2);
                if (s != 0) {
                    return ColorUtils.getColorName(partOf(code, 1)) + "-" + ColorUtils.getColorName(s);
                } else {
                    return labelFor(code, baseId);
                }
            }
            return "";
        }
        // Bare node codes map to fixed keys, including the group nodes 3000, 7000 and 8000 built
        // by ofCode and getChildren; 801-803 share one key.
        switch (code) {
        case 100:
            return "Mafia";
        case 200:
            return "witch";
        case 300:
            return "white";
        case 310:
            return "colors";
        case 400:
            return "Ascot";
        case 500:
            return "pirate";
        case 580:
            return "Beret";
        case 600:
            return "Cap";
        case 620:
            return "Rap Cap";
        case 650:
            return "police";
        case 700:
            return "santa";
        case 740:
            return "Bobble";
        case 760:
            return "gnome";
        case 780:
            return "elf";
        case 801:
        case 802:
        case 803:
            return "select_color";
        case 804:
            return "crown";
        case 805:
            return "tiara";
        case 3000:
            return "Posh";
        case 7000:
            return "christmas";
        case 8000:
            return "head_bow";
        }
        switch (baseId) {
        case 200:
        case 650:
        case 802:
        case 803:
            return ColorUtils.getColorName(partOf(code, 1));
        }
        return "";
    }

    /**
     * Picks one sample item code for the node and looks it up in the tree with the caller's
     * caches. Returns null when no code is chosen or the tree finds no item.
     */
    public Bitmap loadIcon(ItemTree tree, SparseArray<ArrayList<Tile>> cache, SparseArray<ArrayList<Node>> children) {
        int value = 0;
        int code = getValue();
        int baseId = toBaseId(code);
        // Bare nodes use a fixed sample item, e.g. 100 shows item 110 and 3000 shows 315. A code
        // missing from this switch leaves value at 0 and gets no icon.
        if (code == baseId || baseId == 0) {
            switch (code) {
            case 100:
                value = 110;
                break;
            case 200:
                value = Tile.encode(200, 1, 9);
                break;
            case 300:
                value = 303;
                break;
            case 310:
                value = 317;
                break;
            case 400:
                value = 408;
                break;
            case 500:
                value = 501;
                break;
            case 580:
                value = 582;
                break;
            case 600:
                value = 617;
                break;
            case 620:
                value = 638;
                break;
            case 650:
                value = Tile.encode(650, 13, 4);
                break;
            case 700:
            case 7000:
                value = 701;
                break;
            case 740:
                value = 759;
                break;
            case 760:
                value = 766;
                break;
            case 780:
                value = 796;
                break;
            case 801:
                value = Tile.encodePair(801, 16);
                break;
            case 802:
                value = Tile.encode(802, 6, 18);
                break;
            case 803:
                value = Tile.encode(803, 10, 3);
                break;
            case 804:
                value = Tile.encode(804, 4, 6, 14);
                break;
            case 805:
                value = Tile.encodePair(805, 18);
                break;
            case 3000:
                value = 315;
                break;
            case 8000:
                value = Tile.encodePair(801, 6);
                break;
            }
        } else {
            // Coloured node: the colours it already fixes are reused, and filler colours are
            // chosen for the fields it leaves open.
            int c1 = partOf(code, 1);
            int c2 = partOf(code, 2);
            // When only the first colour is set, the second copies it.
            if (c2 == 0) {
                c2 = c1;
            }
            // Three-layer families fill both remaining fields with c2. Other families get a second
            // colour that differs from c1: 200 uses 1 unless c1 is 1 (then 9), 650 uses 4 unless
            // c1 is 4 (then 3), and the rest use 18 unless c1 is 18 (then 1).
            if (HatItem.layersFor(baseId) == 3) {
                value = Tile.encode(baseId, c1, c2, c2);
            } else {
                if (baseId == 200) {
                    value = Tile.encode(200, c1, c1 == 1 ? 9 : 1);
                } else if (baseId == 650) {
                    value = Tile.encode(650, c1, c1 == 4 ? 3 : 4);
                } else {
                    value = Tile.encode(baseId, c1, c1 == 18 ? 1 : 18);
                }
            }
        }
        if (value != 0) {
            // The found tile is used as a HatItem, whose getIcon(true) supplies the bitmap.
            HatItem item = (HatItem) tree.findItem(value, cache, children);
            if (item != null) {
                return item.getIcon(true);
            }
        }
        return null;
    }

    /**
     * Returns the sub-nodes a node opens into, or null for a leaf. HatButton uses that null to
     * open the item list instead of another group screen.
     */
    @Override
    public ArrayList<Node> getChildren() {
        int code = getValue();
        ArrayList<Node> children = null;
        // Group nodes list fixed sub-nodes: 8000 gives 801, 802 and 803; 3000 gives 300 and 310;
        // 7000 gives 700, 780 and 760.
        if (code == 8000) {
            children = new ArrayList<Node>();
            children.add(new Hat(801));
            children.add(new Hat(802));
            children.add(new Hat(803));
        } else if (code == 3000) {
            children = new ArrayList<Node>();
            children.add(new Hat(300));
            children.add(new Hat(310));
        } else if (code == 7000) {
            children = new ArrayList<Node>();
            children.add(new Hat(700));
            children.add(new Hat(780));
            children.add(new Hat(760));
        } else {
            // Multi-layer families branch one colour at a time. With no first colour, there are 20
            // children filling field 3 with colours 1..20. With a first colour but no second, a
            // family of more than two layers gets 20 children filling field 5. The selectors 3, 5
            // and 7 line up with the 10^3, 10^5 and 10^7 divisors in partOf.
            int baseId = toBaseId(code);
            int c = HatItem.layersFor(baseId);
            if (c > 1) {
                if (partOf(code, 1) == 0) {
                    children = new ArrayList<Node>();
                    for (int i = 1; i <= 20; i++) {
                        children.add(new Hat(Tile.encodeField(code, i, 3)));
                    }
                } else if (c > 2 && partOf(code, 2) == 0) {
                    children = new ArrayList<Node>();
                    for (int i2 = 1; i2 <= 20; i2++) {
                        children.add(new Hat(Tile.encodeField(code, i2, 5)));
                    }
                }
            }
        }
        return children;
    }

    /**
     * Lists the concrete tiles under a leaf node, or returns null where no case applies.
     */
    @Override
    public ArrayList<Tile> getItems() {
        int code = getValue();
        ArrayList<Tile> items = null;
        switch (code) {
        // The hand-written families are added in the order shown, not sorted by code; for example
        // 113 is added before 112.
        case 100: // mafia
            items = new ArrayList<Tile>();
            items.add(new HatItem(this, 101, "black-white"));
            items.add(new HatItem(this, 102, "black-red"));
            items.add(new HatItem(this, 103, "black-pink"));
            items.add(new HatItem(this, 104, "black-purple"));
            items.add(new HatItem(this, 113, "green-black"));
            items.add(new HatItem(this, 112, "blue-black"));
            items.add(new HatItem(this, 114, "orange-black"));
            items.add(new HatItem(this, 115, "rose-black"));
            items.add(new HatItem(this, 105, "purple-black"));
            items.add(new HatItem(this, 106, "purple-yellow"));
            items.add(new HatItem(this, 107, "yellow-black"));
            items.add(new HatItem(this, 108, "white-black"));
            items.add(new HatItem(this, 109, "white-red"));
            items.add(new HatItem(this, 110, "red-black"));
            items.add(new HatItem(this, 111, "gold-black"));
            break;
        case 300: // white
            items = new ArrayList<Tile>();
            items.add(new HatItem(this, 301, "white-1"));
            items.add(new HatItem(this, 302, "white-2"));
            items.add(new HatItem(this, 303, "white-3"));
            items.add(new HatItem(this, 304, "white-4"));
            items.add(new HatItem(this, 305, "white-5"));
            items.add(new HatItem(this, 306, "white-6"));
            items.add(new HatItem(this, 307, "white-7"));
            items.add(new HatItem(this, 308, "white-8"));
            items.add(new HatItem(this, 309, "white-9"));
            break;
        case 310:
            items = new ArrayList<Tile>();
            items.add(new HatItem(this, 311, "red"));
            items.add(new HatItem(this, 312, "green"));
            items.add(new HatItem(this, 313, "blue"));
            items.add(new HatItem(this, 314, "yellow"));
            items.add(new HatItem(this, 315, "orange"));
            items.add(new HatItem(this, 317, "purple"));
            items.add(new HatItem(this, 316, "rose"));
            items.add(new HatItem(this, 318, "black"));
            break;
        case 400: // ascot
            items = new ArrayList<Tile>();
            items.add(new HatItem(this, 401, "white"));
            items.add(new HatItem(this, 402, "red"));
            items.add(new HatItem(this, 403, "green"));
            items.add(new HatItem(this, 404, "orange"));
            items.add(new HatItem(this, 405, "blue"));
            items.add(new HatItem(this, 406, "yellow"));
            items.add(new HatItem(this, 407, "pink"));
            items.add(new HatItem(this, 408, "violet"));
            items.add(new HatItem(this, 409, "black"));
            break;
        case 500: // pirate
            items = new ArrayList<Tile>();
            items.add(new HatItem(this, 501, "white"));
            items.add(new HatItem(this, 502, "yellow"));
            items.add(new HatItem(this, 503, "green"));
            items.add(new HatItem(this, 504, "blue"));
            items.add(new HatItem(this, 505, "red"));
            items.add(new HatItem(this, 506, "purple"));
            break;
        case 580:
        case 600:
        case 620:
        case 740:
        case 760:
        case 780:
            // Block families hold exactly the codes base+1..base+20, the same range isInBlock maps
            // back to this node; their names are left null.
            items = new ArrayList<Tile>();
            for (int i = 1; i <= 20; i++) {
                items.add(new HatItem(this, code + i, null));
            }
            break;
        case 700: // santa
            items = new ArrayList<Tile>();
            items.add(new HatItem(this, 701, "red"));
            items.add(new HatItem(this, 702, "green"));
            break;
        default:
            // Colour-coded families fill the next empty field with colours 1..20.
            int baseId = toBaseId(code);
            int layers = HatItem.layersFor(baseId);
            if (layers == 1) {
                items = new ArrayList<Tile>();
                for (int i = 1; i <= 20; i++) {
                    items.add(new HatItem(this, Tile.encodeField(code, i, 3), null));
                }
            } else if (layers == 2) {
                int c1 = partOf(code, 1);
                // For two-layer families, the second colour skips the value of the first unless
                // isSpecialHat allows repeats, e.g. c1 = 5 gives 19 items. No first colour leaves
                // items null.
                final boolean special = HatItem.isSpecialHat(baseId);
                if (c1 != 0) {
                    items = new ArrayList<Tile>();
                    for (int i = 1; i <= 20; i++) {
                        if (special || c1 != i) {
                            items.add(new HatItem(this, Tile.encodeField(code, i, 5), null));
                        }
                    }
                }
            } else {
                // Three-layer families list items only once both earlier colours are set;
                // otherwise items stays null.
                if (partOf(code, 1) != 0 && partOf(code, 2) != 0) {
                    items = new ArrayList<Tile>();
                    for (int i = 1; i <= 20; i++) {
                        items.add(new HatItem(this, Tile.encodeField(code, i, 7), null));
                    }
                }
            }
            break;
        }
        return items;
    }

    public int getBaseId() {
        return toBaseId(getValue());
    }

    /**
     * Short button label for a node. A coloured 804 code names its second colour, or its first
     * when the second is unset. Bare 801-803 get an empty label, and everything else falls back to
     * getName.
     */
    public String labelFor(int code, int baseId) {
        if (code != baseId && baseId != 0) {
            switch (baseId) {
            case 804:
                int c1 = partOf(code, 1);
                if (c1 != 0) {
                    int c2 = partOf(code, 2);
                    return ColorUtils.getColorName(c2 != 0 ? c2 : c1);
                }
            }
            return getName(code, baseId);
        }
        switch (code) {
        case 801:
        case 802:
        case 803:
            return "";
        }
        return getName(code, baseId);
    }

    /**
     * Both display methods resolve a key through App.getStringByName: getDisplayName titles the
     * item list and getDisplayLabel labels the button.
     */
    public String getDisplayName() {
        int value = getValue();
        return App.getStringByName(getName(value, toBaseId(value)));
    }

    public String getDisplayLabel() {
        int code = getValue();
        return App.getStringByName(labelFor(code, toBaseId(code)));
    }
}
