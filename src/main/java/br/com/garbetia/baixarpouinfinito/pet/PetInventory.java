/*
 * Holds the per-pet customisation collections for one pet kind tile. createItems builds them, and
 * the typed getters fetch each one back by id through findItem. The pet kind itself is the
 * inherited manager, and getPet exposes it.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorManager;
import br.com.garbetia.baixarpouinfinito.g.d.eyelashes.EyelashProgress;
import br.com.garbetia.baixarpouinfinito.eyeliner.EyelinerManager;
import br.com.garbetia.baixarpouinfinito.eyeshadow.EyeshadowCatalog;
import br.com.garbetia.baixarpouinfinito.eyeglasses.GlassesSaveState;
import br.com.garbetia.baixarpouinfinito.mask.MaskState;
import br.com.garbetia.baixarpouinfinito.pet.bodycolor.BodyColorSet;
import br.com.garbetia.baixarpouinfinito.pet.feet.FeetColorManager;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorManager;
import br.com.garbetia.baixarpouinfinito.game.pet.nosecolor.NoseColorsModel;

import java.util.ArrayList;

public class PetInventory extends PurchasedItem {
    public PetInventory(Tile tile, ItemCollection parent) {
        super(tile, parent);
    }

    /**
     * Each getter looks up a fixed id through findItem and casts the result. The cast assumes that
     * id resolves to the collection of that class created in createItems; any other class makes it
     * throw.
     */
    public BodyColorSet getBodyList() {
        return (BodyColorSet) findItem(40);
    }

    public HeadColorManager getHeadManager() {
        return (HeadColorManager) findItem(41);
    }

    @Override
    protected ArrayList<ItemCollection> createItems() {
        ArrayList<ItemCollection> items = new ArrayList<>();
        items.add(new BodyColorSet(this));
        items.add(new HeadColorManager(this));
        items.add(new NoseColorsModel(this));
        items.add(new FeetColorManager(this));
        items.add(new EyeColorManager(this));
        items.add(new EyelashProgress(this));
        items.add(new EyelinerManager(this));
        items.add(new EyeshadowCatalog(this));
        items.add(new GlassesSaveState(this));
        items.add(new MaskState(this));
        return items;
    }

    public NoseColorsModel getNoseColors() {
        return (NoseColorsModel) findItem(42);
    }

    public FeetColorManager getFeetManager() {
        return (FeetColorManager) findItem(43);
    }

    public EyeColorManager getEyeColors() {
        return (EyeColorManager) findItem(4);
    }

    public EyelashProgress getEyelashes() {
        return (EyelashProgress) findItem(6);
    }

    public EyelinerManager getEyeliners() {
        return (EyelinerManager) findItem(7);
    }

    public EyeshadowCatalog getEyeshadows() {
        return (EyeshadowCatalog) findItem(27);
    }

    public GlassesSaveState getGlasses() {
        return (GlassesSaveState) findItem(5);
    }

    public MaskState getMasks() {
        return (MaskState) findItem(48);
    }

    /**
     * The tile this inventory was built for, cast to a pet kind.
     */
    public PetDefinition getPet() {
        return (PetDefinition) manager;
    }
}
