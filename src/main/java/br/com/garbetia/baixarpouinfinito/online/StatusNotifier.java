package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

/**
 * Logs in again with the owner's email and the entered password, reporting to the owner's callback.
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
        owner.client.startAuth( owner.email, status, owner.callback );
    }
}
