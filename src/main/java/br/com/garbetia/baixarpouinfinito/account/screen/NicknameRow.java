/*
 * Draws one account row: a nickname label, the current nickname under it, a change button on the
 * right and a bottom divider line. Touching the button plays a click and opens the nickname dialog
 * filled with account.name. The typed value then passes through NicknameChangeCallback and
 * NicknameSavedCallback. NicknameSavedCallback writes the app's stored nickname back into
 * nicknameValue and account, which is why those fields are package-visible. Rendering only draws;
 * update has no per-frame work.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class NicknameRow extends Item {
	Account account;

	private TextLabel nicknameLabel;
	TextLabel nicknameValue;
	private Button2 changeButton;
	private Paint paint;

	public NicknameRow(ScrollList parent, Account account) {
		super(parent, 440, 100);
		this.account = account;

		nicknameLabel = new TextLabel(parent.app.getLocalizedName("nickname") + ":", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, scale * 230);
		nicknameLabel.setPosition(scale * 10, scale * 45);

		nicknameValue = new TextLabel(account.name, 25, Color.BLACK, 2, Color.WHITE, parent.app.typeface, scale * 230);
		// Same x as the label, 30 scaled units lower, so the value sits under its caption.
		nicknameValue.setPosition(nicknameLabel.x, nicknameLabel.y + scale * 30);

		changeButton = new Button2(parent.app.getString(R.string.change), 25, Color.YELLOW, parent.app.typeface, scale * 100);
		// Right-aligned with a scaled margin of 10: x = width - button width - 10 * scale.
		changeButton.setPosition(width - changeButton.width - scale * 10, scale * 20);

		paint = new Paint();
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		if(changeButton.contains(touchX, touchY)) {
			app.musicPlayer.play(SoundIds.click);

			// Opens with the current account.name, which NicknameSavedCallback keeps in step after
			// each change.
			app.showNicknameStateDialog(new NicknameChangeCallback(this), account.name, false, false);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		nicknameLabel.draw(canvas);
		nicknameValue.draw(canvas);

		changeButton.draw(canvas);

		canvas.drawLine(0, height, width, height, paint);
	}
}
