/*
 * Per-player beach volley state that adds points, a timer and a spike flag to the shared player
 * state, and draws the player's view at 0.4 scale.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;

import org.json.JSONObject;

public class BeachVolleyPlayer extends PlayerState {

	public int points;
	public double timer;
	public boolean hasSpiked;

	public BeachVolleyPlayer(int position, String host,
			JSONObject connectParams, boolean connectAll) {
		super(position, host, connectParams, connectAll);
	}

	@Override
	public void initialize() {
		super.initialize();
		if (this.view != null)
			this.view.setScale(0.4F);
	}

	public void resetState() {
		// hasSpiked is left untouched.
		this.points = 0;
		this.timer = 0;
	}
}
