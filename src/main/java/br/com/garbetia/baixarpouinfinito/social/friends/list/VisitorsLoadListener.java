package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.online.UserPageCallback;

import java.util.ArrayList;

/**
 * Opens a category 2 FriendsListPage from the first visitors page, carrying the button's user
 * entry and selector so later batches and selection use them.
 */
class VisitorsLoadListener implements UserPageCallback {
    final VisitorsButton owner;

    VisitorsLoadListener(final VisitorsButton owner) {
        this.owner = owner;
    }

    @Override
    public void onPage(final ArrayList<UserEntry> list, final int remaining) {
        owner.view.setScreen(new FriendsListPage(owner.app, owner.screen, owner.view, owner.parent, 2, owner.friends, list, remaining, owner.selector));
    }
}
