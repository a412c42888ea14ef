/*
 * DoorItem hands this to sendSectionCallbackState; when run, it opens a fresh shop list on the
 * current view, casting that view to RoomView and passing its background as the avatar.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

class InsideDoorCallback implements Action {
    
    final DoorItem door;
    InsideDoorCallback(DoorItem door){
        this.door = door;
    }
    
    @Override
    public void run() {
        door.app.currentView.setScreen(new ShopViewList(door.app, door.screen, door.app.currentView, null,
                ((RoomView) door.app.currentView).background));
    }

}
