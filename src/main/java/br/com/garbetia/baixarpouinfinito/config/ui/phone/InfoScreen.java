/*
 * Phone info menu: a scroll list of buttons topped by level, progress, size and adult-percentage
 * labels, all computed once in the constructor from the game state. showRename is fixed at
 * construction and decides which buttons createItems adds and whether dismiss retitles the list.
 * Dismissing while there is no session id opens the email dialog, whose RenameCallback posts the
 * entered address. The superclass dismiss runs in every case.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

import com.lannovel.AuthorMenuItem;
import com.lannovel.BlogMenuItem;
import com.lannovel.FacebookMenuItem;
import com.lannovel.YoutubeMenuItem;

import java.util.ArrayList;

public class InfoScreen extends ScrollList
{
	private TextLabel levelLabel, progressLabel, sizeLabel, adultLabel;

	private boolean showRename;

	public InfoScreen(App app, GameState gameState, AppView view, Dialog2 parent)
	{
		super(app, gameState, view, parent, true, App.getStringById(R.string.info));

		// The extra entries and the title rename on dismiss apply when there is no session, no
		// owner, or the owner is the player (not a visited friend).
		showRename = app.session.sessionId.equals("") || gameState.user == null || gameState.user.premium;

		topPadding = 80 * scale;

		{
			int level = gameState.getLevel();

			levelLabel = new TextLabel(App.getStringById(R.string.level) + " " + level, 35, Color.WHITE, 6, Color.BLACK, app.typeface, 220 * scale);

			int requiredExp = gameState.getRequiredExp();
			// Example: required 200 and experience 50 give (150 / 200) * 100 = 75, shown as 75%.
			// The int cast truncates toward zero.
			int progress = (int) ((float) (requiredExp - gameState.experience) / requiredExp * 100);
			// At levelLimit, the max-level text replaces the percentage.
			progressLabel = new TextLabel(
					level == GameState.levelLimit.getValue() ? App.getStringById(R.string.max_level_reached) : App.getStringById(R.string.next_level) + ": "
							+ progress + "%", 24, Color.BLACK, 0, 0, app.typeface, 220 * scale);
		}

		{
			final int stringIdBySize;

			// Stage 1 maps to baby, 2 to child, and any other value to adult.
			switch (gameState.getStage())
			{
				case 1:
					stringIdBySize = R.string.baby;
				break;

				case 2:
					stringIdBySize = R.string.child;
				break;

				default:
					stringIdBySize = R.string.adult;
				break;
			}

			sizeLabel = new TextLabel(App.getStringById(R.string.size) + ": " + App.getStringById(stringIdBySize), 35, Color.WHITE, 6, Color.BLACK, app.typeface,
					220 * scale);
			sizeLabel.setAlign(Align.RIGHT);

			// Maps age 0.5 to 0 and 1.0 to 100, e.g. age 0.75 gives 50 and the text "50%" plus the
			// adult string. At exactly 100 the label is empty.
			int ageTag = (int) ((gameState.age - 0.5f) * 200);

			adultLabel = new TextLabel(ageTag != 100 ? ageTag + "% " + App.getStringById(R.string.adult) : "", 24, Color.BLACK, 0, 0, app.typeface, 220 * scale);
			adultLabel.setAlign(Align.RIGHT);
		}
	}

	@Override
	protected ArrayList<Item> createItems()
	{
		// With showRename the list has ten items and without it seven. The photos, account,
		// outside-or-home and author items are what differ.
		ArrayList<Item> items = new ArrayList<Item>();

		items.add(new AchievementsButton(this));
		items.add(new FriendsButton(this));

		if (showRename)
		{
			items.add(new PhotosButton(this));
		}

		items.add(new SettingsButton(this));

		if (showRename)
		{
			items.add(new AccountButton(this));

			// In a RoomView the travel button leads outside; in any other view it leads home.
			if (view instanceof RoomView)
			{
				items.add(new GoOutsideButton(this));
			}
			else
			{
				items.add(new GoHomeButton(this));
			}

			items.add(new AuthorMenuItem(this));
		}
		else
		{
			items.add(new GoHomeButton(this));
		}

		// These three items are added in both cases.
		items.add(new BlogMenuItem(this));
		items.add(new FacebookMenuItem(this));
		items.add(new YoutubeMenuItem(this));

		return items;
	}

	@Override
	public void layout()
	{
		super.layout();

		levelLabel.setPosition(left + padding, top + 110 * scale);
		progressLabel.setPosition(levelLabel.x, levelLabel.y + 30 * scale);

		// Right-aligned labels anchored at the right edge, on the same two rows as the level
		// labels.
		sizeLabel.setPosition(right - padding, levelLabel.y);
		adultLabel.setPosition(sizeLabel.x, levelLabel.y + 30 * scale);
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		levelLabel.draw(canvas);
		progressLabel.draw(canvas);

		sizeLabel.draw(canvas);
		adultLabel.draw(canvas);
	}

	@Override
	public void dismiss()
	{
		// Checked before showRename, so with no session the email dialog opens and the title is
		// left unchanged, even though showRename is true in that case.
		if (app.session.sessionId.equals(""))
		{
			app.showEmailDialog(new RenameCallback(this), "");
		}
		else if (showRename)
		{
			// An empty nickname falls back to the default name string followed by " !".
			title.setText(app.nickname.equals("") ? App.getStringById(R.string.pou) + " !" : app.nickname);
		}

		super.dismiss();
	}
}
