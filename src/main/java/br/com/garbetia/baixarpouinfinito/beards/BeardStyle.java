/*
 * Style node for one beard style. It supplies 20 colour variants, a display title, and a preview
 * image drawn in colour 2.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class BeardStyle extends Node {

    public BeardStyle(int i) {
        
        super(i);
    }

    @Override
    public ArrayList<Node> getChildren() {
        
        return null;
    }

    @Override
    public ArrayList<Tile> getItems() {
        
        // Each call builds new BeardItem objects for colours 1 through 20. For style 30 their ids
        // run from 1030 to 20030.
        ArrayList<Tile> i = new ArrayList<Tile>();

        for (int j = 1; j <= 20; j++) {
            
            i.add(new BeardItem(this, j));
        }

        return i;
    }

    public String getTitle() {
        
        switch (getValue()) {
            
            case 10:
                
                return "Patch";

            case 20:
                
                return "Goatee";

            case 30:
                
                return "Grandpa";
        }

        // A value other than 10, 20 or 30 gets an empty title.
        return "";
    }

    public Bitmap getPreviewBitmap() {
        
        return BeardItem.loadBeardBitmap(getValue(), 2);
    }
}
