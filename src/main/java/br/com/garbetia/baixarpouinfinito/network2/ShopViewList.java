/*
 * Builds the shop menu shown over the current view; the buttons and their order depend on whether
 * the view is a room or the outside scene and on its section number. Each section puts a different
 * button first and keeps the rest of the same set. Every list ends with a door to the other side,
 * followed by the merchandise tab. Tapping that door runs through DoorItem and a door callback,
 * which opens a new ShopViewList on the view reached.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.ballgame.BallsButton;
import br.com.garbetia.baixarpouinfinito.customize.PouButton;
import br.com.garbetia.baixarpouinfinito.food.FoodRoom;
import br.com.garbetia.baixarpouinfinito.network2.garage.GarageButton;
import br.com.garbetia.baixarpouinfinito.network2.garden.GardenButton;
import br.com.garbetia.baixarpouinfinito.house.HouseButton;
import br.com.garbetia.baixarpouinfinito.pet.PetMenuButton;
import br.com.garbetia.baixarpouinfinito.network2.phone.PhoneStoreButton;
import br.com.garbetia.baixarpouinfinito.network2.playground.PlaygroundButton;
import br.com.garbetia.baixarpouinfinito.shop.potions.PotionButton;
import br.com.garbetia.baixarpouinfinito.shop.rooms.BedroomButton;
import br.com.garbetia.baixarpouinfinito.shower.ShowerMenuButton;
import br.com.garbetia.baixarpouinfinito.soap.SoapMenuButton;
import br.com.garbetia.baixarpouinfinito.store.MerchandiseTab;
import br.com.garbetia.baixarpouinfinito.menu.wallpaper.WallpaperButton;
import br.com.garbetia.baixarpouinfinito.network2.scene.WorldButton;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

import java.util.ArrayList;

public class ShopViewList extends ScrollList {
    
    /**
     * Avatar handed to every PouButton built here; the door callbacks supply it from the new
     * view's pou or background.
     */
    private Avatar catalog;
    
    public ShopViewList(App app, GameState state, AppView parent,
            Dialog2 parentDialog, Avatar catalog) {
        super(app, state, parent, parentDialog, true, app.getString(R.string.shop));
        this.catalog = catalog;
    }

    /**
     * Any view that is not a RoomView is cast to OutsideView, so the list can only be built over
     * one of those two view types; any other type throws ClassCastException.
     */
    @Override
    protected ArrayList<Item> createItems() {
        ArrayList<Item> reply = new ArrayList<Item>();
        if (view instanceof RoomView) {
            // Sections 1 to 6 each list the same eight shop buttons in a different order: e.g.
            // section 4 yields Balls, Wallpaper, Pou, Food, Potion, Shower, Soap and Bedroom, then
            // the door and the merchandise tab, ten items in all. A section outside 1 to 6 matches
            // no case and leaves only the door and the tab.
            switch (((RoomView) view).getSection()) {
            case 1:
                reply.add(new FoodRoom(this));
                reply.add(new WallpaperButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new PotionButton(this));
                reply.add(new ShowerMenuButton(this));
                reply.add(new SoapMenuButton(this));
                reply.add(new BedroomButton(this));
                reply.add(new BallsButton(this));
                break;
            case 2:
                reply.add(new ShowerMenuButton(this));
                reply.add(new SoapMenuButton(this));
                reply.add(new WallpaperButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new PotionButton(this));
                reply.add(new FoodRoom(this));
                reply.add(new BedroomButton(this));
                reply.add(new BallsButton(this));
                break;
            case 3:
                reply.add(new PotionButton(this));
                reply.add(new WallpaperButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new ShowerMenuButton(this));
                reply.add(new SoapMenuButton(this));
                reply.add(new FoodRoom(this));
                reply.add(new BedroomButton(this));
                reply.add(new BallsButton(this));
                break;
            case 4:
                reply.add(new BallsButton(this));
                reply.add(new WallpaperButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new FoodRoom(this));
                reply.add(new PotionButton(this));
                reply.add(new ShowerMenuButton(this));
                reply.add(new SoapMenuButton(this));
                reply.add(new BedroomButton(this));
                break;
            case 5:
                reply.add(new BedroomButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new WallpaperButton(this));
                reply.add(new FoodRoom(this));
                reply.add(new PotionButton(this));
                reply.add(new ShowerMenuButton(this));
                reply.add(new SoapMenuButton(this));
                reply.add(new BallsButton(this));
                break;
            case 6:
                reply.add(new WallpaperButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new FoodRoom(this));
                reply.add(new PotionButton(this));
                reply.add(new ShowerMenuButton(this));
                reply.add(new SoapMenuButton(this));
                reply.add(new BedroomButton(this));
                reply.add(new BallsButton(this));
                break;
            }
            // Inside a room the door is built with inside false, so DoorItem sends the player
            // outside and reopens the shop there through OutsideDoorCallback.
            reply.add(new DoorItem(this, false));
        } else {
            OutsideView outsideView = (OutsideView) view;
            // Fetched once before the switch and passed to the pet menu button of whichever
            // section matches.
            PetData pet = outsideView.getPet();
            // Sections 1 to 5 each list the same six buttons in a different order: e.g. section 2
            // gives PetMenu, Pou, House, Garage, Garden and Playground, and the four trailing
            // items bring the list to ten. Any other section leaves only World, PhoneStore, the
            // door and the tab.
            switch (outsideView.getSection()) {
            case 1:
                reply.add(new HouseButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new GarageButton(this));
                reply.add(new PetMenuButton(this, pet));
                reply.add(new PlaygroundButton(this));
                reply.add(new GardenButton(this));
                break;
            case 2:
                reply.add(new PetMenuButton(this, pet));
                reply.add(new PouButton(this, catalog));
                reply.add(new HouseButton(this));
                reply.add(new GarageButton(this));
                reply.add(new GardenButton(this));
                reply.add(new PlaygroundButton(this));
                break;
            case 3:
                reply.add(new GardenButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new HouseButton(this));
                reply.add(new GarageButton(this));
                reply.add(new PetMenuButton(this, pet));
                reply.add(new PlaygroundButton(this));
                break;
            case 4:
                reply.add(new PlaygroundButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new HouseButton(this));
                reply.add(new GarageButton(this));
                reply.add(new PetMenuButton(this, pet));
                reply.add(new GardenButton(this));
                break;
            case 5:
                reply.add(new GarageButton(this));
                reply.add(new PouButton(this, catalog));
                reply.add(new HouseButton(this));
                reply.add(new PetMenuButton(this, pet));
                reply.add(new PlaygroundButton(this));
                reply.add(new GardenButton(this));
                break;
            }
            // The world and phone store buttons follow the section buttons in every outside
            // section, and they appear even when the section matches no case.
            reply.add(new WorldButton(this));
            reply.add(new PhoneStoreButton(this));
            // With inside true, the door goes back into the house through sendSectionCallbackState
            // and InsideDoorCallback.
            reply.add(new DoorItem(this, true));
        }
        // Added after both branches, so the merchandise tab is always the final item.
        reply.add(new MerchandiseTab(this));
        return reply;
    }
}
