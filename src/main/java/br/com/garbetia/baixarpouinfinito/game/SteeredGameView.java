package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;

/**
 * A game whose pet is steered sideways by tilting the phone, or by holding a finger beside it.
 */
public abstract class SteeredGameView extends GameView {
	private boolean touching;
	private float touchX;

	public SteeredGameView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
	}

	/** Forgets the tilt and the finger, for a new round. */
	protected void resetSteering() {
		tilt = 0;
		touching = false;
	}

	/** Sideways speed of a pet at petX: towards a finger held on the screen, else from the tilt. */
	protected float steeringSpeed(float petX) {
		return touching ? Math.max(-500 * scale, Math.min(500 * scale, (touchX - petX) * 6))
				: tilt * 110 * scale;
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (!super.isPanelTouched(x, y) && screen == null) {
			touching = y > topBarHeight;
			touchX = x;
			return true;
		}
		return false;
	}

	@Override
	protected void onDragMove(float x, float y) {
		super.onDragMove(x, y);
		touchX = x;
	}

	@Override
	protected boolean cancelDrag(float x, float y) {
		touching = false;
		return super.cancelDrag(x, y);
	}
}
