/*
 * Acts only when the logout dialog is confirmed: it syncs the current save data with the fourth
 * flag set to true, unlike the save button, then runs LogoutDoneCallback.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

class LogoutConfirmCallback implements ToggleListener {

    final SaveRow screen;

    LogoutConfirmCallback(SaveRow screen) {
        this.screen = screen;
    }

    @Override
    public void onToggle(boolean isActive) {
        if (isActive) {
            screen.app.startSync(true, screen.app.gameState.saveData, false, true, new LogoutDoneCallback(this));
        }
    }
}
