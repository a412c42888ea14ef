/*
 * Refreshes an existing session from the server and then runs the callback. The request carries
 * the session id and the client's game version. An ok reply overwrites the turn count, timeout,
 * last turn, turn flags, win values, state and version on the same Score object. Unclaimed
 * notifications are parsed after the callback. Failure replies go to handleApiError with no retry
 * and exceptions go to handleError; neither path runs the callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

class SessionInfoThread extends Thread
{
    final ApiClient client;
    final Score session;
    final Action callback;

    
    SessionInfoThread( ApiClient client, Score session, Action callback )
    {
        this.client = client;
        this.session = session;
        this.callback = callback;
    }

    
    @Override
    public void run ()
    {
        try
        {   
            String uri = "game/session/info?id=" + session.id + "&v="
                    + session.gameState.getGameInfo().getVersion();
            
            HttpGet request = client.getRequest( uri );

            String json = client.execute2( request, false );
            
            JSONObject jResponse = new JSONObject( json );
            if ( jResponse.optBoolean( "ok" ) )
            {
                // Fields are written on this worker thread before callback runs, so the callback
                // sees the new values.
                session.turns = jResponse.optInt( "t" );
                session.timeout = jResponse.optInt( "tO" );
                session.lastTurn = jResponse.optInt( "lT" );
                session.playerTurn = jResponse.optInt( "e" ) == 1;
                session.opponentTurn = jResponse.optInt( "c" ) == 1;
                session.winBonus = jResponse.optInt( "wB" );
                session.winCoins = jResponse.optInt( "wC" );
                // Unlike PlayGameThread, state is replaced even when s is missing, in which case
                // it becomes an empty string.
                session.state = jResponse.optString( "s" );
                session.version = jResponse.optInt( "v" );
                
                callback.run();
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
