package br.com.garbetia.baixarpouinfinito.room.masks;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.mask.MaskHolder;

import java.util.ArrayList;

public class MaskScreen extends ScrollList {

    private Avatar avatar;

    public MaskScreen(App core, GameState screen, AppView view, Dialog2 dialog, Avatar avatar) {
        super(core, screen, view, dialog, true, core.getString(R.string.masks));
        this.avatar = avatar;
    }

    /**
     * Same layout as the lipstick list: a clear tile first only when a mask is selected, then
     * every owned mask, then the editor tile only inside a RoomView.
     */
    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList();
        if (this.screen.masks.selected != null) {
            items.add(new ClearMaskItem(this, this.avatar));
        }
        ArrayList<LockableItem> contents = this.screen.masks.getOwnedItems();
        int size = contents.size();
        for (int i = 0; i < size; i++) {
            // The cast expects every entry of masks.getOwnedItems() to be a MaskHolder; any
            // other LockableItem throws ClassCastException.
            items.add(new MaskItem(this, (MaskHolder) contents.get(i), this.avatar));
        }
        if (this.view instanceof RoomView) {
            items.add(new MaskEditorItem(this, this.avatar));
        }
        return items;
    }
}
