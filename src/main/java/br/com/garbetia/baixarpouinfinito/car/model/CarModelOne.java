/*
 * Supplies car model 1's fixed body geometry, paint outline points, stat formulas and pricing to
 * the shared CarModel base. Each stat method reads one upgrade level from a CarState and caps it
 * at 10 before scaling it.
 */
package br.com.garbetia.baixarpouinfinito.car.model;

import org.jbox2d.common.Vec2;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;

public class CarModelOne extends CarModel
{
	public CarModelOne()
	{
		// Passes 1 to CarModel as the model number.
		super( 1 );
	}

	@Override
	public int getLevelCount()
	{
		return 3;
	}

	@Override
	public float getTopOffset()
	{
		return 30f;
	}

	@Override
	public float getWheelRadius()
	{
		return 36f;
	}

	// Horizontal offset of the rear wheel from the chassis centre, in model pixels.
	@Override
	public float getRearWheelX()
	{
		return -123f;
	}

	@Override
	public float getRearRadius()
	{
		return 36f;
	}

	@Override
	public float getTrunkWidth()
	{
		return 105f;
	}

	@Override
	public float getHoodY()
	{
		return 3.0f;
	}

	@Override
	public float getRoofY()
	{
		return -147f;
	}

	@Override
	public float getSpoilerY()
	{
		// Derived from the hood height, so 3 - 90 gives -87.
		return getHoodY() - 90.0f;
	}

	@Override
	public float getBumperY()
	{
		return getRoofY();
	}

	@Override
	public ArrayList<Vec2> getPaintLayers( float scale )
	{
		// Six points, each a fixed pair times scale, so scale 10 makes the first one (-24, 6).
		ArrayList<Vec2> ret = new ArrayList<Vec2>( 8 );
		ret.add( new Vec2( -2.4f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 2.1f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 3.0f * scale, 1.2f * scale ) );
		ret.add( new Vec2( 1.0f * scale, 2.5f * scale ) );
		ret.add( new Vec2( -2.6f * scale, 1.85f * scale ) );
		ret.add( new Vec2( -3.0f * scale, 1.3f * scale ) );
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
		// Suspension level 2 gives 0.5 + 2 = 2.5, and because of the cap the result is at most
		// 10.5.
		return 0.5f + Math.min( part.suspensionAccel.getLevel(), getMaxSuspensionLevel() );
	}

	@Override
	public float getGripFactor( CarState part )
	{
		// Tire level 4 gives 1 + 4 * 0.5 = 3.0, and because of the cap the result is at most 6.0.
		return 1.0f + Math.min( part.tireAccel.getLevel(), getMaxTireLevel() ) * 0.5f;
	}

	@Override
	public int getPartCount()
	{
		return 3;
	}

	@Override
	public int getPrice( LockableItem part )
	{
		return 60;
	}

	@Override
	public int getBonus( LockableItem part )
	{
		return
			3499;
	}

	@Override
	public int getRaceValue( int level )
	{
		// Level 1 costs 20 + 50 = 70, and each further level adds 20.
		return
			( level * 20 ) + 50;
	}

	@Override
	public int getExtraValue( int level )
	{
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
