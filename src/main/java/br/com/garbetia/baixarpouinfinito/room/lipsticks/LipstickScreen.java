/*
 * Scrollable list, titled with the lipsticks string, from which the player picks a lipstick for
 * the given avatar. createItems builds the tiles in a fixed order: an optional clear tile, then
 * each stocked lipstick, then an optional editor tile.
 */
package br.com.garbetia.baixarpouinfinito.room.lipsticks;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.shop.lipstick.Lipstick;

import java.util.ArrayList;

public class LipstickScreen extends ScrollList {

    private Avatar avatar;

    public LipstickScreen(App core, GameState screen, AppView view, Dialog2 dialog, Avatar makeover) {
        super(core, screen, view, dialog, true, core.getString(R.string.lipsticks));
        this.avatar = makeover;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList();
        // The clear tile is added only when something is selected. For example, a selection, 3
        // stocked lipsticks and a RoomView give 5 tiles: clear, the three lipsticks, then the
        // editor.
        if (this.screen.lipsticks.selected != null) {
            items.add(new ClearLipstickItem(this, this.avatar));
        }
        ArrayList<Stage> contents = this.screen.lipsticks.getStocked();
        int size = contents.size();
        for (int i = 0; i < size; i++) {
            // Every stocked entry must be a Lipstick, or this cast throws ClassCastException.
            items.add(new LipstickItem(this, (Lipstick) contents.get(i), this.avatar));
        }
        if (this.view instanceof RoomView) {
            items.add(new LipstickEditorItem(this, this.avatar));
        }
        return items;
    }
}
