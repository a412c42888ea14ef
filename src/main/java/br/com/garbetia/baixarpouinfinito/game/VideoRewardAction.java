/*
 * Runs when the player accepts the free-coins message. It removes the video offer from the
 * game-over dialog, brings that dialog back, and starts the reward video.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

class VideoRewardAction implements Action {
    final GameOverDialog owner;
    final Dialog2 dialog;
    VideoRewardAction(GameOverDialog owner, Dialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // reset dialog
        owner.coinIcon = null;
        owner.videoIcon = null;
        // The dialog is restored before the video starts, so it is showing when the video ends.
        owner.view.setScreen(dialog);

        // Show video
        owner.app.showRewardVideo();
    }
}
