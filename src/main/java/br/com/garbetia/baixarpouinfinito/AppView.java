/*
 * Base surface view for the game screens. It draws a translucent top bar, hosts one Dialog2 in
 * screen, and animates a pool of coin sprites. The top bar shows either four animated status bars
 * with a coin button, or a home icon and label when mainView is false. onTouchEvent runs on the UI
 * thread and only records positions and pending flags for pointer ids 0 and 1. updateFrame runs on
 * the GameLoopThread that surfaceChanged starts; it consumes those flags once per frame and
 * dispatches to handleTwoFingerDrag, forwardDrag, handleTap and cancelDrag. Subclasses supply the
 * coin count, the coin bitmap and the scene setup.
 */
package br.com.garbetia.baixarpouinfinito;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.os.SystemClock;
import android.support.v4.view.MotionEventCompat;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.InfoScreen;
import br.com.garbetia.baixarpouinfinito.config.screens.room.RoomScreen;
import br.com.garbetia.baixarpouinfinito.graphics.MathUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.coins.CoinsDialog;

/**
 * Implements OnGestureListener only so a GestureDetector can be built; its callbacks do nothing,
 * and gesture handling is done by onTouchEvent and updateFrame.
 */
abstract public class AppView extends SurfaceView implements GestureDetector.OnGestureListener, SurfaceHolder.Callback
{
    private static final String logTag = AppView.class.getSimpleName();

    private final Paint backgroundPaint;
    private final Sprite coinSprite;
    private final TextLabel balanceLabel;

    /**
     * Displayed stat values. updateFrame eases them toward the GameState values each frame so the
     * bars animate instead of jumping, and the colour methods divide them by 100 to get bar
     * ratios.
     */
    private float fullnessValue;
    private float funValue;
    private float healthValue;
    private float energyValue;
    private final Paint fullnessPaint;
    private final Paint funPaint;
    private final Paint healthPaint;
    private final Paint energyPaint;
    private final Paint borderPaint;
    private final Sprite fullnessIcon;
    private final Sprite healthIcon;
    private final Sprite funIcon;
    private final Sprite energyIcon;

    private final Sprite pouSprite;
    private Sprite[] coinSprites;
    private final TextLabel titleLabel;
    private final Paint debugPaint;
    private int numCoins;
    private boolean coinsReady;
    public boolean portrait;

    public float screenWidth, screenHeight, centerX, centerY, scale;
    public float topBarHeight;
    /**
     * Un-suffixed fields track pointer id 0, and the 2 and 2b fields track pointer id 1.
     * onTouchEvent writes them on the UI thread, and updateFrame reads them on the loop thread.
     */
    private float curX, curY, downX, downY, deltaX, deltaY, curX2, curY2, downX2b, downY2b, deltaX2, deltaY2;
    /**
     * Top-bar geometry comes from relayout. The ratio fields are set only by the update colour
     * methods and give each bar's filled fraction in drawScene.
     */
    private float barTop, barBottom, healthLeft, healthRight, funLeft, funRight, fullnessLeft, fullnessRight, energyLeft, energyRight, iconTop, avatarWidth, fullnessRatio, healthRatio, funRatio, energyRatio;
    /**
     * Round-robin index into coinSprites, advanced by spawnCoin.
     */
    private int nextCoinIndex;
    private long downTime, downTime2;
    private boolean secondFingerDown;
    private boolean firstMoved, secondMoved;
    private boolean dragBegun;
    /**
     * Pending flags are set by input handling and cleared by updateFrame once it dispatches the
     * matching handler, so each event is acted on once, on the loop thread.
     */
    private boolean tapPending;
    private boolean swipePending;
    private boolean movePending;
    private boolean releasePending;
    private boolean secondActive;
    private boolean secondTapPending;
    private boolean secondSwipePending;
    private boolean secondMovePending;
    private boolean secondReleasePending;
    private boolean secondDragBegun;
    private boolean touching;
    public Dialog2 screen;
    protected TextLabel messageLabel;
    protected Avatar avatar;
    protected Sprite homeSprite;
    protected TextLabel homeLabel;
    protected boolean showTopBar;
    /**
     * Dialog grabbed by a drag. handleTwoFingerDrag sets it once a move lands inside screen, and
     * cancelDrag clears it on release.
     */
    private Dialog2 activeScreen;
    /**
     * True when there is no user or the user is premium. Set only in the constructor, it decides
     * which top-bar layout is built and drawn.
     */
    private boolean mainView;

