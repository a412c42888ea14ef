package br.com.garbetia.baixarpouinfinito.config;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.achievement.TaskList;
import br.com.garbetia.baixarpouinfinito.avatar.HatItemNode;
import br.com.garbetia.baixarpouinfinito.avatar.HatStore;
import br.com.garbetia.baixarpouinfinito.ballgame.BallItem;
import br.com.garbetia.baixarpouinfinito.ballgame.BallSaveData;
import br.com.garbetia.baixarpouinfinito.beards.BeardSaveData;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.ui.LevelUpDialog;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.eyeglasses.GlassesSaveState;
import br.com.garbetia.baixarpouinfinito.eyeliner.EyelinerManager;
import br.com.garbetia.baixarpouinfinito.eyeshadow.EyeshadowCatalog;
import br.com.garbetia.baixarpouinfinito.floater.ui.FloaterCollection;
import br.com.garbetia.baixarpouinfinito.flowers.FlowerStore;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.food.FoodCategory;
import br.com.garbetia.baixarpouinfinito.g.d.eyelashes.EyelashProgress;
import br.com.garbetia.baixarpouinfinito.game2.GameProgress;
import br.com.garbetia.baixarpouinfinito.goal.ui.GoalCollection;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.headbands.HeadbandHolder;
import br.com.garbetia.baixarpouinfinito.headbands.HeadbandManager;
import br.com.garbetia.baixarpouinfinito.house.doors.DoorSelection;
import br.com.garbetia.baixarpouinfinito.house.doors.DoorsData;
import br.com.garbetia.baixarpouinfinito.house.roofs.PathStyle;
import br.com.garbetia.baixarpouinfinito.house.roofs.PathStyleList;
import br.com.garbetia.baixarpouinfinito.house.windows.WindowHolder;
import br.com.garbetia.baixarpouinfinito.house.windows.WindowManager2;
import br.com.garbetia.baixarpouinfinito.lamps.Lamp;
import br.com.garbetia.baixarpouinfinito.lamps.LampSaveData;
import br.com.garbetia.baixarpouinfinito.mask.MaskState;
import br.com.garbetia.baixarpouinfinito.menu.wallpaper.FrameStyle;
import br.com.garbetia.baixarpouinfinito.neckwear.NeckwearPartHolder;
import br.com.garbetia.baixarpouinfinito.neckwear.NeckwearSet;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarStorage;
import br.com.garbetia.baixarpouinfinito.network2.garden.clouds.Cloud;
import br.com.garbetia.baixarpouinfinito.network2.garden.clouds.CloudCollection;
import br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels.WheelSlot;
import br.com.garbetia.baixarpouinfinito.network2.phone.Phone;
import br.com.garbetia.baixarpouinfinito.network2.phone.PhoneManager;
import br.com.garbetia.baixarpouinfinito.network2.scene.Scene;
import br.com.garbetia.baixarpouinfinito.network2.scene.SceneCatalog;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitHolder;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitSet;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.pet.PetManager;
import br.com.garbetia.baixarpouinfinito.pillows.PillowSlot;
import br.com.garbetia.baixarpouinfinito.pillows.PillowsState;
import br.com.garbetia.baixarpouinfinito.pools.PoolCatalog;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.room.fridge.FridgeInventory;
import br.com.garbetia.baixarpouinfinito.room.shelf.ShelfInventory;
import br.com.garbetia.baixarpouinfinito.shoes.ShoeState;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorManager;
import br.com.garbetia.baixarpouinfinito.shop.lipstick.LipstickCatalog;
import br.com.garbetia.baixarpouinfinito.shop.potions.PotionData;
import br.com.garbetia.baixarpouinfinito.shower.ShowerCollection;
import br.com.garbetia.baixarpouinfinito.skateboard.deck.WheelSession;
import br.com.garbetia.baixarpouinfinito.network2.customize.hair.HairStyle;
import br.com.garbetia.baixarpouinfinito.shop.customize.body.BodyPart;
import br.com.garbetia.baixarpouinfinito.game.items.palettes.Palette;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels.GameSave;
import br.com.garbetia.baixarpouinfinito.skateboard.deck.DeckItem;
import br.com.garbetia.baixarpouinfinito.soap.SoapCollection;
import br.com.garbetia.baixarpouinfinito.state.WigItemRef;
import br.com.garbetia.baixarpouinfinito.state.WorldState;
import br.com.garbetia.baixarpouinfinito.stickers.StickerEntry;
import br.com.garbetia.baixarpouinfinito.stickers.StickerStore;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved player and pet state: the pet's stats and clock, coins, level and experience, the
 * achievements, and every shop collection with its current choice. serialize() turns it into one
 * JSON string and load() reads that string back.
 *
 * Stats run from 0 to 100. hunger is how full the pet is (100 is full), dirt how dirty it is (0
 * is clean). The flags below the stats (hungry, dirty, sick, ...) are worked out from the stats
 * by every update and load; previews change them on a copy to draw the pet in a given mood.
 */
public class GameState implements Cloneable, Serializable
{
	private static final long serialVersionUID = 4218L;

	/** The format written by serialize(), saved beside it as "version" and "revision". */
	public static final int VERSION = 4;
	public static final int REVISION = 218;

	/** The highest level. Shop items that need a higher level are shown as special. */
	public static final int MAX_LEVEL = 100;

	/**
	 * The level cap, under the names the shop screens use for it. All five are the same object.
	 */
	public static final LevelCap LevelLimit = new LevelCap(MAX_LEVEL);
	public static final LevelCap levels = LevelLimit;
	public static final LevelCap levelLimit = LevelLimit;
	public static final LevelCap maxLevel = LevelLimit;
	public static final LevelCap levelInfo = LevelLimit;

	// rooms of the house, as RoomView numbers them
	public static final int ROOM_KITCHEN = 1;
	public static final int ROOM_BEDROOM = 5;
	public static final int ROOM_HALL = 6;
	/** The front of the house, the first outside section. */
	public static final int OUTSIDE_HOUSE = 1;

	// stat changes per hour
	private static final double HUNGER_PER_HOUR = 6;
	private static final double FUN_PER_HOUR = 5;
	private static final double ENERGY_PER_HOUR = 5;
	private static final double DIRT_PER_HOUR = 4;
	private static final double SLEEP_ENERGY_PER_HOUR = 15;
	private static final double SLEEP_SLOWDOWN = 3;
	private static final double NEGLECT_HEALTH_PER_HOUR = 4;
	private static final double FATNESS_PER_HOUR = 1;
	/** A baby grows to an adult (age 0.5 to 1) in thirty days. */
	private static final double AGE_PER_HOUR = 0.5 / (30 * 24);
	/** A new soap bubble to pop every half hour while awake, at most six waiting. */
	private static final double BUBBLE_SECONDS = 1800;
	private static final int MAX_BUBBLES = 6;
	/** Flowers want water again six hours after the last watering. */
	private static final double FLOWER_WATER_SECONDS = 6 * 3600;

