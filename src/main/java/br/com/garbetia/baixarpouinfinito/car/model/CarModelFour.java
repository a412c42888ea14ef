/*
 * Supplies car model 4's fixed body geometry, paint outline points, stat formulas and pricing to
 * the shared CarModel base. Each stat method reads one upgrade level from a CarState and caps it
 * at this model's maximum of 10 before scaling it.
 */
package br.com.garbetia.baixarpouinfinito.car.model;

import org.jbox2d.common.Vec2;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;

public class CarModelFour extends CarModel
{
	public CarModelFour()
	{
		// Passes 4 to CarModel as the model number.
		super( 4 );
	}

	@Override
	public int getLevelCount()
	{
		return 6;
	}

	@Override
	public float getTopOffset()
	{
		return 28f;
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
		return -111f;
	}

	@Override
	public float getRearRadius()
	{
		return 36f;
	}

	@Override
	public float getTrunkWidth()
	{
		return 119f;
	}

	@Override
	public float getHoodY()
	{
		return 80.0f;
	}

	@Override
	public float getRoofY()
	{
		return -142f;
	}

	@Override
	public float getSpoilerY()
	{
		// Derived from the hood height, so 80 - 80 gives 0.
		return getHoodY() - 80.0f;
	}

	@Override
	public float getBumperY()
	{
		return getRoofY();
	}

	@Override
	public ArrayList<Vec2> getPaintLayers( float scale )
	{
		// Builds six points, each a fixed pair multiplied by scale, so scale 10 makes the first
		// one (-23, 6).
		ArrayList<Vec2> ret = new ArrayList<Vec2>( 8 );
		ret.add( new Vec2( -2.3f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 2.2f * scale, 0.6f * scale ) );
		ret.add( new Vec2( 3.0f * scale, 1.2f * scale ) );
		ret.add( new Vec2( 2.1f * scale, 2.4f * scale ) );
		ret.add( new Vec2( -2.5f * scale, 2.3f * scale ) );
		ret.add( new Vec2( -2.8f * scale, 1.3f * scale ) );
		return ret;
	}

	@Override
	public float getTopSpeed( CarState part )
	{
		// Engine level 3 gives 150 + 30 * 3 = 240, and any level above 10 is capped, so the result
		// never exceeds 450.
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
		return 6;
	}

	@Override
	public int getPrice( LockableItem part )
	{
		// Unlike the fixed prices of the other models, this one is read from GameState.LevelLimit
		// and then increased by one.
		return GameState.LevelLimit.getValue() + 1;
	}

	@Override
	public int getBonus( LockableItem part )
	{
		return
			5999;
	}

	@Override
	public int getRaceValue( int level )
	{
		// Level 3 costs 3 * 20 + 50 = 110, and getExtraValue and getAccelValue use the same
		// formula.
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
