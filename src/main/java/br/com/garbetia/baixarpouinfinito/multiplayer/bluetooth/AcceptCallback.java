/*
 * Passes a session whose handshake succeeded to the listener that was given to the accept loop
 * that created it.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

class AcceptCallback implements PageListener {

	final AcceptLoop loop;

	AcceptCallback(AcceptLoop loop) {
		this.loop = loop;
	}

	@Override
	public void onPageLoaded(PageItem session) {
		loop.callback.onPageLoaded(session);
	}

}
