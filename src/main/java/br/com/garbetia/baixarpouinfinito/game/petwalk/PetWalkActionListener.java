/*
 * Relays a stream response to the pet walk view: onResponse ignores the sending player and passes
 * the JSON payload unchanged to applyAction.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PetWalkActionListener
        implements ResponseListener {
    final PetWalkView view;

    PetWalkActionListener(PetWalkView view) {
        this.view = view;
    }

    @Override
    public void onResponse(PageItem player, JSONObject data) {
        this.view.applyAction(data);
    }
}
