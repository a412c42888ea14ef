/*
 * Reacts to jbox2d contact starts. A body whose user data is a ToggleSprite gets its hit flag set.
 * A body holding an Avatar that touches anything other than a ToggleSprite makes the view crash.
 * Both fixtures are checked alike, so the order jbox2d reports them in does not matter.
 */
package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import org.jbox2d.collision.Manifold;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

class ContactListener implements org.jbox2d.callbacks.ContactListener {
   final HillDriveView view;

    ContactListener(HillDriveView view) {
        this.view = view;
    }

   @Override
   public void beginContact(org.jbox2d.dynamics.contacts.Contact event) {
       // Bodies without user data are skipped, and an Avatar touching a toggle only marks the
       // toggle.
       if (event.getFixtureA().getBody().getUserData() != null) {
           if (event.getFixtureA().getBody().getUserData() instanceof ToggleSprite) {
               ((ToggleSprite) event.getFixtureA().getBody().getUserData()).hit = true;
           } else if ((event.getFixtureA().getBody().getUserData() instanceof Avatar) && !(event.getFixtureB().getBody().getUserData() instanceof ToggleSprite)) {
                this.view.onCrash();
           }
       }
       if (event.getFixtureB().getBody().getUserData() != null) {
           if (event.getFixtureB().getBody().getUserData() instanceof ToggleSprite) {
               ((ToggleSprite) event.getFixtureB().getBody().getUserData()).hit = true;
           } else if ((event.getFixtureB().getBody().getUserData() instanceof Avatar) && !(event.getFixtureA().getBody().getUserData() instanceof ToggleSprite)) {
               this.view.onCrash();
           }
       }
   }

   /**
    * Nothing is done after or before solving or at contact end, so hit stays set until
    * ToggleSprite.attachBody clears it.
    */
   @Override
   public void postSolve(org.jbox2d.dynamics.contacts.Contact event, org.jbox2d.callbacks.ContactImpulse impulse) {
   }

   @Override
   public void preSolve(org.jbox2d.dynamics.contacts.Contact event, Manifold manifold) {
   }

   @Override
   public void endContact(org.jbox2d.dynamics.contacts.Contact event) {
   }
}
