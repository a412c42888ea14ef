/*
 * Abstract base for a game session that holds the app and host state. Subclasses supply how a
 * connection is created for a room, a key, and the JSON parameters.
 */
package br.com.garbetia.baixarpouinfinito.session;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import org.json.JSONObject;

public abstract class GameBase {

    protected App app;
    protected GameState host;

    public GameBase(App app, GameState host){
       this.app = app;
       this.host = host;
    }

    /* Métodos abstratos */

    public abstract PageItem createConnection(int room, String hash, JSONObject data, boolean canRetry);

    public abstract String getKey();

    public abstract JSONObject buildParams();

}
