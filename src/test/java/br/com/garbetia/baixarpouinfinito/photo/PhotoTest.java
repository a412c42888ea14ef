package br.com.garbetia.baixarpouinfinito.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.PhotosButton;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PhotoTest {
	/**
	 * Camera icon in the room, Save: the photo is listed; Share sends it; the gallery of the info
	 * menu shows it, its slide deletes it.
	 */
	@Test
	public void takeSaveShareBrowseDelete() throws Exception {
		App app = Play.start();
		AppView view = app.currentView;
		Play.frames(view, 2);
		Taps.icon(view, "cameraButton");
		NewPhotoScreen shot = (NewPhotoScreen) view.screen;
		File file = new File(new File(Environment.getExternalStorageDirectory(), "Pourra"), shot.fileName);
		writable(app, file);

		press(view, shot.actionLabel);
		assertEquals("[" + file.getPath() + "]", app.listScreenshots().toString());
		assertTrue(shot.saved);
		assertEquals(file.getAbsolutePath(), shot.filePath);

		press(view, (Button2) Taps.field(PhotoViewScreen.class, shot, "shareLabel"));
		Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(file.getAbsoluteFile()), share.getParcelableExtra(Intent.EXTRA_STREAM));

		Sprite close = (Sprite) Taps.field(PhotoViewScreen.class, shot, "closeButton");
		Taps.tap(view, close.getCenterX(), close.getCenterY());
		assertNull(view.screen);
		Taps.icon(view, "pouSprite");
		Taps.row(view, PhotosButton.class);
		Taps.row(view, PhotoItem.class);
		PhotoSlideScreen slide = (PhotoSlideScreen) view.screen;
		press(view, slide.actionLabel);
		assertFalse(file.exists());
		assertTrue(app.listScreenshots().isEmpty());
		assertFalse(slide.saved);
	}

	/** A second save under a taken name fails and says so; only .png files are listed. */
	@Test
	public void takenNameFailsAndOnlyPngIsListed() throws Exception {
		App app = Play.start();
		AppView view = app.currentView;
		Play.frames(view, 1);
		Taps.icon(view, "cameraButton");
		NewPhotoScreen shot = (NewPhotoScreen) view.screen;
		File dir = new File(Environment.getExternalStorageDirectory(), "Pourra");
		dir.mkdirs();
		new File(dir, shot.fileName).createNewFile();
		new File(dir, "other.jpg").createNewFile();

		press(view, shot.actionLabel);
		assertFalse(shot.saved);
		assertEquals(app.getString(br.com.garbetia.baixarpouinfinito.R.string.save), Taps.field(Button2.class, shot.actionLabel, "text"));
		assertEquals("[" + new File(dir, shot.fileName).getPath() + "]", app.listScreenshots().toString());
	}

	/** Taps a button of the photo screen and waits for the save or delete it starts. */
	private static void press(AppView view, Button2 button) throws InterruptedException {
		PhotoViewScreen screen = (PhotoViewScreen) view.screen;
		Taps.tap(view, button.x + button.width / 2, button.y + button.height / 2);
		for (int i = 0; i < 250 && screen.busy; i++)
			Thread.sleep(20);
		Play.frames(view, 1);
	}

	/**
	 * Under JDK 17 without --add-opens java.base/java.io the platform's file streams fail on close
	 * in Robolectric; a plain stream to the same file stands in for them.
	 */
	static void writable(App app, final File file) {
		shadowOf(app.getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(file), () -> {
			try {
				return new FileOutputStream(file);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
