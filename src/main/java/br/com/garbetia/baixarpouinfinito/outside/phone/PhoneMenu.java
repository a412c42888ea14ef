/*
 * Builds the phone menu, a scrollable list titled from the phone string resource. Its rows are
 * PhoneMenuItem entries identified by numeric ids, and createItems supplies them to the ScrollList
 * base. Each item looks up its own icon and title and handles its own touch.
 */
package br.com.garbetia.baixarpouinfinito.outside.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class PhoneMenu extends ScrollList
{
  public PhoneMenu(App app, GameState screen, OutsideView view, Dialog2 parent)
  {
    super(app, screen, view, parent, true, app.getString(R.string.phone));
  }

  @Override
  protected ArrayList<Item> createItems()
  {
    // Rows are added in this order rather than by id, so 9 comes second and 6 last. Each id
    // selects an icon, a title and a touch action in PhoneMenuItem.
    final ArrayList<Item> items = new ArrayList<Item>();
    items.add(new PhoneMenuItem(this, 1));
    items.add(new PhoneMenuItem(this, 9));
    items.add(new PhoneMenuItem(this, 2));
    items.add(new PhoneMenuItem(this, 3));
    items.add(new PhoneMenuItem(this, 4));
    items.add(new PhoneMenuItem(this, 5));
    items.add(new PhoneMenuItem(this, 7));
    items.add(new PhoneMenuItem(this, 8));
    items.add(new PhoneMenuItem(this, 6));
    return items;
  }
}
