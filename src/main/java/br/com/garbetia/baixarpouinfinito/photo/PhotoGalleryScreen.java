/*
 * Scrollable list of saved screenshots, titled with the photos string. It holds one PhotoItem per
 * path from app.listScreenshots.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class PhotoGalleryScreen extends ScrollList
{
  public PhotoGalleryScreen(App app, GameState settings, AppView view, Dialog2 parent)
  {
    super(app, settings, view, parent, true, App.getStringById(R.string.photos));
  }

  @Override
  protected ArrayList<Item> createItems()
  {
    // An empty path list gives an empty gallery.
    ArrayList<String> paths = this.app.listScreenshots();
    ArrayList<Item> items = new ArrayList<>(paths.size());
    // Every item shares this one path list. PhotoSlideScreen pages through it and removes entries
    // from it when photos are deleted.
    for (String path : paths)
      items.add(new PhotoItem(this, paths, path));
    return items;
  }
}
