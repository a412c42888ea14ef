/*
 * Shows one page of users in one of four categories, with a load-more row appended when more
 * entries remain. A touch on that row calls updateVisible, which requests the next batch for the
 * page's category. PageLoadListener then inserts the new rows before the load-more row, updates
 * remaining and clears loading. Avatars are loaded in background actions after rows are created.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.online.UserPageCallback;

import java.util.ArrayList;

public class FriendsListPage extends ScrollList {
    private int category;
    private UserEntry friend;
    private ArrayList<UserEntry> friends;
    /**
     * Package-visible so that PageLoadListener can update it after each batch.
     */
    int remaining;
    private UserPageCallback loadListener;
    /**
     * Set while a request is in flight so repeated touches do not start overlapping loads;
     * PageLoadListener.onPage clears it.
     */
    boolean loading;
    UserCallback selector;

    public FriendsListPage(final App app, final GameState state, final AppView view, final Dialog2 dialog, final int category, final UserEntry friends, final ArrayList<UserEntry> data, final int remaining, final UserCallback selector) {
        super(app, state, view, dialog, true, titleFor(app, category));
        this.category = category;
        this.friend = friends;
        this.friends = data;
        this.remaining = remaining;
        this.selector = selector;
        this.loadListener = new PageLoadListener(this, this);
    }

    /**
     * Any category outside 1 to 4 leaves the title as the empty string.
     */
    private static String titleFor(final App app, final int category) {
        String title = "";
        switch (category) {
            case 1: {
                title = app.getString(br.com.garbetia.baixarpouinfinito.R.string.friends_i_like);
                break;
            }
            case 2: {
                title = app.getString(br.com.garbetia.baixarpouinfinito.R.string.visitors);
                break;
            }
            case 3: {
                title = app.getString(R.string.friends_who_like_me);
                break;
            }
            case 4: {
                title = app.getString(R.string.top_likes);
                break;
            }
        }
        return title;
    }

    @Override
    protected ArrayList<Item> createItems() {
        final ArrayList<Item> objects = new ArrayList<Item>();
        // The load-more row must be the last item, because PageLoadListener inserts before and
        // removes the row at count - 1.
        for (final UserEntry friends : this.friends) {
            objects.add(new FriendItem(this, friends, this.selector));
        }
        if (this.remaining > 0) {
            objects.add(new LoadMoreButton(this));
        }

        // Load the photos of the listed friends
        Utils.startInBackground(new PageItemsRefresher(this, objects));
        return objects;
    }

    public void updateVisible() {
        if (!this.loading) {
            this.loading = true;
            // Only categories 1 to 3 have a request here; each passes the stored remaining value
            // and the shared loadListener.
            switch (this.category) {
                case 1: {
                    this.app.session.loadFriendsILike(this.friend, this.remaining, this.loadListener);
                    break;
                }
                case 2: {
                    this.app.session.loadVisitors(this.friend, this.remaining, this.loadListener);
                    break;
                }
                case 3: {
                    this.app.session.loadFriendsWhoLikeMe(this.friend, this.remaining, this.loadListener);
                    break;
                }
            }
        }
    }
}
