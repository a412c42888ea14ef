/*
 * Requests search/random_friend on a worker thread and leaves reading the reply and calling the
 * listener to parseUserLookup. Network and parse failures go to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import org.apache.http.client.methods.HttpGet;

class RandomFriendThread extends Thread
{
    final ApiClient client;
    final UserCallback listener;
    
    RandomFriendThread( ApiClient client, UserCallback listener )
    {
        this.client = client;
        this.listener = listener;
    }
    
    @Override
    public void run()
    {
        try
        {
            HttpGet request = client.getRequest( "search/random_friend" );
            
            String json = client.execute2( request, false );
            
            client.parseUserLookup( json, listener );
        }
        catch ( Exception e )
        {
            client.handleError( e, false );
        }
    }
}
