/*
 * Top skateboard menu, a scrolling list titled with the skateboard string resource. When the list
 * is built, it reads the skateboard sprite and the pet from the current view and gives both to its
 * two entries: the deck shop action and the wheel screen. Each entry later edits that same sprite
 * and pet, so the menu itself holds no state of its own.
 */
package br.com.garbetia.baixarpouinfinito.skateboard;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.outside.SpinnerSprite;
import br.com.garbetia.baixarpouinfinito.skateboard.deck.SkateboardDeckAction;
import br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels.WheelScreen;

import java.util.ArrayList;

public class SkateboardScreen extends ScrollList {

    public SkateboardScreen(App game, GameState paramGame,
                            AppView paramView, Dialog2 paramDialog) {
        super(game, paramGame, paramView, paramDialog,
                true, game.getString(R.string.skateboard));
    }

    /**
     * The casts require the view to be an OutsideView; any other view type throws
     * ClassCastException here.
     */
    @Override
    protected ArrayList<Item> createItems() {
        SpinnerSprite sprite = ((OutsideView) view).getSkateboard();
        Avatar pet = ((OutsideView) view).getPou();
        ArrayList<Item> items = new ArrayList<>();
        // The deck action comes first and the wheels second, and the list shows them in that
        // order.
        items.add(new SkateboardDeckAction(this, sprite, pet));
        items.add(new WheelScreen(this, sprite, pet));
        return items;
    }
}
