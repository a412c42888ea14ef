package br.com.garbetia.baixarpouinfinito.entity.pet;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.game.pet.nosecolor.NoseColorHolder;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;
import br.com.garbetia.baixarpouinfinito.pet.PetInventory;
import br.com.garbetia.baixarpouinfinito.pet.bodycolor.BodyColorSlot;
import br.com.garbetia.baixarpouinfinito.pet.feet.FeetColorSlot;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorSlot;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorNode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The companion pet as drawn on screen: its kind, its body, head, nose and feet colours, where it
 * stands and where it looks. It is drawn from plain shapes, with ears and snout by kind.
 * Coordinates are unscaled units with the origin at the point between the feet; they are
 * multiplied by App.scaleX and the pet's own scale.
 */
public class PetData {

    // Kinds, the ranks of the pet definitions in pet/types.
    private static final int DOG = 10;
    private static final int CAT = 20;
    private static final int PIG = 30;
    private static final int RABBIT = 40;
    private static final int MONKEY = 50;
    private static final int HAMSTER = 60;

    /** Largest pupil shift toward the point looked at, in unscaled units. */
    private static final float LOOK_RANGE = 3.5F;

    /**
     * The face that the eye colour, eyelash, eyeliner, eyeshadow, eyeglasses and mask menus edit
     * for this pet.
     */
    public Avatar collection;

    private PetInventory pet;
    private int kind;

    private int bodyColor, headColor, noseColor, feetColor, eyeColor;

    private float x, y;
    private float scale = 1.0F;
    private float speed = 1.0F;

    // The point looked at in screen coordinates; lookingAround is false while looking ahead.
    private boolean lookingAround;
    private float targetX, targetY;

    private float bounce;
    private boolean blinking;
    private boolean poseRequested;
    private boolean posing;
    private double poseEnd;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();

    public PetData() {
        // The face is built from the player's state; it stays null while no state is loaded.
        App app = App.getInstance();
        if (app != null && app.gameState != null) {
            collection = new Avatar(app, app.gameState);
        }
        outline.setStyle(Paint.Style.STROKE);
        // in unscaled units, since draw scales the canvas
        outline.setStrokeWidth(2.0F);
        outline.setColor(0x59000000);
        eyeColor = Color.BLACK;
    }

    /**
     * Shows the given pet with the colours its lists have selected. A list with no selection yet
     * shows the kind's default colour, the one its base id names.
     */
    public void setPet(PetInventory inventory) {
        pet = inventory;
        if (inventory == null) {
            kind = 0;
            return;
        }
        PetDefinition definition = inventory.getPet();
        kind = definition.getRank();
        int defaultId = definition.getBaseId();

        BodyColorSlot body = inventory.getBodyList().selectedSlot;
        setBodyColor(body != null ? body : (BodyColorSlot) inventory.getBodyList().getItemByResource(defaultId));
        HeadColorSlot head = inventory.getHeadManager().selected;
        setHeadColor(head != null ? head : (HeadColorSlot) inventory.getHeadManager().getItemByResource(defaultId));
        NoseColorHolder nose = inventory.getNoseColors().selected;
        setNoseColor(nose != null ? nose : (NoseColorHolder) inventory.getNoseColors().getItemByResource(defaultId));
        FeetColorSlot feet = inventory.getFeetManager().selected;
        setFeetColor(feet != null ? feet : (FeetColorSlot) inventory.getFeetManager().getItemByResource(defaultId));

        EyeColorNode eyes = inventory.getEyeColors().selected;
        eyeColor = eyes != null ? Color.BLACK | eyes.getEyeColor().getColor() : Color.BLACK;
    }

    public void select(PetInventory inventory) {
        setPet(inventory);
    }

    public void setPetInventory(PetInventory inventory) {
        setPet(inventory);
    }

    public void setModel(PetInventory inventory) {
        setPet(inventory);
    }

    /**
     * A null slot keeps the current colour.
     */
    public void setBodyColor(BodyColorSlot slot) {
        if (slot != null) {
            bodyColor = slot.getItem().getColor();
        }
    }

    public void select(BodyColorSlot slot) {
        setBodyColor(slot);
    }

    public void setHeadColor(HeadColorSlot slot) {
        if (slot != null) {
            headColor = slot.getItem().getArgbColor();
        }
    }

    public void showItem(HeadColorSlot slot) {
        setHeadColor(slot);
    }

    public void setNoseColor(NoseColorHolder holder) {
        if (holder != null) {
            noseColor = holder.getColorItem().getColor();
        }
    }

    public void setFeetColor(FeetColorSlot slot) {
        if (slot != null) {
            feetColor = slot.getItem().getArgbColor();
        }
    }

    public void showItem(FeetColorSlot slot) {
        setFeetColor(slot);
    }

