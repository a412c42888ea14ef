/*
 * Builds a jbox2d car for the selected CarState and mirrors it onto sprites. createBodies makes an
 * axle polygon and two circular wheels on sprung wheel joints, of which only the rear one is
 * driven. It also pins a chassis box and a sensor driver box to the axle, each by a revolute joint
 * limited to ±0.1 radians. Each frame syncSprites copies body positions and angles into the
 * sprites, which draw then paints, and the accelerate and stop methods change only the rear motor.
 * requestReset just sets a flag that the next syncSprites acts on.
 */
package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.WheelJoint;
import org.jbox2d.dynamics.joints.WheelJointDef;
import org.jbox2d.dynamics.joints.RevoluteJoint;
import org.jbox2d.dynamics.joints.RevoluteJointDef;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.character.driver.Driver;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.carcolors.CarColorItem;
import br.com.garbetia.baixarpouinfinito.cars.WheelItem;

import java.util.ArrayList;

public class HillDriveCar {
   public org.jbox2d.dynamics.Body chassis;
   private org.jbox2d.dynamics.Body driver;
   private WheelJoint frontMotor;
   private WheelJoint rearMotor;
   private Avatar chassisSprite;
   private Driver driverSprite;
   private Sprite chassisImage;
   private Sprite rearWheelImage;
   private Sprite frontWheelImage;
   /**
    * Set as the rear motor's speed by the accelerate methods, while the motor's torque cap stays
    * at 10.
    */
   private float wheelTorque;
   /**
    * Passed to both wheel joints as their spring frequencyHz.
    */
   private float springLength;
   /**
    * Passed to both wheel joints as their dampingRatio.
    */
   private float springDamping;
   /**
    * Used as the friction of the wheel fixtures.
    */
   private float wheelRadius;
   private float scale;
   private float viewScale;
   private float baseSize;
   /**
    * Multiplies jbox2d body angles to give the sprites' angle and rotation values.
    */
   private float degreesPerRadian;
    private CarModel carModel;

    private App app;
    private GameState stage;
    private World world;
    private RevoluteJoint chassisJoint;
    private RevoluteJoint driverJoint;
    /**
     * Set by requestReset and consumed once by the next syncSprites.
     */
    private boolean resetPending;
    private org.jbox2d.dynamics.Body rearWheel;
    private org.jbox2d.dynamics.Body rearAxle;
    private org.jbox2d.dynamics.Body frontWheel;

    public HillDriveCar(App app, GameState stage, World world, float viewScale, float baseSize, float x, float y, Avatar chassisAvatar, Driver driver) {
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
        // loadTrack must come before createBodies, which reads the carModel it sets, and after
        // scale and the three images exist, which it uses.
        CarState carConfig = stage.carStorage.selectedCar;
        loadTrack(carConfig);
        CarModel model = carConfig.getModel();
        // Each physical setting is a model value times baseSize, e.g. power 20 with baseSize 1.5
        // gives a motor speed of 30.
        this.wheelTorque = model.getPower(carConfig) * baseSize;
        this.springLength = 10.0f * baseSize;
        this.springDamping = model.getDamping(carConfig) * baseSize;
        this.wheelRadius = model.getGrip(carConfig) * baseSize;
        createBodies(x, y);
    }

    /**
     * After syncSprites this is the axle x times viewScale.
     */
    public float getCarX() {
        return this.chassisImage.x + this.chassisImage.halfWidth;
    }

