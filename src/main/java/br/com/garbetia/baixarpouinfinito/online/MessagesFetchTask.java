/*
 * Loads one guestbook page for a target user on a background thread. Each item becomes a
 * GuestbookEntry whose sender is marked as the player when its id matches api.user. The list and
 * the reply's next value go to the listener together. Server errors go to handleApiError with a
 * retry that reloads the same page.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookEntry;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookLoadListener;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class MessagesFetchTask extends Thread
{
	final ApiClient api;
	final UserEntry target;
	/**
	 * Holds the page value passed to loadGuestbook; it is sent as the s parameter and reused by
	 * MessagesRetryCallback.
	 */
	final int sort;
	final GuestbookLoadListener listener;

	MessagesFetchTask( ApiClient _api , UserEntry _target , int _sort , GuestbookLoadListener _listener )
	{
		super();
		api = _api;
		target = _target;
		sort = _sort;
		listener = _listener;
	}

	@Override
	public void run()
	{
		try
		{
			HttpGet request = api.getRequest( "user/messages?id=" + target.userId + "&s=" + sort );
			String response = api.execute2( request , false );
			JSONObject json = new JSONObject( response );
			if( json.optBoolean( "ok" ) )
			{
				JSONArray items = json.optJSONArray( "items" );
				int count = items.length();
				ArrayList<GuestbookEntry> list = new ArrayList<>( count );
				for( int i = 0; i < count; ++i)
				{
					JSONObject json2 = items.getJSONObject( i );
					int senderId = json2.optInt( "sI" );
					UserEntry user = new UserEntry( senderId == api.user.userId , senderId, json2.optString( "sN" ) , json2.optString( "sMinI" ) );
					list.add( new GuestbookEntry( json2.optInt( "i" ) , json2.optInt( "tI" ) , user , target ) );
				}
				// A missing next key reaches the listener as 0.
				listener.onEntriesLoaded( list , json.optInt( "next" ) );
			}
			else
			{
				MessagesRetryCallback callback = new MessagesRetryCallback( this );
				JSONObject error = json.optJSONObject( "error" );
				if( error != null )
					api.handleApiError(error, false, true, callback);
			}
		}
		catch(Exception ex)
		{
			api.handleError(ex, false);
		}
	}
}
