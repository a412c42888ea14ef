/*
 * A spinner sprite carrying an avatar overlay: the constructor fixes the overlay's offset once
 * from the deck's base height scaled by SCALE and poly, and each draw renders the spinner first
 * and then the overlay.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.skateboard.deck.Deck;
import br.com.garbetia.baixarpouinfinito.skateboard.deck.DeckItem;
import br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels.WheelSlot;
import br.com.garbetia.baixarpouinfinito.outside.SpinnerSprite;

public class PouSprite extends SpinnerSprite
{
	private Avatar overlay;

	public PouSprite(float poly, DeckItem graphic, WheelSlot slot, Avatar overlay)
	{
		super(poly, graphic, slot);
		this.overlay = overlay;
		// Places the overlay on top of the deck
		overlay.setPosition(0, -Deck.getBaseHeight() * SCALE * poly - overlay.height);
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		// Drawn second so it paints over the spinner wherever the two overlap.
		overlay.draw(canvas);
	}
}