    /**
     * Can be called again to respawn, since the old bodies are destroyed first and jbox2d removes
     * their joints with them; the rearAxle check skips this on the first call.
     */
    public void createBodies(float startX, float startY) {
        if (this.rearAxle != null) {
            this.world.destroyBody(this.rearAxle);
            this.world.destroyBody(this.rearWheel);
            this.world.destroyBody(this.frontWheel);
            this.world.destroyBody(this.chassis);
            this.world.destroyBody(this.driver);
        }
        // Converts model units into world units
        float scaleFactor = (this.baseSize * this.scale) / this.viewScale;
        // With baseSize 1, App.scaleX 2 and viewScale 40, scaleFactor is 0.05, so a model offset
        // of 20 becomes 1 world unit.
        org.jbox2d.collision.shapes.PolygonShape axle = new org.jbox2d.collision.shapes.PolygonShape();
        ArrayList<Vec2> carAxleVectors = this.carModel.getOutline(this.baseSize);
        int pointCount = carAxleVectors.size();
        axle.set((Vec2[]) carAxleVectors.toArray(new Vec2[pointCount]), pointCount);
        org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
        bodyDef.type = org.jbox2d.dynamics.BodyType.DYNAMIC;
        // The x term is always zero, so the axle starts at startX, lifted 0.1 above its model
        // height.
        bodyDef.position.set((this.baseSize * 0.0f) + startX, (this.carModel.getBodyY() * scaleFactor) + startY + 0.1f);
        this.rearAxle = this.world.createBody(bodyDef);
        // This one FixtureDef instance is reused for all five bodies, so any field set for one body carries
        // into the later ones unless it is set again.
        FixtureDef wheelfixture = new FixtureDef();
        wheelfixture.shape = axle;
        wheelfixture.density = this.baseSize * 4.0f;
        // A shared negative groupIndex stops jbox2d from colliding car fixtures with each other,
        // so the chassis Avatar never crashes against its own axle, wheels or driver.
        wheelfixture.filter.groupIndex = -1;
        this.rearAxle.createFixture(wheelfixture);
        org.jbox2d.collision.shapes.CircleShape circle = new org.jbox2d.collision.shapes.CircleShape();
        circle.m_radius = this.carModel.getRearWheelRadius() * scaleFactor;
        bodyDef.position.set(this.carModel.getRearWheelX() * scaleFactor + startX,
                startY + (circle.m_radius));
        this.rearWheel = this.world.createBody(bodyDef);
        wheelfixture.shape = circle;
        wheelfixture.density = this.baseSize * 1.0f;
        wheelfixture.friction = this.wheelRadius;
        wheelfixture.filter.groupIndex = -1;
        this.rearWheel.createFixture(wheelfixture);
        // Reusing the CircleShape is possible because createFixture copies the shape into the
        // fixture.
        circle.m_radius = this.carModel.getFrontWheelRadius() * scaleFactor;
        bodyDef.position.set(this.carModel.getFrontWheelX() * scaleFactor + startX,
                startY + (circle.m_radius));
        this.frontWheel = this.world.createBody(bodyDef);
        wheelfixture.shape = circle;
        wheelfixture.density = this.baseSize * 1.0f;
        wheelfixture.friction = this.wheelRadius;
        wheelfixture.filter.groupIndex = -1;
        this.frontWheel.createFixture(wheelfixture);
        WheelJointDef carMotor = new WheelJointDef();
        // Axis (0, 1) makes the suspension move vertically in the axle's frame.
        Vec2 axisX = new Vec2(0.0f, 1.0f);
        carMotor.initialize(this.rearAxle, this.rearWheel, this.rearWheel.getPosition(), axisX);
        // The rear motor starts enabled at speed 0, so with up to 10 torque it holds the rear
        // wheel still until an accelerate method or stopMotor changes it.
        carMotor.motorSpeed = 0.0f;
        carMotor.maxMotorTorque = 10.0f;
        carMotor.enableMotor = true;
        carMotor.frequencyHz = this.springLength;
        carMotor.dampingRatio = this.springDamping;
        this.rearMotor = (WheelJoint) this.world.createJoint(carMotor);
        carMotor.initialize(this.rearAxle, this.frontWheel, this.frontWheel.getPosition(), axisX);
        carMotor.motorSpeed = 0.0f;
        carMotor.maxMotorTorque = 10.0f;
        // The front joint gets the same spring but no motor, so the front wheel always rolls
        // freely.
        carMotor.enableMotor = false;
        carMotor.frequencyHz = this.springLength;
        carMotor.dampingRatio = this.springDamping;
        this.frontMotor = (WheelJoint) this.world.createJoint(carMotor);
        bodyDef.type = org.jbox2d.dynamics.BodyType.DYNAMIC;
        bodyDef.position.set(this.carModel.getChassisX() * scaleFactor + startX,
                (startY - (this.carModel.getChassisY() * scaleFactor)) + 0.1f);
        this.chassis = this.world.createBody(bodyDef);
        org.jbox2d.collision.shapes.PolygonShape chassisShape = new org.jbox2d.collision.shapes.PolygonShape();
        // Half-extents of 0.3 give a 0.6 by 0.6 box that does not change with scaleFactor.
        chassisShape.setAsBox(0.3f, 0.3f);
        // Chassis keeps groupIndex -1 and the wheel friction from the shared definition; only
        // shape and density are set again.
        wheelfixture.shape = chassisShape;
        wheelfixture.density = this.baseSize * 1.0f;
        this.chassis.createFixture(wheelfixture);
        RevoluteJointDef chassisJointDef = new RevoluteJointDef();
        chassisJointDef.lowerAngle = -0.1f;
        chassisJointDef.upperAngle = 0.1f;
        chassisJointDef.enableLimit = true;
        // Anchored at the chassis centre with ±0.1 rad limits, the chassis can only rock slightly
        // against the axle.
        chassisJointDef.initialize(this.rearAxle, this.chassis, this.chassis.getWorldCenter());
        this.chassisJoint = (RevoluteJoint) this.world.createJoint(chassisJointDef);
        // ContactListener checks this user data to call onCrash.
        this.chassis.m_userData = this.chassisSprite;
        bodyDef.type = org.jbox2d.dynamics.BodyType.DYNAMIC;
        bodyDef.position.set(this.carModel.getDriverX() * scaleFactor + startX,
                (startY - (this.carModel.getDriverY() * scaleFactor)) + 0.1f);
        this.driver = this.world.createBody(bodyDef);
        org.jbox2d.collision.shapes.PolygonShape driverShape = new org.jbox2d.collision.shapes.PolygonShape();
        driverShape.setAsBox(0.25f, 0.25f);
        wheelfixture.shape = driverShape;
        wheelfixture.density = this.baseSize * 1.0f;
        // As a sensor the driver passes through everything until a reset turns the flag off; it is
        // the last use of the shared definition, so no other fixture inherits it.
        wheelfixture.isSensor = true;
        this.driver.createFixture(wheelfixture);
        RevoluteJointDef driverJointDef = new RevoluteJointDef();
        driverJointDef.lowerAngle = -0.1f;
        driverJointDef.upperAngle = 0.1f;
        driverJointDef.enableLimit = true;
        driverJointDef.initialize(this.rearAxle, this.driver, this.driver.getWorldCenter());
        this.driverJoint = (RevoluteJoint) this.world.createJoint(driverJointDef);
    }

