/*
 * Handles the server's auth message, registered for id 211 by ConnectionFactory. It stores the
 * player id globally and checks that "mC" equals the MD5 hex of "p0v" + id + "m". On a match it
 * registers NameResponse for id 213 and sends id 212 with the player name and an "s"-suffixed
 * hash. On a mismatch it closes the source and runs the error handler.
 */
package br.com.garbetia.baixarpouinfinito.session;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

final class AuthResponse implements ResponseListener {

    final PageListener target;

    final Action errorHandler;

    AuthResponse(PageListener target, Action errorHandler){

        this.target = target;
        this.errorHandler = errorHandler;

    }

    @Override
    public void onResponse(PageItem client, JSONObject message) {

        // optInt yields 0 when "pI" is missing. The id is stored before the check, so it stays set
        // even when the check fails.
        int pouId = message.optInt( "pI" );

        ConnectionFactory.pouId = pouId;

        String checksum = message.optString("mC");

        String local = Utils.md5Hex("p0v" + pouId + "m");

        if ( checksum.equals(local) ) {

            // The 213 handler is registered before 212 is sent, so it is in place when the reply
            // arrives.
            client.source.registerHandler(213, new NameResponse(AuthResponse.this, client));

            try {

                JSONObject response = new JSONObject();

                response.put("n", ConnectionFactory.getPlayerName());
                response.put("mC", Utils.md5Hex("p0v" + pouId + "s"));

                client.source.send(212, response.toString());

            } catch (JSONException e) {
                // A JSON failure runs the error handler but leaves the source open.
                errorHandler.run();
            }

        }else{

            client.source.close();
            errorHandler.run();

        }

    }

}
