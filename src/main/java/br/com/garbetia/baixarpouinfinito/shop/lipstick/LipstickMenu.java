/*
 * The top-level lipstick list. It offers one button for each thickness, 100 and 200, each opening
 * that thickness's shelf. A clear button can come first.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.ArrayList;

public class LipstickMenu extends ScrollList {
    private boolean showClear;
    private Avatar game;

    public LipstickMenu(App application, GameState screen, AppView view, Dialog2 dialog, boolean showClear, Avatar game) {
        super(application, screen, view, dialog, true, application.getString(R.string.lipsticks));

        this.showClear = showClear;
        this.game = game;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<Item>();

        // The clear button is added only when the caller asked for it and a lipstick is selected,
        // so there is something to remove.
        if (showClear && screen.lipsticks.selected != null) {
            items.add(new ClearLipstickButton(this, game));
        }

        // These values must match the Lipstick types that LipstickCatalog creates; otherwise the
        // shelves would be built for types that no item has.
        items.add(new ThicknessButton(this, 100, game));
        items.add(new ThicknessButton(this, 200, game));

        return items;
    }
}
