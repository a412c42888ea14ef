/*
 * Holds one page entry with its index, title, visibility and an optional stream source, plus a
 * preview avatar and a 180x180 thumbnail built from a JSON description. The constructor stores the
 * plain fields and then calls loadInfo, so view and thumbnail are set only when the JSON given is
 * non-null.
 */
package br.com.garbetia.baixarpouinfinito.cache;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.StreamThread;

import org.json.JSONObject;

public abstract class PageItem {
    public StreamThread source;
    private JSONObject buildJson;
    public Avatar view;
    public boolean visible;
    public int index;
    public String title;
    public double size;
    public float zoom;
    public Bitmap thumbnail;

    public PageItem(int index, String title, JSONObject json, boolean visible) {
        this.index = index;
        this.title = title;
        this.visible = visible;
        loadInfo(json);
    }

    public static JSONObject buildJson(GameState state) {
        return Avatar.toJson(state);
    }

    public abstract void refresh();

    /**
     * Sets its preview settings on gameState.copy() rather than on gameState itself, clamps scale
     * and opacity, forces a still preview pose, then renders the avatar. For example, sz 0.3 lies
     * outside 0.5 to 1 and becomes scale 1, and ob 150 becomes opacity 100. A null JSON leaves
     * view and thumbnail as they were.
     */
    public void loadInfo(JSONObject json) {
        buildJson = json;
        if (json != null) {
            GameState state = App.getInstance().gameState.copy();
            double size = json.optDouble("sz", 1D);
            double opacity = json.optDouble("ob", 100D);
            if (opacity < 0 || opacity > 100) {
                opacity = 100D;
            }
            state.scale = (float) (size < 0.5 || size > 1 ? 1 : size);
            state.opacity = opacity;
            state.level = 80D;
            state.sleeping = false;
            state.sick = false;
            state.dirty = false;
            state.hungry = false;
            state.animated = false;
            state.previewMode = true;
            view = new Avatar(App.getInstance(), state);
            view.initialize();
            view.applyJson(json);
            thumbnail = Utils.renderScaled(view, 180, 180);
        }
    }

    /**
     * optDouble without a default gives NaN for a missing key, and NaN differs from 0, so JSON
     * lacking sz still returns true; only an explicit zero or null JSON returns false.
     */
    public boolean hasSize(JSONObject json) {
        return json != null && json.optDouble("sz") != 0;
    }

    public JSONObject getInfo() {
        return buildJson;
    }
}
