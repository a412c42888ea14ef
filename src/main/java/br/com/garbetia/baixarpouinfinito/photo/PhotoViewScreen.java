/*
 * Photo dialog with close and gallery buttons, the image at half scale, an action button that
 * saves or deletes, and a share button. saved decides what the action button does; setPhoto and
 * the completion handlers set it and switch the button's text and color to match. Saves and
 * deletes run asynchronously. busy is set when one starts and cleared by SaveCompleteHandler or
 * DeleteCompleteHandler, and any request made in between is dropped.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PhotoViewScreen extends Dialog2 {
	/**
	 * fileName is the name used when saving the bitmap. filePath is the stored location, which
	 * delete and share use.
	 */
	protected String fileName;
	protected String filePath;
	private Sprite imageSprite;
	private Sprite closeButton;
	private Sprite galleryButton;
	private Button2 shareLabel;
	Button2 actionLabel;
	private Bitmap photo;
	/**
	 * True when the photo counts as stored: set by setPhoto or a successful save, and cleared by a
	 * successful delete.
	 */
	protected boolean saved;
	/**
	 * Set while a save or delete is running, and cleared only in the completion handlers.
	 */
	protected boolean busy;

	public PhotoViewScreen(App app, GameState settings, AppView view) {
		super(app, settings, view, null, true);
		this.closeButton = new Sprite(Utils
				.loadImage("dialog/close.png"));
		this.galleryButton = new Sprite(Utils.loadImage("icons/photos.png"));
		this.imageSprite = new Sprite(null).centered();
		this.imageSprite.setScale(0.5F, 0.5F);
		// Button widths follow the dialog scale, so at scale 2 each is 440 wide.
		this.actionLabel = new Button2("", 30,
				-16711936, app.typeface, 220.0F * this.scale);
		this.shareLabel = new Button2(
				App.getStringById(R.string.share),
				30, -256, app.typeface,
				220.0F * this.scale);
	}

	@Override
	public void layout() {
		super.layout();
		this.closeButton.setPosition(this.right - this.padding
				- this.closeButton.scaledWidth, this.top + 10.0F * this.scale);
		this.galleryButton.setPosition(this.left + this.padding,
				this.closeButton.y);
		// setPhoto repeats this centering, so the image is centered whether it is set before or
		// after layout.
		this.imageSprite.setCenter(this.centerX, this.top
				+ (this.bottom - this.top) / 2.0F - this.gap);
		this.actionLabel.setPosition(this.left + this.padding, this.bottom
				- this.gap * 2.0F - this.actionLabel.height);
		if (this.shareLabel != null) {
			this.shareLabel.setPosition(
					this.right - this.padding - this.shareLabel.width,
					this.actionLabel.y);
		}
	}

	/**
	 * Replaces the shown bitmap and resets the button to match saved: a stored photo gets Delete
	 * in one color, an unsaved one gets Save in the other. filePath is not touched here, so
	 * callers showing a stored photo set it themselves.
	 */
	protected void setPhoto(Bitmap photo, String fileName, boolean saved) {
		this.photo = photo;
		this.imageSprite.setImage(photo);
		this.imageSprite.setCenter(this.centerX, this.top + (this.bottom
				- this.top) / 2.0F - this.gap);
		this.fileName = fileName;
		this.saved = saved;
		this.actionLabel.setText(App.getStringById(saved ? R.string.delete
				: R.string.save));
		this.actionLabel.setColor(saved ? -65536 : -16711936);
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		this.closeButton.draw(canvas);
		this.galleryButton.draw(canvas);
		this.imageSprite.draw(canvas);
		this.actionLabel.draw(canvas);
		if (this.shareLabel != null) {
			this.shareLabel.draw(canvas);
		}
	}

	@Override
	public boolean onTouch(float x, float y) {
		// Checks run in the order close, gallery, action, share. The first hit plays the click
		// sound and consumes the touch.
		if (this.closeButton.isTouched(x, y, false)) {
			this.app.musicPlayer.play(SoundIds.CLICK);
			this.view.clearScreen();
			return true;
		}
		if (this.galleryButton.isTouched(x, y, false)) {
			this.app.musicPlayer.play(SoundIds.CLICK);
			// The new gallery gets this dialog as its parent.
			this.view.setScreen(new PhotoGalleryScreen(this.app, this.screen,
					this.view, this));
			return true;
		}
		if (this.actionLabel.isTouched(x, y)) {
			this.app.musicPlayer.play(SoundIds.CLICK);
			// An unsaved photo is saved with a listener that only reports the outcome, while a
			// stored one is deleted by filePath.
			if (!this.saved) {
				saveImage(new SaveResultListener(this));
				return true;
			} else {
				deleteImage(this.filePath, new DeleteResultListener(this));
			}
			return true;
		} else {
			if ((this.shareLabel != null) && (this.shareLabel.isTouched(x, y))) {
				this.app.musicPlayer.play(SoundIds.CLICK);
				// An unsaved photo is saved first and shared once the save completes
				if (!this.saved) {
					saveImage(new ShareResultListener(this));
					return true;
				} else {
					this.app.shareImage(this.filePath);
				}
				return true;
			} else {
				return false;
			}
		}
	}

	private void saveImage(StringConsumer listener) {
		// A request made while busy is dropped, but onTouch still reports the tap as handled.
		if (!this.busy) {
			this.busy = true;
			this.actionLabel.setText(App.getStringById(R.string.saving));
			// rebuild makes the in-progress text show at once. The completion handler later sets
			// the final text and calls invalidateText.
			this.actionLabel.rebuild();
			this.app.saveBitmapWithCallback(this.photo, this.fileName,
					new SaveCompleteHandler(this, listener));
		}
	}

	private void deleteImage(String path, ToggleListener listener) {
		if (!this.busy) {
			this.busy = true;
			this.actionLabel.setText(App.getStringById(R.string.deleting));
			this.actionLabel.rebuild();
			// The path goes to the app's background task with DeleteCompleteHandler as callback,
			// which handles its boolean result.
			this.app.startBackgroundTask(path,
					new DeleteCompleteHandler(this, listener));
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	@Override
	public void onDrag(float x, float y) {
	}
}
