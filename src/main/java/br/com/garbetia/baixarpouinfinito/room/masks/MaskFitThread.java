/*
 * Background thread, started from MaskItem.onShow, that loads the mask bitmap into the item's
 * maskView and centers it. It writes that sprite while the item may be drawing it.
 */
package br.com.garbetia.baixarpouinfinito.room.masks;

// Loads the mask preview and shrinks it so it fits inside the item with a margin.
class MaskFitThread extends Thread {
    final MaskItem item;

    MaskFitThread(MaskItem item) {
        super();
        this.item = item;
    }

    @Override
    public void run() {
        this.item.maskView.setBitmap(this.item.mask.getMask().getBitmap(0.7f));
        this.item.maskView.setPosition(this.item.width / 2.0f, this.item.height / 2.0f);
        // Width is tested first, with a 30 * scale margin. For example, width 215, scale 1 and a
        // bitmap 245 wide give a ratio of 215 / 275 ≈ 0.78, and the height test is then skipped.
        if (this.item.maskView.width + (this.item.scale * 30.0f) > this.item.width) {
            float ratio = this.item.width / (this.item.maskView.width + (this.item.scale * 30.0f));
            this.item.maskView.setScale(ratio, ratio);
            this.item.maskView.refresh();
        } else if (this.item.maskView.height + (this.item.scale * 30.0f) > this.item.height) {
            float ratio = this.item.height / (this.item.maskView.height + (this.item.scale * 30.0f));
            this.item.maskView.setScale(ratio, ratio);
            this.item.maskView.refresh();
        }
    }
}
