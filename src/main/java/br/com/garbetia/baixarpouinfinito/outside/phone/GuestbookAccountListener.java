/*
 * Starts a two-step chain that opens a guestbook when no account is held. After an account
 * arrives, it asks the session for that account's entries and hands the result to a
 * GuestbookResultListener.
 */
package br.com.garbetia.baixarpouinfinito.outside.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;

class GuestbookAccountListener implements AccountListener
{
  final PhoneMenuItem item;
  final App app;
  final AppView view;
  final GameState screen;

  /**
   * The parameter order is item, app, view, unlike the sibling listeners, which take item, view,
   * app.
   */
  GuestbookAccountListener(PhoneMenuItem item, App app, AppView view, GameState screen)
  {
    this.item = item;
    this.app = app;
    this.view = view;
    this.screen = screen;
  }

  @Override
  public void accept(Account account)
  {
    // This listener passes itself so that GuestbookResultListener can read item, app, view and
    // screen back from these fields.
    app.session.loadGuestbook(account, 0, new GuestbookResultListener(this, account));
  }
}
