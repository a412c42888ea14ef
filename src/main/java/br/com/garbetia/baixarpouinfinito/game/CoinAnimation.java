/*
 * Renders the avatar once per palette colour into ready-made bitmaps, so a colour picker can show
 * every choice without drawing the avatar live. The constructor stores the size and pose flags and
 * calls loadFrames. loadFrames then builds a neutral avatar from a copy of the host state, tints
 * it with each colour, and renders its front pose plus the optional hover and active poses and an
 * icon. It also records layout offsets scaled to the bitmaps and can place a coin sprite. Last,
 * the constructor puts a ChainedAction of itself and the caller's action in the static
 * ColorPalette.listener, replacing whatever was there.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.ui.paint.tint.TintColor;
import br.com.garbetia.baixarpouinfinito.ui.paint.tint.TintLayer;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

/** Prepara os quadros do avatar para cada cor da paleta. */
public class CoinAnimation {
	/**
	 * Palette colour ids from ColorPalette.getPalette; index i in every bitmap array below is the
	 * avatar tinted with frameIds[i], so the palette needs at least frameCount entries.
	 */
	public int[] frameIds;
	/**
	 * hoverFrames and activeFrames stay null unless their flag was passed; frontFrames and
	 * iconFrames are always filled.
	 */
	public Bitmap[] frontFrames, hoverFrames, activeFrames, iconFrames;
	public float centerX;
	public float originY;
	/** Desvio horizontal vem o centro para x0. (quantidade negativa). */
	public float offsetX;
	/** Desvio vertical do centro para y0. (quantidade negativa). */
	public float offsetY;
	public float bodyWidth, topOffset, bottomOffset, sideOffset;
	public Sprite coinSprite;
	private App app;
	private GameState host;

	public EncodedCounter frameCounter;
	private float size;
	private boolean hasHover;
	private boolean hasActive;
	private boolean hasCoin;
	private boolean coinVariant;

	public CoinAnimation(App app, GameState host, int frameCount, float size,
			boolean hover, boolean active, boolean coin, boolean largeCoin,
			Action updateListener) {
		this.app = app;
		this.host = host;
		// The frame count is kept in an EncodedCounter and read back with getValue when the arrays
		// are sized.
		frameCounter = new EncodedCounter(frameCount);
		this.size = size;
		hasHover = hover;
		hasActive = active;
		hasCoin = coin;
		coinVariant = largeCoin;
		loadFrames();
		ColorPalette.listener = new ChainedAction(this, updateListener);
	}

	/**
	 * Can run again on an existing instance: each call replaces every frame array and offset.
	 */
	final void loadFrames() {
		frameIds = ColorPalette.getPalette(app.gameColors);
		// Works on host.copy() and forces a fixed, healthy, awake, untilted look, so every frame
		// differs only in colour.
		GameState s = host.copy();
		s.size = 1;
		s.tilt = 0;
		s.energy = 80;
		s.sleeping = false;
		s.sick = false;
		s.dirty = false;
		s.hungry = false;
		s.awake = true;
		Avatar c = new Avatar(app, s);
		c.prepare();
		// Scale that makes the avatar's width equal to size, e.g. size 120 over a width of 240
		// gives 0.5; the icons and offsets below use the same factor.
		float dp = size / c.width;
		c.setScale(dp);
		int frameCount = frameCounter.getValue();
		frontFrames = new Bitmap[frameCount];
		if (hasActive)
			activeFrames = new Bitmap[frameCount];
		if (hasHover)
			hoverFrames = new Bitmap[frameCount];
		iconFrames = new Bitmap[frameCount];
		for (int i = 0; i < frameCount; i++) {
			// Only the tint changes per frame; the pose is set and applied again before each
			// render.
			c.setAppearance(new TintLayer(new TintColor(0, frameIds[i]), null));
			c.pose.setFront();
			c.pose.apply();
			frontFrames[i] = c.render();
			if (hasHover) {
				c.pose.setHover();
				c.pose.apply();
				hoverFrames[i] = c.render();
			}
			if (hasActive) {
				c.pose.setActive();
				c.pose.apply();
				activeFrames[i] = c.render();
			}
			iconFrames[i] = c.icon.toBitmap(dp);
		}

		// The offsets below are the avatar's measurements times dp and App.scaleX, so they match
		// the rendered bitmaps.
		float w2 = c.width / 2, h2 = c.height / 2, sFactor = App.scaleX;
		centerX = w2;
		originY = h2 - Avatar.getCenterOffset() * dp * sFactor;
		topOffset = Avatar.getTopOffset() * dp * sFactor;
		bottomOffset = Avatar.getBottomOffset() * dp * sFactor;
		Bitmap b = iconFrames[0];
		// Integer halving of the negated size, e.g. a 65-pixel-wide icon gives -32, so drawing at
		// centre plus offset centres the icon.
		offsetX = -b.getWidth() / 2;
		offsetY = -b.getHeight() / 2;
		sideOffset = Avatar.getSideOffset() * dp * sFactor;
		bodyWidth = Avatar.getBodyWidth() * dp * sFactor;

		// Loads "coin/coin_xtiny.png" when coinVariant is set and "coin/coin_tiny.png" otherwise,
		// centred 15 or 20 scaled units below the avatar's centre.
		if (hasCoin) {
			coinSprite = new Sprite(
					Utils.loadImage("coin/coin_"
							+ (coinVariant ? "x" : "") + "tiny.png")).centered();
			coinSprite.setCenter(w2, (coinVariant ? 15 : 20) * sFactor + h2);
		}
	}
}