    /**
     * The pet's kind and the ids of its selected colours, as load reads them back. "knd" is the
     * kind that picks the pet definition.
     */
    public static JSONObject toJson(PetInventory inventory) throws JSONException {
        JSONObject json = new JSONObject();
        PetDefinition definition = inventory.getPet();
        json.put("knd", definition.getRank());
        putId(json, "b", inventory.getBodyList().selectedSlot);
        putId(json, "h", inventory.getHeadManager().selected);
        putId(json, "n", inventory.getNoseColors().selected);
        putId(json, "f", inventory.getFeetManager().selected);
        putId(json, "e", inventory.getEyeColors().selected);
        return json;
    }

    private static void putId(JSONObject json, String key, LockableItem item) throws JSONException {
        // An unselected list writes nothing, and load keeps the kind's default for it.
        if (item != null) {
            json.put(key, item.getItemId());
        }
    }

    /**
     * Applies the colours written by toJson to the pet set with setPetInventory. Missing or
     * unknown ids keep the colours already shown.
     */
    public void load(JSONObject json) {
        if (pet == null) {
            return;
        }
        setBodyColor((BodyColorSlot) find(pet.getBodyList(), json.optInt("b")));
        setHeadColor((HeadColorSlot) find(pet.getHeadManager(), json.optInt("h")));
        setNoseColor((NoseColorHolder) find(pet.getNoseColors(), json.optInt("n")));
        setFeetColor((FeetColorSlot) find(pet.getFeetManager(), json.optInt("f")));
        EyeColorNode eyes = (EyeColorNode) find(pet.getEyeColors(), json.optInt("e"));
        if (eyes != null) {
            eyeColor = Color.BLACK | eyes.getEyeColor().getColor();
        }
    }

    private static LockableItem find(ItemCollection list, int id) {
        return id == 0 ? null : list.getItemByResource(id);
    }

    /**
     * (x, y) is the point between the pet's feet.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void placeAt(float x, float y) {
        setPosition(x, y);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Speeds up (above 1) or slows down the idle animation.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Turns the eyes toward a screen point; (0, 0) looks straight ahead.
     */
    public void lookAt(float x, float y) {
        lookingAround = x != 0 || y != 0;
        targetX = x;
        targetY = y;
    }

    /**
     * Holds still and smiles for two seconds, as for a photo.
     */
    public void pose() {
        poseRequested = true;
    }

    /**
     * @param time the game clock in seconds
     */
    public void update(double time) {
        if (poseRequested) {
            poseRequested = false;
            poseEnd = time + 2.0;
        }
        posing = time < poseEnd;
        if (posing) {
            bounce = 0;
            blinking = false;
            return;
        }
        double t = time * speed;
        // A slow breathing bob of up to 2 units, and a blink of 0.15 s every 4 s.
        bounce = (float) (Math.sin(t * Math.PI * 1.6) + 1.0);
        blinking = t % 4.0 < 0.15;
    }

    public void draw(Canvas canvas) {
        // Nothing is shown until a pet has been set.
        if (kind == 0) {
            return;
        }
        float s = App.scaleX * scale;

        canvas.save();
        canvas.translate(x, y);
        canvas.scale(s, s);

        // feet
        ellipse(canvas, -18, -7, 14, 8, feetColor);
        ellipse(canvas, 18, -7, 14, 8, feetColor);

        canvas.translate(0, -bounce);

        // tail, behind the body
        drawTail(canvas);

        // body
        ellipse(canvas, 0, -38, 34, 30, bodyColor);

        // ears that stand behind the head
        drawBackEars(canvas);

        // head
        ellipse(canvas, 0, -86, 37, 35, headColor);
        if (kind == MONKEY) {
            // the monkey's lighter face patch
            ellipse(canvas, 0, -80, 26, 22, lighter(headColor));
        }

        // ears that hang in front of the head
        if (kind == DOG) {
            ellipse(canvas, -35, -80, 11, 24, darker(headColor));
            ellipse(canvas, 35, -80, 11, 24, darker(headColor));
        }

        drawEyes(canvas);
        drawSnout(canvas, posing);

        canvas.restore();
    }

    private void drawTail(Canvas canvas) {
        switch (kind) {
        case CAT:
        case MONKEY:
            // a long curled tail
            fill.setStyle(Paint.Style.STROKE);
            fill.setStrokeWidth(7);
            fill.setStrokeCap(Paint.Cap.ROUND);
            fill.setColor(bodyColor);
            path.reset();
            path.moveTo(26, -24);
            path.cubicTo(60, -20, 62, -62, 44, -70);
            canvas.drawPath(path, fill);
            fill.setStyle(Paint.Style.FILL);
            break;
        case RABBIT:
        case HAMSTER:
            ellipse(canvas, 30, -22, 9, 9, lighter(bodyColor));
            break;
        case PIG:
            fill.setStyle(Paint.Style.STROKE);
            fill.setStrokeWidth(4);
            fill.setColor(bodyColor);
            oval.set(28, -36, 42, -22);
            canvas.drawArc(oval, 90, 270, false, fill);
            fill.setStyle(Paint.Style.FILL);
            break;
        case DOG:
            ellipse(canvas, 34, -46, 6, 14, bodyColor);
            break;
        }
    }

