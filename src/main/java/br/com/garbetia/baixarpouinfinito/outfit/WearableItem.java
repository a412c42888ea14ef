/*
 * Describes one wearable avatar outfit entry in a shop, built on Tile, whose rank is a packed
 * integer code and whose group is an OutfitGroup that supplies its category and slot. getPrice and
 * getBonus map the category, and for a few categories the exact rank, to fixed numbers.
 * createDrawable makes the same category-then-rank choice to build a renderer, unpacking digits of
 * the rank into renderer arguments through extractPart or plain division. renderPreview draws the
 * item on an Avatar and caches the bitmap by rank and zoom. getDisplayName builds a label either
 * from the stored color name or from the digit fields of the rank.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import android.graphics.Bitmap;
import android.text.TextUtils;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category120.Category120Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category300.Category300Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category503.Category503Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category504.Category504Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category505.Category505Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category506.Category506Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category508.Category508Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category509.Category509Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category510.Category510Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category513.Category513Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category514.Category514Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category515.Category515Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category516.Category516Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category521.Category521Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category522.Category522Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category523.Category523Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category524.Category524Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category525.Category525Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category526.Category526Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category527.Category527Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category528.Category528Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category560.Category560Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category580.Category580Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category650.Category650Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category660.Category660Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category670.Category671Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category670.Category672Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category670.Category674Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category670.Category677Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800.Category800Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800.Category801Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800.Category802Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800.Category803Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category820.Category820Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category840.Category840Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category840.Category841Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.category860.Category860Renderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.classic.ClassicRenderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.cow.CowRenderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.frog.FrogRenderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.hamster.HamsterRenderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.layered.LayeredRenderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.mouse.MouseRenderer;
import br.com.garbetia.baixarpouinfinito.client.animal.outfits.ninja.NinjaRenderer;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColor;
import br.com.garbetia.baixarpouinfinito.game.items.palettes.Palette;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.ItemTextFormatter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

/**
 * Every method that needs the category or slot casts group to OutfitGroup, so constructing this
 * with any other kind of Node makes those calls throw ClassCastException.
 */
public class WearableItem extends Tile {

    /**
     * Read only by getDisplayName: a value containing "-" is split and each piece looked up as a
     * string resource, and a value without "-" is used as the fallback label when the rank has no
     * colour field.
     */
    private String colorName;
    
    public float scale;
    
    /**
     * The group and rank are handed to Tile unchanged; the rank must follow the packing used by
     * the static pack methods for the digit-reading code below to work.
     */
    public WearableItem(Node group, int rank, String color, float scale) {
        super(group, rank);
        this.colorName = color;
        this.scale = scale;
    }
    
    // Rank codes keep the color in the lowest three digits and further parts above them
    public static int packCode(int color, int model) {
        // Example: color 5 and model 12 give 5 + 12 * 1000 = 12005; a color of 1000 or more would
        // run into the model digits.
        return color + model * 1000;
    }
    public static int packCodeWithVariant(int color, int model, int variant) {
        // Example: color 5, model 12, variant 3 give 5 + 12000 + 300000 = 312005, and extractPart
        // reads back 12 as part 1 and 3 as part 2; a model of 100 or more would overlap the
        // variant digits.
        return color + model * 1000 + variant * 100000;
    }
    public static int packCodeWithLayer(int color, int model, int variant, int layer) {
        // The layer sits at ten million, so a layer above 214 pushes the sum past
        // Integer.MAX_VALUE (2147483647) and wraps to a negative int; the variant must stay below
        // 100 or it reaches the layer digits.
        return color + model * 1000 + variant * 100000 + layer * 10000000;
    }
    public static int packTypeCode(int color, int model) {
        // Unlike packCode, the model is multiplied by 100000, so it lands where
        // packCodeWithVariant puts the variant: color 5 and model 2 give 200005, and rank / 100000
        // returns 2.
        return color + model * 100000;
    }
    public static int packLayeredCode(int color, int model, int variant, int layer) {
        // Gives the same sum as packCodeWithLayer, built by adding the layer term to
        // packCodeWithVariant.
        return layer * 10000000 + packCodeWithVariant(color, model, variant);
    }

    @Override
    public int getType() {
        // The same constant for every instance, whatever the group or rank.
        return 15;
    }
    
