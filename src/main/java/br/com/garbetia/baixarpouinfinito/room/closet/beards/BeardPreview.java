/*
 * One cell in the beards list, showing an owned beard. The bitmap arrives later through
 * refreshSprite, which BeardPreviewUpdater calls off the UI thread. A tap equips the beard when
 * age is at least 1; otherwise it opens AdultDialog over the list.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.beards;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.room.closet.AdultDialog;
import br.com.garbetia.baixarpouinfinito.beards.BeardItem;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class BeardPreview extends Item {
	private LockableItem lockable;

	private Sprite sprite;
	
	private Paint paint;

	private Avatar avatar;

	public BeardPreview(ScrollList parent, LockableItem lockable, Avatar avatar) {
		super(parent, 215.0f, 170.0f);
		this.lockable = lockable;
		this.avatar = avatar;
		// Starts with no bitmap, so the cell shows only its border until refreshSprite runs.
		sprite = new Sprite(null);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		// The rectangle in draw is inset by scale, so this stroke stays inside the cell.
		paint.setStrokeWidth(scale);
	}
	
	public void refreshSprite() {
		sprite.setBitmap(((BeardItem) lockable.manager).getBitmap());
		sprite.setCenter(width/2.0f, height/2.0f);
		// shrink the sprite so it fits inside the cell with a margin
		if(sprite.width + 30.0f*scale > width) {
			float factor = width/(sprite.width + 30.0f*scale);
			sprite.setScale(factor, factor);
			sprite.refresh();
		} else if(sprite.height + 30.0f*scale > height) {
			float factor = height/(sprite.height + 30.0f*scale);
			sprite.setScale(factor, factor);
			sprite.refresh();
		}
	}

	@Override
	public void update(double seconds) {
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		if(screen.age >= 1.0f) {
			// The choice is written both to the saved beard state and to the avatar.
			screen.beards.selectedBeard = lockable;
			avatar.setBeard(lockable);
			view.clearScreen();
		} else {
			view.setScreen(new AdultDialog(app, screen, view, parent));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		sprite.draw(canvas);
		canvas.drawRect(scale, scale, width-scale, height-scale, paint);
	}

}
