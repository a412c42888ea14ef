/*
 * Menu row with a home icon. On touch it requests the first page of visitors for its user entry
 * and hands the result to VisitorsLoadListener.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;

public class VisitorsButton extends TextItem {
    UserEntry friends;
    UserCallback selector;

    public VisitorsButton(final ScrollList screen, final UserEntry friends, final UserCallback selector) {
        super(screen, 440, 100, screen.app.getString(R.string.visitors), Utils.loadImage("icons/home.png"), true);
        this.friends = friends;
        this.selector = selector;
    }

    @Override
    public void onTouch(final float x, final float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // The first request passes 0; later batches come through FriendsListPage.updateVisible
        // under category 2.
        app.session.loadVisitors(friends, 0, new VisitorsLoadListener(this));
    }
}