	/** Created with only the stats and the clock, see GameState(boolean). */
	public final boolean statsOnly;

	// ---------------------------------------------------------------------------------------
	// the pet's stats, 0 to 100

	public float hunger = 70;
	public float fun = 70;
	public float health = 100;
	public float energy = 100;
	public float dirt;
	public float fatness;
	/** 0.5 is a baby, 1 is an adult. */
	public float age = 0.5f;
	/** The skin colour, 0 for the default one. */
	public int bodyColor;

	public boolean lightsOn = true;
	public boolean sleeping;

	/** Soap bubbles waiting in the room to be popped for a coin. */
	public int pendingBubbles;

	/** Seconds since the epoch at the last update; 0 until the first one. */
	private double lastTime;
	private double lastBubbleTime;
	private double lastWateredTime;

	// ---------------------------------------------------------------------------------------
	// worked out from the stats by refreshFlags()

	/** The same value as hunger, under the names the top bar and the notifier read. */
	public float fullness;
	public float food;
	/** 100 minus dirt. */
	public float hygiene;
	public boolean hungry;
	public boolean dirty;
	public boolean pouDirty;
	public boolean hasPoop;
	public boolean sick;
	public boolean tired;
	public boolean tooTired;
	public boolean sad;
	public boolean awake = true;
	public boolean lightOn = true;
	public boolean flowersThirsty;
	public boolean gardenFlowers;
	/** How happy the face looks, 0 to 100; level is the same value. */
	public double mood;
	public double level;
	/** The same value as age. */
	public float growth;
	/** How far the pet is to adult, 0 (baby) to 1 (adult). */
	public float adultLevel;
	public float progress;

	// ---------------------------------------------------------------------------------------
	// money, level and experience

	public final Wallet wallet = new Wallet();
	/** The wallet, under the name the achievements use. */
	public final Wallet player = wallet;
	private int playerLevel = 1;
	/** Experience still needed for the next level. */
	public int experience;

	// ---------------------------------------------------------------------------------------
	// who the state belongs to

	/** The signed-in account, or null. */
	public Account account;
	/** The user whose pet this is when visiting a friend; the own account on the main state. */
	public UserEntry user;
	/** Whether the player lets the state and thumbnail be uploaded. */
	public boolean uploadState = true;
	public boolean uploadThumb = true;
	/** The same as uploadState. */
	public boolean saveData = true;

	// ---------------------------------------------------------------------------------------
	// change flags. Screens set the one they know; all of them end up in changed.

	public boolean changed;
	public boolean stateChanged;
	public boolean modified;
	public boolean needsSave;
	public boolean saveNeeded;
	public boolean syncNeeded;
	public boolean needsSync;
	public boolean pendingSave;
	public boolean colorChanged;
	public boolean unlockedChanged;
	public boolean unlocked;
	public boolean needsRedraw;

	// ---------------------------------------------------------------------------------------
	// how the pet is drawn. Only copies made for previews change these.

	public boolean previewMode;
	public boolean isOutside;
	public boolean visible = true;
	/** The size the pet is drawn at, 0.5 to 1; the state's own age unless a preview sets it. */
	public float scale = 1;
	public float zoom = 1;
	public float angle;
	public float tilt;
	public float size = 1;
	public float distance;
	public float speed = 1;
	public double opacity = 100;
	public double alpha = 100;
	public double gridSize;
	public double timeLimit;
	public boolean animated = true;
	public boolean breathing = true;
	public boolean showFace = true;
	public boolean showTail = true;
	public boolean showBackground = true;
	public boolean showShadow = true;
	public boolean showEffects = true;
	public boolean showHelp = true;
	public boolean showLabels = true;
	public boolean showBorder = true;
	public boolean showGlow = true;
	public boolean showIcons = true;
	public boolean showStatus = true;
	public boolean showCoins = true;
	public boolean drawBorder;
	public boolean drawLabel;
	public boolean animateIra;
	public boolean animateIraForever;
	public boolean animateHurt;
	public boolean animateFarra;
	public boolean sound = true;
	public boolean music = true;
	public boolean vibration = true;
	public boolean paused;
	public boolean allowRestart = true;
	public boolean allowReward = true;
	public boolean allowPurchase = true;

	// ---------------------------------------------------------------------------------------
	// counters and progress

	public final Stats stats;
	public final Achievements achievements;
	public final Rewards rewards = new Rewards();
	public final Boosts boosts = new Boosts();
	public final Tips tips = new Tips();
	/** Order in which the games were last opened, see GameTapListener. */
	public final Counter tapCounter = new Counter();
	/** Potion indexes unlocked last, newest first. */
	public final ArrayList<Integer> potionHistory = new ArrayList<Integer>();
	/** The wallpapers; wallpapers.wallStyle is the outside wall of the house. */
	public final Wallpapers wallpapers;

	// ---------------------------------------------------------------------------------------
	// collections

	public final Games games;
	public final FoodCollection foods;
	public final FridgeInventory fridgeRecords;
	public final ShelfInventory shelfRecords;

	public final PotionData potions;
	public final ShowerCollection showers;
	public final SoapCollection soaps;
	public final LampSaveData lampData;
	/** The flowers; get(n) is the flower at list position n. */
	public final FlowerStore flowers;
	public final CloudCollection shop;
	public final GoalCollection goals;
	public final PoolCatalog poolCatalog;
	public final FloaterCollection floaters;
	public final SceneCatalog sceneCatalog;
	public final PhoneManager phoneManager;
	public final LipstickCatalog lipsticks;
	public final PathStyleList styleList;

	public final OutfitSet outfits;
	public final BeardSaveData beards;
	public final HatStore hatStore;
	public final HeadbandManager headbandManager;
	/** The wigs. */
	public final WorldState profile;
	public final StickerStore stickers;
	public final ShoeState shoes;
	public final NeckwearSet neckwears;
	public final BallSaveData ballData;
	public final PillowsState pillowsState;
	public final DoorsData doorsData;
	public final WindowManager2 windowData;
	public final CarStorage carStorage;
	public final PetManager petManager;
	/** The skateboard decks and the skateboard wheels. */
	public final WheelSession decks;
	public final GameSave wheels;
	public final EyeColorManager eyeColors;
	public final EyelashProgress eyelashes;
	public final EyelinerManager eyeliner;
	public final EyeshadowCatalog eyeshadow;
	public final GlassesSaveState eyeglasses;
	public final MaskState masks;

	/**
	 * What the pet wears, as the avatar and the potions read and clear it. Each slot follows the
	 * choice of its collection (outfit: outfits.selected, hat: hatStore.selectedHat, wig:
	 * profile.worldButton, headband: headbandManager.selected, sticker: stickers.selected,
	 * neckwear: neckwears.selected, lockable: beards.selectedBeard), and setting a slot changes
	 * that choice; see syncSlots().
	 */
	public final Slot<OutfitHolder> outfit = new Slot<OutfitHolder>();
	public final Slot<HatItemNode> hat = new Slot<HatItemNode>();
	public final Slot<WigItemRef> wig = new Slot<WigItemRef>();
	public final Slot<HeadbandHolder> headband = new Slot<HeadbandHolder>();
	public final Slot<StickerEntry> sticker = new Slot<StickerEntry>();
	public final Slot<NeckwearPartHolder> neckwear = new Slot<NeckwearPartHolder>();
	public final Slot<LockableItem> lockable = new Slot<LockableItem>();

