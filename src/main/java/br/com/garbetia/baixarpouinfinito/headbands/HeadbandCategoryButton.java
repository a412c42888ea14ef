/*
 * Shop icon that opens the top-level headband list. A tap creates a fresh HeadbandContext bound to
 * screen.headbandManager and the avatar storage. It opens HeadbandsScreen with showRemove true and
 * no combo, so the list comes from the catalog root and gets a remove row when a headband is
 * selected.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class HeadbandCategoryButton extends IconShopItem {

    private Avatar storage;

    public HeadbandCategoryButton(ScrollList parent, Avatar storage) {
        super(parent, "headbands");
        this.storage = storage;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.tap);
        view.setScreen(new HeadbandsScreen(app, screen, view, parent, true, null, null,
                new HeadbandContext(screen.headbandManager, storage)));
    }
}
