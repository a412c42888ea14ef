/*
 * Finishes the handshake on message 213, which AuthResponse registers. It stores the received name
 * as the title of the player item and notifies the AuthResponse's target listener.
 */
package br.com.garbetia.baixarpouinfinito.session;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class NameResponse implements ResponseListener {

    final AuthResponse parent;
    final PageItem player;

    NameResponse(AuthResponse parent, PageItem player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public void onResponse(PageItem client, JSONObject message) {

        // optString yields "" when "n" is absent. The name goes on the registered player item, not
        // on the client argument.
        player.title = message.optString("n");

        parent.target.onPageLoaded( player );

    }

}
