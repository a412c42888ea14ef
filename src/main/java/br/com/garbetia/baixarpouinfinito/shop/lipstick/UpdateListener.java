package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

/**
 * StageAction handed to LockedDialog2. Running it rebuilds the card's icon and status text.
 */
class UpdateListener implements StageAction {
    final LipstickCard card;

    UpdateListener(LipstickCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.updateLabels();
    }
}
