package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.online.UserPageCallback;

import java.util.ArrayList;

/**
 * Opens a category 4 FriendsListPage from the top-likes result. It passes no user entry and no
 * selector, so touching a listed row opens that user's profile.
 */
class TopLikesLoadListener implements UserPageCallback {
    final TopLikesButton owner;

    TopLikesLoadListener(final TopLikesButton owner) {
        this.owner = owner;
    }

    @Override
    public void onPage(final ArrayList<UserEntry> list, final int remaining) {
        owner.view.setScreen(new FriendsListPage(owner.app, owner.screen, owner.view, owner.parent, 4, null, list, remaining, null));
    }
}
