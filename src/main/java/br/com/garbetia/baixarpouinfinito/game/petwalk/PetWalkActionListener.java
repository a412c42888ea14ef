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
    public void onEvent(PageItem player, JSONObject data) {
        // Always forwarded, with no result screen check; the player argument is ignored.
        PetWalkView.access$3500(this.view, data);
    }
}
