package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

/**
 * StageAction handed to LockedDialog2; running it rebuilds the row's icon and value label.
 */
class LampItemRefresher implements StageAction {
    final LampItem item;

    LampItemRefresher(LampItem item) {
        this.item = item;
    }

    @Override
    public void run() { this.item.updateLabels(); }
}
