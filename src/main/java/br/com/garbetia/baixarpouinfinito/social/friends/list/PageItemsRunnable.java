/*
 * Background action that loads avatars for a batch of rows added by PageLoadListener.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.util.ArrayList;

class PageItemsRunnable implements Action {
    final PageLoadListener listener;
    final ArrayList items;

    PageItemsRunnable(final PageLoadListener listener, final ArrayList items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void run() {
        // The list contains only FriendItem rows built in PageLoadListener.onPage, so no type
        // check is done before loadPhoto.
        for (final FriendItem item : (Iterable<FriendItem>) this.items) {
            item.loadPhoto();
        }
    }
}
