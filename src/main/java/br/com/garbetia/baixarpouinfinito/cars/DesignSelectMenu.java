/*
 * Builds the first step of wheel choosing: a scrolling list with one button per wheel design
 * group. Every button shares one frame sprite made from the tire image and carries the car and
 * outside sprite onward, so a tap opens that group's colour list.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;

import java.util.ArrayList;

public class DesignSelectMenu extends ScrollList {
    private CarState car;
    private CharacterSprite outside;

    public DesignSelectMenu(App app, GameState s, AppView v, Dialog2 parent,
                            CarState car, CharacterSprite outside) {
        super(app, s, v, parent, true, app.getString(R.string.select_design));
        this.car = car;
        this.outside = outside;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> r = new ArrayList<Item>();
        // One frame sprite is created here and drawn by every button, not one per button.
        Sprite frame = new Sprite(WheelItem.loadTireBitmap());
        // The groups come from the sub-nodes of the tree that owns the car's chassis part. Each is
        // cast to WheelGroup, so that tree must yield only WheelGroup nodes, as WheelCatalog does.
        for (Node group : car.getChassisPart().owner.getSubNodes()) {
            r.add(new WheelItemButton(this, frame, (WheelGroup) group, car, outside));
        }
        return r;
    }
}
