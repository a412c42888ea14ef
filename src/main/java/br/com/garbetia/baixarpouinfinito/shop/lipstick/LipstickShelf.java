/*
 * A scrolling list of all lipsticks of one thickness. It is built as one LipstickCard per catalog
 * item that the catalog's type filter returns for that thickness.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.ArrayList;

public class LipstickShelf extends ScrollList {
    private int thickness;
    private Avatar game;

    public LipstickShelf(App application, GameState screen, AppView view, Dialog2 parent, int thickness, Avatar game) {
        // The title is the localized thickness name; a thickness other than 100 or 200 gives an
        // empty name key.
        super(application, screen, view, parent, true, application.getLocalizedName(Lipstick.getThicknessName(thickness)));

        this.thickness = thickness;
        this.game = game;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> result = new ArrayList<Item>();
        // Cards are made from the shared catalog, so each one shows the balance and lock state at
        // the time it is created.
        ArrayList<Stage> lipsticks = screen.lipsticks.filterByType(thickness);

        for (int i = 0, len = lipsticks.size(); i < len; i += 1) {
            // The cast relies on the catalog holding only Lipstick items, which is all that
            // LipstickCatalog's constructor adds.
            result.add(new LipstickCard(this, (Lipstick) lipsticks.get(i), game));
        }

        return result;
    }
}
