/*
 * Supplies car model 2's fixed body geometry, paint outline points, stat formulas and pricing to
 * the shared CarModel base. Each stat method reads one upgrade level from a CarState and caps it
 * at 10 before scaling it.
 */
package br.com.garbetia.baixarpouinfinito.car.model;

import org.jbox2d.common.Vec2;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;

public class CarModelTwo extends CarModel
{
	public CarModelTwo()
	{
		// Passes 2 to CarModel as the model number.
		super( 2 );
	}

	@Override
	public int getLevelCount()
	{
		return 6;
	}

	@Override
	public float getTopOffset()
	{
		return 43f;
	}

	@Override
	public float getWheelRadius()
	{
		return 45f;
	}

	// Horizontal offset of the rear wheel from the chassis centre, in model pixels.
	@Override
	public float getRearWheelX()
	{
		return -127f;
	}

	@Override
	public float getRearRadius()
	{
		return 45f;
	}

	@Override
	public float getTrunkWidth()
	{
		return 143f;
	}

	@Override
	public float getHoodY()
	{
		return -20.0f;
	}

	@Override
	public float getRoofY()
	{
		return -150f;
	}

	@Override
	public float getSpoilerY()
	{
		// Derived from the hood height, so -20 - 100 gives -120.
		return getHoodY() - 100.0f;
	}

	@Override
	public float getBumperY()
	{
		return getRoofY();
	}

	@Override
	public ArrayList<Vec2> getPaintLayers( float scale )
	{
		// Six points, each a fixed pair times scale, so scale 10 makes the first one (-26, 6).
		ArrayList<Vec2> ret = new ArrayList<Vec2>( 8 );
		ret.add( new Vec2( -2.6f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 2.5f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 3.0f * scale, 1.28f * scale ) );
		ret.add( new Vec2( 0.5f * scale, 2.35f * scale ) );
		ret.add( new Vec2( -2.7f * scale, 1.6f * scale ) );
		ret.add( new Vec2( -3.1f * scale, 1.3f * scale ) );
		return ret;
	}

	@Override
	public float getTopSpeed( CarState part )
	{
		return 150 + 30 * Math.min( part.engineAccel.getLevel(), getMaxEngineLevel() );
	}

	@Override
	public float getSpeedFactor( CarState part )
	{
		// Suspension level 0 gives the base of 0.5, and each level adds a whole 1.
		return 0.5f + Math.min( part.suspensionAccel.getLevel(), getMaxSuspensionLevel() );
	}

	@Override
	public float getGripFactor( CarState part )
	{
		// Tire level 10 gives 6.0, and level 12 is capped to 10, so it gives the same.
		return 1.0f + Math.min( part.tireAccel.getLevel(), getMaxTireLevel() ) * 0.5f;
	}

	@Override
	public int getPartCount()
	{
		return 6;
	}

	@Override
	public int getPrice( LockableItem part )
	{
		return 90;
	}

	@Override
	public int getBonus( LockableItem part )
	{
		return
			4499;
	}

	@Override
	public int getRaceValue( int level )
	{
		return
			( level * 20 ) + 50;
	}

	@Override
	public int getExtraValue( int level )
	{
		// SuspensionUpgradeScreen prices owned level + 1 here, so with 4 owned the next level
		// costs 5 * 20 + 50 = 150.
		return
			( level * 20 ) + 50;
	}

	@Override
	public int getAccelValue( int level )
	{
		return
			( level * 20 ) + 50;
	}

	@Override
	public int getMaxEngineLevel()
	{
		return 10;
	}

	@Override
	public int getMaxSuspensionLevel()
	{
		return 10;
	}

	@Override
	public int getMaxTireLevel()
	{
		return 10;
	}
}