    private void drawBackEars(Canvas canvas) {
        switch (kind) {
        case CAT:
            triangle(canvas, -34, -98, -10, -116, -30, -134, headColor);
            triangle(canvas, 34, -98, 10, -116, 30, -134, headColor);
            break;
        case PIG:
            triangle(canvas, -30, -104, -12, -116, -36, -128, darker(headColor));
            triangle(canvas, 30, -104, 12, -116, 36, -128, darker(headColor));
            break;
        case RABBIT:
            ellipse(canvas, -15, -138, 10, 30, headColor);
            ellipse(canvas, 15, -138, 10, 30, headColor);
            ellipse(canvas, -15, -136, 5, 22, noseColor);
            ellipse(canvas, 15, -136, 5, 22, noseColor);
            break;
        case MONKEY:
            ellipse(canvas, -38, -88, 13, 13, headColor);
            ellipse(canvas, 38, -88, 13, 13, headColor);
            ellipse(canvas, -38, -88, 7, 7, lighter(headColor));
            ellipse(canvas, 38, -88, 7, 7, lighter(headColor));
            break;
        case HAMSTER:
            ellipse(canvas, -25, -115, 10, 10, headColor);
            ellipse(canvas, 25, -115, 10, 10, headColor);
            break;
        }
    }

    private void drawEyes(Canvas canvas) {
        float eyeY = -94;
        for (int side = -1; side <= 1; side += 2) {
            float eyeX = side * 13;
            if (blinking) {
                fill.setStyle(Paint.Style.STROKE);
                fill.setStrokeWidth(2.5F);
                fill.setColor(Color.BLACK);
                canvas.drawLine(eyeX - 7, eyeY, eyeX + 7, eyeY, fill);
                fill.setStyle(Paint.Style.FILL);
                continue;
            }
            ellipse(canvas, eyeX, eyeY, 9, 10, Color.WHITE);
            float dx = 0, dy = 0;
            if (lookingAround) {
                // The direction from the eye's place on screen to the target, at most LOOK_RANGE
                // units long.
                float s = App.scaleX * scale;
                float ex = x + eyeX * s;
                float ey = y + (eyeY - bounce) * s;
                float vx = targetX - ex, vy = targetY - ey;
                float length = (float) Math.sqrt(vx * vx + vy * vy);
                if (length > 0) {
                    dx = vx / length * LOOK_RANGE;
                    dy = vy / length * LOOK_RANGE;
                }
            }
            fill.setColor(eyeColor);
            canvas.drawCircle(eyeX + dx, eyeY + dy, 5.5F, fill);
            fill.setColor(Color.BLACK);
            canvas.drawCircle(eyeX + dx, eyeY + dy, 3, fill);
        }
    }

    private void drawSnout(Canvas canvas, boolean smiling) {
        float noseY = -79;
        if (kind == PIG) {
            ellipse(canvas, 0, noseY, 13, 9, noseColor);
            fill.setColor(darker(noseColor));
            canvas.drawCircle(-4, noseY, 2.5F, fill);
            canvas.drawCircle(4, noseY, 2.5F, fill);
        } else {
            ellipse(canvas, 0, noseY, 6, 4, noseColor);
        }
        fill.setStyle(Paint.Style.STROKE);
        fill.setStrokeWidth(2.5F);
        fill.setStrokeCap(Paint.Cap.ROUND);
        fill.setColor(0xff3a2a2a);
        float mouthY = kind == PIG ? noseY + 10 : noseY + 5;
        // a wide grin while posing, a small one otherwise
        float half = smiling ? 10 : 6;
        oval.set(-half, mouthY - half, half, mouthY + half * 0.6F);
        canvas.drawArc(oval, 20, 140, false, fill);
        fill.setStyle(Paint.Style.FILL);
    }

    private void ellipse(Canvas canvas, float cx, float cy, float rx, float ry, int color) {
        oval.set(cx - rx, cy - ry, cx + rx, cy + ry);
        fill.setColor(color);
        canvas.drawOval(oval, fill);
        canvas.drawOval(oval, outline);
    }

    private void triangle(Canvas canvas, float x1, float y1, float x2, float y2, float x3, float y3, int color) {
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        fill.setColor(color);
        canvas.drawPath(path, fill);
        canvas.drawPath(path, outline);
    }

    private static int darker(int color) {
        return Color.rgb(Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
    }

    private static int lighter(int color) {
        return Color.rgb((Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2, (Color.blue(color) + 255) / 2);
    }
}
