/*
 * Forwards a pet update to the view's applyPetUpdate, with the sender cast to PetWalkPet, only
 * while resultScreen is null, so updates arriving after the results are ignored.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PetWalkPetUpdateListener
        implements ResponseListener {
    final PetWalkView view;

    PetWalkPetUpdateListener(PetWalkView view) {
        this.view = view;
    }

    @Override
    public void onResponse(PageItem player, JSONObject data) {
        if (this.view.resultScreen == null) {
            this.view.applyPetUpdate((PetWalkPet) player, data);
        }
    }
}
