/*
 * Marks the player named by "pI" as finished. If that is the view's selected player, the flags are
 * set on the view; for any other known pet, they are set on its PetWalkPet.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PetWalkTargetListener
        implements ResponseListener {
    final PetWalkView view;

    PetWalkTargetListener(PetWalkView view) {
        this.view = view;
    }

    @Override
    public void onResponse(PageItem player, JSONObject data) {
        // "pI" identifies the player the event is about
        int playerId = data.optInt("pI");
        if (playerId == this.view.selectedId) {
            // Elapsed is set to the clock plus 0.5, so a clock of 10.0 gives 10.5.
            this.view.playerElapsed = 0.5D + this.view.clock;
            this.view.playerFinished = this.view.playerStarted = true;
            this.view.playerWalking = false;
            return;
        }
        PetWalkPet pet = (PetWalkPet) this.view.findPetById(playerId);
        // An id with no matching pet changes nothing.
        if (pet != null) {
            pet.elapsed = 0.5D + this.view.clock;
            pet.finished = true;
            pet.started = true;
        }
    }
}
