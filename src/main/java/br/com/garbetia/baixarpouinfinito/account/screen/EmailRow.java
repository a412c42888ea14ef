/*
 * Draws one account row: an email label, the current email under it, a change button on the right
 * and a line along the bottom edge. Touching the button plays a click and opens the email dialog
 * filled with the account's current email. The typed value then passes through EmailChangeCallback
 * and EmailSavedCallback, which write the new email back into emailValue and account. Those two
 * fields are package-visible for that reason.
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

public class EmailRow extends Item {
	Account account;

	private TextLabel emailLabel;
	TextLabel emailValue;
	private Button2 changeButton;
	private Paint paint;

	public EmailRow(ScrollList parent, Account account) {
		super(parent, 440, 100);
		this.account = account;

		emailLabel = new TextLabel(parent.app.getLocalizedName("email") + ":", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, scale * 230);
		emailLabel.setPosition(scale * 10, scale * 45);

		emailValue = new TextLabel(account.email, 25, Color.BLACK, 2, Color.WHITE, parent.app.typeface, scale * 230);
		// Shares the label's x and sits 30 scaled units below it, so the value reads under its
		// caption.
		emailValue.setPosition(emailLabel.x, emailLabel.y + scale * 30);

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

			app.showEmailUsedDialog(new EmailChangeCallback(this), account.email,false);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		emailLabel.draw(canvas);
		emailValue.draw(canvas);

		changeButton.draw(canvas);

		canvas.drawLine(0, height, width, height, paint);
	}
}
