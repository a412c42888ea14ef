/*
 * Passes each loaded page item to the page listener held by the given accept task, read at the
 * moment of the call.
 */
package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

class ForwardingPageListener implements PageListener {

    private final TcpAcceptTask server;

    ForwardingPageListener(TcpAcceptTask server) {
        this.server = server;
    }

    @Override
    public void onPageLoaded(PageItem item) {
        server.pageListener.onPageLoaded(item);
    }
}