    /**
     * Physics y points up and canvas y points down, so every y and angle is negated, and positions
     * times viewScale give view coordinates.
     */
    public void syncSprites(World world) {
        // Offsetting by halfWidth and pivotY, the rotation centre loadTrack sets, keeps the
        // chassis image turning about the axle position.
        this.chassisImage.x = (this.rearAxle.getPosition().x * this.viewScale) - this.chassisImage.halfWidth;
        this.chassisImage.y = ((-this.rearAxle.getPosition().y) * this.viewScale) - this.chassisImage.pivotY;
        this.chassisImage.angle = (-this.rearAxle.getAngle()) * this.degreesPerRadian;
        // Wheel images are centred on their bodies by subtracting half their width and height.
        this.rearWheelImage.x = (this.rearWheel.getPosition().x * this.viewScale) - this.rearWheelImage.halfWidth;
        this.rearWheelImage.y = ((-this.rearWheel.getPosition().y) * this.viewScale) - this.rearWheelImage.halfHeight;
        this.rearWheelImage.angle = (-this.rearWheel.getAngle()) * this.degreesPerRadian;
        this.frontWheelImage.x = (this.frontWheel.getPosition().x * this.viewScale) - this.frontWheelImage.halfWidth;
        this.frontWheelImage.y = ((-this.frontWheel.getPosition().y) * this.viewScale) - this.frontWheelImage.halfHeight;
        this.frontWheelImage.angle = (-this.frontWheel.getAngle()) * this.degreesPerRadian;
        this.chassisSprite.x = this.chassis.getPosition().x * this.viewScale;
        this.chassisSprite.y = (-this.chassis.getPosition().y) * this.viewScale;
        this.chassisSprite.rotation = (-this.chassis.getAngle()) * this.degreesPerRadian;
        this.driverSprite.setPosition(this.driver.getPosition().x * this.viewScale, (-this.driver.getPosition().y) * this.viewScale);
        this.driverSprite.rotation = (-this.driver.getAngle()) * this.degreesPerRadian;
        // Doing the reset here keeps joint destruction out of jbox2d's locked step, e.g. when
        // requestReset is called from a contact callback; the removed joints return only when
        // createBodies runs.
        if (this.resetPending) {
            // Detaches chassis and driver from the car so they fall freely
            this.resetPending = false;
            this.world.destroyJoint(this.chassisJoint);
            this.world.destroyJoint(this.driverJoint);
            // Clearing the sensor flag on the driver's fixture lets it collide and fall.
            this.driver.getFixtureList().setSensor(false);
        }
    }

