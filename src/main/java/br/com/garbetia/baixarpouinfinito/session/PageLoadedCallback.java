/*
 * Adapts an Action to PageListener: onPageLoaded ignores the item and just runs the action.
 * ConnectionFactory installs it with the same action it uses as the auth error handler.
 */
package br.com.garbetia.baixarpouinfinito.session;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

final class PageLoadedCallback implements PageListener {

    final Action callback;

    PageLoadedCallback(Action callback) {
        this.callback = callback;
    }

    @Override
    public void onPageLoaded(PageItem item) {
        callback.run();
    }
    
}
