/*
 * Asks the server to reset the password for an email and reports 1 to the callback on success.
 * When the server answers EmailNotRegistered and handleApiError leaves it unhandled, an email
 * dialog prefilled with the same address opens. The text entered there goes through
 * ResetPasswordRelay to postSimple. The callback is not called on any failure path.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.IntCallback;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class ResetPasswordThread extends Thread
{
    final ApiClient client;
    final String email;
    final IntCallback callback;

    
    ResetPasswordThread( ApiClient client, String email, IntCallback callback )
    {
        this.client = client;
        this.email = email;
        this.callback = callback;
    }
    
    @Override
    public void run ()
    {
        try
        {
            // The email is URL-encoded so characters such as + or @ survive in the query.
            HttpPost request = client.postRequest( "site/reset_password" + "?e=" + URLEncoder.encode( email ) );
            
            String json = client.execute2( request, false );
            
            JSONObject jResponse = new JSONObject( json );
            
            if ( jResponse.optBoolean( "success" ) )
            {
                callback.onResult( 1 );
            }
            else
            {
                JSONObject error = jResponse.optJSONObject( "error" );
                if ( error != null )
                {
                    if ( !client.handleApiError( error, false, true, null ) )
                    {
                        String errorType = error.optString( "type" );
                        if ( errorType.equals( "EmailNotRegistered" ) )
                        {
                            // The relay receives this thread as its owner.
                            client.app.showEmailDialog( new ResetPasswordRelay( this ), email );
                        }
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
