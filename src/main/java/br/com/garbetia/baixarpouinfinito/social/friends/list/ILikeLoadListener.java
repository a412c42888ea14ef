package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.online.UserPageCallback;

import java.util.ArrayList;

class ILikeLoadListener implements UserPageCallback {
    final FriendsILikeButton owner;

    ILikeLoadListener(final FriendsILikeButton owner) {
        this.owner = owner;
    }

    @Override
    public void onPage(final ArrayList<UserEntry> list, final int remaining) {
        owner.view.setScreen(new FriendsListPage(owner.app, owner.screen, owner.view, owner.parent, 1, owner.friends, list, remaining, owner.selector));
    }
}
