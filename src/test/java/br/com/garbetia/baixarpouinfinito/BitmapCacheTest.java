package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.PhotosButton;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.soap.SoapMenuButton;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BitmapCacheTest {
	/**
	 * The gallery caches a photo's thumbnail with its checksum; a thumbnail whose checksum does not
	 * match is refused, drawn again and cached again.
	 */
	@Test
	public void galleryThumbnailIsCachedAndABadOneRedone() throws Exception {
		App app = Play.start();
		File dir = new File(Environment.getExternalStorageDirectory(), "Pourra");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "Pou_1.png"))) {
			Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/br.com.garbetia.baixarpouinfinito/cache/snapshots");
		File thumb = new File(cache, "Pou_1.png"), check = new File(cache, "Pou_1.png.ch");
		writable(app, thumb);
		writable(app, check);

		Bitmap cached = openGallery(app);
		assertEquals(215, cached.getWidth());
		assertEquals(Utils.md5Hex(" chk_" + thumb.length() + "215215"), Utils.readFile(check).trim());

		try (FileOutputStream out = new FileOutputStream(check)) {
			out.write("0".getBytes());
		}
		assertNull(App.loadCachedBitmap("snapshots", "Pou_1.png"));
		app.currentView.clearScreen();
		assertNotNull(openGallery(app));
	}

	/** A start after another build (saved revision not 218) empties the cache; the soap list fills it again. */
	@Test
	public void anotherRevisionEmptiesTheCacheAndTheSoapListFillsItAgain() throws Exception {
		File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/br.com.garbetia.baixarpouinfinito/cache");
		File old = new File(cache, "soaps/old.png");
		old.getParentFile().mkdirs();
		old.createNewFile();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("revision", 217).commit();
		App app = Play.start();
		for (int i = 0; i < 250 && old.exists(); i++)
			Thread.sleep(20);
		assertFalse(old.exists());

		// the soap tinted from red (item 103) is cached as it shows in the list
		File soap = new File(cache, "soaps/103");
		writable(app, soap);
		writable(app, new File(cache, "soaps/103.ch"));
		Taps.icon(app.currentView, "shopSprite");
		Taps.row(app.currentView, SoapMenuButton.class);
		Bitmap cached = null;
		for (int i = 0; i < 250 && (cached = App.loadCachedBitmap("soaps", "103")) == null; i++)
			Thread.sleep(20);
		assertNotNull(cached);
	}

	/** Info menu, Photos; returns the thumbnail once it is in the cache (null after 5 s). */
	private static Bitmap openGallery(App app) throws InterruptedException {
		Taps.icon(app.currentView, "pouSprite");
		Taps.row(app.currentView, PhotosButton.class);
		Bitmap cached = null;
		for (int i = 0; i < 250 && (cached = App.loadCachedBitmap("snapshots", "Pou_1.png")) == null; i++)
			Thread.sleep(20);
		return cached;
	}

	/** See PhotoTest.writable: a plain stream to the file stands in for the platform's. */
	private static void writable(App app, final File file) {
		shadowOf(app.getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(file), () -> {
			try {
				return new FileOutputStream(file);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
