/*
 * Top customisation menu for the avatar, with one button per category. Some buttons receive the
 * avatar directly. Others receive a state object built from the matching collection on the game
 * state, together with avatar.profile, a true flag and the avatar; the stickers and shoes objects
 * take only the collection and the avatar. Each call to createItems builds new state objects.
 */
package br.com.garbetia.baixarpouinfinito.customize;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.beards.BeardsButton;
import br.com.garbetia.baixarpouinfinito.game.customize.colors.ColorsButton;
import br.com.garbetia.baixarpouinfinito.game.customize.extras.ExtrasButton;
import br.com.garbetia.baixarpouinfinito.avatar.HatCategoryButton;
import br.com.garbetia.baixarpouinfinito.headbands.HeadbandCategoryButton;
import br.com.garbetia.baixarpouinfinito.shop.lipstick.LipstickButton;
import br.com.garbetia.baixarpouinfinito.neckwear.NeckwearButton;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitButton;
import br.com.garbetia.baixarpouinfinito.shoes.OpenShoesButton;
import br.com.garbetia.baixarpouinfinito.shoes.ShoeSession;
import br.com.garbetia.baixarpouinfinito.stickers.StickerContext;
import br.com.garbetia.baixarpouinfinito.stickers.StickersButton;
import br.com.garbetia.baixarpouinfinito.state.WigStoreButton;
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
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.ArrayList;

public class CustomizeScreen extends ScrollList {

    private Avatar avatar;

    public CustomizeScreen(App a, GameState s, AppView view, Dialog2 parent, Avatar avatar) {

        // The title text comes from the pou string resource.
        super(a, s, view, parent, true, App.getStringById(br.com.garbetia.baixarpouinfinito.R.string.pou));
        
        this.avatar = avatar;
    }

    @Override
    protected ArrayList<Item> createItems() {

        ArrayList<Item> i = new ArrayList<Item>();

        i.add(new ColorsButton(this, avatar));
        i.add(new OutfitButton(this, avatar));
        i.add(new NeckwearButton(this, avatar));

        // The five eye and face categories follow the same pattern: the matching screen
        // collection, the avatar's profile, true, and the avatar.
        i.add(new EyeColorsButton(this, new EyeColorState(screen.eyeColors, avatar.profile, true, avatar)));
        i.add(new EyelashButton(this, new EyelashStore(screen.eyelashes, avatar.profile, true, avatar)));
        i.add(new EyelinerCategoryButton(this, new EyelinerSession(screen.eyeliner, avatar.profile, true, avatar)));
        i.add(new EyeshadowMenuItem(this, new EyeshadowState(screen.eyeshadow, avatar.profile, true, avatar)));
        i.add(new EyeglassesButton(this, new GlassesSession(screen.eyeglasses, avatar.profile, true, avatar)));
        i.add(new MasksButton(this, new MaskContext(screen.masks, avatar.profile, true, avatar)));
        
        i.add(new ExtrasButton(this, avatar));

        // This leads to BeardCategoryScreen with the owned flag set, so a selected beard can be
        // removed from there.
        i.add(new BeardsButton(this, avatar));
        i.add(new LipstickButton(this, avatar));
        i.add(new HeadbandCategoryButton(this, avatar));
        i.add(new WigStoreButton(this, avatar));
        i.add(new HatCategoryButton(this, avatar));
       
        // The stickers and shoes state objects are built without avatar.profile or the flag,
        // unlike the eye categories above.
        i.add(new StickersButton(this, new StickerContext(screen.stickers, avatar)));
        i.add(new OpenShoesButton(this, new ShoeSession(screen.shoes, avatar)));

        return i;
    };
}