	/**
	 * The current choices of some collections under the names the rooms and the outside read
	 * them by, kept in step with the collections the same way as the slots above.
	 */
	public final Choice<BallItem> balls = new Choice<BallItem>();
	public final Value<BallItem> ballItem = new Value<BallItem>();
	public final Choice<PillowSlot> pillows = new Choice<PillowSlot>();
	public final Choice<Lamp> lamps = new Choice<Lamp>();
	public final Choice<Scene> sceneItem = new Choice<Scene>();
	public final Choice<Phone> phoneItem = new Choice<Phone>();
	public final Choice<Cloud> cloudItem = new Choice<Cloud>();
	public final Value<WheelSlot> skateboardWheels = new Value<WheelSlot>();
	public final Value<DeckItem> skateboardDeck = new Value<DeckItem>();

	/** Hair styles and body shapes that outfit previews ask for by id. */
	public final Records<HairStyle> hairStyles = new Records<HairStyle>()
	{
		HairStyle create(int id) { return new HairStyle(null, null); }
	};
	public final Records<BodyPart> bodyParts = new Records<BodyPart>()
	{
		BodyPart create(int id) { return new BodyPart(null, null); }
	};
	/**
	 * Goal rewards that unlock a body colour or an item by id; the first commit holds no list of
	 * these, so the reward marks the id unlocked here.
	 */
	public final Records<Unlock> bodyColors = new Records<Unlock>()
	{
		Unlock create(int id) { return new Unlock(); }
	};
	public final Records<Unlock> items = new Records<Unlock>()
	{
		Unlock create(int id) { return new Unlock(); }
	};
	/** Pet colours that outfit previews are drawn in; 0 is the pet's default colour. */
	public final ArrayList<Palette> palettes = new ArrayList<Palette>();
	{
		for (int color : new int[] { 0, 12, 16, 7, 3, 18 })
			palettes.add(new Palette(color == 0 ? 0 : ColorUtils.getColor(color)));
	}
	public final Current<DoorSelection> door = new Current<DoorSelection>();
	public final Current<WindowHolder> windows = new Current<WindowHolder>();
	public final Roof roof = new Roof();

	/** Lists and collections by save slot, see getList and getCollection. */
	private final SparseArray<ItemList> listSlots;
	private final SparseArray<ItemCollection> collectionSlots;

	/** The view given to the last update(AppView, Avatar); dialogs open there. */
	private transient AppView currentView;

	/**
	 * With statsOnly the state keeps only the pet's stats and clock: no shop collections are
	 * built, so it can be used where the app is not running (the notification service). Such a
	 * state loads the stats of a saved state but never serializes.
	 */
	public GameState(boolean statsOnly)
	{
		this.statsOnly = statsOnly;

		stats = new Stats();
		wallpapers = statsOnly ? null : new Wallpapers();
		experience = getRequiredExp();

		if (statsOnly)
		{
			achievements = null;
			games = null;
			foods = null;
			potions = null;
			showers = null;
			soaps = null;
			lampData = null;
			flowers = null;
			shop = null;
			goals = null;
			poolCatalog = null;
			floaters = null;
			sceneCatalog = null;
			phoneManager = null;
			lipsticks = null;
			styleList = null;
			outfits = null;
			beards = null;
			hatStore = null;
			headbandManager = null;
			profile = null;
			stickers = null;
			shoes = null;
			neckwears = null;
			ballData = null;
			pillowsState = null;
			doorsData = null;
			windowData = null;
			carStorage = null;
			petManager = null;
			decks = null;
			wheels = null;
			eyeColors = null;
			eyelashes = null;
			eyeliner = null;
			eyeshadow = null;
			eyeglasses = null;
			masks = null;
			listSlots = null;
			collectionSlots = null;
			fridgeRecords = null;
			shelfRecords = null;
		}
		else
		{
			listSlots = new SparseArray<ItemList>();
			collectionSlots = new SparseArray<ItemCollection>();

			// Save slots: lists 1 to 13, collections 20 and up. The numbers are part of the save
			// format and of the server's pending actions, so they must not change.
			potions = (PotionData) addList(1, new PotionData(this));
			showers = (ShowerCollection) addList(2, new ShowerCollection(this));
			soaps = (SoapCollection) addList(3, new SoapCollection(this));
			lampData = (LampSaveData) addList(4, new LampSaveData(this));
			flowers = (FlowerStore) addList(5, new FlowerStore(this));
			shop = (CloudCollection) addList(6, new CloudCollection(this));
			goals = (GoalCollection) addList(7, new GoalCollection(this));
			poolCatalog = (PoolCatalog) addList(8, new PoolCatalog(this));
			floaters = (FloaterCollection) addList(9, new FloaterCollection(this));
			sceneCatalog = (SceneCatalog) addList(10, new SceneCatalog(this));
			phoneManager = (PhoneManager) addList(11, new PhoneManager(this));
			lipsticks = (LipstickCatalog) addList(12, new LipstickCatalog(this));
			styleList = (PathStyleList) addList(13, new PathStyleList(this));

			games = (Games) addCollection(20, new Games());
			outfits = (OutfitSet) addCollection(21, new OutfitSet());
			beards = (BeardSaveData) addCollection(22, new BeardSaveData());
			hatStore = (HatStore) addCollection(23, new HatStore());
			headbandManager = (HeadbandManager) addCollection(24, new HeadbandManager());
			profile = (WorldState) addCollection(25, new WorldState());
			stickers = (StickerStore) addCollection(26, new StickerStore());
			shoes = (ShoeState) addCollection(27, new ShoeState());
			neckwears = (NeckwearSet) addCollection(28, new NeckwearSet());
			ballData = (BallSaveData) addCollection(29, new BallSaveData());
			pillowsState = (PillowsState) addCollection(30, new PillowsState());
			doorsData = (DoorsData) addCollection(31, new DoorsData());
			windowData = (WindowManager2) addCollection(32, new WindowManager2());
			carStorage = (CarStorage) addCollection(33, new CarStorage());
			petManager = (PetManager) addCollection(34, new PetManager());
			decks = (WheelSession) addCollection(35, new WheelSession());
			wheels = (GameSave) addCollection(43, new GameSave());
			// The pet's own customisations have no owning item; a companion pet's have its
			// inventory as owner.
			eyeColors = (EyeColorManager) addCollection(36, new EyeColorManager(null));
			eyelashes = (EyelashProgress) addCollection(37, new EyelashProgress(null));
			eyeliner = (EyelinerManager) addCollection(38, new EyelinerManager(null));
			eyeshadow = (EyeshadowCatalog) addCollection(39, new EyeshadowCatalog(null));
			eyeglasses = (GlassesSaveState) addCollection(40, new GlassesSaveState(null));
			masks = (MaskState) addCollection(41, new MaskState(null));
			foods = (FoodCollection) addCollection(42, new FoodCollection());

			achievements = new Achievements();

			// the room strips show what is in stock in the collections above
			fridgeRecords = new FridgeInventory(foods);
			shelfRecords = new ShelfInventory(potions);
		}

		refreshFlags();
	}

