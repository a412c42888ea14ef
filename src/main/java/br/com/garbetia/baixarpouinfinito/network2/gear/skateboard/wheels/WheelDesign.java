/*
 * Design node for wheels whose int value packs a design number and color fields. The low three
 * digits hold the design, and two-digit color fields sit above them. The value decides the node's
 * place in the picking tree. A bare design with no first color has twenty child designs, except
 * design 1, which lists its parts directly. renderBitmap, getLabel and getSubtitle read the same
 * fields to build the button image and texts.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

import java.util.ArrayList;

public class WheelDesign extends Node {
    public WheelDesign(int i) {
        super(i);
    }

    /**
     * A value below 1000 equals its own design number, which is how renderBitmap tells a bare
     * design from a colored one.
     */
    private int designOf(int i) {
        return i % 1000;
    }

    // Two-digit color field of an id: place 1, place 2, otherwise the remaining top digits.
    private int partDigit(int i, int i2) {
        // Example: for 1203002, place 1 gives 1203002 / 1000 % 100 = 3, place 2 gives 1203002 /
        // 100000 % 100 = 12, and any other place gives 1203002 / 10000000 = 0.
        if (i2 == 1) {
            return (i / 1000) % 100;
        }
        return i2 == 2 ? (i / 100000) % 100 : i / 10000000;
    }

    /**
     * Builds a representative tile id from this value, asks the tree to resolve it through the two
     * maps, and returns that part's image at scale 1. It returns null when no id applies or
     * nothing is found.
     */
    public Bitmap renderBitmap(ItemTree itemTree, SparseArray<ArrayList<Tile>> sparseArray, SparseArray<ArrayList<Node>> sparseArray2) {
        int value = getValue();
        int designOf = designOf(value);
        int i = 0;
        // Bare design: design 1 maps to Tile.encodePair(1, 6), and designs 2 to 5 to
        // Tile.encode(design, 6, 3). Any other bare value keeps i at 0.
        if (value == designOf) {
            switch (value) {
                case 1:
                    i = Tile.encodePair(value, 6);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    i = Tile.encode(value, 6, 3);
                    break;
            }
        } else {
            int partDigit = partDigit(value, 1);
            int partDigit2 = partDigit(value, 2);
            // Without a second color the preview uses 18, or 1 when the first color is already 18.
            // Example: 3002 has design 2, first color 3 and second 0, so the id is Tile.encode(2,
            // 3, 18).
            if (partDigit2 == 0) {
                partDigit2 = partDigit == 18 ? 1 : 18;
            }
            i = Tile.encode(designOf, partDigit, partDigit2);
        }
        // Zero means no id was chosen above, so no lookup is made.
        if (i != 0) {
            Tile findItem = itemTree.findItem(i, sparseArray, sparseArray2);
            if (findItem != null)
                return ((WheelPart) findItem).getImage(1.0f);
        }
        return null;
    }

    /**
     * Shows "first-second" color names, or just the first when the second field is zero. With no
     * first color it shows the select_color string.
     */
    public String getLabel() {
        int value = getValue();
        int partDigit = partDigit(value, 1);
        return partDigit != 0 ? ColorUtils.getColorName(partDigit) + (partDigit(value, 2) != 0 ? "-" + ColorUtils.getColorName(partDigit(value, 2)) : "") : App.getStringById(R.string.select_color);
    }

    /**
     * Prefers the second color's name and falls back to the first. It is empty when the first
     * field is zero.
     */
    public String getSubtitle() {
        int value = getValue();
        int partDigit = partDigit(value, 1);
        if (partDigit != 0) {
            int partDigit2 = partDigit(value, 2);
            if (partDigit2 == 0) {
                partDigit2 = partDigit;
            }
            return ColorUtils.getColorName(partDigit2);
        }
        return "";
    }

    @Override
    public ArrayList<Node> getChildren() {
        ArrayList<Node> arrayList = null;
        int value = getValue();
        // Only a colorless design other than 1 expands. The twenty children use indexes 1 to 20
        // through Tile.encodeField(value, index, 3). A null result makes WheelDesignButton open
        // the parts screen instead.
        if (designOf(value) != 1 && partDigit(value, 1) == 0) {
            arrayList = new ArrayList();
            for (int i2 = 1; i2 <= 20; i2++) {
                arrayList.add(new WheelDesign(Tile.encodeField(value, i2, 3)));
            }
        }
        return arrayList;
    }

    @Override
    public ArrayList<Tile> getItems() {
        int i = 1;
        ArrayList<Tile> arrayList = null;
        int value = getValue();
        // Design 1 yields twenty parts, indexes 1 to 20 through encodeField with 3. Designs 2 to 5
        // yield parts only when the first color is set and the second is not. Every other case
        // returns null.
        switch (designOf(value)) {
            case 1:
                arrayList = new ArrayList();
                while (i <= 20) {
                    arrayList.add(new WheelPart(this, Tile.encodeField(value, i, 3)));
                    i++;
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                int partDigit = partDigit(value, 1);
                if (partDigit != 0 && partDigit(value, 2) == 0) {
                    arrayList = new ArrayList();
                    int i2 = 1;
                    while (i2 <= 20) {
                        // The index equal to the first color is skipped, so nineteen parts are
                        // listed. Example: first color 3 lists indexes 1, 2 and 4 to 20, encoded
                        // with 5.
                        if (i2 != partDigit) {
                            arrayList.add(new WheelPart(this, Tile.encodeField(value, i2, 5)));
                        }
                        i2++;
                    }
                    break;
                }
                break;
        }
        return arrayList;
    }
}
