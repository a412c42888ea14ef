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
	// Row the player stands on or fell from
	public EncodedCounter rowCounter = new EncodedCounter();
	// Time bar in pixels of the screen width: the value it drains from, and the one shown
	public float timeBar, displayedBar;
	// Where the player fell (row and in-row offset); both 0 while the player is standing. Only the
	// host fills them in, for the state it sends.
	public EncodedCounter remoteFlapsLeft = new EncodedCounter(), remoteFlapsTotal = new EncodedCounter();
	
	public SkyHopEntity(int id, String old, JSONObject payload,
			boolean isMe) {
		super(id, old, payload, isMe);
	}
	
	/**
	 * Readies the player for a new round. The avatar (view) is drawn at the size of the local
	 * player's, and initialY is its height on screen.
	 */
	@Override
	public void refresh() {
		super.refresh();
		// The scale is set before the avatar's height on screen is measured.
		view.setScale(0.27f);
		initialY = view.toScreenHeight(view.getBodyHeight());
		velocity.setValue(0);
		// yVelocity holds the avatar's resting y: on row 0, at y = 0, it stands one height above.
		yVelocity = -initialY;
		view.speedX = 0;
		view.fallLimit = 10;
		jumped = false;
		target = null;
		// New counters replace the old ones on every refresh.
		leftSprite = new EncodedCounter();
		rightSprite = new EncodedCounter();
		marker = null;
		finished = false;
		elapsed = 0;
		landed = false;
		rowCounter.setValue(0);
		remoteFlapsLeft.setValue(0);
		remoteFlapsTotal.setValue(0);
	}
}
