/*
 * Routes JBox2D contact starts to the view. Each contact's two bodies are compared by user data
 * against the view's ball and players, and the matching handler gets the other body's user data.
 * Only beginContact does anything.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

class CollisionListener implements ContactListener {
	
	final BeachVolleyView view;

	CollisionListener(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void postSolve(Contact event, ContactImpulse frame) {
	}

	@Override
	public void preSolve(Contact event, Manifold frame) {
	}

	// either side of the contact may hold the ball or a player
	@Override
	public void beginContact(Contact event) {

		// Both sides are checked independently, so a ball touching a player fires onBallContact
		// with the player and also onPlayerContact with the ball.
		if (event.getFixtureA().getBody().getUserData() != null) {
			if (event.getFixtureA().getBody().getUserData() == view.ball) {
				// The other body's user data is passed on even when it is null.
				view.onBallContact(event.getFixtureB().getBody().getUserData());
			} else if (event.getFixtureA().getBody().getUserData() == view.leftPlayer) {
				view.onPlayerContact(view.leftPlayer, event.getFixtureB().getBody().getUserData());
			} else if (event.getFixtureA().getBody().getUserData() == view.rightPlayer) {
				view.onPlayerContact(view.rightPlayer, event.getFixtureB().getBody().getUserData());
			}
		}

		if (event.getFixtureB().getBody().getUserData() != null) {
			if (event.getFixtureB().getBody().getUserData() == view.ball) {
				view.onBallContact(event.getFixtureA().getBody().getUserData());
			} else if (event.getFixtureB().getBody().getUserData() == view.leftPlayer) {
				view.onPlayerContact(view.leftPlayer,
						event.getFixtureA().getBody().getUserData());
			} else if (event.getFixtureB().getBody().getUserData() == view.rightPlayer) {
				view.onPlayerContact(view.rightPlayer,
						event.getFixtureA().getBody().getUserData());
			}
		}
	}

	@Override
	public void endContact(Contact event) {
	}
}
