/*
 * Static helpers for the session handshake. bindHandlers installs an AuthResponse for id 211 and a
 * PageLoadedCallback as the source listener. pouId is written by AuthResponse, and getPlayerName
 * supplies the name it sends.
 */
package br.com.garbetia.baixarpouinfinito.session;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

public class ConnectionFactory {

    private static String cachedName;

    public static int pouId;
    private static int counter = 0;

    public static String getPlayerName(){

        App app = App.getInstance();

        String name = app.nickname;

        // Without a nickname, a random name is generated once and reused
        if (name.equals("")) {

            if (cachedName == null) {
                cachedName = "Pou " + (int) (Math.random() * 1000);
            }

            name = cachedName;
        }

        return name;

    }

    public static void bindHandlers(PageItem item, PageListener listener, Action callback) {

        item.source.registerHandler(211, new AuthResponse(listener, callback));

        // The same callback serves as the auth error handler and the page-loaded action.
        item.source.listener = new PageLoadedCallback( callback );

    }

    public static int nextCounter(){

        // (int)(random × 5) lies between 0 and 4, so each call adds 1 to 5. A random value of 0.62
        // gives 3 + 1 = 4, and the counter strictly increases.
        counter += (int)(Math.random() * 5) + 1;

        return counter;

    }

}
