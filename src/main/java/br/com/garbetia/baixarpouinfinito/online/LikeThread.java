/*
 * Likes or unlikes a user on the server. On success it copies the new like count and the lM flag
 * into the entry and adjusts the current user's favorite count. A failure reply hands its error to
 * handleApiError with a RetryLike, which calls setVisibility with the same entry, flag and
 * callback. Exceptions only reach handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class LikeThread extends Thread
{
    final ApiClient client;
    final boolean like;
    final UserEntry entry;
    final Action callback;

    
    LikeThread( ApiClient client, boolean like, UserEntry entry, Action callback )
    {
        this.client = client;
        this.like = like;
        this.entry = entry;
        this.callback = callback;
    }


    @Override
    public void run ()
    {
        try
        {
            HttpPost request;
            // like selects the user/like path, otherwise user/unlike.
            request = client.postRequest( "user/" + ( like ? "" : "un" ) + "like?id=" + entry.userId );
            String json = client.execute2( request, false );
            JSONObject jResponse = new JSONObject( json );
            if ( jResponse.optBoolean( "success" ) )
            {
                entry.likeCount = jResponse.optInt( "nL" );
                // The hidden flag mirrors the requested like state, not a field from the reply.
                entry.hidden = like;
                entry.blocked = jResponse.optInt( "lM" ) == 1;
                // The count changes by one per successful request: up for like, down for unlike.
                if ( like )
                {
                    client.user.favoriteCount++;
                }
                else
                {
                    client.user.favoriteCount--;
                }
                callback.run();
            }
            else
            {
                RetryLike retry = new RetryLike( this );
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
