/*
 * Bottom row with two equal-width buttons, save on the left and logout on the right. Save disables
 * its button, shows the saving text and starts a sync of the current save data, and
 * SaveDoneCallback relabels the button afterwards. Logout first asks for confirmation, naming the
 * account email. Only a confirmed dialog starts the logout sync, through LogoutConfirmCallback.
 * There is no divider line here, unlike the other rows.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class SaveRow extends Item {
	private Account account;

	Button2 saveButton;
	private Button2 logoutButton;

	public SaveRow(ScrollList parent, Account account) {
		super(parent, 440, 100);
		this.account = account;

		// Both buttons are 205 scaled units wide, and the row is 440 wide.
		saveButton = new Button2(App.getStringById(R.string.save_game), 25, Color.GREEN, parent.app.typeface, scale * 205);
		saveButton.setPosition(scale * 10, scale * 20);

		logoutButton = new Button2(App.getStringById(R.string.logout), 25, Color.RED, parent.app.typeface, scale * 205);
		// right edge keeps the same margin as the save button's left edge
		logoutButton.setPosition(width - saveButton.getX() - logoutButton.width, saveButton.getY());
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		// Save is checked before logout; the two buttons do not overlap, so only one action runs
		// per touch.
		if(saveButton.contains(touchX, touchY)) {
			app.musicPlayer.play(SoundIds.click);
			// Disabled before the sync starts so the saving state shows until SaveDoneCallback
			// changes the label.
			saveButton.disable();
			saveButton.setText(App.getStringById(R.string.saving));
			app.startSync(true, app.gameState.saveData, false, false, new SaveDoneCallback(this));

		} else if(logoutButton.contains(touchX, touchY)) {
			app.musicPlayer.play(SoundIds.click);

			// The confirmation text ends with the account email on its own line.
			app.showConfirmDialog(app.getString(R.string.logout_title), app.getString(R.string.logout_info) + ":\n" + account.email, new LogoutConfirmCallback(this));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		saveButton.draw(canvas);
		logoutButton.draw(canvas);
	}
}
