/*
 * A lipstick shop item. It passes a fixed 13, its id, its thickness type and its two prices to
 * Stage. Its colour id is the difference of index and cost, and from it the class derives a
 * display name, a colour and a margin.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

public class Lipstick extends Stage {
    public Lipstick(int type, int id, int coinPrice, int goldPrice) {
        super(13, id, type, coinPrice, goldPrice);
    }

    /**
     * Only the thickness types 100 and 200 have names; any other type gives an empty string.
     */
    public static String getThicknessName(int type) {
        switch (type) {
            case 100:
                return "thin";
            case 200:
                return "thick";
            default:
                return "";
        }
    }

    public String getLocalizedName(App application) {
        // Example: item 205 of thickness 200 gives colour id 5, whose colour name is then
        // localized.
        return application.getLocalizedName(ColorUtils.getColorName(index - cost));
    }

    public int getColor() {
        // the colour id is the item id minus its thickness base (100 or 200)
        switch (index - cost) {
            // Colour ids 1 and 18 return fixed values here instead of going through ColorUtils.
            case 1:
                return 0;
            case 18:
                return -1118482;
            default:
                return ColorUtils.getColor(index - cost);
        }
    }

    /**
     * Thin lipsticks get margin 4, thick ones 8, and any other type 0.
     */
    public int getMargin() {
        switch (cost) {
            case 100:
                return 4;
            case 200:
                return 8;
            default:
                return 0;
        }
    }
}
