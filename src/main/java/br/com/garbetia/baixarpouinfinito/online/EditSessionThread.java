/*
 * Sends a session's current state to the server on a worker thread and reports the outcome through
 * two callbacks. A checksum token is built from the state and the game version, the same state
 * string becomes the POST body, and the timeout, turn flags and win values ride in the query. On
 * success only callback runs. On a rejected edit or an exception only turnCallback runs, with true
 * just for a NotYourTurn error.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

class EditSessionThread extends Thread
{
    final ApiClient client;
    final Score session;
    final Action callback;
    final ToggleListener turnCallback;

    
    EditSessionThread( ApiClient client, Score session, Action callback, ToggleListener turnCallback )
    {
        this.client = client;
        this.session = session;
        this.callback = callback;
        this.turnCallback = turnCallback;
    }
    

    @Override
    public void run ()
    {
        try
        {
            // The version is read from the game info, not from session.version, so the checksum
            // and the v parameter carry the same number.
            int version = session.gameState.getGameInfo().getVersion();
            
            // The checksum input is the state followed by the version: for state "abc" and version
            // 3 it is "abc3", which getSessionToken then turns into the ch value.
            String checksum = session.state + version;
            checksum = client.app.getSessionToken( checksum );
            
            String request = "game/session/edit?id=" + session.id + "&v=" + version
                    + "&ch=" + URLEncoder.encode( checksum )
                    + "&tO="
                    + session.timeout
                    + "&e="
                    + ( session.playerTurn ? 1 : 0 )
                    + "&c="
                    + ( session.opponentTurn ? 1 : 0 )
                    + "&wB="
                    + session.winBonus + "&wC=" + session.winCoins;
            
            HttpPost httpRequest = client.postRequest( request );
            // The body must be the same state string that went into the checksum, encoded as
            // UTF-8.
            httpRequest.setEntity( new ByteArrayEntity( session.state.getBytes( "UTF-8" ) ) );
            String json = client.execute2( httpRequest, false );
            JSONObject jResponse = new JSONObject( json );

            if ( jResponse.optBoolean( "success" ) )
            {
                callback.run();
            }
            else
            {
                JSONObject error = jResponse.optJSONObject( "error" );
                // A failure reply without an error object calls neither callback.
                if ( error != null )
                {
                    // Only errors that handleApiError leaves unhandled reach the turn callback.
                    if ( !client.handleApiError( error, false, true, null ) )
                    {
                        String errorType = error.optString( "type" );
                        if ( errorType.equals( "NotYourTurn" ) )
                        {
                            turnCallback.onToggle( true );
                        }
                        else
                        {
                            turnCallback.onToggle( false );
                        }
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // After logging, turnCallback still receives false, as it does for any API error other
            // than NotYourTurn.
            client.handleError( e, false );
            turnCallback.onToggle( false );
        }
    }
}
