/*
 * Returns the view to the upgrade confirmation's dialog once the not-enough-coins prompt reports a
 * choice, whatever that choice is.
 */
package br.com.garbetia.baixarpouinfinito.car.upgrade;

import br.com.garbetia.baixarpouinfinito.network2.coins.ChoiceListener;

class UpgradeCallback implements ChoiceListener {
    final UpgradeConfirm upgrade;

    UpgradeCallback(UpgradeConfirm upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public void onChoice(int choice) {
        upgrade.owner.view.setScreen(upgrade.screen);
    }
}
