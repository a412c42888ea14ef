/*
 * Forwards a pet-finished event to the view's finishPet, with the sender cast to PetWalkPet, but
 * only while no result screen is shown; later events are dropped.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PetWalkPetFinishListener
        implements ResponseListener {
    final PetWalkView view;

    PetWalkPetFinishListener(PetWalkView view) {
        this.view = view;
    }

    @Override
    public void onResponse(PageItem player, JSONObject data) {
        if (this.view.resultScreen == null) {
            this.view.finishPet((PetWalkPet) player, data);
        }
    }
}
