/*
 * Action handed to handleApiError after a failed like. Running it calls setVisibility with the
 * owner's entry, like flag and callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class RetryLike implements Action
{

    final LikeThread owner;
    
    
    RetryLike( LikeThread owner )
    {
        this.owner = owner;
    }



    @Override
    public void run ()
    {
        owner.client.setVisibility( owner.entry, owner.like, owner.callback );
    }

}
