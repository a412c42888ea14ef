/*
 * Opens the friends screen after the session supplies an account. It keeps the menu item's context
 * so that a FriendsScreen can be built later with the item's parent dialog.
 */
package br.com.garbetia.baixarpouinfinito.outside.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;
import br.com.garbetia.baixarpouinfinito.social.friends.FriendsScreen;

class FriendsAccountListener implements AccountListener
{
  final PhoneMenuItem item;
  final AppView view;
  final App app;
  final GameState screen;

  FriendsAccountListener(PhoneMenuItem item, AppView view, App app, GameState screen)
  {
    this.item = item;
    this.view = view;
    this.app = app;
    this.screen = screen;
  }

  /**
   * The false and null arguments match those PhoneMenuItem passes when an account is already held,
   * so both paths open the same kind of screen.
   */
  @Override
  public void accept(Account account)
  {
    final FriendsScreen screen2 = new FriendsScreen(app, screen, view, item.parent, account, false, null);
    view.setScreen(screen2);
  }
}
