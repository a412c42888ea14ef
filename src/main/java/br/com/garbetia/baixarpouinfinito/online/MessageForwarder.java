/*
 * Passes the text the user entered, together with the owning LoginThread's callback, to the
 * client's postSimple.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class MessageForwarder implements StringCallback
{
    final LoginThread owner;
    
    MessageForwarder( LoginThread owner )
    {
        this.owner = owner;
    }
    
    @Override
    public void onText( String password )
    {
        owner.client.postSimple( password, owner.callback );
    }
}
