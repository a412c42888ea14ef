package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

/**
 * Host side: a player connected over Bluetooth. The lobby waits for the player's join request,
 * which decides whether the player gets a slot.
 */
class BluetoothPlayerHandler implements PageListener {
    final MultiplayerLobby lobby;

    BluetoothPlayerHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onPageLoaded(PageItem player) {
        lobby.waitForJoinRequest(player);
    }
}
