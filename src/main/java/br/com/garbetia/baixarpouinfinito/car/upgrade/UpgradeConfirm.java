/*
 * Handles the answer to an upgrade prompt. On yes it either pays for the next level of the owning
 * upgrade screen, or, when coins fall short, opens a dialog that shows the shortfall and later
 * returns to this prompt. A no answer does nothing.
 */
package br.com.garbetia.baixarpouinfinito.car.upgrade;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.dialog.NotEnoughCoinsDialog;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

class UpgradeConfirm implements ToggleListener {
    final UpgradeScreen owner;
    // coins the upgrade costs
    final int index;
    final Dialog2 screen;

    UpgradeConfirm(UpgradeScreen owner, int index, Dialog2 screen) {
        this.owner = owner;
        this.index = index;
        this.screen = screen;
    }

    @Override
    public void onToggle(boolean yes) {
        if (yes) {
            final int coins = owner.screen.player.getCoins();
            if (coins >= index) {
                owner.screen.player.coins.spend(index);
                owner.view.refreshBalance();
                // The new level is one above the current one and earns ten experience per level,
                // so going from level 2 to level 3 adds 30.
                final int level = 1 + owner.getCurrentLevel();
                owner.applyLevel(level);
                owner.screen.addExperience(10 * level, owner.view);
                owner.app.musicPlayer.play(SoundIds.UPGRADE);
                owner.refresh();
            } else {
                // The shortfall passed on is cost minus balance: a cost of 50 with 20 coins gives
                // 30.
                owner.view.setScreen(new NotEnoughCoinsDialog(
                        owner.app, owner.screen, owner.view, screen,
                        index - coins, false, new UpgradeCallback(
                        this)));
            }
        }
    }
}
