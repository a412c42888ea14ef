/*
 * Interprets, on the joining side, the 312 reply to a request sent by MultiplayerLobby.joinGame.
 * Each rejection flag maps to a localized message passed to the error consumer. The password flag
 * is the exception: it closes the loading dialog and asks for a password, which
 * PasswordSubmitHandler puts into the stored request and resends as 311. An "ok" reply loads the
 * host's data into the connection, builds player states for the other listed players, and hands
 * the game title and that list to the listener.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game.participant.GameListListener;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class JoinResponseHandler implements ResponseListener {
    final StringConsumer errorConsumer;
    final GameListListener listener;
    final BaseGame game;
    /**
     * The request as first sent, kept so a password can be added to it and the same object resent.
     */
    final JSONObject request;

    JoinResponseHandler(StringConsumer str, JSONObject obj, BaseGame game, GameListListener listener) {
        this.errorConsumer = str;
        this.request = obj;
        this.game = game;
        this.listener = listener;
    }

    @Override
    public void onResponse(PageItem data, JSONObject request) {
        if (request.optBoolean("wG")) {
            errorConsumer.accept(App.getStringById(R.string.cannot_connect_game));
        } else if (request.optBoolean("dGV") || request.optBoolean("bPD")) {
            errorConsumer.accept(App.getStringById(R.string.diff_game_versions));
        } else if (request.optBoolean("gS")) {
            errorConsumer.accept(App.getStringById(R.string.game_already_started));
        } else if (request.optBoolean("wP")) {
            App.getInstance().setLoadingDialog(false);
            // PasswordSubmitHandler gets this handler and the connection, so it can reach the
            // stored request and resend on the same connection.
            App.getInstance().showInputDialog(App.getStringById(R.string.enter_game_password), null, false, "", true, new PasswordSubmitHandler(this, data));
        } else if (request.optBoolean("gF")) {
            errorConsumer.accept(App.getStringById(R.string.game_full));
        } else if (request.optBoolean("ok")) {
            JSONObject o = request.optJSONObject("mD");
            if (data.hasSize(o)) {
                data.loadInfo(o);
                ((PlayerState) data).bonuses.setCount(request.optInt("mNW"));
                ArrayList<PlayerState> otherStates = new ArrayList<>();
                JSONArray players = request.optJSONArray("oS");
                if (players != null) {
                    for (int i = 0; i < players.length(); i++) {
                        JSONObject other = players.optJSONObject(i);
                        // Each entry's "i", "n" and "d" become a new state through
                        // createConnection with false as the last argument, and "nW" then sets
                        // that state's bonus count.
                        PlayerState otherState = (PlayerState) this.game.createConnection(other.optInt("i"), other.optString("n"), other.optJSONObject("d"), false);
                        otherState.bonuses.setCount(other.optInt("nW"));
                        otherStates.add(otherState);
                    }
                }
                this.listener.onGamesListed(request.optString("gT"), otherStates);
                return;
            }
            // Reached when hasSize rejects the host's "mD" data: message 321 is sent back and the
            // join is reported as a version mismatch.
            data.source.send(321, "{}");
            errorConsumer.accept(App.getStringById(R.string.diff_game_versions));
        } else {
            // A reply with none of the known flags is also reported as a version mismatch.
            errorConsumer.accept(App.getStringById(R.string.diff_game_versions));
        }
    }
}
