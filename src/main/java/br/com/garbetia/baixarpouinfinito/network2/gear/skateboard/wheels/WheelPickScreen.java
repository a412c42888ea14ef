/*
 * Screen listing wheel designs as buttons, used for the top level and for each drill-down step.
 * createItems picks the source list and wraps each node in a WheelDesignButton that shares this
 * screen's PersistTask. It then starts a DesignLoadThread to render their previews in the
 * background.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;
import java.util.Iterator;

public class WheelPickScreen extends ScrollList {
    private WheelDesign design;
    private ArrayList<Node> designs;
    private PersistTask holder;

    public WheelPickScreen(App app, GameState gameState, AppView appView, Dialog2 dialog2, WheelDesign wheelDesign,
            ArrayList<Node> arrayList, PersistTask wheelHolder) {
        // A null design marks the top level, titled with the select_design string. Deeper levels
        // use the design's color label.
        super(app, gameState, appView, dialog2, true,
                wheelDesign == null ? App.getStringById(R.string.select_design) : wheelDesign.getLabel());
        this.design = wheelDesign;
        this.designs = arrayList;
        this.holder = wheelHolder;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> arrayList = new ArrayList<Item>();
        // At the top level the nodes come from the save owner's sub nodes. Otherwise the passed
        // list is used, falling back to the design's own children when it is null. Every node is
        // cast to WheelDesign.
        Iterator<Node> it = (this.design == null
                ? this.holder.save.owner.getSubNodes()
                : (this.designs != null ? this.designs : this.design.getChildren())).iterator();
        while (it.hasNext()) {
            arrayList.add(new WheelDesignButton(this, (WheelDesign) it.next(), this.holder));
        }
        new DesignLoadThread(this, arrayList).start();
        return arrayList;
    }
}
