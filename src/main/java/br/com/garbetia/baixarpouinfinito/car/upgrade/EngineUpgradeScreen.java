/*
 * Binds the generic UpgradeScreen to a CarState's engine fields. engineAccel is reported as the
 * current level and engineRace as the owned level. UpgradeScreen calls these hooks from refresh
 * and from its button handling.
 */
package br.com.garbetia.baixarpouinfinito.car.upgrade;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class EngineUpgradeScreen extends UpgradeScreen
{
	@Override
	protected void applyLevel( int level )
	{
		// Levels above the model maximum are ignored. Stepping past the owned level calls
		// advance() on engineRace once, and then engineAccel takes the new level.
		if( level <= stats.getMaxEngineLevel() )
		{
			if( level > carPart.engineRace.getLevel() )
			{
				carPart.engineRace.advance();
			}

			carPart.engineAccel.setLevel( level );
		}
	}

	@Override
	protected String getTitle()
	{
		return app.getString( R.string.car_engine );
	}

	@Override
	protected String getDescription()
	{
		return app.getString( R.string.car_engine_txt );
	}

	@Override
	protected int getCurrentLevel()
	{
		return carPart.engineAccel.getLevel();
	}

	@Override
	protected int getOwnedLevel()
	{
		return carPart.engineRace.getLevel();
	}

	@Override
	protected int getMaxLevel()
	{
		return stats.getMaxEngineLevel();
	}

	@Override
	protected int getNextLevelCost()
	{
		// Uses getRaceValue for owned level + 1, so with 2 owned the price is 3 * 20 + 50 = 110 on
		// every model shown.
		return stats.getRaceValue( carPart.engineRace.getLevel() + 1 );
	}

	/**
	 * Constructor.
	 *
	 * @param parent back dialog.
	 * @param carPart car part upgraded.
	 */
	public EngineUpgradeScreen( App app, GameState screen, AppView view, Dialog2 parent, CarState carPart )
	{
		super( app, screen, view, parent, carPart );
	}
}
