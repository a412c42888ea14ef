package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

/**
 * Answer to the host's "Bluetooth is on but this device is hidden" notice. On yes, the device
 * asks to become visible so nearby players can find the lobby.
 */
class BluetoothHiddenHandler implements ToggleListener {
    final MultiplayerLobby lobby;

    BluetoothHiddenHandler(MultiplayerLobby ctx) {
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
