/*
 * Lists every colour of one beard style as a card. Each card is backed by an entry from
 * screen.beards, reached through getOrCreate. All cards share one list of those entries, which
 * BeardCard hands on to the purchase dialog.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.ArrayList;

public class BeardStyleScreen extends ScrollList {

    private BeardStyle style;

    private Avatar avatar;

    public BeardStyleScreen(App a, GameState s, AppView view, Dialog2 dialog, BeardStyle style, Avatar avatar) {
        
        super(a, s, view, dialog, true, style.getTitle());
        
        this.style = style;

        this.avatar = avatar;
    }

    @Override
    public ArrayList<Item> createItems() {
        
        ArrayList<Item> i = new ArrayList<Item>();
        // One list instance is shared by every card. Since all cards keep the same reference, each
        // of them sees all 20 entries once the loop has finished.
        ArrayList<LockableItem> list = new ArrayList<LockableItem>();

        for (Tile item : style.getItems()) {
            
            // getOrCreate is used so that an existing entry for the tile is reused instead of
            // duplicated.
            LockableItem lockable = screen.beards.getOrCreate(item);
            
            list.add(lockable);
            
            i.add(new BeardCard(this, list, lockable, avatar));
        }

        return i;
    };

    @Override
    public void dismiss() {
        
        if (dismissed) {
            
            // Labels are refreshed only when the dismissed flag is already set. The cast holds as
            // long as the list contains only the BeardCards built in createItems.
            for (Item item : items) {
                
                BeardCard card = (BeardCard) item;

                card.refreshLabels();
            }
        }

        super.dismiss();
    }
}
