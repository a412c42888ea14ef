/*
 * Draws one 440 by 100 row for a listed user: an optional avatar, the name, a follower count, a
 * star icon and a bottom separator line. Touching the row either passes the user to a selector
 * callback or opens that user's profile. The avatar is not built in the constructor; loadPhoto
 * must be called later, from the page's background actions, and draw skips the photo until that
 * has succeeded.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;

public class FriendItem extends Item {
    private UserEntry friend;
    private TextLabel nameText;
    private TextLabel followersText;
    private Sprite photo;
    private Sprite starIcon;
    private Paint linePaint;
    private UserCallback selector;

    public FriendItem(final ScrollList screen, final UserEntry friend, final UserCallback selector) {
        super(screen, 440.0f, 100.0f);
        this.friend = friend;
        this.selector = selector;
        this.nameText = new TextLabel(friend.name, 28.0f, -1, 6.0f, -16777216, screen.app.typeface);
        // The name starts 110 scaled units from the left, which leaves room for the 100-unit
        // avatar square. It sits at half the row height, and the follower text goes 30 scaled
        // units below it.
        this.nameText.setPosition(110.0f * this.scale, this.height / 2.0f);
        this.followersText = new TextLabel(friend.likeCount + " seguidores", 20.0f, -16777216, 6.0f, -1, screen.app.typeface);
        this.followersText.setPosition(this.nameText.x, this.nameText.y + 30.0f * this.scale);
        // The icon file name gains an "L" when the user is hidden and an "R" when blocked. For
        // example, hidden and blocked loads "icons/star_smLR.png", and neither loads
        // "icons/star_sm.png".
        this.starIcon = new Sprite(Utils.loadImage("icons/star_sm" + (friend.hidden ? "L" : "") + (friend.blocked ? "R" : "") + ".png"));
        // The icon is right-aligned with a 15-unit scaled margin, so its x depends on the loaded
        // image width.
        this.starIcon.setPosition(this.width - 15.0f * this.scale - this.starIcon.width, 30.0f * this.scale);
        this.linePaint = new Paint();
        this.linePaint.setColor(-15024996);
    }

    @Override
    public void update(final double dt) {
    }

    @Override
    public void onTouch(final float x, final float y) {
        // Touches on premium entries are ignored entirely, with no sound and no action.
        if (!this.friend.premium) {
            this.app.musicPlayer.play(SoundIds.CLICK);
            // With a selector the user is returned to the caller; without one, the profile is
            // opened by userId.
            if (this.selector != null) {
                this.selector.onUser(this.friend);
            } else {
                this.app.session.openUser(this.friend.userId);
            }
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        if (this.photo != null) {
            this.photo.draw(canvas);
        }
        this.nameText.draw(canvas);
        this.followersText.draw(canvas);
        // The star is hidden for premium entries, matching the touch rule above.
        if (!this.friend.premium) {
            this.starIcon.draw(canvas);
        }
        canvas.drawLine(0.0f, this.height, this.width, this.height, this.linePaint);
    }

    /**
     * The avatar is rendered at the row height. A null bitmap leaves photo unset, so draw keeps
     * skipping it. The centre (50, 50) scaled is the middle of the left 100-unit square of a row
     * with base height 100.
     */
    public void loadPhoto() {
        final Bitmap bitmap = this.friend.renderAvatar(this.height);
        if (bitmap != null) {
            this.photo = new Sprite(bitmap);
            this.photo.setCenter(scale * 50.0f, scale * 50.0f);
        }
    }
}
