/*
 * Label row placed last on a FriendsListPage when entries remain. A touch plays the click sound
 * and asks the page to fetch the next batch.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class LoadMoreButton extends LabelItem {
    public LoadMoreButton(final ScrollList screen) {
        super(screen, 440, 100, screen.app.getString(R.string.load_more), true);
    }

    @Override
    public void onTouch(final float x, final float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        ((FriendsListPage) parent).updateVisible();
    }
}
