/*
 * Tree node for choosing a deck: the packed value holds a design and the colour parts chosen so
 * far. getChildren gives the next level of colour choices, or null when the choice is complete.
 * getItems then lists the buyable Deck tiles, and renderBitmap finds a sample deck to preview the
 * node. getLabel and getSubtitle name the colours chosen so far.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class SkateboardDesign extends Node {

    public SkateboardDesign(int paramInt) {
        super(paramInt);
    }

    // The lowest three digits of a code hold the design.
    private int designOf(int code) {
        return code % 1000;
    }

    /**
     * Designs 6–9 count as high tier; they take a second colour choice and have a third colour
     * layer.
     */
    private boolean isHighTier(int design) {
        boolean highTier;

        switch (design) {
            case 6:
            case 7:
            case 8:
            case 9:
                highTier = true;
                break;
            default:
                highTier = false;
        }
        return highTier;
    }

    // Colour slots are packed as two-digit fields above the design.
    private int partOf(int code, int id) {
        int value;
        if (id == 1) {
            value = (code / 1000) % 100;
        } else if (id == 2) {
            value = (code / 100000) % 100;
        } else {
            value = (code / 10000000);
        }
        return value;
    }

    /**
     * Builds a complete sample code for this node, looks that deck up in the tree and renders it
     * at 0.5 scale. It returns null when no code applies or the deck is not found.
     */
    public Bitmap renderBitmap(ItemTree tree,
                               SparseArray<ArrayList<Tile>> listField,
                               SparseArray<ArrayList<Node>> listNode) {
        int code;
        int id = this.getValue();
        int design = designOf(id);
        // A bare design with no colours yet gets a sample code made from fixed colour values,
        // chosen by tier.
        if (id == design) {
            switch (id) {
                case 1:
                    code = Tile.encodePair(id, 6);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    code = Tile.encode(id, 6, 3);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    code = Tile.encode(id, 6, 3, 10);
                    break;
                // Designs outside 1–9 get code 0, which skips the lookup and returns null.
                default:
                    code = 0;
            }
        } else {
            int wing1 = partOf(id, 1);
            int wing2 = partOf(id, 2);
            // A missing part 2 becomes 18, or 1 when part 1 is already 18, so the sample's two
            // colours differ. Example: part 1 5 gives part 2 18; part 1 18 gives part 2 1.
            if (wing2 == 0) {
                wing2 = (wing1 == 18) ? 1 : 18;
            }
            if (this.isHighTier(design)) {
                // Part 3 repeats part 1 unless parts 1 and 2 match, in which case it takes 18, or
                // 1 when part 1 is 18. Example: parts 5 and 18 give part 3 5.
                int wing3 = (wing1 == wing2)
                        ? ((wing1 == 18) ? 1 : 18)
                        : wing1;
                code = Tile.encode(design, wing1, wing2, wing3);
            } else {
                code = Tile.encode(design, wing1, wing2);
            }
        }
        Bitmap bitmap = null;
        if (code != 0) {
            Deck deck = (Deck)
                    tree.findItem(code, listField, listNode);
            if (deck != null) {
                bitmap = deck.renderDeck(0.5F);
            }
        }
        return bitmap;
    }

    /**
     * Design 1 never has children. Other designs give 20 children while part 1 is unset, and high
     * tiers give 20 more while part 2 is unset. In every other case the method returns null.
     */
    @Override
    public ArrayList<Node> getChildren() {
        ArrayList<Node> listNode = null;
        int code = this.getValue();
        int design = this.designOf(code);
        if (design != 1) {
            int wing1 = this.partOf(code, 1);
            if (wing1 == 0) {
                listNode = new ArrayList<>();
                for (int i = 1; i <= 20; i++) {
                    // The children differ only in the value i (1 to 20) given to Tile.encodeField
                    // at position 3; the matching encodeField at position 5 below is used for the
                    // second choice.
                    listNode.add(new SkateboardDesign(Tile.encodeField(code, i, 3)));
                }
            } else if (this.isHighTier(design)) {
                if (this.partOf(code, 2) == 0) {
                    listNode = new ArrayList<>();
                    for (int i = 1; i <= 20; i++) {
                        listNode.add(new SkateboardDesign(Tile.encodeField(code, i, 5)));
                    }
                }
            }
        }
        return listNode;
    }

    /**
     * Returns decks only for a node with complete colours; other nodes get null.
     */
    @Override
    public ArrayList<Tile> getItems() {
        ArrayList<Tile> list = null;
        int code = this.getValue();
        int design = this.designOf(code);
        switch (design) {
            // Design 1 lists all 20 colours right away, since it has no colour-choice levels.
            case 1: {
                int i;
                list = new ArrayList<>();
                for (i = 1; i <= 20; i++) {
                    list.add(new Deck(this, Tile.encodeField(code, i, 3)));
                }
            } break;
            case 2:
            case 3:
            case 4:
            case 5: {
                int wing1 = this.partOf(code, 1);
                // For designs 2–5, decks are listed once part 1 is chosen and part 2 is unset. The
                // loop skips the part 1 colour, which leaves 19 decks.
                if (wing1 != 0) {
                    if (this.partOf(code, 2) == 0) {
                        list = new ArrayList<>();
                        for (int i = 1; i <= 20; i++) {
                            if (i != wing1) {
                                int wings = Tile.encodeField(code, i, 5);
                                list.add(new Deck(this, wings));
                            }
                        }
                    }
                }
            } break;
            // Every other design, high tiers included, lists decks only when parts 1 and 2 are
            // both set and part 3 is still unset.
            default: {
                int wing1 = this.partOf(code, 1);
                int wing2 = this.partOf(code, 2);
                if (wing1 != 0 && wing2 != 0) {
                    if (this.partOf(code, 3) == 0) {
                        list = new ArrayList<>();
                        for (int i = 1; i <= 20; i++) {
                            if (i != wing1 || i != wing2) {
                                list.add(new Deck(this, Tile.encodeField(code, i, 7)));
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Example: parts 3 and 5 give "name(3)-name(5)". With part 1 unset, the label is the "select
     * colour" string.
     */
    public String getLabel() {
        int id = this.getValue();
        int wing1 = this.partOf(id, 1);
        String label;
        if (wing1 != 0) {
            label = ColorUtils.getColorName(wing1);
            int wing2 = this.partOf(id, 2);
            if (wing2 != 0) {
                label += ("-" + ColorUtils.getColorName(wing2));
            }
        } else {
            label = App.getStringById(R.string.select_color);
        }
        return label;
    }

    /**
     * Names the latest colour chosen: part 2 when it is set, otherwise part 1. The subtitle is
     * empty when no colour has been chosen.
     */
    public String getSubtitle() {
        int id = this.getValue();
        int wing = this.partOf(id, 1);
        String subtitle;
        if (wing != 0) {
            wing = this.partOf(id, 2);
            if (wing == 0) {
                wing = this.partOf(id, 1);
            }
            subtitle = ColorUtils.getColorName(wing);
        } else {
            subtitle = "";
        }
        return subtitle;
    }
}