	private ItemList addList(int slot, ItemList list)
	{
		listSlots.put(slot, list);
		return list;
	}

	private ItemCollection addCollection(int slot, ItemCollection collection)
	{
		collectionSlots.put(slot, collection);
		return collection;
	}

	/**
	 * The shop list saved in the given slot (1 to 13), or null when the slot holds a collection or
	 * nothing.
	 */
	public ItemList getList(int slot)
	{
		return listSlots == null ? null : listSlots.get(slot);
	}

	/**
	 * The item collection saved in the given slot (20 and up), or null when the slot holds a list
	 * or nothing.
	 */
	public ItemCollection getCollection(int slot)
	{
		return collectionSlots == null ? null : collectionSlots.get(slot);
	}

	// ---------------------------------------------------------------------------------------
	// new game, copy

	/**
	 * Starts a new game: a baby pet with full health and energy, level 1, and the first choice of
	 * every shop collection. Returns this state.
	 */
	public GameState reset()
	{
		hunger = 70;
		fun = 70;
		health = 100;
		energy = 100;
		dirt = 0;
		fatness = 0;
		age = 0.5f;
		bodyColor = 0;
		lightsOn = true;
		sleeping = false;
		pendingBubbles = 0;

		double now = now();
		lastTime = now;
		lastBubbleTime = now;
		lastWateredTime = now;

		playerLevel = 1;
		experience = getRequiredExp();
		wallet.coins.setValue(0);

		if (!statsOnly)
		{
			for (int i = 0; i < collectionSlots.size(); i++)
				collectionSlots.valueAt(i).reset();

			potions.refreshFirst();
			showers.selectDefault();
			soaps.selectDefault();
			lampData.resetToDefault();
			flowers.reset();
			shop.reset();
			goals.selectDefault();
			poolCatalog.selectDefault();
			floaters.selectDefault();
			sceneCatalog.resetToDefault();
			phoneManager.resetToDefault();
			lipsticks.reset();
			styleList.reset();
			tapCounter.value = 0;
		}

		changed = true;
		refreshFlags();
		return this;
	}