    protected float density;
    private float touchSlop, tapRadius;
    private GestureDetector gestureDetector;
    private SurfaceHolder surfaceHolder;
    private GameLoopThread drawThread;
    public App app;
    public GameState state;
    public String message = "";

    public AppView(App app, GameState gameState)
    {
        super(app);
        
        this.app = app;
        this.state = gameState;
        // The else branch below reads gameState.user.name; that branch runs only when user is
        // non-null, because a null user makes mainView true.
        mainView = gameState.user == null || gameState.user.premium;

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // Starting size from the display metrics; surfaceChanged later overwrites it with the
        // surface size before relayout.
        setDimensions(dm.widthPixels, dm.heightPixels);
        scale = App.scaleX;
        density = App.scaleY;

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        gestureDetector = new GestureDetector(app, this);
        gestureDetector.setIsLongpressEnabled(false);

        setFocusable(true);
        
        // Both thresholds scale with App.scaleX. Moving past touchSlop from the down point marks a
        // pointer as moved. A release within tapRadius of the down point and under 500 ms is a
        // tap.
        touchSlop = 5 * scale;
        tapRadius = 20 * scale;

        app.applyLocale();

        showTopBar = true;

        backgroundPaint = new Paint();
        // ARGB colour with alpha 0x8c, giving a semi-transparent white bar.
        backgroundPaint.setColor(0x8cffffff);

        debugPaint = new Paint();
        debugPaint.setColor(Color.RED);
        debugPaint.setTextSize(20 * scale);
        debugPaint.setAntiAlias(true);
        
        float tlOffset;
        // Only one layout's objects are created; the other branch leaves its final fields null, so
        // code using them must check mainView first.
        if (mainView)
        {
            tlOffset = 6;
            coinSprite = new Sprite(Utils.loadImage("coin/coin_add.png"));
            balanceLabel = new TextLabel("", 20, Color.WHITE, 6, Color.BLACK, app.typeface, 85 * scale);
            // balanceLabel must exist before this call, which writes to it when mainView is true.
            refreshBalance();

            // Seeds the displayed values from the state so the bars start at the current level
            // rather than easing up from zero.
            fullnessValue = (float) gameState.fullness;
            funValue = (float) gameState.fun;
            healthValue = (float) gameState.health;
            energyValue = (float) gameState.energy;

            fullnessPaint = new Paint();
            funPaint = new Paint();
            healthPaint = new Paint();
            energyPaint = new Paint();
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * scale);
            
            fullnessIcon = new Sprite(Utils.loadImage("status/fullness.png"));
            healthIcon = new Sprite(Utils.loadImage("status/health.png"));
            funIcon = new Sprite(Utils.loadImage("status/fun.png"));
            energyIcon = new Sprite(Utils.loadImage("status/energy.png"));

            // Sets each paint's colour and the ratio that drawScene uses for bar heights.
            updateFullnessColor();
            updateFunColor();
            updateHealthColor();
            updateEnergyColor();
        }
        else
        {
            tlOffset = 7;
            coinSprite = null;
            balanceLabel = null;
            
            fullnessPaint = funPaint = healthPaint = energyPaint = borderPaint = null;
            fullnessIcon = null;
            healthIcon = funIcon = energyIcon = null;

            homeSprite = new Sprite(Utils.loadImage("icons/home.png"));
            homeLabel = new TextLabel(gameState.user.name, 30, Color.WHITE, 7, Color.BLACK, app.typeface);
            homeLabel.setAlign(Paint.Align.CENTER);
        }

