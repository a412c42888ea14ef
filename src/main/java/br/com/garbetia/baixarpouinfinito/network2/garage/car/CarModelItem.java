/*
 * Model-list row with a car preview and the model's name. Touching an owned car switches to it;
 * otherwise colour selection opens. draw shows only the label until layoutItems has built the
 * preview.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.carcolors.CarColorSelectScreen;
import br.com.garbetia.baixarpouinfinito.carcolors.CarColorState;
import br.com.garbetia.baixarpouinfinito.cars.WheelItem;
import br.com.garbetia.baixarpouinfinito.cars.WheelSaveState;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class CarModelItem extends Item {
	private CharacterSprite preview;
	private TextLabel label;
	private CarState car;
	private CharacterSprite pou;
	@Override
	public void draw(Canvas canvas) {
		if (preview != null) {
			preview.draw(canvas);
		}
		label.draw(canvas);
	}
	public void layoutItems() {
		CharacterSprite preview = new CharacterSprite(app, screen);
		preview.setModel(car);
		// models not owned yet are previewed with default color and wheels
		if (!car.hasProgress()) {
			// The defaults come from the car's own parts: the colour looked up by getLevelCount(),
			// and the wheel whose id encodes getMaxLevel() (101 unless overridden) and
			// getPartCount().
			CarModel model = (CarModel) car.manager;
			CarColorState color = car.getEnginePart();
			preview.updateBody(color.getItemByResource(
					model.getLevelCount()));
			WheelSaveState wheels = car.getChassisPart();
			preview.setWheel(wheels.getItemByResource(
					WheelItem.encodeId(model.getMaxLevel(),
							model.getPartCount())));
		}
		// Scaled so the body offset fills the row height: a height of 130 and an offset of 65 give
		// scale 2. The sprite stands at the bottom centre.
		preview.scale = height / preview.getBodyOffset();
		preview.setPosition(width / 2f, height);
		// Set only once the preview is fully built, since draw tests this field for null.
		this.preview = preview;
	}
	@Override
	public void update(double dt) {}
	public CarModelItem(ScrollList parent, CarState car,
			CharacterSprite pou) {
		super(parent, 440.0F, 130.0F);
		this.car = car;
		this.pou = pou;
		label = new TextLabel(((CarModel) car.manager).getName6(), 30f,
				-1, 5f, Color.BLACK, app.typeface);
		label.setPosition(scale * 10f, height / 2f - scale * 10f);
	}
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.buttonTap);
		// An owned car goes onto the pet sprite, with the outside scene told of the change. It
		// becomes selectedCar before CarScreen is built, because that screen reads selectedCar in
		// its constructor.
		if (car.hasProgress()) {
			if (pou != null) {
				pou.setModel(car);
				if (view instanceof OutsideView) {
					((OutsideView) view).onVehicleChanged();
				}
			}
			screen.carStorage.selectedCar = car;
			view.setScreen(new CarScreen(app, screen, view, null, pou));
		} else {
			view.setScreen(new CarColorSelectScreen(app, screen, view,
					parent, car, pou, true));
		}
	}
}
