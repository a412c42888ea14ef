/*
 * Menu row showing the entry's likeCount. On touch it requests the first page of friends who like
 * the user and hands it to WhoLikesMeLoadListener.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.NumberedRow;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;

public class WhoLikesMeButton extends NumberedRow {
    UserEntry friends;
    UserCallback selector;

    public WhoLikesMeButton(final ScrollList screen, final UserEntry friends, final UserCallback selector) {
        super(screen, screen.app.getString(R.string.friends_who_like_me), friends.likeCount);
        this.friends = friends;
        this.selector = selector;
    }

    @Override
    public void onTouch(final float x, final float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // The first request passes 0; the page's later batches come through updateVisible under
        // category 3.
        app.session.loadFriendsWhoLikeMe(friends, 0, new WhoLikesMeLoadListener(this));
    }
}
