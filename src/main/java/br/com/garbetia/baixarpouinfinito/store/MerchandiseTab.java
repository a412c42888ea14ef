/*
 * A store icon tile that asks the user to confirm before sharing. The answer is handled by
 * ShareConfirmListener.
 */
package br.com.garbetia.baixarpouinfinito.store;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class MerchandiseTab extends IconShopItem {
    public MerchandiseTab(ScrollList parent) {
        super(parent, "merchandise");
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        app.showConfirmDialog(app.getString(R.string.merchandise), app.getString(R.string.pou_store_text), new ShareConfirmListener(this));
    }
}
