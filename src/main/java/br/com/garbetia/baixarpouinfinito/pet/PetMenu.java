/*
 * Builds the pet customization list shown as a scroll list. createItems takes the avatar from the
 * current view when it is an OutsideView, then adds a pet kind opener followed by one button per
 * appearance category. The body, head, nose and feet color buttons all share one PetPurchaseTask,
 * so anything stored there is seen by each of them. The eye color, eyelash, eyeliner, eyeshadow,
 * glasses and mask buttons each get their own state, built from the matching inventory list,
 * petData.collection, a false flag and the same avatar.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.pet.bodycolor.BodyColorMenuButton;
import br.com.garbetia.baixarpouinfinito.pet.feet.FeetColorMenu;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorMenu;
import br.com.garbetia.baixarpouinfinito.game.pet.nosecolor.NoseColorsOpener;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorState;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorsButton;
import br.com.garbetia.baixarpouinfinito.eyeglasses.EyeglassesButton;
import br.com.garbetia.baixarpouinfinito.eyeglasses.GlassesSession;
import br.com.garbetia.baixarpouinfinito.g.d.eyelashes.EyelashButton;
import br.com.garbetia.baixarpouinfinito.g.d.eyelashes.EyelashStore;
import br.com.garbetia.baixarpouinfinito.eyeliner.EyelinerCategoryButton;
import br.com.garbetia.baixarpouinfinito.eyeliner.EyelinerSession;
import br.com.garbetia.baixarpouinfinito.eyeshadow.EyeshadowMenuItem;
import br.com.garbetia.baixarpouinfinito.eyeshadow.EyeshadowState;
import br.com.garbetia.baixarpouinfinito.mask.MaskContext;
import br.com.garbetia.baixarpouinfinito.mask.MasksButton;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class PetMenu extends ScrollList {

    /**
     * Captured once from state.petManager.pets in the constructor; if that field is later given a
     * new inventory, this menu keeps using the one it saw.
     */
    private PetInventory inventory;
    private PetData petData;

    public PetMenu(App app, GameState state, AppView appView, Dialog2 parent, PetData petData) {

        super(app, state, appView, parent, true, app.getString(R.string.pet));

        inventory = state.petManager.pets;

        this.petData = petData;
    }

    @Override
    protected ArrayList<Item> createItems() {

        // Stays null unless the menu is shown over an OutsideView, and that null is passed on to
        // the purchase task and to every category state.
        Avatar outsidePou = null;

        if (view instanceof OutsideView) {

            outsidePou = ((OutsideView) view).pou;
        }

        // A single task object for the four color buttons added below, with false as its second
        // argument, the same value given to each category state.
        PetPurchaseTask colors = new PetPurchaseTask(inventory, false, petData, outsidePou);

        ArrayList<Item> list = new ArrayList<Item>();

        list.add(new PetKindOpener(this, petData));

        list.add(new BodyColorMenuButton(this, colors));

        list.add(new HeadColorMenu(this, colors));

        list.add(new EyeColorsButton(this, new EyeColorState(inventory.getEyeColors(), petData.collection, false, outsidePou)));

        list.add(new EyelashButton(this, new EyelashStore(inventory.getEyelashes(), petData.collection, false, outsidePou)));

        list.add(new EyelinerCategoryButton(this, new EyelinerSession(inventory.getEyeliners(), petData.collection, false, outsidePou)));

        list.add(new EyeshadowMenuItem(this, new EyeshadowState(inventory.getEyeshadows(), petData.collection, false, outsidePou)));

        list.add(new EyeglassesButton(this, new GlassesSession(inventory.getGlasses(), petData.collection, false, outsidePou)));

        list.add(new MasksButton(this, new MaskContext(inventory.getMasks(), petData.collection, false, outsidePou)));

        list.add(new NoseColorsOpener(this, colors));

        list.add(new FeetColorMenu(this, colors));

        return list;
    }
}