    @Override
    public int getPrice(LockableItem item) {
        // The choice is made on the group's category first; only categories 100 and 660 also look
        // at the exact rank, and any category not listed falls to the default of 1.
        int rank = getRank();
        switch (((OutfitGroup) this.group).getCategory()) {
            case 100:
                // Ranks 101 to 113 each have their own value; any other rank in category 100
                // leaves this inner switch and gets 1 below.
                switch (rank) {
                    case 101:
                        return 1;
                    case 102:
                    case 103:
                    case 104:
                        return 5;
                    case 105:
                    case 106:
                    case 113:
                        return 40;
                    case 107:
                    case 108:
                        return 15;
                    case 109:
                    case 110:
                    case 111:
                        return 45;
                    case 112:
                        return 50;
                }

                return 1;
            case 120:
                return 90;
            case 201:
            case 202:
                return 10;
            case 203:
            case 204:
                return 20;
            case 205:
            case 206:
                return 40;
            case 207:
            case 208:
                return 30;
            case 230:
                return 50;
            case 300:
            case 700:
                return 20;
            case 400:
                return 10;
            case 410:
                return 15;
            case 500:
            case 503:
            case 504:
            case 505:
            case 506:
            case 508:
            case 509:
            case 510:
            case 521:
            case 525:
            case 600:
                // Each of these categories costs one more than the current GameState.level, so
                // the price changes as the level changes.
                return GameState.levels.get() + 1;
            case 513:
            case 527:
                return 80;
            case 514:
                return 120;
            case 515:
            case 516:
                return 70;
            case 522:
            case 523:
            case 524:
            case 526:
                return 100;
            case 528:
                return 60;
            case 560:
                return 50;
            case 580:
                return 50;
            case 610:
                return 1;
            case 650:
                return 30;
            case 660:
                // Only ranks 661 to 667 have their own values here; any other rank in category 660
                // gets 1.
                switch (rank) {
                    case 661:
                    case 662:
                    case 663:
                    case 664:
                        return 60;
                    case 665:
                    case 666:
                    case 667:
                        return 80;
                }

                return 1;
            case 671:
            case 672:
            case 674:
            case 677:
                return 40;
            case 800:
                return 1;
            case 801:
                return 1;
            case 802:
                return 1;
            case 803:
                return 1;
            case 820:
                return 1;
            case 840:
                return 30;
            case 841:
                return 40;
            case 842:
                return 50;
            case 860:
                return 30;
            default:
                return 1;
        }
    }
    
    @Override
    public int getBonus(LockableItem item) {
        // Same shape as getPrice but with a separate table; categories 400, 521 and 610 also test
        // a single rank, and category 650 tests the exact rank.
        int rank = getRank();
        switch (((OutfitGroup) this.group).getCategory()) {
            case 100:
                switch (rank) {
                    case 101:
                        return 1499;
                    case 102:
                    case 103:
                    case 104:
                        return 1999;
                    case 105:
                    case 106:
                    case 113:
                        return 2999;
                    case 107:
                    case 108:
                        return 2499;
                    case 109:
                    case 110:
                    case 111:
                        return 3499;
                    case 112:
                        return 4499;
                }

                return 1;
            case 120:
                return 4499;
            case 201:
                return 899;
            case 202:
                return 949;
            case 203:
                return 1099;
            case 204:
                return 1149;
            case 205:
                return 1499;
            case 206:
                return 1549;
            case 207:
                return 1299;
            case 208:
                return 1349;
            case 230:
            case 300:
            case 842:
                return 1999;
            case 400:
                // Only rank 403 differs within category 400; ranks 401, 402, 404 and all others
                // get 1999.
                return rank == 403 ? 2499 : 1999;
            case 410:
                return 2499;
            case 500:
            case 503:
            case 504:
            case 505:
            case 506:
            case 508:
            case 509:
            case 510:
            case 600:
                return 4999;
            case 513:
            case 524:
                return 2499;
            case 514:
            case 525:
            case 526:
                return 4499;
            case 515:
            case 516:
                return 3499;
            case 521:
                // The chained test gives 5999 for rank 418521, 6999 for rank 404521, and 4999 for
                // any other rank in category 521.
                return rank == 418521 ? 5999 : rank == 404521 ? 6999 : 4999;
            case 522:
            case 523:
            case 528:
            case 580:
                return 4499;
            case 527:
                return 2999;
            case 560:
                return 4499;
            case 610:
                // Rank 628 is the only category 610 rank with the lower value.
                return rank == 628 ? 999 : 1499;
            case 650:
                // Ranks 651 and 652 get 2499; ranks 653 and 654, and any other rank, get 2999,
                // because the fallback below returns the same number.
                switch (rank) {
                    case 651:
                    case 652:
                        return 2499;
                    case 653:
                    case 654:
                        return 2999;
                }

                return 2999;
            case 660:
                return 3999;
            case 671:
            case 672:
                // Categories 671 and 672 leave the switch here instead of returning, so they get
                // the 2999 at the end of the method.
                break;
            case 674:
                return 3499;
            case 677:
                return 3999;
            case 700:
                return 2999;
            case 800:
                return 199;
            case 801:
                return 299;
            case 802:
                return 499;
            case 803:
                return 499;
            case 820:
                return 999;
            case 840:
                return 999;
            case 841:
                return 1499;
            case 860:
                return 999;
            default:
                return 1;
        }

        // Only reached through the break for categories 671 and 672, because every other case, the
        // default included, returns inside the switch.
        return 2999;
    }
    
