/*
 * Resends a rejected join once the player enters a password. Utils.md5Hex of the input is stored
 * as "p" in the request kept by JoinResponseHandler, and that request goes out again as message
 * 311 on the same connection.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringPredicate;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONException;

class PasswordSubmitHandler implements StringPredicate {
    final JoinResponseHandler request;
    final PageItem data;

    PasswordSubmitHandler(JoinResponseHandler joinResponseHandler, PageItem data) {
        this.request = joinResponseHandler;
        this.data = data;
    }

    @Override
    public boolean test(String str) {
        try {
            // The request object is shared, so "p" stays on it for any later resend; true is
            // returned even when the put fails.
            this.request.request.put("p", Utils.md5Hex(str));
            this.data.source.send(311, this.request.request.toString());
            return true;
        } catch (JSONException e) {
            return true;
        }
    }
}
