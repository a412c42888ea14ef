package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.NumberedRow;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;

public class FriendsILikeButton extends NumberedRow {
    UserEntry friends;
    UserCallback selector;

    public FriendsILikeButton(final ScrollList screen, final UserEntry friends, final UserCallback selector) {
        super(screen, screen.app.getString(R.string.friends_i_like), friends.favoriteCount);
        this.friends = friends;
        this.selector = selector;
    }

    @Override
    public void onTouch(final float x, final float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // Passes 0 for the first request; FriendsListPage later passes its stored remaining value
        // in this position.
        app.session.loadFriendsILike(friends, 0, new ILikeLoadListener(this));
    }

}
