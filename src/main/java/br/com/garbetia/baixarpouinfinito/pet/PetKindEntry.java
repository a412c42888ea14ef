/*
 * A tile in the kind-picker list for one pet kind: it draws a preview of the pet above its name.
 * Tapping it either makes this kind the current pet and opens its menu, or starts the purchase
 * flow. Which one depends on whether the kind already has progress. The preview is built later by
 * buildPreview, run from PetKindLoader, so draw shows only the name until then.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.pet.bodycolor.BodyColorScreen;
import br.com.garbetia.baixarpouinfinito.pet.bodycolor.BodyColorSlot;
import br.com.garbetia.baixarpouinfinito.pet.feet.FeetColorSlot;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorSlot;
import br.com.garbetia.baixarpouinfinito.game.pet.nosecolor.NoseColorHolder;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PetKindEntry extends Item {
    private PetData preview;
    private PetInventory pet;
    private PetData item;
    private TextLabel nameLabel;

    /**
     * A 210 by 190 entry. The label uses the display name of the pet kind behind the inventory,
     * centered near the bottom edge.
     */
    public PetKindEntry(ScrollList parent, PetInventory petInventory, PetData petKind) {
        super(parent, 210.0f, 190.0f);
        pet = petInventory;
        item = petKind;
        nameLabel = new TextLabel(((PetDefinition) pet.manager).getDisplayName(), 30.0f, -1, 5.0f, -16777216, app.typeface);
        nameLabel.setAlign(Paint.Align.CENTER);
        nameLabel.setPosition(width / 2.0f, height - scale * 5.0f);
    }

    @Override
    public void update(double elapsed) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // A kind with progress is attached to the target pet data and stored as the manager's
        // current pets before PetMenu opens.
        if (pet.hasProgress()) {
            item.setPet(pet);
            screen.petManager.pets = pet;
            view.setScreen(new PetMenu(app, screen, view, null, item));
        } else {
            // Otherwise eye colors are reset and a coin purchase task opens the body color screen.
            // That task gets the outside view's avatar, or null from any other view.
            pet.getEyeColors().reset();
            Avatar pou = view instanceof OutsideView ? ((OutsideView) view).pou : null;
            view.setScreen(new BodyColorScreen(app, screen, view, parent, new PetPurchaseTask(pet, true, item, pou)));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (preview != null) {
            preview.draw(canvas);
        }
        nameLabel.draw(canvas);
    }

    /**
     * Builds the preview fully before assigning it to the field, so draw never sees one that is
     * half set up. A kind without progress gets the body, head, nose and feet colors that match
     * the kind's base id. A kind with progress keeps whatever setPet applies.
     */
    public void buildPreview() {
        PetData newPreview = new PetData();
        newPreview.setPet(pet);
        if (!pet.hasProgress()) {
            int defaultId = pet.getPet().getBaseId();
            newPreview.setBodyColor((BodyColorSlot) pet.getBodyList().getItemByResource(defaultId));
            newPreview.setHeadColor((HeadColorSlot) pet.getHeadManager().getItemByResource(defaultId));
            newPreview.setNoseColor((NoseColorHolder) pet.getNoseColors().getItemByResource(defaultId));
            newPreview.setFeetColor((FeetColorSlot) pet.getFeetManager().getItemByResource(defaultId));
        }
        newPreview.setPosition(width / 2.0f, height - 30.0f * scale);
        preview = newPreview;
    }
}
