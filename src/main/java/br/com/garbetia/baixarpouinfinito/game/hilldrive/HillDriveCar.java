package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import a.a.c.k;
import a.a.d.b.aa;
import a.a.d.b.ab;
import a.a.d.b.u;
import a.a.d.b.v;
import a.a.d.g;
import a.a.d.m;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.character.driver.Driver;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widgets.Sprite;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.carcolors.CarColorItem;
import br.com.garbetia.baixarpouinfinito.cars.WheelItem;

import java.util.ArrayList;

public class HillDriveCar {
   public a.a.d.a_2 chassis;
   private a.a.d.a_2 driver;
   private aa frontMotor;
   private aa rearMotor;
   private Avatar chassisSprite;
   private Driver driverSprite;
   private Sprite chassisImage;
   private Sprite rearWheelImage;
   private Sprite frontWheelImage;
   private float wheelTorque;
   private float springLength;
   private float springDamping;
   private float wheelRadius;
   private float scale;
   private float viewScale;
   private float baseSize;
   private float degreesPerRadian;
    private CarModel carModel;

    private App app;
    private GameState stage;
    private m world;
    private u chassisJoint;
    private u driverJoint;
    private boolean resetPending;
    private a.a.d.a_2 rearWheel;
    private a.a.d.a_2 rearAxle;
    private a.a.d.a_2 frontWheel;

    public HillDriveCar(App app, GameState stage, m world, float viewScale, float baseSize, float x, float y, Avatar chassisAvatar, Driver driver) {
        this.app = app;
        this.stage = stage;
        this.world = world;
        this.scale = App.scaleX;
        this.viewScale = viewScale;
        this.baseSize = baseSize;
        degreesPerRadian = 57.295647f;
        this.chassisSprite = chassisAvatar;
        this.chassisSprite.setSize(baseSize * 0.3f);
        this.driverSprite = driver;
        this.driverSprite.setSize(0.5f * baseSize);
        this.chassisImage = new Sprite(null);
        this.chassisImage.setScale(baseSize, baseSize);
        this.rearWheelImage = new Sprite(null);
        this.rearWheelImage.setScale(baseSize, baseSize);
        this.frontWheelImage = new Sprite(null);
        this.frontWheelImage.setScale(baseSize, baseSize);
        CarState carConfig = stage.garage.currentCar;
        loadTrack(carConfig);
        CarModel model = carConfig.getModel();
        this.wheelTorque = model.getPower(carConfig) * baseSize;
        this.springLength = 10.0f * baseSize;
        this.springDamping = model.getDamping(carConfig) * baseSize;
        this.wheelRadius = model.getGrip(carConfig) * baseSize;
        createBodies(x, y);
    }

    public float getCarX() {
        return this.chassisImage.x + this.chassisImage.halfWidth;
    }

