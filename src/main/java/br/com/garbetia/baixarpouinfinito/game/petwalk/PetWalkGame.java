/*
 * Sets up a pet walk session for at most two players on top of BaseGame. Each joining connection
 * becomes a PetWalkPet, and the start parameters carry the host's base JSON plus its pets.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONException;
import org.json.JSONObject;

public class PetWalkGame extends BaseGame {

    public PetWalkGame(App app, br.com.garbetia.baixarpouinfinito.config.GameState manager, GameState state) {
        super(app, manager, state);
    }

    @Override
    public PageItem createConnection(int id, String name, JSONObject data, boolean local) {
        return new PetWalkPet(id, name, data, local);
    }

    @Override
    public String getKey() {
        return "c8a2633b-2194-4661-94c6-a53d5c55df47";
    }

    @Override
    public int getMaxPlayers() {
        return 2;
    }

    @Override
    public JSONObject buildParams() {
        // Params start from the host's own JSON, and the pet list is added to it under "pet".
        JSONObject params = PageItem.buildJson(this.host);
        try {
            params.put("pet", PetData.toJson(this.host.petManager.pets));
            return params;
        } catch (JSONException e) {
            // the params are sent without the pet
        }
        return params;
    }
}
