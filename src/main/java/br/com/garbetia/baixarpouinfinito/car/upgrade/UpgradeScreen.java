package br.com.garbetia.baixarpouinfinito.car.upgrade;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

/**
 * Dialog for one upgradable part. It shows the level in use out of the maximum. Stepping down is
 * always free, and stepping up is free while within the owned level. Going past the owned level
 * needs a purchase. Subclasses map these rules onto particular CarState fields.
 */
public abstract class UpgradeScreen extends Dialog2
{
	/**
	 * Car part upgraded.
	 */
	protected CarState carPart;

	/**
	 * Car part stats.
	 */
	protected CarModel stats;

	/**
	 * Title.
	 */
	protected TextLabel titleLabel;

	/**
	 * Description.
	 */
	private WrappedText infoText;

	/**
	 * The back button.
	 */
	protected Sprite backButton;

	/**
	 * The close button.
	 */
	protected Sprite closeButton;

	/**
	 * Level lower / higher buttons.
	 */
	protected Sprite lessButton, moreButton;

	/**
	 * Labels informing the level and cost.
	 */
	private TextLabel levelLabel, costLabel;

	/**
	 * Coin icon.
	 */
	protected Sprite coinIcon;

	/**
	 * Flags if level can be increased or decreased.
	 */
	private boolean hasPreviousLevel, hasNextLevel;

	/**
	 * Flags if the next level needs purchase.
	 */
	private boolean nextNeedsPurchase;

	/**
	 * Constructor.
	 *
	 * @param parent back dialog.
	 * @param carPart car part upgraded.
	 */
	public UpgradeScreen( App app, GameState screen, AppView view, Dialog2 parent, CarState carPart )
	{
		super( app, screen, view, parent, true );

		this.carPart = carPart;
		// Maximum levels and costs come from this car's own model.
		this.stats = carPart.getModel();

		// Title
		titleLabel = new TextLabel( getTitle(), 35, Color.WHITE, 6, Color.BLACK, app.typeface, 300 * scale );
		titleLabel.setAlignment( Paint.Align.CENTER );

		// Back button
		if( parent != null )
		{
			// The back button exists only when there is a parent. layout, draw and onTouch all
			// check it for null.
			backButton = new Sprite( Utils.loadImage( "dialog/back.png" ) );
		}

		// Close button
		closeButton = new Sprite( Utils.loadImage( "dialog/close.png" ) );

		// Less button
		lessButton = new Sprite( Utils.loadImage( "icons/less.png" ) );

		// More button
		moreButton = new Sprite( Utils.loadImage( "icons/more.png" ) );

		// Level label
		levelLabel = new TextLabel( "", 30, Color.WHITE, 5, Color.BLACK, app.typeface );
		levelLabel.setAlignment( Paint.Align.CENTER );

		// Level costs
		costLabel = new TextLabel( "", 30, Color.YELLOW, 5, Color.BLACK, app.typeface );
		costLabel.setAlignment( Paint.Align.RIGHT );
		coinIcon = new Sprite( ItemList.getCoinIcon() );

		// Initial setup
		refresh();
	}

	@Override
	public void layout()
	{
		centerX = view.screenWidth / 2f;
		centerY = view.screenHeight / 2f;

		// The dialog width comes from the shorter screen side. For a 1080x1920 screen with inset
		// 20, the half width is (1080 - 40) / 2 = 520, so left = 20 and right = 1060.
		float width = view.screenWidth < view.screenHeight ? view.screenWidth : view.screenHeight;
		width -= inset * 2;
		width /= 2;
		left = centerX - width;
		right = centerX + width;

		// Fixed height of 360 * scale, centered vertically.
		top = centerY - scale * 180;
		bottom = centerY + scale * 180;


		if( backButton != null )
		{
			backButton.setPosition( left + padding, top + gap );
		}

		closeButton.setPosition( right - padding - closeButton.width, top + gap );

		titleLabel.setPosition( centerX, closeButton.y + closeButton.height - 15 * scale );

		// Description
		infoText = new WrappedText( getDescription(), right - left - ( padding * 2 ), Layout.Alignment.ALIGN_CENTER, 35, Color.YELLOW, 6, Color.BLACK, app.typeface );
		infoText.setPosition( left + padding, centerY - infoText.getHeight() / 2f - coinIcon.halfHeight );

		// Less button
		lessButton.setPosition( left + padding, bottom - gap - lessButton.height );

		// More button
		moreButton.setPosition( right - padding - moreButton.width, lessButton.y );

		// Cost label
		costLabel.setPosition( right - padding, moreButton.y - gap );

		// Coin icon
		coinIcon.setPosition( costLabel.x - costLabel.getWidth() - 5 * scale - coinIcon.width, costLabel.y - coinIcon.height );

		// Level label
		levelLabel.setPosition( centerX, bottom - gap * 2 );
	}

