/*
 * Receives the email typed into the dialog that opens after an EmailNotRegistered reply and passes
 * it to postSimple with no callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ResetPasswordRelay implements StringCallback
{
    final ResetPasswordThread owner;
    
    
    ResetPasswordRelay( ResetPasswordThread owner )
    {
        this.owner = owner;
    }



    @Override
    public void onText( String email )
    {
        owner.client.postSimple( email, (Action) null );
    }

}
