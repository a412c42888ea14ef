/*
 * Action that replaces the app's current screen with a CarScreen for the current view's car, using
 * the owning scene's app, screen and parent.
 */
package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarScreen;

class StartDriveListener implements Action {

    final HillDriveScene owner;

    StartDriveListener(HillDriveScene hillDriveScene) {
        this.owner = hillDriveScene;
    }

    @Override
    public void run() {
        // currentView must be an OutsideView when this runs, or the cast throws
        // ClassCastException.
        this.owner.app.currentView.setScreen(new CarScreen(this.owner.app, this.owner.screen, this.owner.app.currentView, this.owner.parent, ((OutsideView) this.owner.app.currentView).getCar()));
    }
}