    public static int packCategory(int color, int layer) {
        // Puts the layer in the same digits as packCodeWithLayer with model and variant zero:
        // color 5 and layer 2 give 20000005.
        return color + layer * 10000000;
    }
    
    // Reads a part above the color digits: 1 = lowest two digits, 2 = next two digits, otherwise the remaining high part
    private int extractPart(int rank, int part) {
        // Dividing by 1000 drops the three color digits before any part is read, so a color value
        // never shows up in a part.
        rank /= 1000;
        switch (part) {
            case 1:
                return rank % 100;
            case 2:
                return rank / 100 % 100;
        }
        
        // Any part number other than 1 or 2 returns every digit above part 2 with no upper bound:
        // rank 20312005 becomes 20312, giving part 1 = 12, part 2 = 3 and this part = 2, the layer
        // written by packCodeWithLayer.
        return rank / 10000;
    }
    
    private int resolveDefaultSlot() {
        // Starts from the slot of the owning OutfitGroup; rank 511 alone is moved to slot 5, and
        // renderPreview uses the result as the index into the palette list.
        int slot = ((OutfitGroup) this.group).getSlot();
        int rank = getRank();
        switch (rank) {
            case 511:
                slot = 5;
                break;
        }
        
        return slot;
    }
    
    public Bitmap renderPreview(App app, GameState data, Avatar animalCtrl, float zoom, OutfitHolder palette) {
        // Rank and zoom together form the cache key: rank 12005 at zoom 1.5 gives "12005_1.5", so
        // the same item at another zoom is cached separately.
        String key = getRank() + "_" + zoom;
        Bitmap b = App.loadCachedBitmap("outfits/previews", key);
        
        // A cache hit returns before the avatar, palette or holder are touched, so changes to the
        // passed holder do not show for a key that was already saved.
        if (b != null)
            return b;
        
        // With no avatar supplied, one is built from data.copy() with fixed settings (zoom 1,
        // angle 0, size 80, no animation, face, tail, background or shadow, breathing on); these
        // fields are written on the copy, not on data itself.
        if (animalCtrl == null) {
            GameState data2 = data.copy();
            data2.zoom = 1f;
            data2.angle = 0;
            data2.size = 80;
            data2.animated = false;
            data2.showFace = false;
            data2.showTail = false;
            data2.showBackground = false;
            data2.showShadow = false;
            data2.breathing = true;
            
            animalCtrl = new Avatar(app, data2);
            animalCtrl.init();
            // The eye color comes from the item with id 1 in data2.eyeColors.owner, and the
            // requested zoom is applied through setScale rather than through data2.zoom, which
            // stays 1.
            animalCtrl.eyes.setEyeColor((EyeColor) data2.eyeColors.owner.findItemById(1));
            animalCtrl.setScale(zoom);
        }
        
        // The palette is taken from app.gameState.palettes, not from the data argument, and it is
        // set on a caller-supplied avatar too, so that avatar keeps this palette and holder after
        // the call.
        animalCtrl.setPalette((Palette) app.gameState.palettes.get(resolveDefaultSlot()));
        animalCtrl.setHolder(palette);
        
        b = animalCtrl.render();
        
        // Saving under the same folder and key lets the next call with this rank and zoom return
        // from loadCachedBitmap before any rendering.
        App.saveBitmapAsync(b, "outfits/previews", key);
        
        return b;
    }
    
