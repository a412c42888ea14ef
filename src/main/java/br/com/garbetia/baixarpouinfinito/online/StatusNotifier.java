package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

/**
 * Registers the owner's email with the entered text, which reports to the owner's callback.
 */
class StatusNotifier implements StringCallback
{
    final LoginThread owner;
    
    
    StatusNotifier( LoginThread owner )
    {
        this.owner = owner;
    }



    @Override
    public void onText ( String status )
    {
        owner.client.registerUser( owner.email, status, owner.callback );
    }
}