	/**
	 * A copy for drawing the pet with other settings. Stats and drawing options are the copy's
	 * own; the collections are shared with this state, so the copy must not be used to buy or
	 * wear things.
	 */
	public GameState copy()
	{
		try
		{
			GameState copy = (GameState) super.clone();
			copy.currentView = null;
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public GameState copyState()
	{
		return copy();
	}

	// ---------------------------------------------------------------------------------------
	// time

	private static double now()
	{
		return System.currentTimeMillis() / 1000.0;
	}

	/**
	 * Brings the stats forward to the given time, in seconds since the epoch. Awake, the pet gets
	 * hungry, bored, tired and dirty; asleep with the light off it regains energy, wakes up by
	 * itself once rested, and the rest slows down. Hunger or dirt at their limits cost health.
	 * Going back in time does nothing.
	 */
	public synchronized void update(double time)
	{
		if (lastTime <= 0 || time < lastTime)
		{
			if (lastTime <= 0)
			{
				lastTime = time;
				lastBubbleTime = time;
				lastWateredTime = time;
			}
			refreshFlags();
			return;
		}

		// Steps of less than a second wait for the next call, so that the small changes of a
		// single frame are not lost to rounding.
		if (time - lastTime < 1)
		{
			refreshFlags();
			return;
		}
		double hours = (time - lastTime) / 3600.0;
		lastTime = time;

		boolean resting = sleeping && !lightsOn;
		double slow = resting ? SLEEP_SLOWDOWN : 1;

		hunger = clamp(hunger - HUNGER_PER_HOUR * hours / slow);
		fun = clamp(fun - FUN_PER_HOUR * hours / slow);
		dirt = clamp(dirt + DIRT_PER_HOUR * hours / slow);
		fatness = clamp(fatness - FATNESS_PER_HOUR * hours);

		if (resting)
		{
			energy = clamp(energy + SLEEP_ENERGY_PER_HOUR * hours);
			if (energy >= 100)
			{
				// rested: wakes up by itself, in the dark until the light is turned on
				sleeping = false;
				stats.secondaryEnergizeCount.increment();
				checkAchievements();
			}
		}
		else
			energy = clamp(energy - ENERGY_PER_HOUR * hours);

		if (hunger <= 0 || dirt >= 100)
			health = clamp(health - NEGLECT_HEALTH_PER_HOUR * hours);

		if (age < 1)
			age = (float) Math.min(1, age + AGE_PER_HOUR * hours);

		if (resting)
			lastBubbleTime = time;
		else if (time - lastBubbleTime >= BUBBLE_SECONDS)
		{
			int n = (int) ((time - lastBubbleTime) / BUBBLE_SECONDS);
			// a room on the screen shows each new bubble at once
			if (currentView instanceof RoomView)
				for (int i = pendingBubbles; i < Math.min(MAX_BUBBLES, pendingBubbles + n); i++)
					((RoomView) currentView).spawnBubble();
			pendingBubbles = Math.min(MAX_BUBBLES, pendingBubbles + n);
			lastBubbleTime += n * BUBBLE_SECONDS;
		}

		refreshFlags();
	}

	/** Same as update(double), as the login code calls it after loading a state. */
	public void updateTime(double time)
	{
		update(time);
	}

	/** Brings the stats forward to now. */
	public void update()
	{
		update(now());
	}

	/**
	 * Called by the view every frame: brings the stats forward to now and remembers the view and
	 * the pet, so level-up and achievement dialogs open there. The pet is refreshed when its mood
	 * flags change.
	 */
	public void update(AppView view, Avatar avatar)
	{
		currentView = view;

		int before = moodBits();
		update(now());
		if (avatar != null && moodBits() != before)
			avatar.refresh();
	}

	/** Brings the state up to date before leaving it, e.g. when visiting a friend. */
	public void apply()
	{
		update();
	}

	private int moodBits()
	{
		return (hungry ? 1 : 0) | (dirty ? 2 : 0) | (sick ? 4 : 0) | (tired ? 8 : 0) | (sad ? 16 : 0) | (sleeping ? 32 : 0);
	}

	/**
	 * Works out the flags from the stats and folds the change flags into changed.
	 */
	private void refreshFlags()
	{
		fullness = food = hunger;
		hygiene = 100 - dirt;
		hungry = hunger < 30;
		dirty = pouDirty = hasPoop = dirt >= 50;
		sick = health < 50;
		tired = energy < 30;
		tooTired = energy < 10;
		sad = fun < 30;
		awake = !sleeping;
		lightOn = lightsOn;
		flowersThirsty = gardenFlowers = lastTime - lastWateredTime >= FLOWER_WATER_SECONDS;
		mood = level = Math.min(Math.min(hunger, fun), Math.min(health, energy + 20));
		growth = scale = age;
		adultLevel = progress = Math.max(0, Math.min(1, (age - 0.5f) * 2));
		saveData = uploadState;
		if (!statsOnly)
			syncSlots();

		if (stateChanged || modified || needsSave || saveNeeded || syncNeeded || needsSync || pendingSave || colorChanged || unlockedChanged)
		{
			changed = true;
			stateChanged = modified = needsSave = saveNeeded = syncNeeded = needsSync = pendingSave = colorChanged = unlockedChanged = false;
		}
	}

	/** Brings each worn-item slot and its collection's choice together, see Slot.sync. */
	private void syncSlots()
	{
		outfits.selected = outfit.sync(outfits.selected);
		hatStore.selectedHat = hat.sync(hatStore.selectedHat);
		profile.worldButton = wig.sync(profile.worldButton);
		headbandManager.selected = headband.sync(headbandManager.selected);
		stickers.selected = sticker.sync(stickers.selected);
		neckwears.selected = neckwear.sync(neckwears.selected);
		beards.selectedBeard = lockable.sync(beards.selectedBeard);

		ballData.ball = balls.sync(ballData.ball);
		ballData.ball = ballItem.sync(ballData.ball);
		pillowsState.selectedSlot = pillows.sync(pillowsState.selectedSlot);
		lampData.selectedLamp = lamps.sync(lampData.selectedLamp);
		sceneCatalog.currentScene = sceneItem.sync(sceneCatalog.currentScene);
		phoneManager.current = phoneItem.sync(phoneManager.current);
		shop.selectedCloud = cloudItem.sync(shop.selectedCloud);
		decks.slot = skateboardDeck.sync(decks.slot);
		wheels.state = skateboardWheels.sync(wheels.state);
		doorsData.door = door.sync(doorsData.door);
		windowData.selected = windows.sync(windowData.selected);
		styleList.tile = roof.sync(styleList.tile);
	}

	private static float clamp(double value)
	{
		return value < 0 ? 0 : (value > 100 ? 100 : (float) value);
	}

	/** Checks every achievement; new ones are claimed and shown on the current view. */
	private void checkAchievements()
	{
		if (achievements != null)
			achievements.triggerAll(currentView);
	}

	// ---------------------------------------------------------------------------------------
	// caring for the pet

	/** Feeds the pet; food past full makes it fatter. Each feeding counts as a meal. */
	public void addHunger(int amount, Avatar avatar, AppView view)
	{
		float total = hunger + amount;
		if (total > 100)
			fatness = clamp(fatness + (total - 100) / 2);
		hunger = clamp(total);
		stats.eatCount.increment();
		cared(avatar, view);
	}

	/** Heals the pet; each heal counts for the heal achievements. */
	public void addHealth(int amount, Avatar avatar, AppView view)
	{
		health = clamp(health + amount);
		stats.healCount.increment();
		cared(avatar, view);
	}

	/** Gives the pet energy; each time counts for the energize achievements. */
	public void addEnergy(int amount, Avatar avatar, AppView view)
	{
		energy = clamp(energy + amount);
		stats.primaryEnergizeCount.increment();
		cared(avatar, view);
	}

	public void addFun(int amount, Avatar avatar, AppView view)
	{
		fun = clamp(fun + amount);
		cared(avatar, view);
	}

	private void cared(Avatar avatar, AppView view)
	{
		changed = true;
		refreshFlags();
		if (view != null)
			currentView = view;
		checkAchievements();
		if (avatar != null)
			avatar.refresh();
	}

	/** Sets the age, from 0.5 (baby) to 1 (adult); the caller refreshes the pet's look. */
	public void changeAge(float newAge, Avatar avatar)
	{
		age = Math.max(0.5f, Math.min(1f, newAge));
		changed = true;
		refreshFlags();
	}

	/** 1 for a baby, 2 for a child, 3 for an adult. */
	public int getStage()
	{
		if (age < 0.7f)
			return 1;
		else if (age < 1f)
			return 2;
		else
			return 3;
	}

	/** Stroking the pet cheers it up a little. */
	public void stroke()
	{
		fun = clamp(fun + 1);
		refreshFlags();
	}

	/** Tickling the pet outside, the same as stroking it. */
	public void onPouTouched()
	{
		stroke();
	}

	/** Called every frame while the ball rolls: fun for the pet, at a little energy. */
	public void playWithBall()
	{
		fun = clamp(fun + 0.05);
		energy = clamp(energy - 0.01);
		refreshFlags();
	}

	/** Called every frame while a playground shot is in the air. */
	public void consumeEnergy()
	{
		energy = clamp(energy - 0.02);
		refreshFlags();
	}

	/** Pops one waiting soap bubble for a coin. */
	public void popBubble()
	{
		if (pendingBubbles > 0)
		{
			pendingBubbles--;
			wallet.coins.add(1);
			changed = true;
		}
	}

	/**
	 * Waters the garden, for a coin. friend tells whether the garden is a friend's, which counts
	 * apart in the flower achievements.
	 */
	public void waterFlowers(OutsideView view, boolean friend)
	{
		lastWateredTime = lastTime > 0 ? lastTime : now();
		if (friend)
			stats.wellFed.increment();
		else
			stats.wellness.increment();
		wallet.coins.add(1);
		changed = true;
		refreshFlags();
		if (view != null)
			currentView = view;
		checkAchievements();
	}

	/** The pet lets itself be put to sleep only when it has lost some energy. */
	public boolean isSleepy()
	{
		return energy < 80;
	}

	public void fallAsleep()
	{
		sleeping = true;
		lightsOn = false;
		refreshFlags();
	}

	public void wakeUp()
	{
		sleeping = false;
		refreshFlags();
	}

	// ---------------------------------------------------------------------------------------
	// where the pet is

	/** The room to show when entering the house: the bedroom while the pet sleeps. */
	public int getSection()
	{
		return sleeping && !lightsOn ? ROOM_BEDROOM : ROOM_KITCHEN;
	}

	public int getHomeSection()
	{
		return getSection();
	}

	public int getHome()
	{
		return getSection();
	}

	/** The room the front door leads into. */
	public int getCurrentRoom()
	{
		return ROOM_HALL;
	}

	/** Where the pet goes when it leaves the house. */
	public int getOutsideScene()
	{
		return OUTSIDE_HOUSE;
	}

	public int getOutsideSpot()
	{
		return 0;
	}

	public int getSubsection()
	{
		return getOutsideSpot();
	}

	// ---------------------------------------------------------------------------------------
	// shop door texts

	/** Asked before leaving the shop through the inside door. */
	public String getConfirmText()
	{
		return App.getStringById(R.string.enter_house);
	}

	/** Title and text shown before going through the outside door. */
	public String getDialogTitle()
	{
		return App.getStringById(R.string.go_outside);
	}

	public String getDialogMessage()
	{
		return App.getStringById(R.string.outside);
	}

	// ---------------------------------------------------------------------------------------
	// coins, level and experience

	/** The number on the top bar's pet icon (AppView.refreshTitle): the level. The coins are the wallet's. */
	public int getCoins()
	{
		return playerLevel;
	}

	/** Adds coins (or takes them when negative) and shows the new balance on the view. */
	public void addCoins(int amount, AppView view)
	{
		wallet.coins.add(amount);
		changed = true;
		if (view != null)
			view.refreshBalance();
	}

	public int getLevel()
	{
		return playerLevel;
	}

	/** The experience one level takes, from the current level to the next. */
	public int getRequiredExp()
	{
		return 100 + 50 * (playerLevel - 1);
	}

	/**
	 * Adds experience. Each level reached pays ten coins per level and shows the level-up dialog
	 * on the view (or on the view of the last update when none is given). At the top level the
	 * experience stops counting.
	 */
	public void addExperience(int amount, AppView view)
	{
		if (playerLevel >= MAX_LEVEL)
			return;

		experience -= amount;
		while (experience <= 0 && playerLevel < MAX_LEVEL)
		{
			playerLevel++;
			experience += getRequiredExp();

			int reward = 10 * playerLevel;
			wallet.coins.add(reward);

			AppView target = view != null ? view : currentView;
			if (target != null)
			{
				target.setScreen(new LevelUpDialog(target.app, this, target, target.screen, playerLevel, reward));
				target.refreshBalance();
				target.refreshTitle();
			}
		}
		if (playerLevel >= MAX_LEVEL)
			experience = 0;
		unlockReachedLevels();
		changed = true;
	}

	/** The shop list items whose level the player has reached are no longer locked. */
	private void unlockReachedLevels()
	{
		for (int i = 0; listSlots != null && i < listSlots.size(); i++)
			for (Stage stage : listSlots.valueAt(i))
				if (stage.goldPrice.getValue() <= playerLevel)
					stage.locked = false;
	}

	/** A score sent by the server: counts as experience. */
	public void addScore(int amount)
	{
		addExperience(amount, null);
	}

	/**
	 * Called when a level-locked item was bought: the state changed, and the view shows the new
	 * balance. level is the level the item needed.
	 */
	public void unlockSection(int level, AppView view)
	{
		changed = true;
		if (view != null)
		{
			view.refreshBalance();
			view.refreshTitle();
		}
	}

	/** Marks the state changed and saves it on the device. */
	public void save()
	{
		changed = true;
		if (App.instance != null && App.instance.gameState == this)
			App.instance.startSync(false, false, false, false, null);
	}

	// ---------------------------------------------------------------------------------------
	// saving and loading

	/**
	 * The state as a JSON string. With onlyIfChanged it gives "" when nothing changed since the
	 * last serialization. A stats-only state or a preview copy always gives "", as they must never
	 * replace the saved state.
	 */
	public synchronized String serialize(boolean onlyIfChanged)
	{
		refreshFlags();
		if (statsOnly || previewMode || (onlyIfChanged && !changed))
			return "";

		try
		{
			JSONObject json = new JSONObject();
			json.put("t", lastTime > 0 ? lastTime : now());
			writeStats(json);

			json.put("co", wallet.coins.getValue());
			json.put("lv", playerLevel);
			json.put("xp", experience);
			json.put("us", uploadState);
			json.put("ut", uploadThumb);

			json.put("st", stats.toJson());
			json.put("ac", achievements.doneIds());
			json.put("pt", achievements.petting.getValue());
			json.put("wa", achievements.washing.getValue());
			json.put("rw", rewards.toJson());
			json.put("bo", boosts.toJson());
			json.put("tp", tips.toJson());
			json.put("wp", wallpapers.toJson());

			// the games keep their last-opened order only up to the counter
			games.levelCount = Math.max(games.levelCount, tapCounter.value);
			for (int i = 0; i < collectionSlots.size(); i++)
			{
				JSONObject part = collectionSlots.valueAt(i).toJson();
				if (part != null)
					json.put("c" + collectionSlots.keyAt(i), part.toString());
			}
			tapCounter.value = games.levelCount;

			for (int i = 0; i < listSlots.size(); i++)
			{
				String part = listSlots.valueAt(i).getTitle();
				if (part != null && !part.equals(""))
					json.put("l" + listSlots.keyAt(i), part);
			}

			changed = stateChanged = false;
			return json.toString();
		}
		catch (JSONException e)
		{
			return "";
		}
	}

	private void writeStats(JSONObject json) throws JSONException
	{
		JSONObject p = new JSONObject();
		p.put("hu", hunger);
		p.put("fu", fun);
		p.put("he", health);
		p.put("en", energy);
		p.put("di", dirt);
		p.put("fa", fatness);
		p.put("ag", (double) age);
		p.put("bc", bodyColor);
		p.put("li", lightsOn);
		p.put("sl", sleeping);
		p.put("pb", pendingBubbles);
		p.put("bt", lastBubbleTime);
		p.put("wt", lastWateredTime);
		json.put("p", p);
	}

	private void readStats(JSONObject json)
	{
		lastTime = json.optDouble("t", 0);
		JSONObject p = json.optJSONObject("p");
		if (p == null)
			p = new JSONObject();
		hunger = clamp(p.optDouble("hu", 70));
		fun = clamp(p.optDouble("fu", 70));
		health = clamp(p.optDouble("he", 100));
		energy = clamp(p.optDouble("en", 100));
		dirt = clamp(p.optDouble("di", 0));
		fatness = clamp(p.optDouble("fa", 0));
		age = (float) Math.max(0.5, Math.min(1, p.optDouble("ag", 0.5)));
		bodyColor = p.optInt("bc");
		lightsOn = p.optBoolean("li", true);
		sleeping = p.optBoolean("sl", false);
		pendingBubbles = Math.max(0, Math.min(MAX_BUBBLES, p.optInt("pb")));
		lastBubbleTime = p.optDouble("bt", lastTime);
		lastWateredTime = p.optDouble("wt", lastTime);
	}

	/**
	 * Reads a state written by serialize(). version and revision are the ones saved with it; they
	 * tell the collections how to read older saves. Returns false, leaving the state as it was,
	 * when the text is empty or not a saved state. A stats-only state reads just the stats.
	 */
	public synchronized boolean load(String data, int version, int revision)
	{
		if (data == null || data.equals(""))
			return false;

		JSONObject json;
		try
		{
			json = new JSONObject(data);
		}
		catch (JSONException e)
		{
			return false;
		}
		if (!json.has("t") || !json.has("p"))
			return false;

		readStats(json);
		playerLevel = Math.max(1, Math.min(MAX_LEVEL, json.optInt("lv", 1)));
		experience = json.optInt("xp", getRequiredExp());
		wallet.coins.setValue(json.optInt("co"));
		uploadState = json.optBoolean("us", true);
		uploadThumb = json.optBoolean("ut", true);
		stats.loadFromJson(json.optString("st", "{}"), version);

		if (!statsOnly)
		{
			for (int i = 0; i < listSlots.size(); i++)
				listSlots.valueAt(i).load(json.optString("l" + listSlots.keyAt(i), ""), version, revision);
			for (int i = 0; i < collectionSlots.size(); i++)
				collectionSlots.valueAt(i).parseState(json.optString("c" + collectionSlots.keyAt(i), ""), version, revision);
			tapCounter.value = games.levelCount;

			rewards.load(json.optJSONObject("rw"));
			boosts.load(json.optJSONArray("bo"));
			tips.load(json.optJSONObject("tp"));
			wallpapers.load(json.optJSONArray("wp"));
			achievements.petting.setValue(json.optInt("pt"));
			achievements.washing.setValue(json.optInt("wa"));
			// last, since an achievement's reward may unlock items in the collections above
			JSONArray done = json.optJSONArray("ac");
			achievements.restore(done == null ? "[]" : done.toString(), version);
			unlockReachedLevels();
		}

		changed = false;
		refreshFlags();
		return true;
	}

	// =======================================================================================
	// parts

	/**
	 * The level cap. Its value never changes; the other getters are the names the shop screens
	 * use for it.
	 */
	public static final class LevelCap extends EncodedCounter
	{
		LevelCap(int max)
		{
			super(max);
		}

		public int get()
		{
			return getValue();
		}

		public int value()
		{
			return getValue();
		}

		public int a()
		{
			return getValue();
		}

		public int getLevel()
		{
			return getValue();
		}

		public int getMax()
		{
			return getValue();
		}

		public int getMaxLevel()
		{
			return getValue();
		}

		public int maxLevel()
		{
			return getValue();
		}

		public int getLimit()
		{
			return getValue();
		}
	}

	/** A coin count that can be spent. */
	public static class CoinCounter extends EncodedCounter
	{
		public void spend(int amount)
		{
			subtract(amount);
		}
	}

	/** The player's coins. */
	public static class Wallet implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public final CoinCounter coins = new CoinCounter();

		public int getCoins()
		{
			return coins.getValue();
		}

		/** The balance shown in the top bar; the same as the coins. */
		public int getBalance()
		{
			return getCoins();
		}
	}

	/** A tally that pays one coin into the wallet for each count. */
	public class RewardCounter extends EncodedCounter
	{
		@Override
		public void increment()
		{
			increment(1);
		}

		/** Counts n and pays n coins. */
		public void increment(int n)
		{
			add(n);
			wallet.coins.add(n);
			changed = true;
			onCount(n);
		}

		protected void onCount(int n)
		{
		}
	}

	/**
	 * The care and play statistics. The eight saved counters are PouStats'; the other names are
	 * how the achievements read them.
	 */
	public class Stats extends PouStats
	{
		public final EncodedCounter eatCount;
		public final EncodedCounter healCount;
		public final EncodedCounter primaryEnergizeCount;
		public final EncodedCounter secondaryEnergizeCount;
		/** Goals scored at the playground, a coin each. */
		public final RewardCounter scores = new RewardCounter();
		/** Tickles outside, a coin each. */
		public final RewardCounter tickles = new RewardCounter();
		/** Points scored in all mini games. */
		public final EncodedCounter points = new EncodedCounter();

		Stats()
		{
			super(GameState.this);
			eatCount = energy;
			healCount = happiness;
			primaryEnergizeCount = cleanliness;
			secondaryEnergizeCount = foodStock;
		}

		/** Soap and shower washes. */
		public int getCleanCount()
		{
			return getSleepAndWater();
		}

		/** Waterings of the own and friends' gardens. */
		public int getWateredFlowersCount()
		{
			return getWellness();
		}

		/** Adds mini game points. */
		public void add(int amount)
		{
			points.add(amount);
		}

		@Override
		public String toJson()
		{
			try
			{
				JSONObject json = new JSONObject(super.toJson());
				json.put("gS", scores.getValue());
				json.put("tK", tickles.getValue());
				json.put("gP", points.getValue());
				return json.toString();
			}
			catch (JSONException e)
			{
				return super.toJson();
			}
		}

		@Override
		public void loadFromJson(String jsonString, int version)
		{
			try
			{
				super.loadFromJson(jsonString, version);
			}
			catch (RuntimeException e)
			{
				// saves before version 4 also held game records, which need a state with games
			}
			try
			{
				JSONObject json = new JSONObject(jsonString);
				scores.setValue(json.optInt("gS"));
				tickles.setValue(json.optInt("tK"));
				points.setValue(json.optInt("gP"));
			}
			catch (JSONException e)
			{
			}
		}
	}

	/**
	 * The achievement list, with the petting and washing tallies and the lookups the screens use.
	 */
	public class Achievements extends TaskList
	{
		private static final long serialVersionUID = 1L;

		/** Strokes that paid a coin. */
		public final RewardCounter petting = new RewardCounter();
		/** Finished washes: each cleans the pet and counts for the clean achievements. */
		public final RewardCounter washing = new RewardCounter()
		{
			@Override
			protected void onCount(int n)
			{
				dirt = 0;
				stats.hydration.increment();
				refreshFlags();
				checkAchievements();
			}
		};

		Achievements()
		{
			super(GameState.this);
		}

		/** Checks the achievements of one category (e.g. 630 for the goal game). */
		public void unlock(int category, AppView view)
		{
			triggerByType(category, view != null ? view : currentView);
		}

		/** After a game of the given category: checks its achievements. */
		public void recordPlay(int category, AppView view)
		{
			unlock(category, view);
		}

		public ArrayList<Achievement> forGame(int category)
		{
			return findByType(category);
		}

		public ArrayList<Achievement> getByCategory(int category)
		{
			return findByType(category);
		}

		/** The achievement with the given id, or null. */
		public Achievement getAchievement(int id)
		{
			return findById(id);
		}
	}

	/** The game records, by game rank. */
	public static class Games extends GameProgress
	{
		public LockableItem get(int rank)
		{
			return getItem(rank);
		}

		public LockableItem getGame(int rank)
		{
			return getItem(rank);
		}

		public LockableItem findItem(int rank)
		{
			return getItem(rank);
		}
	}

	/** The dishes the pet has bought and eaten, by dish. */
	public static class FoodCollection extends ItemCollection
	{
		public FoodCollection()
		{
			super(new FoodCatalog(), null);
		}

		@Override
		protected LockableItem createItem(Tile data)
		{
			return new DishRecord(data, this);
		}

		@Override
		public void reset()
		{
		}

		/** The record of a dish, made when there is none yet (and added once bought). */
		public LockableItem getRecord(Tile dish)
		{
			return getOrCreate(dish);
		}

		public LockableItem findItem(Tile dish)
		{
			return getOrCreate(dish);
		}

		/** Makes and adds the record of a dish id; the caches may be shared by several calls. */
		public LockableItem createItem(int id, SparseArray<ArrayList<Tile>> itemCache, SparseArray<ArrayList<Node>> nodeCache)
		{
			return loadItemWith(id, itemCache, nodeCache);
		}

		@Override
		public void parseState(String data, int appVersion, int ecoVersion)
		{
			if (!data.equals(""))
			{
				try
				{
					loadFromJson(new JSONObject(data), appVersion, ecoVersion);
				}
				catch (JSONException e)
				{
				}
			}
		}
	}

	/** The food menu: one node per food category, the dishes under them. */
	public static class FoodCatalog extends ItemTree
	{
		private static final int[] CATEGORIES = { 100, 120, 150, 200, 300, 350, 400, 450, 500, 600, 700 };

		public FoodCatalog()
		{
			super(CATEGORIES.length);
		}

		@Override
		public Node getNode(int rank)
		{
			return null;
		}

		@Override
		public String getLabel(int option, int progress)
		{
			return getName();
		}

		@Override
		public ArrayList<Node> getSubNodes()
		{
			ArrayList<Node> nodes = new ArrayList<Node>();
			for (int category : CATEGORIES)
				nodes.add(new FoodCategory(category));
			return nodes;
		}

		@Override
		public ArrayList<Tile> getItems()
		{
			return null;
		}

		@Override
		public String getName()
		{
			return "food";
		}
	}

	/** Coins already paid for following the links. */
	public static class Rewards implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public final EncodedCounter facebook = new EncodedCounter();
		public final EncodedCounter app = new EncodedCounter();

		JSONObject toJson() throws JSONException
		{
			JSONObject json = new JSONObject();
			json.put("f", facebook.getValue());
			json.put("a", app.getValue());
			return json;
		}

		void load(JSONObject json)
		{
			if (json != null)
			{
				facebook.setValue(json.optInt("f"));
				app.setValue(json.optInt("a"));
			}
		}
	}

