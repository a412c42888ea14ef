/*
 * Relays a walk state response to the view: onResponse ignores the sending player and passes the
 * JSON payload to applyWalkState unchanged.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PetWalkStateListener
        implements ResponseListener {
    final PetWalkView view;

    PetWalkStateListener(PetWalkView view) {
        this.view = view;
    }

    @Override
    public void onResponse(PageItem player, JSONObject data) {
        this.view.applyWalkState(data);
    }
}
