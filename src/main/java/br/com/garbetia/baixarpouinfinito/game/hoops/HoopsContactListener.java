/*
 * Routes JBox2D contact starts in the hoops world to the HoopsView callbacks. For each side of a
 * contact whose body user data is not a BodySprite, the other side is cast to BodySprite as the
 * thrown ball. That user data is then compared by identity with the view's ground and hoop marker
 * objects to pick the callback. Contacts where neither fixture is a sensor also play the selected
 * ball's bounce sound.
 */
package br.com.garbetia.baixarpouinfinito.game.hoops;

import br.com.garbetia.baixarpouinfinito.game.BodySprite;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

class HoopsContactListener implements ContactListener {
    final HoopsView this_;

    HoopsContactListener(HoopsView view) {
        this.this_ = view;
    }

    @Override
    public void beginContact(Contact contact) {
        // Any user data other than the ground or the two markers falls to the rim-hit branch; the
        // rim and backboard bodies carry the net stand sprite. A contact between two balls passes
        // neither check, because both sides are BodySprites.
        if (!(contact.getFixtureA().getBody().getUserData() instanceof BodySprite)) {
            if (contact.getFixtureA().getBody().getUserData() == this.this_.ground) {
                HoopsView.notifyGroundHit(this.this_, (BodySprite) contact.getFixtureB().getBody().getUserData());
            } else if (contact.getFixtureA().getBody().getUserData() == this.this_.hoopTopMarker) {
                HoopsView.notifyHoopEntered(this.this_, (BodySprite) contact.getFixtureB().getBody().getUserData());
            } else if (contact.getFixtureA().getBody().getUserData() == this.this_.hoopBottomMarker) {
                HoopsView.notifyHoopPassed(this.this_, (BodySprite) contact.getFixtureB().getBody().getUserData());
            } else {
                HoopsView.notifyRimHit(this.this_, (BodySprite) contact.getFixtureB().getBody().getUserData());
            }
        }

        if (!(contact.getFixtureB().getBody().getUserData() instanceof BodySprite)) {
            if (contact.getFixtureB().getBody().getUserData() == this.this_.ground) {
                HoopsView.notifyGroundHit(this.this_, (BodySprite) contact.getFixtureA().getBody().getUserData());
            } else if (contact.getFixtureB().getBody().getUserData() == this.this_.hoopTopMarker) {
                HoopsView.notifyHoopEntered(this.this_, (BodySprite) contact.getFixtureA().getBody().getUserData());
            } else if (contact.getFixtureB().getBody().getUserData() == this.this_.hoopBottomMarker) {
                HoopsView.notifyHoopPassed(this.this_, (BodySprite) contact.getFixtureA().getBody().getUserData());
            } else {
                HoopsView.notifyRimHit(this.this_, (BodySprite) contact.getFixtureA().getBody().getUserData());
            }
        }

        // Bounce sound only for solid contacts, not for the hoop sensors.
        if (!contact.getFixtureA().isSensor() && !contact.getFixtureB().isSensor()) {
            // The sound id and volume come from the selected ball and are read once in the view's
            // constructor.
            this.this_.app.musicPlayer.play(this.this_.uiCoinCount, this.this_.uiCoinScale);
        }

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    @Override
    public void preSolve(Contact contact, Manifold manifold) {
    }

    @Override
    public void endContact(Contact contact) {
    }
}
