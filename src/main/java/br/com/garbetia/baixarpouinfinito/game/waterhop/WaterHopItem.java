/*
 * Extends the shared player state with the drawing fields and hop-outcome fields used by the
 * water-hop view. refresh() returns some of them to a starting state.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class WaterHopItem extends PlayerState {

	public WaterHopItem(int id, String name, JSONObject item,
			boolean hasConnection) {
		super(id, name, item, hasConnection);
	}

	public EncodedCounter shape;
	public float offsetX;
	public float offsetY;
	public float scale;
	public boolean landed;
	public boolean sinking;

	public boolean hit;
	public WaterHopEffect effect;

	@Override
	public void refresh() {
		// The base refresh runs first. Then the view scale is set to 0.3, and the shape counter,
		// hit, sinking and effect are reset, while landed, the offsets and scale keep their
		// values.
		super.refresh();
		view.setScale(0.3F);
		this.shape = new EncodedCounter();
		this.hit = false;
		this.sinking = false;
		this.effect = null;
	}
}
