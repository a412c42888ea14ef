/*
 * DoorItem hands this to goOutside; when run, it opens a fresh shop list on the current view,
 * casting that view to OutsideView and passing its pou as the avatar, with no parent dialog.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

class OutsideDoorCallback implements Action {
    
    final DoorItem door;
    
    OutsideDoorCallback(DoorItem door){
        this.door = door;
    }
    
    @Override
    public void run() {
        door.app.currentView.setScreen(new ShopViewList(door.app, door.screen, door.app.currentView, null,
                ((OutsideView) door.app.currentView).pou));
    }

}
