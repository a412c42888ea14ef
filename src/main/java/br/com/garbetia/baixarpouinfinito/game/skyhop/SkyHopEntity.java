package br.com.garbetia.baixarpouinfinito.game.skyhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class SkyHopEntity extends PlayerState {
	public float scrollOffset;
	public float initialY;
	public float baseY;
	public float yVelocity;
	public EncodedCounter leftSprite, rightSprite, startPosition = new EncodedCounter(), velocity = new EncodedCounter();
	public boolean landed, jumped;
	public JumpRecord target;
	public Sprite marker;
	
	public SkyHopEntity(int id, String old, JSONObject payload,
			boolean isMe) {
		super(id, old, payload, isMe);
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// Gravity is set before the jump speed is computed from the physics speed.
		physics.setGravity(0.27f);
		initialY = physics.computeJumpSpeed(physics.getSpeed());
		velocity.setValue(0);
		// On the Android canvas, y grows downward, so a negative value starts the player moving
		// up.
		yVelocity = -initialY;
		physics.horizontalSpeed = 0;
		physics.jumpCount = 10;
		jumped = false;
		target = null;
		// New counters replace the old ones on every refresh.
		leftSprite = new EncodedCounter();
		rightSprite = new EncodedCounter();
		marker = null;
	}
}
