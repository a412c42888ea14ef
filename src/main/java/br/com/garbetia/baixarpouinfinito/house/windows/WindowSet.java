/*
 * Design node for one window type3 with no child nodes. Its items are twenty Window tiles with
 * color indexes 1 to 20, and getPreview builds the design's image in color 2 through Window's
 * bitmap cache.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class WindowSet extends Node {

    public WindowSet(int type3) {
        super(type3);
    }

    @Override
    public ArrayList<Node> getChildren() {
        return null;
    }

    @Override
    public ArrayList<Tile> getItems() {
        ArrayList<Tile> list = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            list.add(new Window(this, i));
        }

        return list;
    }

    public Bitmap getPreview() {
        return Window.loadBitmap(getValue(), 2);
    }
}
