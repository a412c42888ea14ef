/*
 * Plugs the water-hop game into the shared BaseGame participant framework. It supplies the game's
 * key, a cap of four players, WaterHopItem as the per-participant object, and request parameters
 * built from the host.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

public class WaterHopGame extends BaseGame {

	public WaterHopGame(App app, br.com.garbetia.baixarpouinfinito.config.GameState settings, GameState state) {
		super(app, settings, state);
	}

	@Override
	public PageItem createConnection(int id, String name, JSONObject item, boolean hasConnection) {
		// Every participant becomes a WaterHopItem, which the stream handlers later cast back from
		// PageItem.
		return new WaterHopItem(id, name, item, hasConnection);
	}

	@Override
	public String getKey() {
		return "a1a2226e-26c5-11e3-9851-f23c91aec05e";
	}

	@Override
	public int getMaxPlayers() {
		return 4;
	}

	@Override
	public JSONObject buildParams() {
		return PageItem.buildJson(this.host);
	}
}
