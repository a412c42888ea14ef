/*
 * Shoe is a menu node whose integer value packs a type, a color, a size and a level in decimal
 * digits. getChildren and getItems together form a drill-down. A root shoe (type only) branches
 * into 20 colors. Kind 3 types then branch into 20 sizes. A leaf yields its purchasable ShoePiece
 * tiles. The label methods and getSpriteId derive display text and a representative piece id from
 * the same digits.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

import java.util.ArrayList;

public class Shoe extends Node {
    
    public Shoe(int id) {
        super(id);
    }
    
    // Ids pack, from the lowest digits up: type (3 digits), color (2), size (2), level
    
    private int getType(int id) {
        return id % 1000;
    }
    
    private int getColor(int id) {
        return id / 1000 % 100;
    }
    
    private int getSize(int id) {
        return id / 100000 % 100;
    }
    
    private int getLevel(int id) {
        // Level is every digit above the size, with no modulo applied.
        return id / 10000000;
    }

    @Override
    public ArrayList<Node> getChildren() {
        // Returns null when this node is a leaf whose pieces come from getItems. Example: 60 gives
        // 1060..20060 (colors 1 to 20). 3060 (type 60, kind 3) gives 103060..2003060 (sizes 1 to
        // 20). 503060 has both color and size set and returns null.
        int id = getValue();
        int type = getType(id);
        int color = getColor(id);
        int size = getSize(id);
        ArrayList<Node> result = null;
        if (color == 0) {
            result = new ArrayList<Node>();
            for (int i = 1; i <= 20; i++) {
                result.add(new Shoe(i * 1000 + id));
            }
        } else if (size == 0 && 
                ShoePiece.getPieceKind(type) > 2) {
            result = new ArrayList<Node>();
            for (int i = 1; i <= 20; i++) {
                result.add(new Shoe(i * 100000 + id));
            }
        }
        return result;
    }
    
    @Override
    public ArrayList<Tile> getItems() {
        int id = getValue();
        int type = getType(id);
        int kind = ShoePiece.getPieceKind(type);
        int color = getColor(id);
        int size = getSize(id);
        int level = getLevel(id);
        
        // Stays null for nodes that are not leaves.
        ArrayList<Tile> result = null;
        if (kind == 2) {
            // Kind 2 pieces differ by their size digits, e.g. 5040 yields 105040..2005040.
            if (color != 0 && size == 0) {
                result = new ArrayList<Tile>();
                for (int i = 1; i <= 20; i++) {
                    result.add(new ShoePiece(this, 100000 * i + id));
                }
            }
        } else if (kind == 3) {
            if (color != 0 && size != 0 && level == 0) {
                result = new ArrayList<Tile>();
                // Level 18 is listed first, then levels 1 to 20 skipping 18, so there are still 20
                // pieces. Example: 503060 yields 180503060, 10503060, 20503060 and so on.
                result.add(new ShoePiece(this, 180000000 + id));
                for (int i = 1; i <= 20; i++) {
                    if (i != 18) {
                        result.add(new ShoePiece(this, 10000000 * i + id));
                    }
                }
            }
        }
        
        return result;
    }
    
    public String getLabel() {
        int id = getValue();
        int color = getColor(id);
        int size = getSize(id);
        // Root shoes prompt for a color, size nodes read "color-size", and color-only nodes fall
        // through to the short label.
        if (color == 0) {
            return App.getStringById(R.string.select_color);
        } else if (color != 0 && size != 0) {
            return App.getStringByName(ColorUtils.getColorName(color)) + "-" 
                    + App.getStringByName(ColorUtils.getColorName(size));
        } else {
            return getShortLabel();
        }
    }
    
    public String getShortLabel() {
        int id = getValue();
        int color = getColor(id);
        int size = getSize(id);
        if (color != 0) {
            // Size nodes are named by their size, color nodes by their color, and root shoes get
            // an empty string.
            return App.getStringByName(ColorUtils.getColorName(size != 0 ? size : color));
        } else {
            return "";
        }
    }

    public int getSpriteId() {
        int id = getValue();
        int type = getType(id);
        int color = getColor(id);
        int size = getSize(id);
        // The switch is on the whole id, so the fixed cases hit only root shoes, whose color and
        // size are 0. Example: 60 gives encodeIdWithLevel(60, 6, 18, 18) = 181806060.
        switch (id) {
        case 10:
            return ShoePiece.encodeIdWithLevel(type, 18, 6, 18);
        case 20:
            return ShoePiece.encodeIdWithLevel(type, 5, 18, 3);
        case 30:
            return ShoePiece.encodeIdWithLevel(type, 2, 16, 16);
        case 40:
            return ShoePiece.encodeId(type, 15, 12);
        case 50:
            return ShoePiece.encodeId(type, 18, 19);
        case 60:
            return ShoePiece.encodeIdWithLevel(type, 6, 18, 18);
        case 61:
            return ShoePiece.encodeIdWithLevel(type, 16, 3, 13);
        case 70:
            return ShoePiece.encodeId(type, 3, 8);
        default:
            // An unset size borrows the color. Example: 3060 gives encodeIdWithLevel(60, 3, 3, 18)
            // = 180303060, while kind 2 5040 gives encodeId(40, 5, 5) = 505040.
            size = size == 0 ? color : size;
            return ShoePiece.getPieceKind(type) == 2 ? 
                    ShoePiece.encodeId(type, color, size)
                  : ShoePiece.encodeIdWithLevel(type, color, size, 18);
        }
    }
}
