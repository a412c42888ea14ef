/*
 * Opens the account screen once the session supplies an account. PhoneMenuItem registers it when
 * screen.account is null, and it builds an AccountScreen parented to the menu item's dialog.
 */
package br.com.garbetia.baixarpouinfinito.outside.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;
import br.com.garbetia.baixarpouinfinito.account.screen.AccountScreen;

class AccountScreenListener implements AccountListener
{
  final PhoneMenuItem item;
  final AppView view;
  final App app;
  final GameState screen;

  AccountScreenListener(PhoneMenuItem item, AppView view, App app, GameState screen)
  {
    this.item = item;
    this.view = view;
    this.app = app;
    this.screen = screen;
  }

  /**
   * The account comes from the callback argument, not from screen.account, which was null when the
   * request was made.
   */
  @Override
  public void accept(Account account)
  {
    final AccountScreen screen2 = new AccountScreen(app, screen, view, item.parent, account);
    view.setScreen(screen2);
  }
}
