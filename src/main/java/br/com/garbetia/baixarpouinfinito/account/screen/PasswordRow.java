/*
 * Draws the password row: a caption, a fixed mask and a change button, with a bottom divider line.
 * Touching the button plays a click and opens the password dialog for the account's email. From
 * there the change runs as a chain of callbacks: PasswordChangeCallback verifies the typed
 * password, PasswordVerifyCallback asks for the new one, PasswordUpdateCallback submits old and
 * new, and PasswordUpdatedCallback shows a message. The row itself never stores a password.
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

public class PasswordRow extends Item {
    private Account account;

    private TextLabel passwordLabel;
    private TextLabel passwordValue;
    private Button2 changeButton;
    private Paint paint;

    public PasswordRow(ScrollList parent, Account account) {
        super(parent, 440, 100);
        this.account = account;

        passwordLabel = new TextLabel(parent.app.getLocalizedName("password") + ":", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, scale * 230);
        passwordLabel.setPosition(scale * 10, scale * 45);

        // The mask is a constant eight asterisks, so it shows nothing of the real password's
        // length.
        passwordValue = new TextLabel("********", 25, Color.BLACK, 2, Color.WHITE, parent.app.typeface, scale * 230);
        passwordValue.setPosition(passwordLabel.x, passwordLabel.y + scale * 30);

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

            // Passes 2 as the dialog's first argument and the account email; the entered text goes
            // to PasswordChangeCallback.
            app.showPasswordDialog(2, new PasswordChangeCallback(this), account.email, false, false);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        passwordLabel.draw(canvas);
        passwordValue.draw(canvas);

        changeButton.draw(canvas);

        canvas.drawLine(0, height, width, height, paint);
    }
}
