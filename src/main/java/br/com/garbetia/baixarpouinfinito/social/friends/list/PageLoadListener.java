/*
 * Receives each later batch for a FriendsListPage and inserts the new rows into the list already
 * shown. When no entries remain it removes the load-more row, and in every case it clears the
 * page's loading flag. Avatars for the new rows are then loaded in the background.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.online.UserPageCallback;

import java.util.ArrayList;

class PageLoadListener implements UserPageCallback {
    final FriendsListPage page;
    final ScrollList screen;

    PageLoadListener(final FriendsListPage page, final ScrollList screen) {
        this.page = page;
        this.screen = screen;
    }

    @Override
    public void onPage(final ArrayList<UserEntry> list, final int remaining) {
        final ArrayList<FriendItem> items = new ArrayList<FriendItem>(list.size());
        for (final UserEntry user : list) {
            final FriendItem item = new FriendItem(this.screen, user, this.page.selector);
            // Insert before the last row, the load-more button
            this.page.addAt(item, this.page.count - 1);
            items.add(item);
        }
        // If no entries remain, the last row, which is the load-more button, is dropped; in that
        // case remaining is left as it was.
        if (remaining > 0) {
            this.page.remaining = remaining;
        } else {
            this.page.removeAt(this.page.count - 1);
        }
        // Clearing the flag lets the load-more button start another request.
        this.page.loading = false;
        Utils.startInBackground(new PageItemsRunnable(this, items));
    }
}
