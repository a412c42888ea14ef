/*
 * Writes a bitmap as PNG into a cache subdirectory on external storage from a background thread.
 * It then writes a companion file holding a Utils.md5Hex string built from the PNG's size on disk
 * and the bitmap's width and height. Every exception is swallowed, so callers get no sign of
 * success or failure.
 */
package br.com.garbetia.baixarpouinfinito;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

final class BitmapCacheWriter extends Thread
{
	final String cacheDir, fileName;
	final Bitmap bitmap;
	
	BitmapCacheWriter(final Bitmap bmp, final String cacheDir, final String fileName)
	{
		this.bitmap = bmp;
		this.cacheDir = cacheDir;
		this.fileName = fileName;
	}
	
	@Override public void run()
	{
		try
		{
			final ByteArrayOutputStream pngBytes = new ByteArrayOutputStream();
			
			// Compresses into memory first, so nothing is written when compression fails; PNG
			// ignores the quality value of 100.
			if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngBytes))
			{
				final File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/br.com.garbetia.baixarpouinfinito/cache/" + cacheDir);
				dir.mkdirs();
				
				final File imgFile = new File(dir, fileName);
				// Deletes any old file so createNewFile succeeds and the write starts fresh.
				imgFile.delete();
				
				OutputStream fos;
				
				if (imgFile.createNewFile() && (fos = App.instance.getContentResolver().openOutputStream(Uri.fromFile(imgFile))) != null)
				{
					fos.write(pngBytes.toByteArray());
					fos.flush();
					fos.close();
					
					// Companion file holding a checksum of the cached image
					final File idxFile = new File(dir, fileName + ".ch");
					idxFile.delete();
					
					if (idxFile.createNewFile() && (fos = App.instance.getContentResolver().openOutputStream(Uri.fromFile(idxFile))) != null)
					{
						// Uses the file length after the write, which ties the checksum to the
						// image just stored.
						fos.write(Utils.md5Hex(" chk_" + imgFile.length() + bitmap.getWidth() + bitmap.getHeight()).getBytes());
						fos.flush();
						fos.close();
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
