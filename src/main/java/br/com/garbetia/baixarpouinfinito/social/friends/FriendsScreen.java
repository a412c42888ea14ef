/*
 * Builds the friends menu as a scrolling list for one user entry, opened either for browsing or,
 * when a selector callback is given, for picking a user. The selector, the user entry and the
 * top-likes flag are kept from construction and read only in createItems, which hands the entry
 * and selector on to each row. The rows start their own loads and screen changes when touched.
 */
package br.com.garbetia.baixarpouinfinito.social.friends;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.social.friends.list.FriendsILikeButton;
import br.com.garbetia.baixarpouinfinito.social.friends.list.VisitorsButton;
import br.com.garbetia.baixarpouinfinito.social.friends.list.WhoLikesMeButton;
import br.com.garbetia.baixarpouinfinito.search.OpenSearchItem;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookMenuItem;

import java.util.ArrayList;

public class FriendsScreen extends ScrollList {
    private UserEntry friends;
    private UserCallback selector;
    private boolean showTopLikes;

    public FriendsScreen(App app, GameState state, AppView view,
                         Dialog2 accessor, UserEntry friends, boolean showTopLikes,
                         UserCallback selector) {
        // The title depends only on the selector: with no selector it reads as the friends screen,
        // with one it asks the user to select a friend.
        super(app, state, view, accessor, true, app.getString(selector == null ? br.com.garbetia.baixarpouinfinito.R.string.friends : br.com.garbetia.baixarpouinfinito.R.string.select_friend));
        this.friends = friends;
        this.selector = selector;
        this.showTopLikes = showTopLikes;
    }

    @Override
    protected ArrayList<Item> createItems() {
        final ArrayList<Item> objects = new ArrayList<Item>();

        // The search row appears when the entry is premium or a selector is present. Its third
        // argument is true only for a premium entry browsed without a selector.
        if (friends.premium || selector != null) {
            objects.add(new OpenSearchItem(this, selector, friends.premium && selector == null));
        }

        // These three rows are always added, in this order, after the optional search row.
        objects.add(new FriendsILikeButton(this, friends, selector));
        objects.add(new WhoLikesMeButton(this, friends, selector));
        objects.add(new VisitorsButton(this, friends, selector));
        // The guestbook row is the only row controlled by the showTopLikes flag.
        if (showTopLikes) {
            objects.add(new GuestbookMenuItem(this, friends, selector));
        }
        return objects;
    }
}
