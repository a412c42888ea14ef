package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.ArrayList;

/**
 * Top beard menu. It optionally adds a remove button and then one button for each beard style.
 */
public class BeardCategoryScreen extends ScrollList {

    private boolean ownedOnly;

    private Avatar pou;

    public BeardCategoryScreen(App a, GameState s, AppView view, Dialog2 parent, boolean owned, Avatar pou) {
        
        super(a, s, view, parent, true, a.getString(R.string.beards));
        
        this.ownedOnly = owned;
        this.pou = pou;
    }

    @Override
    public ArrayList<Item> createItems() {

        ArrayList<Item> i = new ArrayList<Item>();

        // The remove button appears only when the screen was opened with the owned flag and a
        // beard is currently selected. BeardsButton always passes true for that flag.
        if (ownedOnly && screen.beards.selectedBeard != null) {
            
            i.add(new RemoveBeardButton(this, pou));
        }

        // The cast assumes every sub node is a BeardStyle, as BeardCatalog.getSubNodes returns.
        for (Node group : screen.beards.owner.getSubNodes()) {
            
            i.add(new BeardStyleButton(this, (BeardStyle) group, pou));
        }

        return i;
    };
}
