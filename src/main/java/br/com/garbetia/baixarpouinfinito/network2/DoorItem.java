package br.com.garbetia.baixarpouinfinito.network2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Door entry in the shop list; the inside flag picks both the label and which flow runs on touch.
 */
public class DoorItem extends ImageItem {
    
    private boolean inside;
    
    public DoorItem(ScrollList screen, boolean inside) {
        super(screen, Utils.loadImage("icons/shops/open_door.png"), App
                .getStringByName(inside ? "inside" : "outside"));
        this.inside = inside;
    }
    
    @Override
    public void onTouch(float x, float y) {
        // The sound plays before either dialog opens, so it plays even if the player then cancels.
        app.soundPlayer.play(SoundIds.DOOR_OPEN);
        if (inside) {
            // The inside door enters the house through the front door, the outside door leaves it;
            // each callback reopens the shop in the new view.
            app.sendSectionCallbackState(screen.getCurrentRoom(), screen, new InsideDoorCallback(this));
        } else {
            app.goOutside(screen.getOutsideScene(), screen.getOutsideSpot(), screen,
                    new OutsideDoorCallback(this));
        }
    }
}
