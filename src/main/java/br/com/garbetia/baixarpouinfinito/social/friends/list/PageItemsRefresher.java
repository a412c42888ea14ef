/*
 * Background action that loads avatars for a freshly built FriendsListPage item list. It walks the
 * raw list and calls loadPhoto only on FriendItem rows, so the load-more row is skipped.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class PageItemsRefresher implements Action {
    final FriendsListPage page;
    final ArrayList items;

    PageItemsRefresher(final FriendsListPage page, final ArrayList items) {
        this.page = page;
        this.items = items;
    }

    @Override
    public void run() {
        // The list is untyped, so the cast to Iterable<Item> relies on createItems filling it only
        // with Item objects.
        for (final Item item : (Iterable<Item>) this.items) {
            if (item instanceof FriendItem) {
                ((FriendItem) item).loadPhoto();
            }
        }
    }
}
