package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

/**
 * Answer to the host's "Bluetooth is off" notice. On yes, Bluetooth is switched on, and the lobby
 * starts taking Bluetooth players and becomes visible to nearby devices.
 */
class BluetoothDisconnectedHandler implements ToggleListener {
    final MultiplayerLobby lobby;

    BluetoothDisconnectedHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onToggle(boolean confirmed) {
        if (confirmed) {
            lobby.app.networkReceiverManager.requestEnable(new Action() {
                @Override
                public void run() {
                    lobby.app.networkReceiverManager.startServer(lobby.game, new BluetoothPlayerHandler(lobby));
                    lobby.app.networkReceiverManager.makeDiscoverable();
                    // Refreshes the Bluetooth icon on the next update.
                    lobby.nextUpdateTime = 0.0d;
                }
            });
        }
    }
}
