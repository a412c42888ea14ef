/*
 * Uploads locally recorded scores when gameData is marked dirty. The scores JSON is wrapped in an
 * object, and that text plus the client session id is turned into a token by getSessionToken. The
 * token goes in the query while the same text is the body. The dirty mark is cleared only after a
 * success reply, so a failed upload leaves the scores to be sent again. Failure replies go to
 * handleApiError with a RetryScoresUpload, while exceptions go to handleError and skip the
 * callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

class ScoresUploadThread extends Thread
{
    final ApiClient client;
    final Action callback;

    
    ScoresUploadThread( ApiClient client, Action callback )
    {
        this.client = client;
        this.callback = callback;
    }


    @Override
    public void run ()
    {
        // While gameData holds no new score, no request is sent and the callback runs at once.
        if ( !client.gameData.isDirty() )
        {
            // callback may be null, and both paths that run it check first.
            if ( callback != null )
            {
                callback.run();
            }
        }
        else
        {
            try
            {
                JSONObject json = new JSONObject();
                json.put( "scores", client.gameData.toJson() );
                
                String content = json.toString();
                
                // The checksum covers the exact string sent as the body, so content must not
                // change between here and setEntity.
                String checksum = content + client.sessionId;
                
                checksum = client.app.getSessionToken( checksum );
                
                HttpPost request;
                request = client.postRequest( "account/scores?c=" + URLEncoder.encode( checksum ) );
                request.setEntity( new ByteArrayEntity( content.getBytes( "UTF-8" ) ) );
                String json2 = client.execute2( request, false );
                JSONObject jResponse = new JSONObject( json2 );
                if ( jResponse.optBoolean( "success" ) )
                {
                    // Clearing before the callback means code run from the callback already sees
                    // no pending scores.
                    client.gameData.clearDirty();
                    if ( callback != null )
                    {
                        callback.run();
                    }
                }
                else
                {
                    RetryScoresUpload retry = new RetryScoresUpload( this );
                    JSONObject error = jResponse.optJSONObject( "error" );
                    if ( error != null )
                    {
                        client.handleApiError( error, false, true, retry );
                    }
                }
            }
            catch ( Exception e )
            {
                client.handleError( e, false );
            }
        }
    }
}