    public br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem createDrawable(App app, Avatar animalCtrl, GameState data) {
        // The category picks the renderer class, and the rank either selects a fixed preset or is
        // unpacked into numeric arguments; rank / 1000 % 100 below is the same value as
        // extractPart(rank, 1).
        final int rank = getRank();
        final int type = ((OutfitGroup) this.group).getCategory();
        
        switch (type) {
            // Category 100 ranks 101 to 113 each give a ClassicRenderer with preset colors and
            // names; any other rank breaks out and the method returns null.
            case 100:
                switch (rank) {
                    case 101:
                        return new ClassicRenderer(app, animalCtrl, data, -16777216, "White", "Red", "Black", false);
                    case 102:
                        return new ClassicRenderer(app, animalCtrl, data, -16777216, "White", "Red", "Red", false);
                    case 103:
                        return new ClassicRenderer(app, animalCtrl, data, -16777216, "White", "Pink", "Pink", false);
                    case 104:
                        return new ClassicRenderer(app, animalCtrl, data, -16777216, "White", "Violet", "Violet", false);
                    case 105:
                        return new ClassicRenderer(app, animalCtrl, data, -16760883, "White", "Black", "Black", false);
                    case 106:
                        return new ClassicRenderer(app, animalCtrl, data, -16726016, "White", "Black", "Black", false);
                    case 107:
                        return new ClassicRenderer(app, animalCtrl, data, -1, "Black", "Red", "Red", false);
                    case 108:
                        return new ClassicRenderer(app, animalCtrl, data, -1, "Black", "Pink", "Pink", false);
                    case 109:
                        return new ClassicRenderer(app, animalCtrl, data, -5111808, "White", "Black", "Black", false);
                    case 110:
                        return new ClassicRenderer(app, animalCtrl, data, -3669935, "White", "Black", "Black", false);
                    case 111:
                        return new ClassicRenderer(app, animalCtrl, data, -5898041, "White", "Black", "Black", false);
                    case 112:
                        return new ClassicRenderer(app, animalCtrl, data, -4284928, "White-Gold", "Black", "Black", false);
                    case 113:
                        return new ClassicRenderer(app, animalCtrl, data, -33024, "White", "Black", "Black", false);
                }
                
                break;
            case 120:
                // Passes the rank minus the category, so rank 121 in category 120 passes 1, the
                // value getDisplayName shows as "classic".
                return new Category120Renderer(app, animalCtrl, data, rank - type);
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 230:
            {
                // The flag is true only for categories 202, 204, 206 and 208. Part 1 is always
                // passed; part 2 goes to one of four later arguments chosen by category (230, then
                // 203/204, then 207/208, then 205/206), with zero in the rest, and 201/202 pass
                // zero in all four. Example: rank 304203 in category 203 gives part 1 = 4 and part
                // 2 = 3, so the arguments are 4, 0, 3, 0, 0.
                boolean flag = type == 202 || type == 204 || type == 208 || type == 206;
                return new LayeredRenderer(app, animalCtrl, data, flag, extractPart(rank, 1), (type == 230) ? extractPart(rank, 2) : 0, (type == 203 || type == 204) ? extractPart(rank, 2) : 0, (type == 207 || type == 208) ? extractPart(rank, 2) : 0, (type == 205 || type == 206) ? extractPart(rank, 2) : 0);
            }
            case 300:
                // Passes every digit above the three low ones, so rank 12300 passes 12; nothing
                // here limits the result to two digits.
                return new Category300Renderer(app, animalCtrl, data, rank / 1000);
            case 400:
            {
                // Ranks 401 to 404 each pick a color and an ear image; Utils.loadImage runs each
                // time a renderer is built, and any other rank breaks out to return null.
                switch (rank) {
                    case 401:
                        return new HamsterRenderer(app, animalCtrl, data, -154842, Utils.loadImage("outfits/hamster/orange ear.png"));
                    case 402:
                        return new HamsterRenderer(app, animalCtrl, data, -39456, Utils.loadImage("outfits/hamster/rose ear.png"));
                    case 403:
                        return new HamsterRenderer(app, animalCtrl, data, -1197278, Utils.loadImage("outfits/hamster/gold ear.png"));
                    case 404:
                        return new HamsterRenderer(app, animalCtrl, data, -6815926, Utils.loadImage("outfits/hamster/green ear.png"));
                }
            } break;
            case 410:
            {
                // Only ranks 411 to 413 are handled; they differ in two color ints and the ear
                // image.
                switch (rank) {
                    case 411:
                        return new MouseRenderer(app, animalCtrl, data, -3176440, -267845, Utils.loadImage("outfits/mouse/brown ear.png"));
                    case 412:
                        return new MouseRenderer(app, animalCtrl, data, -16744705, -2757889, Utils.loadImage("outfits/mouse/blue ear.png"));
                    case 413:
                        return new MouseRenderer(app, animalCtrl, data, -3209035, -7429, Utils.loadImage("outfits/mouse/purple ear.png"));
                }
            } break;
            case 500:
            {
                // Ranks 501 and 502 share the sword image and differ only in the last boolean.
                switch (rank) {
                    case 501:
                        return new NinjaRenderer(app, animalCtrl, data, -16777216, Utils.loadImage("outfits/ninja/sword.png"), false);
                    case 502:
                        return new NinjaRenderer(app, animalCtrl, data, -16777216, Utils.loadImage("outfits/ninja/sword.png"), true);
                }
            } break;
            case 503:
                // The first value is part 1 of the rank, and the second is every digit above it:
                // rank 404521 passes 4 and 4.
                return new Category503Renderer(app, animalCtrl, data, rank / 1000 % 100, rank / 100000);
            case 504:
                return new Category504Renderer(app, animalCtrl, data);
            case 505:
                return new Category505Renderer(app, animalCtrl, data);
            case 506:
            {
                // In this category the rank equal to the category number, 506, gives false and
                // rank 507 gives true.
                switch (rank) {
                    case 506:
                        return new Category506Renderer(app, animalCtrl, data, false);
                    case 507:
                        return new Category506Renderer(app, animalCtrl, data, true);
                }
            } break;
            case 508:
                return new Category508Renderer(app, animalCtrl, data);
            case 509:
                return new Category509Renderer(app, animalCtrl, data);
            case 510:
            {
                // Ranks 511 and 512 are handled here; rank 511 is also the one whose preview uses
                // slot 5 in resolveDefaultSlot.
                switch (rank) {
                    case 511:
                        return new Category510Renderer(app, animalCtrl, data, false);
                    case 512:
                        return new Category510Renderer(app, animalCtrl, data, true);
                }
            } break;
            case 513:
                return new Category513Renderer(app, animalCtrl, data, rank / 1000);
            case 514:
                return new Category514Renderer(app, animalCtrl, data, rank / 1000);
            case 515:
                return new Category515Renderer(app, animalCtrl, data, extractPart(rank, 1), extractPart(rank, 2));
            case 516:
            case 610:
                // Categories 516 and 610 share one renderer, given the color that
                // ColorUtils.getColor returns for the rank minus the category.
                return new Category516Renderer(app, animalCtrl, data, ColorUtils.getColor(rank - type));
            case 521:
                return new Category521Renderer(app, animalCtrl, data, rank / 1000 % 100, rank / 100000);
            case 522:
                return new Category522Renderer(app, animalCtrl, data, rank / 1000);
            case 523:
                return new Category523Renderer(app, animalCtrl, data, rank / 1000);
            case 524:
                // Parts 1 and 2 are two-digit fields, but part 3 carries every remaining high
                // digit, including a layer from packCodeWithLayer.
                return new Category524Renderer(app, animalCtrl, data, extractPart(rank, 1), extractPart(rank, 2), extractPart(rank, 3));
            case 525:
                return new Category525Renderer(app, animalCtrl, data, rank / 1000);
            case 526:
                return new Category526Renderer(app, animalCtrl, data, rank / 1000);
            case 527:
                return new Category527Renderer(app, animalCtrl, data, extractPart(rank, 1), extractPart(rank, 2), extractPart(rank, 3));
            case 528:
                return new Category528Renderer(app, animalCtrl, data, extractPart(rank, 1));
            case 560:
                return new Category560Renderer(app, animalCtrl, data, rank - type);
            case 580:
                return new Category580Renderer(app, animalCtrl, data, rank - type);
            case 600:
            {
                // Ranks 601 to 604 differ only in the spots image; other ranks return null.
                switch (rank) {
                    case 601:
                        return new CowRenderer(app, animalCtrl, data, Utils.loadImage("outfits/cow/white spots.png"));
                    case 602:
                        return new CowRenderer(app, animalCtrl, data, Utils.loadImage("outfits/cow/yellow spots.png"));
                    case 603:
                        return new CowRenderer(app, animalCtrl, data, Utils.loadImage("outfits/cow/blue spots.png"));
                    case 604:
                        return new CowRenderer(app, animalCtrl, data, Utils.loadImage("outfits/cow/pink spots.png"));
                }
            } break;
            case 650:
            {
                // Each of ranks 651 to 654 passes two color ints and a name string; any other rank
                // returns null.
                switch (rank) {
                    case 651:
                        return new Category650Renderer(app, animalCtrl, data, -8833006, -11854848, "brown");
                    case 652:
                        return new Category650Renderer(app, animalCtrl, data, -41472, -6013696, "orange");
                    case 653:
                        return new Category650Renderer(app, animalCtrl, data, -16777216, 0, "black");
                    case 654:
                        return new Category650Renderer(app, animalCtrl, data, -1, -2697514, "white");
                }
            } break;
            case 660:
            {
                // Ranks 661 to 667 map to one name string each, the same ranks getPrice lists for
                // this category.
                switch (rank) {
                    case 661:
                        return new Category660Renderer(app, animalCtrl, data, "orange");
                    case 662:
                        return new Category660Renderer(app, animalCtrl, data, "yellow");
                    case 663:
                        return new Category660Renderer(app, animalCtrl, data, "green");
                    case 664:
                        return new Category660Renderer(app, animalCtrl, data, "blue");
                    case 665:
                        return new Category660Renderer(app, animalCtrl, data, "pink");
                    case 666:
                        return new Category660Renderer(app, animalCtrl, data, "purple");
                    case 667:
                        return new Category660Renderer(app, animalCtrl, data, "white");
                }
            } break;
            case 671:
                return new Category671Renderer(app, animalCtrl, data);
            case 672:
            {
                // In categories 672, 674 and 677 the first rank equals the category number, and
                // each following rank selects another preset.
                switch (rank) {
                    case 672:
                        return new Category672Renderer(app, animalCtrl, data, -5741790, -12706046, "brown");
                    case 673:
                        return new Category672Renderer(app, animalCtrl, data, -1, -4210753, "white");
                }
            } break;
            case 674:
            {
                switch (rank) {
                    case 674:
                        return new Category674Renderer(app, animalCtrl, data, -13421773, -14540254, "black");
                    case 675:
                        return new Category674Renderer(app, animalCtrl, data, -1847, -1384022, "yellow");
                    case 676:
                        return new Category674Renderer(app, animalCtrl, data, -7001582, -11004151, "brown");
                }
            } break;
            case 677:
            {
                switch (rank) {
                    case 677:
                        return new Category677Renderer(app, animalCtrl, data, "black");
                    case 678:
                        return new Category677Renderer(app, animalCtrl, data, "white");
                }
            } break;
            case 700:
            {
                // Ranks 701 to 705 each pass two color ints and an eye image; other ranks return
                // null.
                switch (rank) {
                    case 701:
                        return new FrogRenderer(app, animalCtrl, data, -16539600, -4129024, Utils.loadImage("outfits/frog/green eye.png"));
                    case 702:
                        return new FrogRenderer(app, animalCtrl, data, -26368, -196860, Utils.loadImage("outfits/frog/orange eye.png"));
                    case 703:
                        return new FrogRenderer(app, animalCtrl, data, -783348, -196860, Utils.loadImage("outfits/frog/red eye.png"));
                    case 704:
                        return new FrogRenderer(app, animalCtrl, data, -4577569, -1202177, Utils.loadImage("outfits/frog/purple eye.png"));
                    case 705:
                        return new FrogRenderer(app, animalCtrl, data, -16136249, -11730945, Utils.loadImage("outfits/frog/aqua eye.png"));
                }
            } break;
            case 800:
                // The same unpacking as category 801, plus an explicit null as the last argument.
                return new Category800Renderer(app, animalCtrl, data, rank / 1000 % 100, null);
            case 801:
                return new Category801Renderer(app, animalCtrl, data, rank / 1000 % 100);
            case 802:
                // As in category 503, part 1 comes first, then every digit above it.
                return new Category802Renderer(app, animalCtrl, data, rank / 1000 % 100, rank / 100000);
            case 803:
                return new Category803Renderer(app, animalCtrl, data, rank / 1000 % 100, rank / 100000);
            case 820:
                return new Category820Renderer(app, animalCtrl, data, rank - type);
            case 840:
                return new Category840Renderer(app, animalCtrl, data, extractPart(rank, 1), extractPart(rank, 2), extractPart(rank, 3));
            case 841:
            case 842:
                return new Category841Renderer(app, animalCtrl, data, extractPart(rank, 1), extractPart(rank, 2), extractPart(rank, 3));
            case 860:
                return new Category860Renderer(app, animalCtrl, data, rank - type);
        }
        
        // Reached by any category not listed and by any listed category whose inner rank switch
        // finds no match, so callers must handle a null renderer.
        return null;
    }
    
