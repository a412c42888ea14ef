/*
 * Holds another user's profile data for lists and draws that user's avatar from the settings JSON.
 * renderAvatar copies the app's current game state and sets scale and opacity from the settings.
 * It fixes mood at 80, clears the status flags, turns on preview mode, and draws an Avatar set up
 * from the settings into a square bitmap.
 */
package br.com.garbetia.baixarpouinfinito.online;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import org.json.JSONObject;

public class UserEntry
{
	public boolean premium;
	public int userId;
	public String name;
	public String settings;
	public int visitorCount;
	public int favoriteCount;
	public int likeCount;
	public int unseenCount;
	public boolean hidden;
	public boolean blocked;
	
	public UserEntry(boolean premium, int userId, String name, String settings)
	{
		this.premium = premium;
		this.userId = userId;
		this.name = name;
		this.settings = settings;
	}
	
	public Bitmap renderAvatar(float size)
	{
		Bitmap bitmap = null;
		
		// Null or empty settings, or any exception while parsing or drawing, give a null bitmap.
		if (settings != null && !settings.equals(""))
		{
			try
			{
				final JSONObject obj = new JSONObject(settings);
				final GameState state = App.getInstance().gameState.copy();
				
				double scale = obj.optDouble("sz", 1.0);
				double alpha = obj.optDouble("ob", 100.0);
				
				// Out-of-range values fall back to defaults: "ob" must lie in 0 to 100 and "sz" in
				// 0.5 to 1.0, so sz 1.4 is drawn at 1.0.
				if (alpha < 0.0 || alpha > 100.0) alpha = 100.0;
				if (scale < 0.5 || scale > 1.0) scale = 1.0;
				
				state.scale = (float) scale;
				state.alpha = alpha;
				
				state.mood = 80.0;
				
				state.sleeping = false;
				state.sick = false;
				state.dirty = false;
				state.hungry = false;
				state.tired = false;
				
				state.previewMode = true;
				
				final Avatar avatar = new Avatar(App.getInstance(), state);
				avatar.prepare();
				avatar.applySettings(obj);
				// size is cut to whole pixels, e.g. 47.9 gives a 47 by 47 bitmap.
				bitmap = Utils.renderScaled(avatar, (int) size, (int) size);
			}
			catch (Exception e) {}
		}
		
		return bitmap;
	}
}
