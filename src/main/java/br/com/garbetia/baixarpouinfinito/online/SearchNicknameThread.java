/*
 * Looks up a user through search/friend_by_nickname, with parseUserLookup reading the reply and
 * notifying the listener. Exceptions go to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;

class SearchNicknameThread extends Thread
{
    final ApiClient client;
    final String nickname;
    final UserCallback listener;
    
    SearchNicknameThread( ApiClient client, String nickname,
        UserCallback listener )
    {
        this.client = client;
        this.nickname = nickname;
        this.listener = listener;
    }
    
    @Override
    public void run()
    {
        try
        {
            // The nickname is URL-encoded, so spaces and symbols reach the server as typed instead
            // of breaking the query string.
            HttpGet request = client.getRequest( "search/friend_by_nickname?n=" + URLEncoder.encode(nickname) );
            
            String json = client.execute2( request, false );
            
            client.parseUserLookup( json, listener );
        }
        catch ( Exception e )
        {
            client.handleError( e, false );
        }
    }
}
