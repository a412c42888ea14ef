package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.online.UserPageCallback;

import java.util.ArrayList;

/**
 * Opens a category 3 FriendsListPage from the first "friends who like me" page. It keeps the
 * button's user entry and selector for later batches and row touches.
 */
class WhoLikesMeLoadListener implements UserPageCallback {
    final WhoLikesMeButton owner;

    WhoLikesMeLoadListener(final WhoLikesMeButton owner) {
        this.owner = owner;
    }

    @Override
    public void onPage(final ArrayList<UserEntry> list, final int remaining) {
        owner.view.setScreen(new FriendsListPage(owner.app, owner.screen, owner.view, owner.parent, 3, owner.friends, list, remaining, owner.selector));
    }
}
