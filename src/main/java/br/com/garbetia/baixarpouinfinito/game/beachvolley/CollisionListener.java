package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import app.gesture.transform.b_2;
import app.gesture.transform.c;
import a.a.b.u;
import a.a.d.a.d;

/**
 * Sends physics contacts involving the ball or either player to the view.
 */
class CollisionListener implements c {
	
	final BeachVolleyView view;

	CollisionListener(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void a(d event, b_2 frame) {
	}

	@Override
	public void a(d event, u frame) {
	}

	// either side of the contact may hold the ball or a player
	@Override
	public void a(d event) {

		// Both sides are checked on their own. A ball-player contact fires both onBallContact and
		// onPlayerContact.
		if (event.g_3.c.y != null) {
			if (event.g_3.c.y == view.ball) {
				// The other side is passed as is and may be null.
				view.onBallContact(event.h.c.y);
			} else if (event.g_3.c.y == view.leftPlayer) {
				view.onPlayerContact(view.leftPlayer, event.h.c.y);
			} else if (event.g_3.c.y == view.rightPlayer) {
				view.onPlayerContact(view.rightPlayer, event.h.c.y);
			}
		}

		if (event.h.c.y != null) {
			if (event.h.c.y == view.ball) {
				view.onBallContact(event.g_3.c.y);
			} else if (event.h.c.y == view.leftPlayer) {
				view.onPlayerContact(view.leftPlayer,
						event.g_3.c.y);
			} else if (event.h.c.y == view.rightPlayer) {
				view.onPlayerContact(view.rightPlayer,
						event.g_3.c.y);
			}
		}
	}

	@Override
	public void b(d event) {
	}
}
