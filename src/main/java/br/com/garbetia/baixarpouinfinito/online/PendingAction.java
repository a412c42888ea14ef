/*
 * Holds one action described by numeric fields and applies it to the local game state. canExecute
 * checks whether the code and its targets fit the given state. execute performs the action: it
 * adds coins, scores or boost counts, resets per-game counters, or unlocks items, then refreshes
 * the view when one is given. Codes other than 22, 31 to 33 and 41 to 44 do nothing in execute and
 * are rejected by canExecute. Codes 22, 33 and 43 change state without calling save.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

public class PendingAction
{
    /**
     * The number of units to add, or of times to repeat a step. Codes 33 and 41 need it above
     * zero; codes 42 and 44 need it not negative.
     */
    public int     amount;
    public int     code;
    public int     group;
    /**
     * For codes 31 and 32, selects which list or collection is searched.
     */
    public int     slot;
    /**
     * The game index for codes 22, 42 and 43, the item id or resource for 31 and 32, and the boost
     * number 1 to 8 for 44.
     */
    public int     target;
    public int     value;
    public int     value2;

    public PendingAction( int group, int code, int slot, int target,
        int amount, int v1, int v2 )
    {
        this.group = group;
        this.code = code;
        this.slot = slot;
        this.target = target;
        this.amount = amount;
        this.value = v1;
        this.value2 = v2;
    }

    /**
     * view may be null, and each branch refreshes it only when present. execute does not call
     * canExecute itself.
     */
    public void execute( App app, GameState game, AppView view )
    {
        switch ( code )
        {
            case 22:
                // gs, declared here, stays in scope for codes 42 and 43, which assign it before
                // use. Games are looked up in the config state but cast to the game2 type.
                br.com.garbetia.baixarpouinfinito.game2.GameState gs = ( br.com.garbetia.baixarpouinfinito.game2.GameState ) game.games
                    .get( target );
                if ( gs != null )
                {
                    gs.wins.reset();
                    // The same amount goes to both the combo counter and the player's coins:
                    // amount 50 adds 50 to each, after wins is reset.
                    gs.comboCount.add( amount );
                    game.player.coins.add( amount );
                    if ( view != null ) view.refreshBalance();
                }
                break;
            case 31:
            case 32:
                // A list takes priority. Here the collection is consulted only when getList
                // returns null, whereas canExecute also tries it when the list lacks the target.
                ItemList items = game.getList( slot );
                if ( items != null )
                {
                    Stage stage = items.findById( target );
                    if ( stage != null )
                    {
                        // Unlocking repeats amount times: amount 3 calls unlock three times, and
                        // zero or less does nothing.
                        for ( int i = 0; i < amount; i++ )
                        {
                            stage.unlock( app, game, view, false );
                        }
                    }
                }
                else
                {
                    ItemCollection itemCollection = game.getCollection( slot );
                    if ( itemCollection != null )
                    {
                        LockableItem item = itemCollection
                            .getItemByResource( target );
                        if ( item != null )
                        {
                            for ( int i = 0; i < amount; i++ )
                            {
                                item.applyState( app, game, view, false );
                            }
                        }
                    }
                }
                break;
            case 33:
                if ( amount > 0 )
                {
                    game.player.coins.add( amount );
                    if ( view != null ) view.refreshBalance();
                }
                break;
            case 41:
                if ( amount > 0 )
                {
                    game.addScore( amount );
                    game.save();
                    if ( view != null ) view.refreshTitle();
                }
                break;
            case 42:
                gs = ( br.com.garbetia.baixarpouinfinito.game2.GameState ) game.games.get( target );
                if ( gs != null )
                {
                    gs.hitScore.set( amount );
                    game.save();
                    if ( view != null ) view.refreshBalance();
                }
                break;
            case 43:
                gs = ( br.com.garbetia.baixarpouinfinito.game2.GameState ) game.games.get( target );
                if ( gs != null )
                {
                    gs.hitScore.set( 0 );
                }
                break;
            case 44:
                // Targets 1 to 8 map to boost1 to boost8. Any other target adds nothing but still
                // saves and refreshes.
                switch ( target )
                {
                    case 1:
                        game.boosts.boost1.add( amount );
                        break;
                    case 2:
                        game.boosts.boost2.add( amount );
                        break;
                    case 3:
                        game.boosts.boost3.add( amount );
                        break;
                    case 4:
                        game.boosts.boost4.add( amount );
                        break;
                    case 5:
                        game.boosts.boost5.add( amount );
                        break;
                    case 6:
                        game.boosts.boost6.add( amount );
                        break;
                    case 7:
                        game.boosts.boost7.add( amount );
                        break;
                    case 8:
                        game.boosts.boost8.add( amount );
                        break;
                }
                game.save();
                if ( view != null ) view.refreshBalance();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when execute would find what it needs. Codes 22 and 43 need the game at target,
     * and 33 and 41 need a positive amount. Code 42 needs the game and an amount not below zero.
     * Code 44 needs an amount not below zero and a target from 1 to 8.
     */
    public boolean canExecute( GameState game )
    {
        boolean valid = true;

        switch ( code )
        {
            case 22:
                if ( game.games.get( target ) == null ) valid = false;
                break;
            case 31:
            case 32:
                ItemList items = game.getList( slot );
                if ( items != null )
                {
                    // Finding the target in the list ends the check as valid.
                    if ( items.findById( target ) != null ) break;
                }
                ItemCollection itemCollection = game.getCollection( slot );
                if ( itemCollection != null )
                {
                    if ( itemCollection.getItemByResource( target ) != null ) break;
                }
            // Codes 31 and 32 fall through to here when neither the list nor the collection holds
            // the target. Every code not listed also lands here, so both cases are invalid.
            default:
                valid = false;
                break;
            case 33:
                if ( amount <= 0 ) valid = false;
                break;
            case 41:
                if ( amount <= 0 ) valid = false;
                break;
            case 42:
                if ( game.games.get( target ) == null || amount < 0 )
                    valid = false;
                break;
            case 43:
                if ( game.games.get( target ) == null ) valid = false;
                break;
            case 44:
                if ( amount < 0 )
                {
                    valid = false;
                    break;
                }
                switch ( target )
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        valid = false;
                }
                break;
        }

        return valid;
    }
}
