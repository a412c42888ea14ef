/*
 * Menu row with a star icon. On touch it requests the top-likes list, which needs no user or
 * position, and passes it to TopLikesLoadListener to open a category 4 page.
 */
package br.com.garbetia.baixarpouinfinito.social.friends.list;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class TopLikesButton extends TextItem {
    public TopLikesButton(final ScrollList screen) {
        super(screen, 440, 100, screen.app.getString(R.string.top_likes), Utils.loadImage("icons/star.png"), true);
    }

    @Override
    public void onTouch(final float x, final float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        app.session.loadTopLikes(new TopLikesLoadListener(this));
    }
}
