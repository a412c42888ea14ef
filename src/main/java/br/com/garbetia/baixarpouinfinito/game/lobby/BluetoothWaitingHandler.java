package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

/**
 * Answer to the host's "visible over Bluetooth, waiting for players" notice. On yes, the device
 * asks to stay visible; visibility is granted for a limited time, so this renews it.
 */
class BluetoothWaitingHandler implements ToggleListener {
    final MultiplayerLobby lobby;

    BluetoothWaitingHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onToggle(boolean confirmed) {
        if (confirmed) {
            // Bluetooth may have been on before the lobby opened, with no one taking players yet.
            if (!lobby.app.networkReceiverManager.isListening()) {
                lobby.app.networkReceiverManager.startServer(lobby.game, new BluetoothPlayerHandler(lobby));
            }
            lobby.app.networkReceiverManager.makeDiscoverable();
            lobby.nextUpdateTime = 0.0d;
        }
    }
}
