/*
 * Supplies car model 3's fixed body geometry, paint outline points, stat formulas and pricing to
 * the shared CarModel base. Each stat method reads one upgrade level from a CarState and caps it
 * at 10 before scaling it.
 */
package br.com.garbetia.baixarpouinfinito.car.model;

import org.jbox2d.common.Vec2;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;

public class CarModelThree extends CarModel
{
	public CarModelThree()
	{
		// Passes 3 to CarModel as the model number.
		super( 3 );
	}

	@Override
	public int getLevelCount()
	{
		return 18;
	}

	@Override
	public float getTopOffset()
	{
		return 16f;
	}

	@Override
	public float getWheelRadius()
	{
		return 32f;
	}

	// Horizontal offset of the rear wheel from the chassis centre, in model pixels.
	@Override
	public float getRearWheelX()
	{
		return -122f;
	}

	@Override
	public float getRearRadius()
	{
		return 32f;
	}

	@Override
	public float getTrunkWidth()
	{
		return 112f;
	}

	@Override
	public float getHoodY()
	{
		return -18f;
	}

	@Override
	public float getRoofY()
	{
		return -117f;
	}

	@Override
	public float getSpoilerY()
	{
		// Derived from the hood height, so -18 - 70 gives -88.
		return getHoodY() - 70.0f;
	}

	@Override
	public float getBumperY()
	{
		// Reuses the roof height, so this returns -117.
		return getRoofY();
	}

	@Override
	public ArrayList<Vec2> getPaintLayers( float scale )
	{
		// Six points, each a fixed pair times scale, so scale 10 makes the third one (28, 10.5).
		ArrayList<Vec2> ret = new ArrayList<Vec2>( 8 );
		ret.add( new Vec2( -2.4f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 2.1f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 2.8f * scale, 1.05f * scale ) );
		ret.add( new Vec2( 0.7f * scale, 2.2f * scale ) );
		ret.add( new Vec2( -2.6f * scale, 1.7f * scale ) );
		ret.add( new Vec2( -2.8f * scale, 1.05f * scale ) );
		return ret;
	}

	@Override
	public float getTopSpeed( CarState part )
	{
		// At the capped engine level of 10 this gives 150 + 300 = 450, and higher levels give the
		// same value.
		return 150 + 30 * Math.min( part.engineAccel.getLevel(), getMaxEngineLevel() );
	}

	@Override
	public float getSpeedFactor( CarState part )
	{
		return 0.5f + Math.min( part.suspensionAccel.getLevel(), getMaxSuspensionLevel() );
	}

	@Override
	public float getGripFactor( CarState part )
	{
		return 1.0f + Math.min( part.tireAccel.getLevel(), getMaxTireLevel() ) * 0.5f;
	}

	@Override
	public int getPartCount()
	{
		return 18;
	}

	@Override
	public int getPrice( LockableItem part )
	{
		return 30;
	}

	@Override
	public int getBonus( LockableItem part )
	{
		return
			2499;
	}

	@Override
	public int getRaceValue( int level )
	{
		// EngineUpgradeScreen passes owned level + 1 here, so with 9 owned the last level costs 10
		// * 20 + 50 = 250.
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