    /**
     * Painted back to front, so the chassis image ends up over the wheels and both characters.
     */
    public void draw(Canvas canvas) {
        this.driverSprite.draw(canvas);
        this.chassisSprite.draw(canvas);
        this.rearWheelImage.draw(canvas);
        this.frontWheelImage.draw(canvas);
        this.chassisImage.draw(canvas);
    }

    public void loadTrack(CarState carConfig) {
        this.carModel = carConfig.getModel();
        // The chassis bitmap depends on the colour id of the engine part's selected item.
        this.chassisImage.setBitmap(this.carModel.getBitmap(((CarColorItem) carConfig.getEnginePart().selectedItem.manager).getColorId()));
        this.chassisImage.setRotationCenter(this.chassisImage.halfWidth, this.chassisImage.pivotY);
        Bitmap wheelBitmap = ((WheelItem) carConfig.getChassisPart().wheel.manager).buildBitmap();
        // With no wheel bitmap the wheel images keep the baseSize scale from the constructor.
        if (wheelBitmap != null) {
            this.rearWheelImage.setBitmap(wheelBitmap);
            // Sizes the bitmap to the wheel diameter, e.g. radius 0.5, baseSize 1 and scaleX 2
            // give 2.0, which over an image 64 wide is a scale of 0.03125.
            float desiredDiameter = (2.0f * this.carModel.getRearWheelRadius()) * this.baseSize * this.scale;
            float scale = desiredDiameter / this.rearWheelImage.width;
            this.rearWheelImage.setScale(scale, scale);
            this.frontWheelImage.setBitmap(wheelBitmap);
            desiredDiameter = (2.0f * this.carModel.getFrontWheelRadius()) * this.baseSize * this.scale;
            scale = desiredDiameter / this.frontWheelImage.width;
            this.frontWheelImage.setScale(scale, scale);
        }
    }

    /**
     * After syncSprites this is the negated axle y times viewScale.
     */
    public float getCarY() {
        return this.chassisImage.y + this.chassisImage.pivotY;
    }

    /**
     * Horizontal linear velocity of the axle body, in world units per second.
     */
    public float getRearAxleX() {
        return this.rearAxle.m_linearVelocity.x;
    }

    public void accelerateBackward() {
        // The negative speed turns the rear wheel the other way; re-enabling is needed because
        // stopMotor may have switched it off.
        this.rearMotor.setMotorSpeed(-this.wheelTorque);
        this.rearMotor.enableMotor(true);
    }

    public void accelerateForward() {
        this.rearMotor.setMotorSpeed(this.wheelTorque);
        this.rearMotor.enableMotor(true);
    }

    /**
     * Disabling, rather than setting speed 0, lets the rear wheel roll freely instead of being
     * held.
     */
    public void stopMotor() {
        this.rearMotor.enableMotor(false);
    }

    public void requestReset() {
        this.resetPending = true;
    }

    /**
     * Absolute value, so driving backward reports the same positive speed as forward.
     */
    public float getSpeed() {
        return Math.abs(this.rearMotor.getJointSpeed());
    }

    public float getWheelTorque() {
        return this.wheelTorque;
    }
}
