package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.dialog.Action;

/**
 * Action handed to LockedDialog2; running it rebuilds the row's icon and value label.
 */
class LampItemRefresher implements Action {
    final LampItem item;

    LampItemRefresher(LampItem item) {
        this.item = item;
    }

    @Override
    public void run() { this.item.updateLabels(); }
}