    /**
     * Called from the constructor and again to rebuild. rearAxle is non-null only after an earlier
     * call, so the block below runs only on a rebuild.
     */
    public void createBodies(float startX, float startY) {
        if (this.rearAxle != null) {
            this.world.a(this.rearAxle);
            this.world.a(this.rearWheel);
            this.world.a(this.frontWheel);
        }
        // Converts model units into world units
        float scaleFactor = (this.baseSize * this.scale) / this.viewScale;
        a.a.b.b.e axle = new a.a.b.b.e();
        ArrayList<k> carAxleVectors = this.carModel.getOutline(this.baseSize);
        int pointCount = carAxleVectors.size();
        axle.a((k[]) carAxleVectors.toArray(new k[pointCount]), pointCount);
        // The same bodyDef is reused for every body below; only its position changes between
        // bodies.
        a.a.d.b_2 bodyDef = new a.a.d.b_2();
        bodyDef.a_3 = a.a.d.c.DYNAMIC;
        bodyDef.c_3.a((this.baseSize * 0.0f) + startX, (this.carModel.getBodyY() * scaleFactor) + startY + 0.1f);
        this.rearAxle = this.world.a(bodyDef);
        // This one g instance is reused for all five bodies, so any field set for one body carries
        // into the later ones unless it is set again.
        g wheelfixture = new g();
        wheelfixture.a = axle;
        wheelfixture.e = this.baseSize * 4.0f;
        wheelfixture.g.c = -1;
        this.rearAxle.a(wheelfixture);
        a.a.b.b.b_2 circle = new a.a.b.b.b_2();
        circle.i = this.carModel.getRearWheelRadius() * scaleFactor;
        bodyDef.c_3.a(this.carModel.getRearWheelX() * scaleFactor + startX,
                startY + (circle.i));
        this.rearWheel = this.world.a(bodyDef);
        wheelfixture.a = circle;
        wheelfixture.e = this.baseSize * 1.0f;
        wheelfixture.c = this.wheelRadius;
        wheelfixture.g.c = -1;
        this.rearWheel.a(wheelfixture);
        circle.i = this.carModel.getFrontWheelRadius() * scaleFactor;
        bodyDef.c_3.a(this.carModel.getFrontWheelX() * scaleFactor + startX,
                startY + (circle.i));
        this.frontWheel = this.world.a(bodyDef);
        wheelfixture.a = circle;
        wheelfixture.e = this.baseSize * 1.0f;
        wheelfixture.c = this.wheelRadius;
        wheelfixture.g.c = -1;
        this.frontWheel.a(wheelfixture);
        // carMotor is reused for both wheels. The axis (0, 1) is vertical in world units, and the
        // rear joint sets d true while the front sets it false.
        ab carMotor = new ab();
        k axisX = new k(0.0f, 1.0f);
        carMotor.a(this.rearAxle, this.rearWheel, this.rearWheel.b(), axisX);
        carMotor.k = 0.0f;
        carMotor.e = 10.0f;
        carMotor.d = true;
        carMotor.l = this.springLength;
        carMotor.m_2 = this.springDamping;
        // Only rearMotor is driven by accelerateForward, accelerateBackward and stopMotor.
        this.rearMotor = (aa) this.world.a(carMotor);
        carMotor.a(this.rearAxle, this.frontWheel, this.frontWheel.b(), axisX);
        carMotor.k = 0.0f;
        carMotor.e = 10.0f;
        carMotor.d = false;
        carMotor.l = this.springLength;
        carMotor.m_2 = this.springDamping;
        this.frontMotor = (aa) this.world.a(carMotor);
        bodyDef.a_3 = a.a.d.c.DYNAMIC;
        // Chassis and driver offsets are subtracted from startY, the opposite sign to the wheel
        // offsets.
        bodyDef.c_3.a(this.carModel.getChassisX() * scaleFactor + startX,
                (startY - (this.carModel.getChassisY() * scaleFactor)) + 0.1f);
        this.chassis = this.world.a(bodyDef);
        a.a.b.b.e chassisShape = new a.a.b.b.e();
        chassisShape.a(0.3f, 0.3f);
        wheelfixture.a = chassisShape;
        wheelfixture.e = this.baseSize * 1.0f;
        this.chassis.a(wheelfixture);
        v chassisJointDef = new v();
        chassisJointDef.e = -0.1f;
        chassisJointDef.k = 0.1f;
        chassisJointDef.d = true;
        chassisJointDef.a(this.rearAxle, this.chassis, this.chassis.d());
        this.chassisJoint = (u) this.world.a(chassisJointDef);
        // The contact listener reads this field: contact with a body whose y is an Avatar triggers
        // onCrash.
        this.chassis.y = this.chassisSprite;
        bodyDef.a_3 = a.a.d.c.DYNAMIC;
        bodyDef.c_3.a(this.carModel.getDriverX() * scaleFactor + startX,
                (startY - (this.carModel.getDriverY() * scaleFactor)) + 0.1f);
        this.driver = this.world.a(bodyDef);
        a.a.b.b.e driverShape = new a.a.b.b.e();
        driverShape.a(0.25f, 0.25f);
        wheelfixture.a = driverShape;
        wheelfixture.e = this.baseSize * 1.0f;
        // Set last, so this value applies only to the driver fixture.
        wheelfixture.f = true;
        this.driver.a(wheelfixture);
        v driverJointDef = new v();
        driverJointDef.e = -0.1f;
        driverJointDef.k = 0.1f;
        driverJointDef.d = true;
        driverJointDef.a(this.rearAxle, this.driver, this.driver.d());
        this.driverJoint = (u) this.world.a(driverJointDef);
    }

