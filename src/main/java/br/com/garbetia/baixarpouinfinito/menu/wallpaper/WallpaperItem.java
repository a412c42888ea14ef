package br.com.garbetia.baixarpouinfinito.menu.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * A wallpaper design shown as a framed swatch. Tapping it puts it on the wall being decorated:
 * the current room's inside, or the house's outside wall.
 */
public class WallpaperItem extends Item {

	private FrameStyle style;
	private Paint fillPaint;
	private Paint borderPaint;
	private float borderRight, borderBottom;

	public WallpaperItem(WallpaperMenu menu, int pattern) {
		super(menu, 143, 143);
		style = new FrameStyle(pattern);

		fillPaint = new Paint();
		fillPaint.setColor(Color.WHITE);
		Bitmap tile = style.getBitmap(app);
		// Without its image the swatch stays white.
		if (tile != null) {
			fillPaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * scale);
		borderPaint.setColor(Color.BLACK);
		borderRight = width - scale;
		borderBottom = height - scale;
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		if (view instanceof RoomView) {
			RoomView room = (RoomView) view;
			switch (room.getSection()) {
			case 1:
				screen.wallpapers.kitchen.set(style);
				room.setKitchenWallpaper(screen.wallpapers.kitchen);
				break;
			case 2:
				screen.wallpapers.bathroom.set(style);
				room.setBathroomWallpaper(screen.wallpapers.bathroom);
				break;
			case 3:
				screen.wallpapers.lab.set(style);
				room.setLaboratoryWallpaper(screen.wallpapers.lab);
				break;
			case 4:
				screen.wallpapers.gameRoom.set(style);
				room.setGameRoomWallpaper(screen.wallpapers.gameRoom);
				break;
			case 5:
				screen.wallpapers.bedroom.set(style);
				room.setBedroomWallpaper(screen.wallpapers.bedroom);
				break;
			case 6:
				screen.wallpapers.hall.set(style);
				room.setHallWallpaper(screen.wallpapers.hall);
				break;
			}
		} else if (view instanceof OutsideView) {
			screen.wallpapers.wallStyle.set(style);
			((OutsideView) view).panel.setFrameStyle(screen.wallpapers.wallStyle);
		}
		app.throttledSync();
	}

	@Override
	public void draw(Canvas c) {
		// The swatch is inset by the frame's width so the frame stays inside the item.
		c.drawRect(scale, scale, borderRight, borderBottom, fillPaint);
		c.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
	}
}
