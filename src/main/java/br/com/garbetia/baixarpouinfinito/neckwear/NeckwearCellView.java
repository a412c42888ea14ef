/*
 * Shows one neckwear part as a scroll-list row: a frame image with the part preview on top, the
 * part's label, and a status icon and text. The constructor lays out the title and fills in the
 * status. Later, setPreview supplies the avatar frame and the rendered part. A tap plays a sound
 * and opens NeckwearDetailScreen for the same holder and slot.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class NeckwearCellView extends Item {
	private NeckwearSlot state;
	private NeckwearPartHolder holder;
	private Sprite frame, preview;
	private TextLabel titleText, statusText;
	private Sprite statusIcon;
	
	public NeckwearCellView(ScrollList menu, NeckwearPartHolder holder, 
			NeckwearSlot state) {
		super(menu, 440.0F, 170);
		
		this.holder = holder;
		this.state = state;
		
		frame = new Sprite(null);
		preview = new Sprite(null).init();
		
		titleText = new TextLabel(holder.getPart().getLabel(), 30, -1, 
				5, -16777216, app.typeface, 235 * scale);
		
		statusIcon = new Sprite(null);
		statusText = new TextLabel("", 25, -1, 4, 
				-16777216, app.typeface);
		
		// refreshStatus places the status icon relative to titleText.x and titleText.y, so the
		// title must be positioned before the call below.
		titleText.setPosition(200 * scale, height / 2.0F);
		refreshStatus();
	}
	
	@Override
	public void update(double delta) {
		
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		view.setScreen(new NeckwearDetailScreen(app, screen, view, parent, 
				holder, state));
	}
	
	/**
	 * Centres the frame at 100*scale horizontally and at half the row height vertically. The part
	 * is then placed by its pivot plus its own offsets, scaled by the same factor as the frame.
	 * For a lei (y offset -32) at factor 0.48, the part sits 15.36*scale above the frame's y.
	 */
	public void setPreview(Bitmap image, float factor) {
		NeckwearPart part = holder.getPart();
		
		frame.setImage(image);
		frame.setOrigin(100 * scale, height / 2.0F);
		
		preview.setImage(part.render(factor));
		preview.setPosition(frame.getX() - preview.pivotX + 
				part.getBaseOffset() * scale * factor, 
				frame.getY() + part.getYOffset() * scale * factor);
	}
	
	@Override
	public void draw(Canvas canvas) {
		frame.draw(canvas);
		preview.draw(canvas);
		
		titleText.draw(canvas);
		statusIcon.draw(canvas);
		statusText.draw(canvas);
	}
	
	/**
	 * Checked in order: owned, then unlockable by level, then priced in coins (cost 0 or more),
	 * and finally a negative cost, which shows the cash icon with the manager's description. When
	 * the unlock limit is above the highest level, the text shows the special string instead of a
	 * level number.
	 */
	public void refreshStatus() {
		int cost = holder.getCost();
		
		if (holder.hasProgress()) {
			statusIcon.setImage(ItemList.getOwnedIcon());
			statusText.setText(App.getStringById(R.string.owned));
			
		} else if (holder.canUnlock(screen)) {
			statusIcon.setImage(ItemList.getLockIcon());
			int limit = holder.getLimit();
			
			if (limit > GameState.levels.getMax())
				statusText.setText(App.getStringById(R.string.special));
			
			else
				statusText.setText(App.getStringById(R.string.
						level) + " " + limit);
			
		} else if (cost >= 0) {
			statusIcon.setImage(ItemList.getCoinIcon());
			statusText.setText(cost + "");
			
		} else {
			statusIcon.setImage(ItemList.getCashIcon());
			statusText.setText(holder.manager.getDescription());
		}
		
		// The icon sits 20*scale below the title. The text starts 5*scale to the right of the
		// icon, with its y at 2*scale above the icon's bottom edge.
		statusIcon.setPosition(titleText.x, titleText.y + 20 * scale);
		statusText.setPosition(statusIcon.x + statusIcon.width + 
				5 * scale, statusIcon.y + statusIcon.height - 2 * scale);
	}
}
