/*
 * Draws a house-front panel around positionX/positionY: a frame rectangle filled with a solid
 * color or a tiled bitmap, a path shape raised to the frame's top, a door sprite centered on the
 * origin, and two sprites sharing one window bitmap. Each setter swaps the look of one part from a
 * catalog item, and the constructor applies the session's current roof, wallpaper, door and window
 * choices. Each paint and sprite is created before the setter that uses it, so that order in the
 * constructor must hold.
 */
package br.com.garbetia.baixarpouinfinito.outside;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.house.doors.DoorSelection;
import br.com.garbetia.baixarpouinfinito.house.roofs.PathStyle;
import br.com.garbetia.baixarpouinfinito.house.windows.WindowHolder;
import br.com.garbetia.baixarpouinfinito.menu.wallpaper.FrameStyle;

public class PanelView {

	private App app;
	private GameState stateHolder;

	private float unit;

	public float positionX;
	public float positionY;

	private Paint pathFill;
	private Paint pathStroke;
	
	private Paint frameFill;
	private Paint frameStroke;

	private Path path;

	private float top;
	private float left;
	private float right;
	private	float height;

	private Sprite topNode;
	private Sprite midNode;
	private Sprite bottomNode;

	public PanelView(App app, GameState session) {
		this.app = app;
		stateHolder = session;

		unit = App.scaleX;

		pathFill = new Paint(Paint.ANTI_ALIAS_FLAG);

		pathStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		pathStroke.setStyle(Paint.Style.STROKE);
		pathStroke.setStrokeWidth(3f * unit);
		pathStroke.setColor(Color.TRANSPARENT);
		pathStroke.setStrokeCap(Paint.Cap.ROUND);

		setPathStyle(session.roof.roofStyle);
		
		frameFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		frameStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		frameStroke.setStyle(Paint.Style.STROKE);
		frameStroke.setStrokeWidth(3f * unit);
		frameStroke.setColor(Color.TRANSPARENT);
		frameStroke.setStrokeCap(Paint.Cap.ROUND);
		
		// The frame is 320 units wide, from -160 to 160, and its top sits 200 units above the
		// origin; its bottom edge is height.
		top = -200f * unit;
		right = 160f * unit;
		
		left = -right;
		
		setFrameStyle(session.wallpapers.wallStyle);

		topNode = new Sprite((Bitmap) null);
		updateTop(session.door.current);

		midNode = new Sprite((Bitmap) null);
		bottomNode = new Sprite((Bitmap) null);
		setWindowHolder(session.windows.current);
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public void draw(Canvas canvas) {
		canvas.save();

		canvas.translate(positionX, positionY);
		
		canvas.drawRect(left, top, right, height, frameFill);
		canvas.drawRect(left, top, right, height, frameStroke);

		canvas.save();
		// The path is drawn with its origin at the frame's top edge.
		canvas.translate(0f, top);
		canvas.drawPath(path, pathFill);
		canvas.drawPath(path, pathStroke);

		canvas.restore();

		topNode.draw(canvas);
		midNode.draw(canvas);
		bottomNode.draw(canvas);

		canvas.restore();
	}

	public void updateTop(DoorSelection doorItem) {
		topNode.setBitmap(doorItem.getDoor().getBitmap());
		// Centers the door bitmap on the panel origin.
		topNode.setPosition(-topNode.halfWidth, -topNode.halfHeight);
	}

	public void setPathStyle(PathStyle trackItem) {
		path = trackItem.createPath();

		if (trackItem.isCustom()) {
			// White paint lets the tiled bitmap show without tint; if the bitmap is null, the
			// previous shader stays.
			pathFill.setColor(Color.WHITE);

			Bitmap backgroundImage = trackItem.getBitmap(app);
			if (backgroundImage != null) {
				pathFill.setShader(new BitmapShader(backgroundImage, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
			}
		} else {
			// Adds a full alpha byte to the color value, so 0x336699 becomes 0xFF336699.
			pathFill.setColor(0xFF000000 + ColorUtils.getColorValue(trackItem.getIndex()));

			pathFill.setShader(null);
			pathFill.setAlpha(0xFF);
		}
	}

	public void setWindowHolder(WindowHolder windowItem) {
		Bitmap image = windowItem.getWindow().getBitmap();

		midNode.setBitmap(image);
		bottomNode.setBitmap(image);

		midNode.setOffset(-100f * unit, -135f * unit);
		// The lower window's offset is the upper window's size with the width negated, so an 80x60
		// bitmap gives (-80, 60).
		bottomNode.setOffset(-midNode.getWidth(), midNode.getHeight());
	}
	
	public void setFrameStyle(FrameStyle style) {
		// A color of 0 selects the tiled bitmap instead, so pure black cannot be chosen as a solid
		// frame color.
		if (style.color != 0) {
			frameFill.setColor(0xFF000000 + style.color);

			frameFill.setShader(null);
		} else {
			frameFill.setColor(Color.WHITE);
			
			frameFill.setShader(new BitmapShader(style.getBitmap(app),
					Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}
	}
}
