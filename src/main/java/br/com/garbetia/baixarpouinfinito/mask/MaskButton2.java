/*
 * A list row for one mask showing its icon, color name and a status badge with caption; a tap
 * opens a MaskScreen for that mask. The sprites start empty, layout fills them from the model and
 * then sets ready, and draw paints nothing until then. updateStatus can also be called alone to
 * refresh the badge.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class MaskButton2 extends Item {
    
    private MaskHolder model;
    
    /**
     * Volatile and written last in layout, so a thread that reads it as true also sees the images,
     * texts and positions set before it.
     */
    private volatile boolean ready;

    private Sprite icon;

    private TextLabel label;
    
    private Sprite badge;
    
    private TextLabel caption;
    
    private MaskContext owner;
    
    public MaskButton2(ScrollList scene, MaskHolder model, MaskContext owner) {
        super(scene, 440f, 110f);
        this.model = model;
        this.owner = owner;
        
        // Both sprites start without an image; layout and updateStatus supply one.
        this.icon = new Sprite(null);
        this.label = new TextLabel("", 30f, Color.WHITE, 6f, Color.BLACK,
                scene.app.typeface, 250f * this.scale);
        
        this.badge = new Sprite(null);
        this.caption = new TextLabel("", 25f, Color.WHITE, 4f, Color.BLACK,
                this.app.typeface);
    }

    @Override
    public void update(double dt) {

    }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);

        this.view.setScreen(new MaskScreen(this.app, this.screen, this.view,
                this.parent, this.model, this.owner));
    }

    @Override
    public void draw(Canvas c) {
        if (!this.ready)
            return;
        
        this.icon.draw(c);
        this.label.draw(c);
        this.badge.draw(c);
        this.caption.draw(c);
    }
    
    public void layout() {
        final MaskVariant mask = this.model.getMask();

        this.icon.setImage(mask.getBitmap(0.7f));
        // The icon sits 15 scaled units from the left edge and is centred vertically: its top is
        // half the row height minus half its own height.
        this.icon.setPosition(15f * this.scale, this.height / 2f - this.icon.height / 2f);

        this.label.setText(mask.getColorName());
        // The label starts 10 scaled units right of the icon and just above the row's middle,
        // which leaves room below it for the badge.
        this.label.setPosition(this.icon.x + this.icon.width + 10f * this.scale, this.height
                / 2f - 10f * this.scale);
        
        this.updateStatus();
        
        this.ready = true;
    }
    
    // Shows whether the mask is owned, level-locked, or its coin or cash price.
    public void updateStatus() {
        final int coins = this.model.getCost();
        
        // The order of checks decides the badge: owned beats lock, lock beats price, a cost of 0
        // still shows as a coin price, and only a negative cost shows the cash icon.
        if (this.model.hasProgress()) {
            this.badge.setImage(ItemList.getOwnedIcon());
            this.caption.setText(App.getStringById(R.string.owned));
        } else if (this.model.canUnlock(this.screen)) {
            this.badge.setImage(ItemList.getLockIcon());
            
            final int levelLimit = this.model.getLimit();
            
            // A limit above the highest level shows the special text. Otherwise the caption is the
            // level word and the number, e.g. limit 12 gives the level string followed by " 12".
            this.caption.setText(levelLimit > GameState.LevelLimit.getMaxLevel() ? App.getStringById(R.string.special) :
                App.getStringById(R.string.level) + " " + levelLimit);
        } else if (coins >= 0) {
            this.badge.setImage(ItemList.getCoinIcon());
            this.caption.setText("" + coins);
        } else {
            this.badge.setImage(ItemList.getCashIcon());
            this.caption.setText(this.model.manager.getDescription());
        }
        
        // The badge sits under the label at the label's x, and the caption follows 5 scaled units
        // to its right, near the badge's bottom edge.
        this.badge.setPosition(this.label.x, label.y + 20f * this.scale);

        this.caption.setPosition(this.badge.x + this.badge.width + 5f * this.scale,
                this.badge.y + this.badge.height - 2f * this.scale);
    }
}