    /**
     * Converts world units to pixels by viewScale. World y and angle are negated because canvas y
     * grows downward. The world parameter is not read.
     */
    public void syncSprites(m world) {
        // The image is offset by halfWidth and anchorY, the same point loadTrack sets as its
        // rotation center. getCarX and getCarY add these back.
        this.chassisImage.x = (this.rearAxle.b().a_3 * this.viewScale) - this.chassisImage.halfWidth;
        this.chassisImage.y = ((-this.rearAxle.b().b) * this.viewScale) - this.chassisImage.anchorY;
        // Radians to degrees, e.g. pi/2 gives about 90.
        this.chassisImage.rotation = (-this.rearAxle.c()) * this.degreesPerRadian;
        this.rearWheelImage.x = (this.rearWheel.b().a_3 * this.viewScale) - this.rearWheelImage.halfWidth;
        this.rearWheelImage.y = ((-this.rearWheel.b().b) * this.viewScale) - this.rearWheelImage.halfHeight;
        this.rearWheelImage.rotation = (-this.rearWheel.c()) * this.degreesPerRadian;
        this.frontWheelImage.x = (this.frontWheel.b().a_3 * this.viewScale) - this.frontWheelImage.halfWidth;
        this.frontWheelImage.y = ((-this.frontWheel.b().b) * this.viewScale) - this.frontWheelImage.halfHeight;
        this.frontWheelImage.rotation = (-this.frontWheel.c()) * this.degreesPerRadian;
        this.chassisSprite.x = this.chassis.b().a_3 * this.viewScale;
        this.chassisSprite.y = (-this.chassis.b().b) * this.viewScale;
        this.chassisSprite.rotation = (-this.chassis.c()) * this.degreesPerRadian;
        this.driverSprite.setPosition(this.driver.b().a_3 * this.viewScale, (-this.driver.b().b) * this.viewScale);
        this.driverSprite.rotation = (-this.driver.c()) * this.degreesPerRadian;
        // requestReset only sets this flag. The joint calls run here, after the sprites have taken
        // their positions, and the flag is cleared first so one request acts once.
        if (this.resetPending) {
            // Detaches chassis and driver from the car so they fall freely
            this.resetPending = false;
            this.world.a(this.chassisJoint);
            this.world.a(this.driverJoint);
            this.driver.k().a(false);
        }
    }

    /**
     * Later draws cover earlier ones, so the chassis image is drawn over the wheels, avatar and
     * driver.
     */
    public void draw(Canvas canvas) {
        this.driverSprite.draw(canvas);
        this.chassisSprite.draw(canvas);
        this.rearWheelImage.draw(canvas);
        this.frontWheelImage.draw(canvas);
        this.chassisImage.draw(canvas);
    }

    /**
     * Must run before createBodies, which reads carModel. It also needs scale, baseSize and the
     * three images, which the constructor sets earlier.
     */
    public void loadTrack(CarState carConfig) {
        this.carModel = carConfig.getModel();
        // The selected items must be a CarColorItem and a WheelItem, or the casts throw.
        this.chassisImage.setBitmap(this.carModel.getBitmap(((CarColorItem) carConfig.getColorSlot().selected.item).getColor()));
        this.chassisImage.setRotationCenter(this.chassisImage.halfWidth, this.chassisImage.anchorY);
        Bitmap wheelBitmap = ((WheelItem) carConfig.getWheelSlot().selected.item).getBitmap();
        // With no wheel bitmap, the wheels keep their previous bitmap and the baseSize scale from
        // the constructor.
        if (wheelBitmap != null) {
            this.rearWheelImage.setBitmap(wheelBitmap);
            // Example: radius 0.5, baseSize 1, scale 2 gives 2, and a sprite width of 64 gives a
            // scale of 0.03125.
            float desiredDiameter = (2.0f * this.carModel.getRearWheelRadius()) * this.baseSize * this.scale;
            float scale = desiredDiameter / this.rearWheelImage.width;
            this.rearWheelImage.setScale(scale, scale);
            this.frontWheelImage.setBitmap(wheelBitmap);
            desiredDiameter = (2.0f * this.carModel.getFrontWheelRadius()) * this.baseSize * this.scale;
            scale = desiredDiameter / this.frontWheelImage.width;
            this.frontWheelImage.setScale(scale, scale);
        }
    }

    public float getCarY() {
        return this.chassisImage.y + this.chassisImage.anchorY;
    }

    public float getRearAxleX() {
        return this.rearAxle.f_3.a_3;
    }

    public void accelerateBackward() {
        // The sign sets the direction, and both directions use the same torque.
        this.rearMotor.a(-this.wheelTorque);
        this.rearMotor.a(true);
    }

    public void accelerateForward() {
        this.rearMotor.a(this.wheelTorque);
        this.rearMotor.a(true);
    }

    public void stopMotor() {
        this.rearMotor.a(false);
    }

    public void requestReset() {
        this.resetPending = true;
    }

    public float getSpeed() {
        // The absolute value drops the direction, so reversing reads the same as going forward.
        return Math.abs(this.rearMotor.f());
    }

    public float getWheelTorque() {
        return this.wheelTorque;
    }
}
