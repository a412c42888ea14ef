/*
 * Fetches one page of the logged-in user's sessions for a game and turns each JSON item into a
 * Score. The list goes to the listener together with the count, page and perPage values from the
 * reply, and then any unclaimed notifications are parsed. A failure reply hands its error to
 * handleApiError along with a RetryGameSessions, which reports an empty page to the same listener
 * when it is run. Exceptions go to handleError and the listener is not called.
 */
package br.com.garbetia.baixarpouinfinito.online;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.game.session.ScoreCallback;
import br.com.garbetia.baixarpouinfinito.game2.GameState;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class GameSessionsThread extends Thread
{
    final ApiClient client;
    
    final GameState game;
    final int page;
    final ScoreCallback listener;

    
    GameSessionsThread( ApiClient client, GameState game, int page,
        ScoreCallback listener )
    {
        this.client = client;
        this.game = game;
        this.page = page;
        this.listener = listener;
    }


    @Override
    public void run ()
    {
        try
        {
            // Requires a logged-in user. One page of up to 100 sessions is requested.
            HttpGet request = client.getRequest( "user/game_sessions?id=" + client.user.userId + "&g=" + game.getGameId() + "&p=" + page + "&pP=100" );

            String json = client.execute2( request, false );

            JSONObject jResponse = new JSONObject( json );

            if ( jResponse.optBoolean( "ok" ) )
            {
                JSONArray jScores = jResponse.optJSONArray( "items" );
                // An ok reply without an items array makes this call fail, and the thread ends in
                // the catch block.
                int length = jScores.length();
                ArrayList<Score> scores = new ArrayList<Score>( length );

                for ( int i = 0; i < length; i++ )
                {
                    JSONObject jSession = jScores.getJSONObject( i );
                    // The opponent is built from the oI, oN and oMinI fields, with a first
                    // argument of false. TopScoresThread passes in that position whether the id
                    // equals the current user's.
                    UserEntry rival = new UserEntry( false, jSession.optInt( "oI" ), jSession.optString( "oN" ), jSession.optString( "oMinI" ) );
                    Score item = new Score( game, jSession.optInt( "i" ),
                        jSession.optInt( "mI" ), rival,
                        jSession.optInt( "t" ), jSession.optInt( "tO" ),
                        jSession.optInt( "lT" ),
                        jSession.optInt( "e" ) == 1,
                        jSession.optInt( "c" ) == 1,
                        jSession.optInt( "wB" ),
                        jSession.optInt( "wC" ) );
                    scores.add( item );
                }

                // Paging values are passed on as the server sent them, so a missing field reaches
                // the listener as 0.
                listener.onScores( scores, jResponse.optInt( "count" ), jResponse.optInt( "page" ), jResponse.optInt( "perPage" ) );
                client.parseNotices( jResponse.optJSONArray( "unclaimedNotifications" ) );
            }
            else
            {
                // The retry is created before the check for an error object, and when error is
                // absent it is never handed on.
                RetryGameSessions retry = new RetryGameSessions( this );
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
