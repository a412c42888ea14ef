/*
 * Top-level eyeliner list titled with the eyeliners string. Its items are an optional remove
 * button followed by one tier button per sub node of the manager's owner, all sharing the session
 * so later screens read and write the same selection.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class EyelinerMainScreen extends ScrollList
{
    private boolean showNone;
    private EyelinerSession session;

    public EyelinerMainScreen(App app, GameState screen, AppView view, Dialog2 parent,
            boolean showNone, EyelinerSession session)
    {
        super(app, screen, view, parent, true, app.getString(R.string.eyeliners));
        this.showNone = showNone;
        this.session = session;
    }

    @Override
    public ArrayList<Item> createItems()
    {
        ArrayList<Item> items = new ArrayList<Item>();
        // The remove button appears only when the caller asked for it and something is currently
        // selected, so with no selection only the tiers are listed.
        if (showNone && session.manager.selected != null)
        {
            EyelinerRemoveButton removeButton = new EyelinerRemoveButton(this, session);
            items.add(removeButton);
        }
        for (Node group : session.manager.owner.getSubNodes())
        {
            // Each sub node is cast to EyelinerTier, so any other node type would throw
            // ClassCastException here.
            EyelinerTierButton button = new EyelinerTierButton(this, (EyelinerTier) group, session);
            items.add(button);
        }
        return items;
    }

}
