/*
 * Client for the game's HTTP API: it builds GET and POST requests under baseUrl, sends them with
 * the session cookie and turns server errors into dialogs or messages. Most public methods only
 * start a worker thread. The workers in this package build requests with getRequest or
 * postRequest, send them through execute2, and route failures to handleApiError or handleError.
 * Those threads share sessionId, which is refreshed from response cookies, and user, which is
 * cached once account info arrives.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.IntCallback;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookLoadListener;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.data.GameData;
import br.com.garbetia.baixarpouinfinito.game.session.PlayCallback;
import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.game.session.ScoreCallback;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient
{
	private static String TAG;
	/**
	 * Sent as the unn_session cookie by every execute2 call, and replaced whenever a reply sets a
	 * new unn_session cookie.
	 */
	public String sessionId;
	/** The name the player gave after a new game; empty until one is given. */
	public String name = "";
	App app;
	/**
	 * Null until AccountInfoTask stores the account; after that, requestAccount answers from it
	 * and parseItems compares its userId to mark the player's own entries.
	 */
	public Account user;
	/**
	 * logout and the state upload start their thread only while this is zero or below.
	 */
	int pending;
	/**
	 * Must end with a slash, because getRequest and postRequest append "ajax/" to it directly.
	 */
	private String baseUrl;
	private String listThumbsUrl;
	private String storeThumbsUrl;
	public final GameData gameData;
	/** The same score table as gameData, under the name the playground games use. */
	public final GameData leaderboard;

	static
	{
		TAG = ApiClient.class.getSimpleName();
	}

	public ApiClient( App _app , String _session )
	{
		super();
		app = _app;
		sessionId = _session;
		// The system property api.server points the client at another server, e.g. the stand-in
		baseUrl = System.getProperty("api.server", "http://api.server.example/");
		listThumbsUrl = "http://list-thumbs.example/";
		storeThumbsUrl = "http://store-thumbs.example/";
		gameData = new GameData();
		leaderboard = gameData;
	}

	/**
	 * Sends the request with one Cookie header holding unn_session=sessionId and blocks the
	 * calling thread until the reply arrives. It then takes up any new session id and returns the
	 * body as a string. An IOException from sending or reading goes to the caller.
	 */
	String execute2( HttpUriRequest request , boolean silently ) throws IOException
	{
		request.removeHeaders( "Cookie" );
		request.setHeader( "Cookie" , "unn_session=" + sessionId + ";" );
		// If execute throws, the hide below is skipped and the dialog stays up until handleError
		// hides it.
		if( ! silently ) app.setLoadingDialog( true );
		// Each call gets a fresh DefaultHttpClient with its own cookie store, so the session
		// passes between requests only through sessionId.
		HttpResponse response = new DefaultHttpClient().execute( request );
		if( ! silently ) app.setLoadingDialog( false );
		// The server may hand out a new session cookie with any response
		try
		{
			// Any failure while parsing these headers is swallowed, so a malformed cookie never
			// costs the response body.
			for( Header h : response.getHeaders("Set-Cookie") )
			{
				BasicClientCookie cookie = Utils.parseCookie(h.getValue());
				if(cookie.getName().equals("unn_session"))
					sessionId = cookie.getValue();
			}
		}
		catch( Exception ex ){}
		return EntityUtils.toString( response.getEntity() );
	}

	/**
	 * Hides the loading dialog first, which covers requests that threw while it was showing. It
	 * then picks the message by exception type: IOException gives no_connection, JSONException (an
	 * unparsable reply) gives server_busy, and anything else gives error_occured. silently
	 * suppresses only the message.
	 */
	void handleError(Exception ex, boolean silently)
	{
		app.setLoadingDialog(false);
		if(ex instanceof IOException)
		{
			if(!silently) app.sendTextMessage( App.getStringById( R.string.no_connection ) );
		}
		else if(ex instanceof JSONException)
		{
			if(!silently) app.sendTextMessage(App.getStringById(R.string.server_busy));
		}
		else
		{
			if(!silently) app.sendTextMessage(App.getStringById(R.string.error_occured));
		}
	}

	/**
	 * Deals with the error types that all endpoints share and returns true when it handled the
	 * error, so callers check their own types only when it returns false. Null errors and unknown
	 * types return false. It hides the loading dialog even for a null error.
	 */
	final boolean handleApiError(JSONObject error, boolean silently, boolean showLogin, final Action callback)
	{
		app.setLoadingDialog(false);
		if(error != null)
		{
			String type = error.optString("type");
			// UserNotLoggedIn counts as handled only when showLogin is set; if silently is also
			// set, it returns true without showing the login dialog.
			if(type.equals("UserNotLoggedIn"))
			{
				if(showLogin)
				{
					// SessionCallback hands the address typed into this dialog to postSimple
					// together with callback, so the caller's retry action goes along with the
					// login.
					if(!silently) app.showEmailDialog(new SessionCallback(this, callback), "");
					return true;
				}
			}
			else if(type.equals("ClientOutdated"))
			{
				if(!silently) app.showMessageDialog(1, error.optBoolean("diffClient"));
				return true;
			}
			else if(type.equals("SiteOffline") || type.equals("FeatureMaintenance"))
			{
				if(!silently) app.sendTextMessage(App.getStringById(R.string.server_maintenance));
				return true;
			}
		}
		return false;
	}

	void startAuth(String email, String code, Action callback)
	{
		new LoginThread(this, email, code, callback).start();
	}

	/**
	 * getBoolean throws when found is missing or not a boolean, which lands in the catch and shows
	 * any error object the reply carries. Only a body that is not JSON at all throws out of this
	 * method.
	 */
	final void parseUserLookup( String response , UserCallback callback ) throws JSONException
	{
		JSONObject json = new JSONObject( response );
		try
		{
			if( json.getBoolean( "found" ) )
			{
				callback.onUser(new UserEntry( false , json.optInt( "i" ) , json.optString( "n" ) , json.optString( "minI" ) ));
			}
			else
			{
				app.showMessageDialog( 2 , false );
			}
		}
		catch(Exception ex)
		{
			JSONObject error = json.optJSONObject( "error" );
			if( error != null )
			{
				handleApiError(error, false, true, null);
			}
		}
	}

	/**
	 * Shows another player's saved game. The reply's state, version and revision are loaded into a
	 * new GameState, which carries a UserEntry for that player and is passed to
	 * showSubsectionState.
	 */
	final void applyProfile( String response ) throws JSONException
	{
		JSONObject json = new JSONObject(response);
		if(json.optBoolean( "ok" ))
		{
			UserEntry visiting = new UserEntry(false, json.optInt("i"), json.optString("n"), "");
			visiting.favoriteCount = json.optInt("nF");
			visiting.likeCount = json.optInt("nL");
			// hidden and blocked are true only when iL or lM is exactly 1; a missing key reads as
			// 0, which gives false.
			visiting.hidden = (json.optInt("iL") == 1);
			visiting.blocked = (json.optInt("lM") == 1);
			app.setLoadingDialog( true );
			int version = json.optInt("version");
			int revision = json.optInt("revision");
			String gameJson = json.optString("state");
			GameState gameState = new GameState( false );
			gameState.load(gameJson, version, revision);
			// These settings are forced on the loaded copy whatever the saved state held: grid
			// size 80.0, sound, music, vibration and help off, and the game unpaused.
			gameState.gridSize = 80.0d;
			gameState.sound = false;
			gameState.music = false;
			gameState.vibration = false;
			gameState.paused = false;
			gameState.showHelp = false;
			gameState.visible = true;
			gameState.user = visiting;
			app.gameState.visible = true;
			app.gameState.apply();
			app.showSubsectionState( 1 , 0 , gameState );
			app.setLoadingDialog( false );
		}
		else
		{
			JSONObject error = json.optJSONObject( "error" );
			if( error != null )
			{
				// This method's own error types are checked only when handleApiError returns
				// false; ObjectNotFound and UserIsMe both show the same dialog as the not-found
				// case in parseUserLookup.
				if(!handleApiError(error, false, true, null))
				{
					if( error.optString( "type").equals( "ObjectNotFound" ))
					{
						app.showMessageDialog( 2 , false );
					}
					else if( error.optString( "type").equals( "UserIsMe" ))
					{
						app.showMessageDialog( 2 , false );
					}
				}
			}
		}
	}

	/**
	 * Adds the shared query parameters after ? or &, depending on whether endpoint already has a
	 * query. For example, "account/info" becomes baseUrl +
	 * "ajax/account/info?_a=1&_c=1&_v=4&_r=218", while "user/messages?id=5&s=0" gets
	 * "&_a=1&_c=1&_v=4&_r=218" appended.
	 */
	final HttpGet getRequest( String endpoint )
	{
		String urlStr = baseUrl + "ajax/" + endpoint + ( ( endpoint.indexOf( "?" ) == -1 ) ? "?" : "&" ) + "_a=1&_c=" + 1 + "&_v=" + 4 + "&_r=" + 218;
		return new HttpGet( urlStr );
	}

	/**
	 * Builds the same URL as getRequest but as a POST with no body; UploadThumbTask sets its own
	 * entity.
	 */
	final HttpPost postRequest( String endpoint )
	{
		String urlStr = baseUrl + "ajax/" + endpoint + ( ( endpoint.indexOf( "?" ) == -1 ) ? "?" : "&" ) + "_a=1&_c=" + 1 + "&_v=" + 4 + "&_r=" + 218;
		return new HttpPost( urlStr );
	}

	/**
	 * Like most methods below, this returns right after starting a new thread, and each call
	 * starts another thread.
	 */
	public void showRandom()
	{
		new VisitRandomThread(this).start();
	}

	public void openUser(int userId)
	{
		new VisitUserThread(this, userId).start();
	}

	public void requestItem(int sessionIndex, String sessionCode, UserPageCallback callback)
	{
		new TopScoresThread(this, sessionIndex, sessionCode, callback).start();
	}

	/**
	 * With a cached user, the listener runs at once on the caller's thread. Otherwise
	 * AccountInfoTask calls it later on its own thread, and only after an ok reply. A null
	 * listener is allowed on both paths.
	 */
	public void requestAccount(AccountListener response)
	{
		if( user != null )
		{
			if(response != null)
				response.accept(user);
		}
		else
		{
			new AccountInfoTask(this, response).start();
		}
	}

	/**
	 * Starts the claim thread only when the action reports that it can run against the current
	 * game state; otherwise the action is dropped.
	 */
	public void checkAndStart(PendingAction n)
	{
		if( n.canExecute(app.gameState) )
		{
			new ClaimNotificationThread(this, n).start();
		}
	}

	public void loadFriendsILike(UserEntry entry, int start, UserPageCallback list)
	{
		new FavoritesThread(this, entry, start, list).start();
	}

	public void loadGuestbook(UserEntry target, int page, GuestbookLoadListener handler)
	{
		new MessagesFetchTask(this, target, page, handler).start();
	}

	public void sendMessage(UserEntry target, int messageId, Action callback)
	{
		new SendMessageTask(this, target, messageId, callback).start();
	}

	public void sendItem(UserEntry user_, br.com.garbetia.baixarpouinfinito.game2.GameState game, PlayCallback listener)
	{
		new PlayGameThread(this, user_, game, listener).start();
	}

	public void setVisibility(UserEntry user, boolean like, Action callback)
	{
		new LikeThread(this, like, user, callback).start();
	}

	public void showRandom(UserCallback callback)
	{
		new RandomFriendThread(this, callback).start();
	}

	public void loadTopLikes(UserPageCallback callback)
	{
		new TopLikesThread(this, callback).start();
	}

	public void loadMatches(br.com.garbetia.baixarpouinfinito.game2.GameState game, int page, ScoreCallback callback)
	{
		new GameSessionsThread(this, game, page, callback).start();
	}

	public void consumeItem(Score score, Action callback)
	{
		new SessionInfoThread(this, score, callback).start();
	}

	public void useItem(Score score, Action callback, ToggleListener listener)
	{
		new EditSessionThread(this, score, callback, listener).start();
	}

	public void logout(Action complete)
	{
		if(pending <= 0)
			new LogoutThread(this, complete).start();
	}

	public void searchByNickname(String nickname)
	{
		new VisitByNicknameThread(this, nickname).start();
	}

	public void fetchWithCallback(String email, IntCallback callback)
	{
		new ResetPasswordThread(this, email, callback).start();
	}

	public void searchByNickname(String query, UserCallback callback)
	{
		new SearchNicknameThread(this, query, callback).start();
	}

	public void postSimple(String email, Action callback)
	{
		new CheckEmailThread(this, email, callback).start();
	}

	public void changeEmail(String email, StringConsumer callback)
	{
		new ChangeEmailTask(this, email, callback).start();
	}

	public void changePassword(String oldPassword, String newPassword, Action callback)
	{
		new ChangePasswordThread(this, oldPassword, newPassword, callback).start();
	}

	public void upload(String state, String minInfo, boolean silent, boolean skipNotifications, Action callback)
	{
		if(pending <= 0)
			new SaveStateThread(this, state, minInfo, silent, skipNotifications, callback).start();
	}

	/**
	 * A null array does nothing, and entries that are not objects are skipped. Each remaining
	 * entry becomes a PendingAction sent through checkAndStart, so one reply may start several
	 * claim threads.
	 */
	public void parseNotices(JSONArray jsonNotices)
	{
		int count;
		if(jsonNotices != null)
		{
			count = jsonNotices.length();
			for(int i = 0; i < count; ++i)
			{
				JSONObject json = jsonNotices.optJSONObject(i);
				if(json != null)
				{
					PendingAction notice = new PendingAction(json.optInt("i"), json.optInt("t"), json.optInt("oT"), json.optInt("oI"), json.optInt("a"), json.optInt("u2I"), json.optInt("o2I"));
					checkAndStart( notice );
				}
			}
		}
	}

	public void upload(byte[] thumb, StringConsumer callback)
	{
		new UploadThumbTask(this, thumb, callback).start();
	}

	/**
	 * Builds one UserEntry per item and marks it as the player's own when its i matches the cached
	 * user's id (-1 when no account is cached). Keys missing from an item read as 0 or empty.
	 * Unlike parseNotices, an item that is not an object throws JSONException.
	 */
	public ArrayList<UserEntry> parseItems( JSONArray items ) throws JSONException
	{
		final int count = items.length();
		final int id = user != null ? user.userId : -1;
		final ArrayList<UserEntry> users = new ArrayList<>(count);
		for(int i = 0; i < count; ++i)
		{
			JSONObject item = items.getJSONObject(i);
			int uid = item.optInt("i");
			UserEntry user = new UserEntry(id == uid, uid, item.optString("n"), item.optString("minI"));
			user.visitorCount = item.optInt("l");
			user.likeCount = item.optInt("nL");
			user.hidden = (item.optInt("iL") == 1);
			user.blocked = (item.optInt("lM") == 1);
			users.add(user);
		}
		return users;
	}

	public void loadVisitors(UserEntry entry, int page, UserPageCallback callback)
	{
		new VisitorsThread(this, entry, page, callback).start();
	}

	public void loadScores(Action callback)
	{
		new ScoresUploadThread(this, callback).start();
	}

	public void searchByEmail(String email)
	{
		new VisitByEmailThread(this, email).start();
	}

	public void searchByEmail(String query, UserCallback callback)
	{
		new SearchEmailThread(this, query, callback).start();
	}

	public void changeNickname(String nickname, Action callback)
	{
		new ChangeNicknameTask(this, nickname, callback).start();
	}

	public void verifyPassword(String password, StringConsumer callback)
	{
		new CheckPasswordTask(this, password, callback).start();
	}

	/**
	 * Appends storeThumbsUrl + thumb + ".png", encoded by the one-argument URLEncoder.encode with
	 * the platform default charset, to a fixed query and ends with t_nickname_tip. For thumb
	 * "abc", the encoded form of storeThumbsUrl followed by abc.png comes after icon=.
	 */
	public String buildShareUrl(String thumb)
	{
		String hardground = "http://www.zazzle.com/api/create/at-ZAZZLE_ASSOCIATE_ID?rf=ZAZZLE_ASSOCIATE_ID&ax=DesignBlast&sr=ZAZZLE_PRODUCT_ID&cg=ZAZZLE_CATEGORY_ID&ed=true&continueUrl=http%3A%2F%2Fstore.example%2F&rut=Go%20back%20to%20Pou%20Store&fwd=ProductPage&tc=&ic=&t_icon_iid=&icon=";
		return hardground + URLEncoder.encode( storeThumbsUrl + thumb + ".png" ) + "&t_nickname_tip=Pou";
	}

	public void loadFriendsWhoLikeMe(UserEntry entry, int next, UserPageCallback callback)
	{
		new LikersThread(this, entry, next, callback).start();
	}
}