        pouSprite = new Sprite(Utils.loadImage("icons/pou.png"));

        titleLabel = new TextLabel("", 15, Color.WHITE, tlOffset, Color.BLACK, app.typeface);
        titleLabel.setAlign(Paint.Align.CENTER);
        refreshTitle();

        // All coin sprites share one bitmap, and numCoins fixes the pool size that spawnCoin wraps
        // around.
        final Bitmap cb = Utils.loadImage(getUiCoinBitmap());
        numCoins = getNumUiCoins();
        coinSprites = new Sprite[numCoins];

        for (int t = 0; t < numCoins; t++)
            coinSprites[t] = new Sprite(cb);

        coinsReady = false;
    }

    protected abstract int getNumUiCoins();

    protected abstract String getUiCoinBitmap();

    public abstract void initScene();

    public abstract void handleSensor(SensorEvent event);

    /**
     * Starts tracking pointer 0 from the event's first pointer. It records the down time and
     * position, and clears releasePending and firstMoved so the new gesture starts unreleased and
     * unmoved.
     */
    private void beginDrag(MotionEvent event)
    {
        downTime = SystemClock.elapsedRealtime();

        curX = event.getX();
        curY = event.getY();
        downX = curX;
        downY = curY;

        releasePending = false;
        firstMoved = false;
        touching = true;
    }

    public void onShow()
    {
    }

    public void onHide()
    {
    }

    public void onPanelClosed()
    {
    }

    /**
     * Closes the current dialog through fireClose and drops the reference; does nothing when no
     * dialog is shown.
     */
    public void clearScreen()
    {
        if (screen != null)
        {
            screen.fireClose();
            screen = null;
        }
    }

    /**
     * Signals the loop thread to stop, then blocks until it has ended, retrying join after each
     * interrupt.
     */
    private void stopRenderThread()
    {
        drawThread.running = false;
        
        for (boolean joined = true; joined;)
        {
            try
            {
                drawThread.join();
                joined = false;
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    // Bar colour goes from red at low values to green at high values
    private void updateFullnessColor()
    {
        fullnessRatio = fullnessValue / 100;
        // Red stays 255 below ratio 0.5, then falls to 0 at 1.0; green rises as 510 times the
        // ratio up to 255 at 0.5. Value 25 gives ratio 0.25 and rgb(255, 127, 0); value 75 gives
        // red 255*(1-0.5) = 127, so rgb(127, 255, 0).
        fullnessPaint.setColor(Color.rgb(fullnessRatio < 0.5 ? 255 : (int) (255 * (1 - 2 * (fullnessRatio - 0.5))), fullnessRatio > 0.5 ? 255 : (int) (510 * fullnessRatio), 0));
    }

    /**
     * Same red-to-green mapping as updateFullnessColor, applied to the fun value.
     */
    private void updateFunColor()
    {
        funRatio = funValue / 100;
        funPaint.setColor(Color.rgb(funRatio < 0.5 ? 255 : (int) (255 * (1 - 2 * (funRatio - 0.5))), funRatio > 0.5 ? 255 : (int) (510 * funRatio), 0));
    }

    /**
     * Same mapping, applied to the health value.
     */
    private void updateHealthColor()
    {
        healthRatio = healthValue / 100;
        healthPaint.setColor(Color.rgb(healthRatio < 0.5 ? 255 : (int) (255 * (1 - 2 * (healthRatio - 0.5))), healthRatio > 0.5 ? 255 : (int) (510 * healthRatio), 0));
    }

    /**
     * Same mapping, applied to the energy value.
     */
    private void updateEnergyColor()
    {
        energyRatio = energyValue / 100;
        energyPaint.setColor(Color.rgb(energyRatio < 0.5 ? 255 : (int) (255 * (1 - 2 * (energyRatio - 0.5))), energyRatio > 0.5 ? 255 : (int) (510 * energyRatio), 0));
    }

    /**
     * Classifies the pointer-0 gesture when the finger lifts. Under 500 ms since beginDrag, it is
     * a tap if it ended within tapRadius of the down point and a swipe otherwise; slower releases
     * set neither flag. With scale 1, a 300 ms press that moved 12 px is a tap, and one that moved
     * 40 px is a swipe. releasePending is set in every case so updateFrame ends the drag.
     */
    private void onFirstPointerUp()
    {
        if (SystemClock.elapsedRealtime() - downTime < 500)
        {
            if (MathUtils.distance(downX, downY, curX, curY) < tapRadius)
                tapPending = true;
            else
                swipePending = true;
        }
        
        releasePending = true;
    }

    /**
     * Same classification for pointer 1, timed from downTime2. It also clears secondFingerDown, so
     * the next time two pointers are down, pointer-1 tracking starts afresh.
     */
    private void onSecondPointerUp()
    {
        if (SystemClock.elapsedRealtime() - downTime2 < 500)
        {
            if (MathUtils.distance(downX2b, downY2b, curX2, curY2) < tapRadius)
                secondTapPending = true;
            else
                secondSwipePending = true;
        }
        
        secondReleasePending = true;
        secondFingerDown = false;
    }

    /**
     * Recomputes every position from screenWidth, screenHeight and scale. surfaceChanged calls it
     * right after setDimensions.
     */
    protected void relayout()
    {
        topBarHeight = 75 * scale;
        
        if (mainView)
        {
            coinSprite.setPosition(15 * scale, 10 * scale);
            balanceLabel.setPosition(42 * scale, 62 * scale);

            final float barGap = 4 * scale;
            float MARGIN = 17 * scale;
            avatarWidth = 46 * scale;
            barTop = 15 * scale;
            barBottom = barTop + avatarWidth;
            // Each icon sits barGap to the left of its bar and barGap above it.
            iconTop = barTop - barGap;

            // In landscape, four bars and three margins are centred. With scale 1 and width 800,
            // the total is 4*46 + 3*17 = 235, so fullnessLeft = 400 - 117.5 = 282.5. In portrait,
            // the bars start at a fixed 132*scale.
            fullnessLeft = ((screenWidth > screenHeight) ? screenWidth / 2 - (avatarWidth * 4 + MARGIN * 3) / 2 : 132 * scale);
            fullnessRight = fullnessLeft + avatarWidth;
            fullnessIcon.setPosition(fullnessLeft - barGap, iconTop);

            funLeft = fullnessRight + MARGIN;
            funRight = funLeft + avatarWidth;
            funIcon.setPosition(funLeft - barGap, iconTop);

            healthLeft = funRight + MARGIN;
            healthRight = healthLeft + avatarWidth;
            healthIcon.setPosition(healthLeft - barGap, iconTop);

            energyLeft = healthRight + MARGIN;
            energyRight = energyLeft + avatarWidth;
            energyIcon.setPosition(energyLeft - barGap, iconTop);
        }
        else
        {
            homeSprite.setPosition(15 * scale, 10 * scale);
            homeLabel.setPosition(centerX, 55 * scale);
        }

        // pouSprite is right-aligned with a 15*scale margin, and titleLabel is centred under it.
        pouSprite.setPosition(screenWidth - 15 * scale - pouSprite.width, 10 * scale);
        titleLabel.setPosition(pouSprite.getCenterX(), 49 * scale);

        if (screen != null)
            screen.layout();

        // initialYAngle feeds the horizontal speed and initialXAngle the vertical one. With scale
        // 1, each coin gets speedX 20, speedY 10 and an unscaled accelY of 10.
        float initialXAngle = 10;
        float initialYAngle = 20;
        
        for (int t = 0; t < numCoins; t++)
        {
            Sprite coin = coinSprites[t];
            coin.speedX = initialYAngle * scale;
            coin.speedY = initialXAngle * scale;
            coin.accelY = 10;
        }
    }

    /**
     * The base version ignores x and y and reports only whether a dialog with a background is
     * shown; subclasses may override it.
     */
    protected boolean isPanelTouched(float x, float y)
    {
        return (screen != null && screen.hasBackground);
    }

    protected void onDragMove(float x, float y)
    {
    }

    public void onTimeStep(float dT)
    {
    }

    /**
     * Runs once per frame. It advances the game state, eases the bars, updates the dialog and
     * coins, then dispatches queued input, pointer 0 before pointer 1.
     */
    public void updateFrame(double t)
    {
        app.gameState.update(this, this.avatar);

        if (mainView && showTopBar)
        {
            // Each frame the value moves 1/20 of the remaining gap. Easing from 40 toward 80 shows
            // 42, then 43.9, and so on. Colour and ratio are recomputed only while the integer
            // parts differ, so they stop changing once the displayed value reaches the same whole
            // number.
            fullnessValue = (float) (fullnessValue + (state.fullness - fullnessValue) / 20.0);
            if ((int) fullnessValue != (int) state.fullness)
                updateFullnessColor();
    
            funValue = (float) (funValue + (state.fun - funValue) / 20.0);
            if ((int) funValue != (int) state.fun)
                updateFunColor();
    
            healthValue = (float) (healthValue + (state.health - healthValue) / 20.0);
            if ((int) healthValue != (int) state.health)
                updateHealthColor();
    
            energyValue = (float) (energyValue + (state.energy - energyValue) / 20.0);
            if ((int) energyValue != (int) state.energy)
                updateEnergyColor();
        }

        if (screen != null)
        {
            // Exceptions from the dialog's update are dropped, so the rest of the frame still
            // runs.
            try
            {
                screen.update(t);
            }
            catch (Exception e)
            {
            }
        }

        // A coin with y at or below 0 is parked. A live coin moves each frame and is parked at
        // -screenHeight once its y is above topBarHeight.
        for (int i = 0; i < numCoins; i++)
        {
            if (coinSprites[i].y > 0)
            {
                Sprite s = coinSprites[i];

                s.move();

                if (s.y < topBarHeight)
                    s.y = -screenHeight;
            }
        }

        // The dispatch order is move, swipe, tap, release. A gesture whose up arrives in the same
        // frame still gets its last move and its tap before cancelDrag and touching=false end it.
        if (touching)
        {
            if (!dragBegun)
            {
                // Runs on the first frame of a gesture only, calling isPanelTouched at the down
                // point, and dragBegun keeps it from repeating.
                isPanelTouched(downX, downY);
                dragBegun = true;
            }

            // Gets the latest position every frame while touching, even when the finger has not
            // moved.
            onDragMove(curX, curY);

            if (movePending)
            {
                movePending = false;
                // Single-finger drags also go through handleTwoFingerDrag; movePending is set only
                // after the pointer passes touchSlop.
                handleTwoFingerDrag(downX, downY, curX, curY, deltaX, deltaY);
            }

            if (swipePending)
            {
                swipePending = false;
                forwardDrag(downX, downY, curX, curY);
            }

            if (tapPending)
            {
                tapPending = false;
                handleTap(curX, curY);
            }

            // The release ends the gesture: cancelDrag lets go of any grabbed dialog, and
            // touching=false stops the per-frame onDragMove.
            if (releasePending)
            {
                releasePending = false;
                cancelDrag(curX, curY);
                dragBegun = false;
                touching = false;
            }
        }

        // Pointer-1 dispatch mirrors pointer 0 using the second set of fields, and the release
        // clears secondActive.
        if (secondActive)
        {
            if (!secondDragBegun)
            {
                isPanelTouched(downX2b, downY2b);
                secondDragBegun = true;
            }

            onDragMove(curX2, curY2);

            if (secondMovePending)
            {
                secondMovePending = false;
                handleTwoFingerDrag(downX2b, downY2b, curX2, curY2, deltaX2, deltaY2);
            }
            
            if (secondSwipePending)
            {
                secondSwipePending = false;
                forwardDrag(downX2b, downY2b, curX2, curY2);
            }

            if (secondTapPending)
            {
                secondTapPending = false;
                handleTap(curX2, curY2);
            }
            
            if (secondReleasePending)
            {
                secondReleasePending = false;
                cancelDrag(curX2, curY2);
                secondDragBegun = false;
                
                secondActive = false;
            }
        }
    }

    /**
     * Draw order is top bar, then dialog, then coins, so coins appear over the dialog.
     */
    public void drawScene(Canvas canvas, float aT)
    {
        if (showTopBar)
        {
            canvas.drawRect(0, 0, screenWidth, topBarHeight, backgroundPaint);
    
            if (mainView)
            {
                coinSprite.draw(canvas);
                balanceLabel.draw(canvas);
    
                // Each bar fills upward from barBottom, and its top is barTop plus the empty
                // fraction of avatarWidth. With scale 1 and ratio 0.75, the top is 15 + 0.25*46 =
                // 26.5 and the bottom is 61.
                canvas.drawRect(fullnessLeft, (1 - fullnessRatio) * avatarWidth + barTop, fullnessRight, barBottom, fullnessPaint);
                fullnessIcon.draw(canvas);
                canvas.drawRect(funLeft, (1 - funRatio) * avatarWidth + barTop, funRight, barBottom, funPaint);
                funIcon.draw(canvas);
                canvas.drawRect(healthLeft, (1 - healthRatio) * avatarWidth + barTop, healthRight, barBottom, healthPaint);
                healthIcon.draw(canvas);
                canvas.drawRect(energyLeft, (1 - energyRatio) * avatarWidth + barTop, energyRight, barBottom, energyPaint);
                energyIcon.draw(canvas);
            }
            else
            {
                homeSprite.draw(canvas);
                homeLabel.draw(canvas);
            }

            pouSprite.draw(canvas);
            titleLabel.draw(canvas);
        }

        if (screen != null)
            screen.draw(canvas);

        for (int i = 0; i < numCoins; i++)
        {
            // Coins at or above the top bar are not drawn, and parked ones fall in that range.
            if (coinSprites[i].y > topBarHeight)
                coinSprites[i].draw(canvas);
        }
    }

    /**
     * The new dialog gets onShow and layout before fireClose runs on the previous one, so the
     * previous dialog is closed only after its replacement is ready.
     */
    public void setScreen(Dialog2 d)
    {
        d.onShow();
        d.layout();

        if (screen != null)
            screen.fireClose();

        screen = d;
        screen.dismiss();
    }

    /**
     * Passes a swipe's start and end points to the dialog as bounds. Returns false, leaving the
     * swipe unhandled, when there is no dialog or it is not active. The parameters shadow the
     * downX and downY fields.
     */
    public boolean forwardDrag(float downX, float downY, float x, float y)
    {
        if (screen != null && screen.active)
        {
            screen.setBounds(downX, downY, x, y);
            return true;
        }

        return false;
    }

    /**
     * The first move that lands inside a background dialog grabs it, and later moves go to its
     * onDrag. Returns true whenever such a dialog is shown, even when the move missed it, so moves
     * are consumed while it is up.
     */
    public boolean handleTwoFingerDrag(float downX, float downY, float x, float y, float deltaX, float deltaY)
    {
        if (screen != null && screen.hasBackground)
        {
            if (activeScreen == null)
            {
                if (screen.contains(x, y))
                    activeScreen = screen;
            }
            else
            {
                activeScreen.onDrag(x, y);
            }
            
            return true;
        }

        return false;
    }

    /**
     * Lets go of the grabbed dialog by calling its show; returns false when nothing was grabbed.
     */
    protected boolean cancelDrag(float x, float y)
    {
        if (activeScreen != null)
        {
            activeScreen.show();
            activeScreen = null;
            
            return true;
        }
        
        return false;
    }

    /**
     * A tap inside the dialog goes to the dialog first. Otherwise the top-bar targets are checked:
     * pouSprite first, then either the bar strip and coin button or the home icon. A target opens
     * its dialog only if one of that type isn't already shown, but it consumes the tap either way.
     * Returns false when nothing handled the tap.
     */
    public boolean handleTap(float x, float y)
    {
        if (screen != null && screen.contains(x, y))
        {
            screen.onTouch(x, y);
            return true;
        }
        
        if (showTopBar)
        {
            if (pouSprite.hitTest(x, y, false))
            {
                if (screen == null || !(screen instanceof InfoScreen))
                {
                    app.musicPlayer.play(SoundIds.CLICK);
                    // The current screen goes into the new dialog's constructor before setScreen
                    // replaces it.
                    setScreen(new InfoScreen(this.app, this.state, this, this.screen));
                }

                return true;
            }
            else if (mainView)
            {
                // The whole strip from fullnessLeft to energyRight, including the gaps between
                // bars, is one target.
                if (x > fullnessLeft && x < energyRight && y > barTop && y < barBottom)
                {
                    if (screen == null || !(screen instanceof RoomScreen))
                    {
                        app.musicPlayer.play(SoundIds.CLICK);
                        setScreen(new RoomScreen(app, state, this, screen));
                    }

                    return true;
                }
                else if (coinSprite.hitTest(x, y, false))
                {
                    if (screen == null || !(screen instanceof CoinsDialog))
                    {
                        app.musicPlayer.play(SoundIds.CLICK);
                        setScreen(new CoinsDialog(app, state, this, screen, null));
                    }

                    return true;
                }
            }
            else
            {
                if (homeSprite.hitTest(x, y, false))
                {
                    app.musicPlayer.play(SoundIds.CLICK);
                    // Home sends a section callback for the current section instead of opening a
                    // dialog.
                    app.sendSectionCallbackState(app.gameState.getSection(), app.gameState, null);
                    
                    return true;
                }
            }
        }

        return false;
    }

    public void updateMessage()
    {
        // The label is created lazily on the first call.
        if (messageLabel == null)
            messageLabel = new TextLabel("", 30, Color.WHITE, 7, Color.BLACK, app.typeface, 300 * scale);
        
        // An empty nickname falls back to the pou string resource followed by " !".
        messageLabel.setText(app.nickname.equals("") ? App.getStringById(R.string.pou) + " !" : app.nickname);
    }

    public void refreshTitle()
    {
        titleLabel.text = "" + state.getCoins();
    }

    public void refreshBalance()
    {
        // Does nothing outside the main view, where balanceLabel is null.
        if (mainView)
            balanceLabel.setText("" + state.wallet.getBalance());
    }

    /**
     * Reuses coins round-robin: with 5 coins, calls take indexes 0 to 4 and then wrap to 0, even
     * if that coin is still in flight. A y above 0 makes the coin live for updateFrame.
     */
    protected void spawnCoin(float x, float y)
    {
        Sprite coin = coinSprites[nextCoinIndex++];

        if (nextCoinIndex == numCoins)
            nextCoinIndex = 0;

        coin.x = x;
        coin.y = y;
    }

    protected void hideCoins()
    {
        // Setting y to 0 parks each coin: updateFrame moves only coins with y above 0, and
        // drawScene skips coins inside the top bar.
        for (int t = 0; t < numCoins; t++)
            coinSprites[t].y = 0;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // A non-editor connection with input type TYPE_NULL makes the soft keyboard send raw key
        // events to this view.
        final BaseInputConnection bic = new BaseInputConnection(this, false);

        outAttrs.actionLabel = null;
        outAttrs.inputType = InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NEXT;

        return bic;
    }

    @Override
    public boolean onDown(MotionEvent event)
    {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return true;
    }

    public void pauseCurrentScreen()
    {
        if (screen != null)
            screen.onEnter();
    }

    /**
     * Only records state; all handling happens later in updateFrame. Pointer ids other than 0 and
     * 1 are ignored. Returns true so the view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        switch (MotionEventCompat.getActionMasked(e))
        {
            case MotionEvent.ACTION_CANCEL: 
            {
                // Cancel stops dispatch for both pointers at once, with no tap, swipe or release.
                secondReleasePending = releasePending = secondActive = touching = false;
                break;
            }
            
            case MotionEvent.ACTION_DOWN:
            {
                beginDrag(e);                
                secondFingerDown = false;
                break;
            }
            
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // Tracking starts only when the pointer count reaches exactly two, so a third
                // pointer is ignored. Usually pointer 1 is recorded from index 1. If
                // secondFingerDown is still set, pointer-0 tracking restarts instead.
                if (e.getPointerCount() == 2)
                {
                    if (!secondFingerDown)
                    {
                        int index = 1;
                        secondFingerDown = true;
                        downTime2 = SystemClock.elapsedRealtime();
    
                        curX2 = MotionEventCompat.getX(e, index);
                        curY2 = MotionEventCompat.getY(e, index);
                        downX2b = curX2;
                        downY2b = curY2;
                        
                        secondReleasePending = false;
                        secondMoved = false;
                        secondActive = true;
                    }
                    else
                    {
                        beginDrag(e);
                    }
                }
                
                break;
            }
            
            case MotionEvent.ACTION_POINTER_UP:
            {
                int pointerIndex = MotionEventCompat.getActionIndex(e);
                int pointerId = MotionEventCompat.getPointerId(e, pointerIndex);
                
                // Routes by pointer id rather than index, so whichever finger lifts first ends the
                // right track.
                if (pointerId == 1)
                    onSecondPointerUp();
                else if (pointerId == 0)
                    onFirstPointerUp();
                
                break;
            }
            
            case MotionEvent.ACTION_UP:
            {
                // The last finger up counts as pointer 1 when secondFingerDown is still set, which
                // is the case when pointer 0 lifted first.
                if (secondFingerDown)
                    onSecondPointerUp();
                else                    
                    onFirstPointerUp();

                break;
            }
            
            case MotionEvent.ACTION_MOVE: 
            {            
                // Each pointer's delta is measured from its last recorded position, and historical
                // samples are ignored. With scale 1, a pointer 3 px from its down point updates
                // its position but sets no pending move; at 6 px it is marked moved, and every
                // later change sets the flag.
                final int c = e.getPointerCount();
                
                for (int t = 0; t < c; t++)
                {
                    int index = MotionEventCompat.getPointerId(e, t);
                    float x = MotionEventCompat.getX(e, t);
                    float y = MotionEventCompat.getY(e, t);
                    
                    if (index == 0 && (x != curX || y != curY))
                    {
                        deltaX = x - curX;
                        deltaY = y - curY;
                        curX = x;
                        curY = y;

                        if (firstMoved || MathUtils.distance(downX, downY, curX, curY) > touchSlop)
                        {
                            firstMoved = true;
                            movePending = true;
                        }
                    }
                    else if (index == 1 && (x != curX2 || y != curY2))
                    {
                        deltaX2 = x - curX2;
                        deltaY2 = y - curY2;
                        curX2 = x;
                        curY2 = y;
    
                        if (secondMoved || MathUtils.distance(downX2b, downY2b, curX2, curY2) > touchSlop)
                        {
                            secondMoved = true;
                            secondMovePending = true;
                        }
                    }
                }
                
                break;
            }
        }

        return true;
    }

    public void setDimensions(int width, int height)
    {
        screenWidth = width;
        screenHeight = height;
        // Integer division happens before the float conversion, so a width of 1081 gives centerX
        // 540.
        centerX = width / 2;
        centerY = height / 2;
        portrait = width < height;
    }

    public void setShowingDefaultTopBar(boolean showTopBar)
    {
        this.showTopBar = showTopBar;
    }

    /**
     * Lays out again, then replaces the loop thread: a running thread is stopped and joined before
     * the new one starts, so two loop threads never run at once.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        setDimensions(width, height);
        relayout();

        if (drawThread != null && drawThread.running)
            stopRenderThread();

        drawThread = new GameLoopThread(surfaceHolder, this);
        drawThread.running = true;

        try
        {
            drawThread.start();
        }
        catch (IllegalThreadStateException ise)
        {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        app.applyLocale();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Blocks until the loop thread has ended.
        stopRenderThread();
    }
}
