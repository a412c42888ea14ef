/*
 * Shows a freshly captured photo that has not been saved yet, with a centered title label over the
 * PhotoViewScreen controls. Save and share start from the unsaved state.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public class NewPhotoScreen extends PhotoViewScreen {
	private TextLabel titleLabel;

	public NewPhotoScreen(App app, GameState settings, AppView view, Bitmap photo) {
		super(app, settings, view);
		// The name is a prefix plus the current epoch milliseconds, so a capture at 12345 ms gets
		// a name ending in _12345.png. Passing false makes the action button start as Save, and
		// filePath stays null until a save fills it in.
		setPhoto(photo, "Pou_" + System.currentTimeMillis() + ".png", false);
		this.titleLabel = new TextLabel(App.getStringById(R.string.new_photo),
				30.0F, -1, 8.0F, -16777216, app.typeface);
		this.titleLabel.setAlign(Paint.Align.CENTER);
	}

	@Override
	public void layout() {
		super.layout();
		// The title's y is the dialog top plus gap plus 40 scaled units. It is recomputed on each
		// layout, so it follows size changes.
		this.titleLabel.setPosition(this.centerX, this.top + this.gap + 40.0F
				* this.scale);
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		this.titleLabel.draw(canvas);
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	@Override
	public void show() {
	}

	@Override
	public void onDrag(float x, float y) {
	}
}
