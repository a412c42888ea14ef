/*
 * Asks the server to play a game against a given user and hands the resulting session to the
 * listener. The POST carries the opponent id, the game id and the client game version. The reply
 * fields become a new Score with the entry as opponent, and saved state and its version are copied
 * only when the reply holds a non-empty state. Unclaimed notifications are parsed after the
 * listener returns. Failure replies go to handleApiError with no retry and exceptions go to
 * handleError; in both cases the listener is not called.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.game.session.PlayCallback;
import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.game2.GameState;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class PlayGameThread extends Thread
{
    final ApiClient client;
    final UserEntry entry;
    final GameState game;
    final PlayCallback listener;

    
    PlayGameThread( ApiClient client, UserEntry entry, GameState game,
        PlayCallback listener )
    {
        this.client = client;
        this.entry = entry;
        this.game = game;
        this.listener = listener;
    }


    @Override
    public void run ()
    {
        try
        {
            HttpPost request = client.postRequest( "user/play?id=" + entry.userId + "&g=" + game.getGameId() + "&v=" + game.getGameInfo().getVersion() );
            String json = client.execute2( request, false );
            JSONObject jResponse = new JSONObject( json );
            
            if ( jResponse.optBoolean( "ok" ) )
            {
                // The field mapping matches GameSessionsThread: e and c become true only for the
                // value 1.
                Score session = new Score( game, jResponse.optInt( "i" ),
                    jResponse.optInt( "mI" ), entry,
                    jResponse.optInt( "t" ), jResponse.optInt( "tO" ),
                    jResponse.optInt( "lT" ), jResponse.optInt( "e" ) == 1,
                    jResponse.optInt( "c" ) == 1, jResponse.optInt( "wB" ),
                    jResponse.optInt( "wC" ) );
                String state = jResponse.optString( "s" );
                // An empty s, which is also what a missing field gives, leaves the new Score with
                // whatever state and version its constructor set.
                if ( !state.equals( "" ) )
                {
                    session.state = state;
                    session.version = jResponse.optInt( "v" );
                }
                listener.onScore( session );
                client.parseNotices( jResponse.optJSONArray( "unclaimedNotifications" ) );
            }
            else
            {
                JSONObject error = jResponse.optJSONObject( "error" );
                if ( error != null )
                {
                    if ( !client.handleApiError( error, false, true, null ) )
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
