/*
 * A 440 by 100 list row showing one guestbook entry: the sender's avatar on the left, the sender's
 * name as a title and the message text wrapped beneath it. The text labels are built in the
 * constructor, but the avatar exists only once loadImage has run, usually from a background task,
 * so draw skips it until then. Touching the row opens the sender unless the sender is premium.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class GuestbookEntryItem extends Item {

	private GuestbookEntry entry;
	private UserCallback listener;
	
	private Sprite image;
	private TextLabel titleLabel;
	private WrappedText bodyLabel;
	
	private Paint paint;
	
	public GuestbookEntryItem(ScrollList sl, GuestbookEntry entry, UserCallback listener) {
		super(sl, 440, 100);
		
		this.entry = entry;
		this.listener = listener;
		
		titleLabel = new TextLabel(entry.from.name, 28, Color.WHITE, 6, Color.BLACK, sl.app.typeface);
		// The title starts at x 110 scaled, leaving the left part of the row for the avatar, which
		// is centered at x 50.
		titleLabel.setPosition(110 * scale, 25 * scale);
		
		bodyLabel = new WrappedText(GuestbookEntry.getMessageText(entry.code, entry.to, sl.app), 300 * scale, Layout.Alignment.ALIGN_NORMAL, 30, Color.WHITE, 4, Color.BLACK, sl.app.typeface);
		// The body is aligned with the title's left edge, sits 10 scaled units below its bottom
		// and wraps at 300 scaled units.
		bodyLabel.setPosition(titleLabel.x, titleLabel.bottom + 10 * scale);
		
		paint = new Paint();
		paint.setColor(0xFF333333);
	}

	@Override
	public void update(double elapsed) {
		
	}
	
	@Override
	public void onTouch(float x, float y) {
		// Premium senders ignore touches; otherwise a given listener receives the user, and
		// without one the session opens the user by id.
		if(!entry.from.premium) {
			app.musicPlayer.play(SoundIds.CLICK);
			if(listener != null) {
				listener.onUser(entry.from);
			} else {
				app.session.openUser(entry.from.userId);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if(image != null) {
			image.draw(canvas);
		}
		titleLabel.draw(canvas);
		bodyLabel.draw(canvas);
		// separator line along the bottom edge
		canvas.drawLine(0, height, width, height, paint);
	}

	public void loadImage() {
		// The avatar is rendered at the row height and centered on the point (50, 50) scaled; an
		// 80 by 80 bitmap at scale 1 lands at (10, 10). A null bitmap leaves image unset, so draw
		// shows no avatar.
		Bitmap avatar = entry.from.renderAvatar(height);
		if(avatar != null) {
			image = new Sprite(avatar);
			image.setPosition(50 * scale - avatar.getWidth() / 2f, 50 * scale - avatar.getHeight() / 2f);
		}
	}
	
}
