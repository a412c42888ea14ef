/*
 * Shop entry that opens the wheel design list for a car. On touch it plays the click sound and
 * replaces the screen with a DesignSelectMenu carrying the car and outside sprite, which starts
 * the design, colour and purchase chain.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;

public class WheelDesignButton extends IconShopItem {
    private CarState car;
    private CharacterSprite outside;

    public WheelDesignButton(ScrollList parent, CarState car, CharacterSprite outside) {
        super(parent, "car_wheels");
        this.car = car;
        this.outside = outside;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new DesignSelectMenu(app, screen, view, parent, car, outside));
    }
}