	/**
	 * Left empty: layout() computes the bounds itself.
	 */
	@Override
	public void setBounds( float x, float y, float width, float height )
	{
	}

	/**
	 * Returns the screen title.
	 *
	 * @return screen title.
	 */
	protected abstract String getTitle();

	/**
	 * Returns the screen description.
	 *
	 * @return screen description.
	 */
	protected abstract String getDescription();

	/**
	 * Returns the current level.
	 *
	 * @return current level.
	 */
	protected abstract int getCurrentLevel();

	/**
	 * Returns the owned level.
	 *
	 * @return owned level.
	 */
	protected abstract int getOwnedLevel();

	/**
	 * Returns the max level.
	 *
	 * @return max level.
	 */
	protected abstract int getMaxLevel();

	/**
	 * Returns next level cost.
	 *
	 * @return next level cost.
	 */
	protected abstract int getNextLevelCost();

	/**
	 * Apply the level.
	 *
	 * @param level level to apply.
	 */
	protected abstract void applyLevel( int level );

	/**
	 * Refresh labels.
	 */
	final void refresh()
	{
		int curLevel = getCurrentLevel();
		int maxLevel = getMaxLevel();
		hasNextLevel = curLevel < maxLevel;
		// Levels start at 1, so stepping down is offered only above 1.
		hasPreviousLevel = curLevel > 1;
		// Buying is needed only when the level in use equals the owned level. Below that, stepping
		// up is free.
		nextNeedsPurchase = hasNextLevel && curLevel == getOwnedLevel();

		// The old cost text is kept when no purchase is due. draw hides it instead.
		if( nextNeedsPurchase )
		{
			costLabel.setText( getNextLevelCost() + "" );
			float x = costLabel.x - costLabel.getWidth() - ( 5 * scale ) - coinIcon.width;
			float y = costLabel.y - coinIcon.height;
			coinIcon.setPosition( x, y );
		}

		levelLabel.setText( app.getString( R.string.level ) + " " + curLevel + " / " + maxLevel );

	}

	@Override
	public void draw( Canvas canvas )
	{
		super.draw( canvas );
		titleLabel.draw( canvas );

		if( infoText != null )
		{
			infoText.draw( canvas );
		}

		if( hasPreviousLevel )
		{
			lessButton.draw( canvas );
		}

		if( hasNextLevel )
		{
			moreButton.draw( canvas );
		}

		if( nextNeedsPurchase )
		{
			costLabel.draw( canvas );
			coinIcon.draw( canvas );
		}

		if( backButton != null )
		{
			backButton.draw( canvas );
		}

		closeButton.draw( canvas );

		levelLabel.draw( canvas );
	}

	@Override
	public void update( double delta )
	{
	}

	@Override
	public void show()
	{
	}

	@Override
	public boolean onTouch( float x, float y )
	{
		// close button
		if( closeButton.hit( x, y, false ) )
		{
			app.musicPlayer.play( SoundIds.CLICK );
			// Close clears the screen, while back returns to the parent dialog.
			view.clearScreen();
			return true;

		}
		// back button
		else if( backButton != null && backButton.hit( x, y, false ) )
		{
			app.musicPlayer.play( SoundIds.CLICK );
			view.setScreen( parent );
			return true;

		}
		// next level button
		else if( hasNextLevel && moreButton.hit( x, y, false ) )
		{
			app.musicPlayer.play( SoundIds.CLICK );

			if( nextNeedsPurchase )
			{
				// show purchase dialog
				int cost = getNextLevelCost();
				String message = app.getString( R.string.confirm_buy_next_level_text ).replace( "#", cost + "" );
				// This branch changes no level itself. It passes the cost and this screen to
				// UpgradeConfirm.
				app.showConfirmDialog( null, message, new UpgradeConfirm( this, cost, this ) );

			}
			else
			{
				// just level up
				applyLevel( getCurrentLevel() + 1 );
				refresh();
			}
			return true;

		}
		// previous level button
		else if( hasPreviousLevel && lessButton.hit( x, y, false ) )
		{
			app.musicPlayer.play( SoundIds.CLICK );
			// Stepping down never costs anything and leaves the owned level unchanged, because
			// applyLevel only advances it when going above it.
			applyLevel( getCurrentLevel() - 1 );
			refresh();
			return true;
		}

		return false;
	}

	@Override
	public void onDrag( float x, float y )
	{
	}
}
