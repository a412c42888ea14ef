/*
 * One wheel design in the catalogue, identified by its design id. It lists twenty colour variants,
 * ids 1 to 20 encoded with this group's id, and loads its preview from the same design image that
 * WheelItem composes onto the tire.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.util.ArrayList;

public class WheelGroup extends Node {
    public WheelGroup(int id) {
        super(id);
    }

    @Override
    public ArrayList<Node> getChildren() {
        return null;
    }

    @Override
    public ArrayList<Tile> getItems() {
        ArrayList<Tile> r = new ArrayList<Tile>();
        for (int i = 1; i <= 20; i++) {
            r.add(new WheelItem(this, i));
        }
        return r;
    }

    public Bitmap loadPreview() {
        return Utils.loadImage("cars/wheels/" + getValue() + ".png");
    }
}
