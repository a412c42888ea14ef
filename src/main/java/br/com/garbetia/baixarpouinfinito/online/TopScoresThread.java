/*
 * Fetches the top-score list for a game and period and passes it to the listener as one page of
 * UserEntry items. Each item records whether it belongs to the logged-in user and carries the l,
 * s, iL and lM values. On a failure reply, handleApiError receives a RetryTopScores that calls
 * requestItem with the same arguments. Exceptions go to handleError and the listener gets nothing.
 */
package br.com.garbetia.baixarpouinfinito.online;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class TopScoresThread extends Thread
{
    final ApiClient client;
    final int gameId;
    final String period;
    final UserPageCallback listener;


    TopScoresThread( ApiClient client, int gameId, String period,
        UserPageCallback listener )
    {
        this.client = client;
        this.gameId = gameId;
        this.period = period;
        this.listener = listener;
    }


    @Override
    public void run ()
    {
        try
        {
            HttpGet request = client.getRequest( "site/top_scores?g=" + gameId + "&d=" + period );

            String json = client.execute2( request, false );

            JSONObject jResponse = new JSONObject( json );

            if ( jResponse.optBoolean( "ok" ) )
            {
                JSONArray jScores = jResponse.optJSONArray( "items" );
                int length = jScores.length();
                // Without a logged-in user the id is -1, so an entry is flagged as the user's own
                // only when its i is also -1.
                int userId = client.user != null ? client.user.userId : -1;

                ArrayList<UserEntry> items = new ArrayList<UserEntry>( length );

                for ( int i = 0; i < length; i++ )
                {
                    JSONObject jItem = jScores.getJSONObject( i );
                    int itemUserId = jItem.optInt( "i" );
                    UserEntry item = new UserEntry( userId == itemUserId,
                        itemUserId, jItem.optString( "n" ),
                        jItem.optString( "minI" ) );
                    item.visitorCount = jItem.optInt( "l" );
                    item.unseenCount = jItem.optInt( "s" );
                    // iL and lM are read as flags, and only the value 1 gives true.
                    item.hidden = jItem.optInt( "iL" ) == 1;
                    item.blocked = jItem.optInt( "lM" ) == 1;

                    items.add( item );
                }

                // The page index passed for the whole list is 0.
                listener.onPage( items, 0 );
            }
            else
            {
                RetryTopScores retry = new RetryTopScores( this );
                JSONObject error = jResponse.optJSONObject( "error" );
                if ( error != null )
                {
                    if ( !client.handleApiError( error, false, true, retry ) )
                    {
                    }
                }
            }
        }
        catch ( Exception e )
        {
            client.handleError( e, false );
        }
    }
}
