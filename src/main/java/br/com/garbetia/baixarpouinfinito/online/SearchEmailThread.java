/*
 * Looks up a user through search/friend_by_email and lets parseUserLookup read the reply and
 * notify the listener. Exceptions go to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;

class SearchEmailThread extends Thread
{
    final ApiClient client;
    final String email;
    final UserCallback listener;
    
    SearchEmailThread( ApiClient client, String email, UserCallback listener )
    {
        this.client = client;
        this.email = email;
        this.listener = listener;
    }


    @Override
    public void run()
    {
        try
        {
            // Encoding keeps characters such as + and & in the address from splitting or altering
            // the query.
            HttpGet request = client.getRequest( "search/friend_by_email?e=" + URLEncoder.encode(email) );
            
            String json = client.execute2( request, false );
            
            client.parseUserLookup( json, listener );
        }
        catch ( Exception e )
        {
            client.handleError( e, false );
        }
    }
}
