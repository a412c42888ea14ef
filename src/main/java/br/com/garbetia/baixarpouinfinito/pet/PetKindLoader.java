/*
 * A background thread that builds the preview of each entry in the given list. It casts each
 * element to PetKindEntry.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

class PetKindLoader extends Thread {
    final PetKindScreen owner;
    final ArrayList items;

    PetKindLoader(PetKindScreen petKindScreen, ArrayList entries) {
        owner = petKindScreen;
        items = entries;
    }

    @Override
    public void run() {
        // Builds the entry previews off the calling thread.
        for (Item entry : (ArrayList<Item>) items) {
            ((PetKindEntry) entry).buildPreview();
        }
    }
}
