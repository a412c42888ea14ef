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
	private org.jbox2d.dynamics.World world;
	private float degreesPerRadian;
	public org.jbox2d.dynamics.Body body;
	// Game time after which the sprite is removed
	public double expiresAt;
	// Set once the sprite entered the hoop from the top
	public boolean touched;
	// Set once the sprite counted as a score
	public boolean scored;
	// Set once the sprite hit the rim or the board
	public boolean bounced;
	private float scale;

	public BodySprite(Bitmap image, org.jbox2d.dynamics.World world, float scale,
	float poly, float x, float y, float velX, float velY, float diameter, float density, float restitution)
	{
		super(image);
		centerPivot();
		this.world = world;
		this.scale = scale;
		setScale(poly, poly);
		// Converts the body's angle from radians to degrees for the canvas rotation.
		degreesPerRadian = 57.295647f;

		org.jbox2d.collision.shapes.CircleShape polyShape = new org.jbox2d.collision.shapes.CircleShape();
		// Pixel size divided by scale gives world units, e.g. poly 1, pixelScale 2, scale 100
		// gives 1.
		polyShape.m_radius = 50 * poly * SCALE / scale;

		org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = org.jbox2d.dynamics.BodyType.DYNAMIC;
		// The physics world's y axis points up, the screen's points down
		bodyDef.position.set(x / scale, -y / scale);
		// Velocity is scaled and y-flipped the same way as position.
		bodyDef.linearVelocity.set(velX / scale, -velY / scale);
		body = world.createBody(bodyDef);
		body.setUserData(this);

		org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = polyShape;
		fixtureDef.density = diameter * poly;
		fixtureDef.friction = density;
		fixtureDef.restitution = restitution;
		body.createFixture(fixtureDef);
	}

	/**
	 * Reverses the constructor's mapping: multiply by scale, then negate y and the angle for
	 * screen axes.
	 */
	public void updateFromBody()
	{
		x = body.getPosition().x * scale - pivotX;
		y = -body.getPosition().y * scale - pivotY;
		// Flipping the y axis reverses the direction of rotation, hence the negation.
		angle = -body.getAngle() * degreesPerRadian;
	}

	@Override
	public void draw(Canvas canvas, float t)
	{
		// setScale replaces the whole matrix, so transforms from earlier frames never build up.
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);

		if (angle != 0)
		{
			matrix.postRotate(angle, pivotX, pivotY);
		}

		// Extrapolates the position along the body's velocity
		matrix.postTranslate(x + body.m_linearVelocity.x * t, y - body.m_linearVelocity.y * t);
		// Drawn with this matrix directly; render would rebuild it from the position alone.
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	public void destroyBody()
	{
		world.destroyBody(body);
	}
}
