/*
 * Refreshes the friend's star: the image name gains L when the friend is hidden and R when
 * blocked, so both give star/starLR.png. It shows the like count as x followed by the number, and
 * starts the spinner, timed in seconds, only when the friend is hidden.
 */
package br.com.garbetia.baixarpouinfinito.outside;

import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class StarUpdateListener implements Action {
	final FriendOutsideView friendView;

	StarUpdateListener(FriendOutsideView view) {
		friendView = view;
	}

	@Override
	public void run() {
		friendView.starSprite.setBitmap(Utils.loadImage("star/star"
				+ (friendView.friend.hidden ? "L" : "")
				+ (friendView.friend.blocked ? "R" : "") + ".png"));

		friendView.starCount.setText("x" + friendView.friend.likeCount);

		if (friendView.friend.hidden) {
			friendView.starSpinner.start(SystemClock.elapsedRealtime() / 1000.0);
		}
	}
}
