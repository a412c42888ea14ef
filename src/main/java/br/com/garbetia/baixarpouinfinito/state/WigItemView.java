/*
 * One row of a wig set list, showing a thumbnail, a colour name, and a status icon with text. The
 * constructor only builds empty sprites; bind, run by ItemLoaderThread, fills them from the
 * WigItem, and draw paints nothing until bind finishes. A tap opens a WigPreviewScreen for the
 * row's wig.
 */
package br.com.garbetia.baixarpouinfinito.state;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public class WigItemView extends Item {

	private Sprite thumbnail;
	private TextLabel nameText;
	private Sprite statusIcon;
	/**
	 * Volatile because bind sets it on the loader thread while draw reads it on another; bind sets
	 * it last, so a visible row is fully laid out.
	 */
	private volatile boolean loaded;
	private TextLabel statusText;
	private WigItemRef wigHolder;
	private StateHolder session;

	public WigItemView(ScrollList screen, WigItemRef item2, StateHolder state) {
		super(screen, 440, 110);
		
		wigHolder = item2;
		session = state;
		thumbnail = new Sprite(null);
		nameText = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, screen.app.typeface, scale * 155.0f);
		statusIcon = new Sprite(null);
		statusText = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
	}

	@Override
	public void update(double deltaTime) {}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		view.setScreen(new WigPreviewScreen(app, screen, view, parent, wigHolder, session));
	}

	@Override
	public void draw(Canvas canvas) {
		if (loaded) {
			thumbnail.draw(canvas);
			nameText.draw(canvas);
			statusIcon.draw(canvas);
			statusText.draw(canvas);
		}
	}
	
	public void bind() {
		WigItem wig = wigHolder.getWig();
		thumbnail.setBitmap(wig.getBitmap(true));
		thumbnail.setPosition(
				15 * scale,
				height / 2.0F - thumbnail.height / 2.0F);
		nameText.setText(wig.getTitle());
		nameText.setPosition(
				thumbnail.x + thumbnail.width + scale * 10,
				height / 2.0F - scale * 10);
		// updateStatus places the status sprites relative to nameText, so it must follow the name
		// layout.
		updateStatus();
		loaded = true;
	}
	
	public void updateStatus() {
		// Checks run in order: owned, then locked by level, then priced in coins when cost is 0 or
		// more, otherwise paid in cash with the item's description as the label.
		int cost = wigHolder.getCost();
		if (wigHolder.hasProgress()) {
			statusIcon.setBitmap(ItemList.getOwnedIcon());
			statusText.setText(App.getStringById(R.string.owned));
		} else if (wigHolder.canUnlock(screen)) {
			statusIcon.setBitmap(ItemList.getLockIcon());
			int limit = wigHolder.getLimit();
			// A limit above the game's maximum level is shown as special instead of a level
			// number.
			statusText.setText(limit > GameState.LevelLimit.getMax() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + limit);
		} else if (cost >= 0) {
			statusIcon.setBitmap(ItemList.getCoinIcon());
			statusText.setText("" + cost);
		} else {
			statusIcon.setBitmap(ItemList.getCashIcon());
			statusText.setText(wigHolder.manager.getDescription());
		}
		statusIcon.setPosition(
				nameText.x,
				nameText.y + 20 * scale);
		statusText.setPosition(
				statusIcon.x + statusIcon.width + 5 * scale,
				statusIcon.y + statusIcon.height - 2 * scale);
	}
}
