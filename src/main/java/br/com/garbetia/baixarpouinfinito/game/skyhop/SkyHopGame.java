/*
 * Sets up a multiplayer game on the shared base-game code. Each joining connection becomes a
 * SkyHopEntity, and sessions are capped at four players and identified by a fixed key string. The
 * start parameters are the host built into JSON by PageItem.buildJson.
 */
package br.com.garbetia.baixarpouinfinito.game.skyhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

public class SkyHopGame extends BaseGame {
	public SkyHopGame(App act, br.com.garbetia.baixarpouinfinito.config.GameState settings, GameState gameState) {
		super(act, settings, gameState);
	}
	
	@Override
	public PageItem createConnection(int id, String name, JSONObject data, boolean isMe) {
		return new SkyHopEntity(id, name, data, isMe);
	}

	@Override
	public String getKey() {
		return "e78b8770-463c-11e3-8f96-0800200c9a66";
	}

	@Override
	public int getMaxPlayers() {
		return 4;
	}

	@Override
	public JSONObject buildParams() {
		return PageItem.buildJson(host);
	}
}