	/** Boosts granted by the server, eight kinds. */
	public static class Boosts implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public final EncodedCounter boost1 = new EncodedCounter();
		public final EncodedCounter boost2 = new EncodedCounter();
		public final EncodedCounter boost3 = new EncodedCounter();
		public final EncodedCounter boost4 = new EncodedCounter();
		public final EncodedCounter boost5 = new EncodedCounter();
		public final EncodedCounter boost6 = new EncodedCounter();
		public final EncodedCounter boost7 = new EncodedCounter();
		public final EncodedCounter boost8 = new EncodedCounter();

		private EncodedCounter[] all()
		{
			return new EncodedCounter[] { boost1, boost2, boost3, boost4, boost5, boost6, boost7, boost8 };
		}

		JSONArray toJson()
		{
			JSONArray json = new JSONArray();
			for (EncodedCounter boost : all())
				json.put(boost.getValue());
			return json;
		}

		void load(JSONArray json)
		{
			if (json != null)
			{
				EncodedCounter[] boosts = all();
				for (int i = 0; i < boosts.length; i++)
					boosts[i].setValue(json.optInt(i));
			}
		}
	}

	/** How often a tip was shown. */
	public static class Tip implements Serializable
	{
		private static final long serialVersionUID = 1L;

		protected int shown;

		/** Returns how often the tip was shown before, and counts this showing. */
		public int count()
		{
			return shown++;
		}
	}

	/** The room tips: the welcome tip, and the bathroom tip itself. */
	public static class Tips extends Tip
	{
		private static final long serialVersionUID = 1L;

		public final Tip welcome = new Tip();

		JSONObject toJson() throws JSONException
		{
			JSONObject json = new JSONObject();
			json.put("w", welcome.shown);
			json.put("b", shown);
			return json;
		}

		void load(JSONObject json)
		{
			if (json != null)
			{
				welcome.shown = json.optInt("w");
				shown = json.optInt("b");
			}
		}
	}

	/** One worn item, or null. */
	public static class Slot<T> implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public T item;
		private T synced;

		/**
		 * Given the collection's choice, returns the choice it should have: the slot's item when
		 * the slot was set since the last call, otherwise the collection's choice, which the slot
		 * then takes.
		 */
		T sync(T selected)
		{
			if (item != synced)
			{
				synced = item;
				return item;
			}
			item = synced = selected;
			return selected;
		}
	}

	/** A collection's choice as selected; see Slot.sync. */
	public static class Choice<T> implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public T selected;
		private T synced;

		T sync(T source)
		{
			if (selected != synced)
			{
				synced = selected;
				return selected;
			}
			selected = synced = source;
			return source;
		}
	}

	/** A collection's choice as value; see Slot.sync. */
	public static class Value<T> implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public T value;
		private T synced;

		T sync(T source)
		{
			if (value != synced)
			{
				synced = value;
				return value;
			}
			value = synced = source;
			return source;
		}
	}

	/** A collection's choice as current; see Slot.sync. */
	public static class Current<T> implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public T current;
		private T synced;

		T sync(T source)
		{
			if (current != synced)
			{
				synced = current;
				return current;
			}
			current = synced = source;
			return source;
		}
	}

	/** The chosen roof and path style; see Slot.sync. */
	public static class Roof implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public PathStyle roofStyle;
		private PathStyle synced;

		PathStyle sync(PathStyle source)
		{
			if (roofStyle != synced)
			{
				synced = roofStyle;
				return roofStyle;
			}
			roofStyle = synced = source;
			return source;
		}
	}

	/** A plain count. */
	public static class Counter implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int value;
	}

	/** The wallpaper of each room, and the outside wall of the house. */
	public static class Wallpapers implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public final FrameStyle kitchen = new FrameStyle();
		public final FrameStyle bathroom = new FrameStyle();
		public final FrameStyle lab = new FrameStyle();
		public final FrameStyle gameRoom = new FrameStyle();
		public final FrameStyle bedroom = new FrameStyle();
		public final FrameStyle hall = new FrameStyle();
		public final FrameStyle wallStyle = new FrameStyle();

		private FrameStyle[] all()
		{
			return new FrameStyle[] { kitchen, bathroom, lab, gameRoom, bedroom, hall, wallStyle };
		}

		/** Colour and design of each wall, in the order of all(). */
		JSONArray toJson()
		{
			JSONArray json = new JSONArray();
			for (FrameStyle style : all())
			{
				json.put(style.color);
				json.put(style.pattern);
			}
			return json;
		}

		void load(JSONArray json)
		{
			if (json != null)
			{
				FrameStyle[] styles = all();
				for (int i = 0; i < styles.length; i++)
				{
					styles[i].color = json.optInt(2 * i);
					styles[i].pattern = json.optInt(2 * i + 1);
				}
			}
		}
	}

	/** Records made on first use, one per id. */
	public static abstract class Records<T> implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private final SparseArray<T> records = new SparseArray<T>();

		abstract T create(int id);

		public T getById(int id)
		{
			T record = records.get(id);
			if (record == null)
				records.put(id, record = create(id));
			return record;
		}

		public T get(int id)
		{
			return getById(id);
		}
	}

	public static class Unlock implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public boolean locked = true;

		public void unlock(GameState state, AppView view)
		{
			locked = false;
		}
	}
}
