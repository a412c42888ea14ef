package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

/**
 * Sprite that follows a dynamic physics body. The constructor creates the body in world, and this
 * sprite keeps it.
 */
public class BodySprite extends Sprite
{
	private a.a.d.m world;
	private float degreesPerRadian;
	public a.a.d.a_2 body;
	public double angleDeg;
	public boolean grounded;
	public boolean flipped;
	public boolean selected;
	private float scale;

	public BodySprite(Bitmap image, a.a.d.m world, float scale,
	float poly, float x, float y, float velX, float velY, float diameter, float density, float restitution)
	{
		super(image);
		centerPivot();
		this.world = world;
		this.scale = scale;
		setScale(poly, poly);
		// Converts the body's angle from radians to degrees for the canvas rotation.
		degreesPerRadian = 57.295647f;

		a.a.b.b.b_2 polyShape = new a.a.b.b.b_2();
		// Pixel size divided by scale gives world units, e.g. poly 1, pixelScale 2, scale 100
		// gives 1.
		polyShape.i = 50 * poly * pixelScale / scale;

		a.a.d.b_2 bodyDef = new a.a.d.b_2();
		bodyDef.a_3 = a.a.d.c.DYNAMIC;
		// The physics world's y axis points up, the screen's points down
		bodyDef.c_3.a(x / scale, -y / scale);
		// Velocity is scaled and y-flipped the same way as position.
		bodyDef.e.a(velX / scale, -velY / scale);
		body = world.a(bodyDef);
		body.y = this;

		a.a.d.g fixtureDef = new a.a.d.g();
		fixtureDef.a = polyShape;
		fixtureDef.e = diameter * poly;
		fixtureDef.c = density;
		fixtureDef.d = restitution;
		body.a(fixtureDef);
	}

	/**
	 * Reverses the constructor's mapping: multiply by scale, then negate y and the angle for
	 * screen axes.
	 */
	public void updateFromBody()
	{
		posX = body.b().a_3 * scale - offsetX;
		posY = -body.b().b * scale - offsetY;
		// Flipping the y axis reverses the direction of rotation, hence the negation.
		rotation = -body.c() * degreesPerRadian;
	}

	@Override
	public void draw(Canvas canvas, float t)
	{
		// setScale replaces the whole matrix, so transforms from earlier frames never build up.
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);

		if (rotation != 0)
		{
			matrix.postRotate(rotation, pivotX, pivotY);
		}

		// Extrapolates the position along the body's velocity
		matrix.postTranslate(posX + body.f_3.a_3 * t, posY - body.f_3.b * t);
		draw(canvas);
	}

	public void destroyBody()
	{
		world.a(body);
	}
}