    public String getDisplayName() {
        // When colorName contains "-", each piece is looked up as a string resource and the
        // results are joined: "White-Gold" becomes the looked-up "White", then "-", then the
        // looked-up "Gold". Otherwise the label comes from the rank.
        String name;
        
        if (colorName != null && colorName.contains("-")) {
            String[] split = colorName.split("-");
            for (int i = 0; i < split.length; i++) {
                split[i] = App.getStringByName(split[i]);
            }
            
            name = TextUtils.join("-", split);
        } else {
            final int r = getRank();
            final int type = ((OutfitGroup) this.group).getCategory();
            
            switch (type) {
                case 120:
                    // The offset from the category selects the label: 1 gives the "classic"
                    // string, and any other offset is turned into a color name.
                    if (r - type != 1)
                        name = ColorUtils.getColorName(r - type);
                    else
                        name = App.getStringByName("classic");
                    break;
                case 527: {
                    // Passes the rank, 7 and 2 to Tile.decodeField, formats the result with
                    // ItemTextFormatter, and turns it into a String by concatenating it with "".
                    name = "" + ItemTextFormatter.format(Tile.decodeField(r, 7, 2));
                } break;
                case 560:
                case 580:
                case 610:
                case 820:
                case 860:
                    name = ColorUtils.getColorName(r - type);
                    break;
                case 840:
                case 842:
                    // Categories 840 and 842 show the raw number from the same Tile.decodeField
                    // call as category 527, without ItemTextFormatter.
                    name = "" + Tile.decodeField(r, 7, 2);
                    break;
                default:
                    // With part 1 zero, colorName is looked up as a string resource. With part 1
                    // set but part 2 zero, the label is part 1's color name. With both set, the
                    // label is "part1-part2" unless a third field is non-zero, in which case that
                    // field's color name alone replaces everything. Example: rank 304203 gives
                    // parts 4 and 3, no third field, so the label is name(4)-name(3).
                    int field1 = extractPart(r, 1);
                    name = colorName;
                    
                    if (field1 != 0) {
                        name = ColorUtils.getColorName(field1);
                        
                        int field2 = extractPart(r, 2);
                        if (field2 != 0) {
                            // Unlike extractPart(r, 3), this keeps only two digits: rank 20304203
                            // gives 20304 / 10000 = 2, and 2 % 100 = 2, so the label becomes only
                            // the color name for 2.
                            int field3 = r / 1000 / 10000 % 100;
                            if (field3 != 0) {
                                name = ColorUtils.getColorName(field3);
                            } else {
                                name += "-" + ColorUtils.getColorName(field2);
                            }
                        }
                    } else {
                        name = App.getStringByName(name);
                    }
                    break;
            }
        }
        
        return name;
    }
    
    public OutfitGroup getOwnerItem() {
        // Returns the same group every other method casts, so it throws ClassCastException if the
        // group is not an OutfitGroup.
        return (OutfitGroup) this.group;
    }

}
