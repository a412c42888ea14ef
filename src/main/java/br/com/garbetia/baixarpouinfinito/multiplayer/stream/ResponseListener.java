/*
 * Called with the session and decoded JSON of each handled message.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.stream;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

public interface ResponseListener {

	void onResponse(PageItem session, JSONObject data);
	
}
