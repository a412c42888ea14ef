/*
 * Defines a phone menu row whose numeric id selects its icon, its title and its touch action. The
 * constructor resolves the icon path and title through two static lookups keyed by the id. On
 * touch it plays a click, then opens a screen, opens an external link or sends a section callback.
 * For friends, guestbook and account, it uses screen.account when present. Otherwise it asks the
 * session for an account, passing a listener that completes the action once the account arrives.
 */
package br.com.garbetia.baixarpouinfinito.outside.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.TaskGroup;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.photo.PhotoGalleryScreen;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.screen.AccountScreen;
import br.com.garbetia.baixarpouinfinito.social.friends.FriendsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PhoneMenuItem extends ImageItem
{
  /**
   * This field is set once in the constructor and selects the branch in onTouch. Ids without a
   * case fall to the defaults of both lookups, and touching them only plays the click.
   */
  private int menuId;

  public PhoneMenuItem(ScrollList parent, int menuId)
  {
    // The icon and title must be computed inside the super call, so the static helpers take menuId
    // as an argument. The title is read through parent.app because instance fields cannot be used
    // before super returns.
    super(parent, Utils.loadImage("icons/phone/"+getIconName(menuId)+".png"), parent.app.getString(getTitleRes(menuId)));
    this.menuId = menuId;
  }

  @Override
  public void onTouch(float prevX, float prevY)
  {
    final App app = this.app;
    final GameState screen = this.screen;
    final AppView view = this.view;
    {
      // The click plays on every touch before the id is checked, including for ids with no case.
      app.musicPlayer.play(SoundIds.CLICK);
      switch (menuId) {
        case 1: {
          final Dialog2 parent = this.parent;
          final TaskGroup screen2 = new TaskGroup(app, screen, view, parent, 0);
          view.setScreen(screen2);
        } break;
        case 2: {
          // With an account already held, the screen opens at once. Otherwise a
          // FriendsAccountListener opens the same screen later with the delivered account.
          if (screen.account == null) {
            app.session.requestAccount(new FriendsAccountListener(this, view, app, screen));
          }
          else {
            // Here parent is the inherited field, since the locals named parent in other case
            // blocks are out of scope.
            final FriendsScreen screen2 = new FriendsScreen(app, screen, view, parent, screen.account, false, null);
            view.setScreen(screen2);
          }
        } break;
        case 3: {
          // Without an account, two asynchronous steps run: first the account is fetched, then the
          // entries. With an account, only the entries are loaded.
          if (screen.account == null) {
            app.session.requestAccount(new GuestbookAccountListener(this, app, view, screen));
          }
          else {
            // The 0 argument matches the one in GuestbookAccountListener, so both paths request
            // the guestbook the same way.
            app.session.loadGuestbook(screen.account, 0, new OwnGuestbookListener(this, view, app, screen));
          }
        } break;
        case 4: {
          if (screen.account == null) {
            app.session.requestAccount(new AccountScreenListener(this, view, app, screen));
          }
          else {
            final AccountScreen screen2 = new AccountScreen(app, screen, view, parent, (Account) screen.account);
            view.setScreen(screen2);
          }
        } break;
        case 5: {
          final Dialog2 parent = this.parent;
          final SettingsScreen screen2 = new SettingsScreen(app, screen, view, parent);
          view.setScreen(screen2);
        } break;
        // Ids 6, 7 and 8 only open an external link through the app and do not change the screen.
        case 6: {
          app.openUrl("http://links.example/menu-chat");
        } break;
        case 7: {
          app.openUrl("http://links.example/menu-site");
        } break;
        case 8: {
          app.openUrl("http://links.example/menu-channel");
        } break;
        case 9: {
          final Dialog2 parent = this.parent;
          final GameSelectMenu screen2 = new GameSelectMenu(app, screen, view, parent, null);
          view.setScreen(screen2);
        } break;
        case 10: {
          // Id 10 opens no screen; it hands the current section and game state to the app.
          app.sendSectionCallbackState(screen.getSection(), screen, null);
        } break;
        case 11: {
          final Dialog2 parent = this.parent;
          final PhotoGalleryScreen screen2 = new PhotoGalleryScreen(app, screen, view, parent);
          view.setScreen(screen2);
        } break;
      }
    }
  }

  // Maps a menu entry id to its title string resource; 0 for unknown ids.
  private static int getTitleRes(int menuId)
  {
    int titleId = 0;
    switch (menuId) {
      case 1: {
        titleId = R.string.achievements;
      } break;
      case 2: {
        titleId = R.string.friends;
      } break;
      case 3: {
        titleId = R.string.guestbook;
      } break;
      case 4: {
        titleId = R.string.account;
      } break;
      case 5: {
        titleId = R.string.settings;
      } break;
      case 6: {
        titleId = R.string.whatsapp;
      } break;
      case 7: {
        titleId = R.string.baixarpouinfinito;
      } break;
      case 8: {
        titleId = R.string.lannovel;
      } break;
      case 9: {
        titleId = R.string.games;
      } break;
      case 10: {
        titleId = R.string.go_home;
      } break;
      case 11: {
        titleId = R.string.photos;
      } break;
    }
    return titleId;
  }

  // Maps a menu entry id to its icon file name under icons/phone/.
  private static String getIconName(int menuId)
  {
    String iconName = "";
    switch (menuId) {
      case 1: {
        iconName = "achievements";
      } break;
      case 2: {
        iconName = "friends";
      } break;
      case 3: {
        iconName = "guestbook";
      } break;
      case 4: {
        iconName = "account";
      } break;
      case 5: {
        iconName = "settings";
      } break;
      case 6: {
        iconName = "whatsapp";
      } break;
      case 7: {
        iconName = "baixarpouinfinito";
      } break;
      // Icon names mostly match the title resource names, but id 8 differs, so the two tables
      // cannot be derived from each other and must be edited together.
      case 8: {
        iconName = "channel";
      } break;
      case 9: {
        iconName = "games";
      } break;
      case 10: {
        iconName = "go_home";
      } break;
      case 11: {
        iconName = "photos";
      } break;
    }
    return iconName;
  }
}
