/*
 * Holds the full set of achievements in one list, built in a fixed order by the constructor, and
 * ties them to one GameState used by every check and reward. Entries are found by their type value
 * (findById, used by restore) or grouped by their level value (findByType, triggerByType). The
 * trigger methods test still-locked entries against the state, mark them unlocked, claim them and,
 * given a view, open an AchievementDialog. doneIds and restore form a save/load pair: one writes
 * the type values of unlocked entries to a JSON array, the other unlocks those ids and re-applies
 * their rewards.
 */
package br.com.garbetia.baixarpouinfinito.achievement;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.BreakfastGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.CandyGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.DessertGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.DrinkGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.EatSnacksGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.EatSoupsGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.EatSushiGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.EatTutorialGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.EatVegetablesGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.FastFoodGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.FruitGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.SeaFoodGoal;
import br.com.garbetia.baixarpouinfinito.achievements.eating.goals.UnlockCowOutfitGoal;
import br.com.garbetia.baixarpouinfinito.goals.CleanGoal;
import br.com.garbetia.baixarpouinfinito.goals.EnergizeGoal;
import br.com.garbetia.baixarpouinfinito.goals.HealGoal;
import br.com.garbetia.baixarpouinfinito.goals.WaterFlowersGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.ColorMatchAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.ColorTapAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.CliffDashAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.CliffJumpAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.CloudPassAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.ConnectAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.Connect2Achievement;
import br.com.garbetia.baixarpouinfinito.achievement2.ConsecutiveGoalsAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.FindPouAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.FoodDropAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.FoodSwapAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.FreeFallAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.HillDriveAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.HoopsGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.JetPouGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.MatchTapGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.MemoryGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.PetWalkGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.PoolGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.PouPopperGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.PouSoundsGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.PouWordsGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.SadTapGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.SkyHopGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.SkyJumpGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.StarPopperGoal;
import br.com.garbetia.baixarpouinfinito.achievement2.TumbleAchievement;
import br.com.garbetia.baixarpouinfinito.achievement2.WaterHopAchievement;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Every method below walks the list front to back, so insertion order in the constructor decides
 * lookup, trigger and output order.
 */
public class TaskList extends ArrayList<Achievement> {
    /**
     * Needed because ArrayList is Serializable; changing it breaks reading of previously
     * serialized forms of this class.
     */
    private static final long serialVersionUID = -910143322725395487L;
    /**
     * Assigned once in the constructor and passed to every isReached, claim and applyReward call
     * below.
     */
    private GameState state;

    public TaskList(GameState state) {
        super();
        // The constructor only creates entries; it checks no conditions and unlocks nothing.
        this.state = state;
        //tutorial group
        add(new EatTutorialGoal(101, 0, 0));
        add(new EatTutorialGoal(102, 0, 0));
        add(new EatTutorialGoal(103, 0, 0));
        add(new EatTutorialGoal(104, 0, 0));
        add(new EatTutorialGoal(105, 0, 0));
        add(new EatTutorialGoal(106, 0, 0));
        add(new EatTutorialGoal(107, 0, 0));

        //Unlock Outfit
        add(new UnlockCowOutfitGoal(111, 0, 0));
        add(new UnlockCowOutfitGoal(112, 0, 0));
        add(new UnlockCowOutfitGoal(113, 0, 0));

        //fruit group
        add(new FruitGoal(121, 0, 0));
        add(new FruitGoal(122, 0, 0));
        add(new FruitGoal(123, 0, 0));

        //vegetable group
        add(new EatVegetablesGoal(126, 0, 0));
        add(new EatVegetablesGoal(127, 0, 0));
        add(new EatVegetablesGoal(128, 0, 0));

        //fast food group
        add(new FastFoodGoal(131, 0, 0));
        add(new FastFoodGoal(132, 0, 0));
        add(new FastFoodGoal(133, 0, 0));

        //Sushi group
        add(new EatSushiGoal(141, 0, 0));
        add(new EatSushiGoal(142, 0, 0));
        add(new EatSushiGoal(143, 0, 0));

        //drink group
        add(new DrinkGoal(151, 0, 0));
        add(new DrinkGoal(152, 0, 0));
        add(new DrinkGoal(153, 0, 0));

        //Breakfast group
        add(new BreakfastGoal(161, 0, 0));
        add(new BreakfastGoal(162, 0, 0));
        add(new BreakfastGoal(163, 0, 0));

        //Candy group
        add(new CandyGoal(171, 0, 0));
        add(new CandyGoal(172, 0, 0));
        add(new CandyGoal(173, 0, 0));

        //snack group
        add(new EatSnacksGoal(181, 0, 0));
        add(new EatSnacksGoal(182, 0, 0));
        add(new EatSnacksGoal(183, 0, 0));

        //dessert group
        add(new DessertGoal(176, 0, 0));
        add(new DessertGoal(177, 0, 0));
        add(new DessertGoal(178, 0, 0));

        //seafood group
        add(new SeaFoodGoal(146, 0, 0));
        add(new SeaFoodGoal(147, 0, 0));
        add(new SeaFoodGoal(148, 0, 0));

        //Soup group
        add(new EatSoupsGoal(191, 0, 0));
        add(new EatSoupsGoal(192, 0, 0));
        add(new EatSoupsGoal(193, 0, 0));

        // Seven entries, 201–207, as in the heal, energy and water-flower groups; the food groups
        // after the tutorial have three each and most game groups five.
        add(new CleanGoal(201, 0, 0));
        add(new CleanGoal(202, 0, 0));
        add(new CleanGoal(203, 0, 0));
        add(new CleanGoal(204, 0, 0));
        add(new CleanGoal(205, 0, 0));
        add(new CleanGoal(206, 0, 0));
        add(new CleanGoal(207, 0, 0));

        //heal group
        add(new HealGoal(301, 0, 0));
        add(new HealGoal(302, 0, 0));
        add(new HealGoal(303, 0, 0));
        add(new HealGoal(304, 0, 0));
        add(new HealGoal(305, 0, 0));
        add(new HealGoal(306, 0, 0));
        add(new HealGoal(307, 0, 0));

        //energy group
        add(new EnergizeGoal(401, 0, 0));
        add(new EnergizeGoal(402, 0, 0));
        add(new EnergizeGoal(403, 0, 0));
        add(new EnergizeGoal(404, 0, 0));
        add(new EnergizeGoal(405, 0, 0));
        add(new EnergizeGoal(406, 0, 0));
        add(new EnergizeGoal(407, 0, 0));

        //food drop
        add(new FoodDropAchievement(511, 0, 0));
        add(new FoodDropAchievement(512, 0, 0));
        add(new FoodDropAchievement(513, 0, 0));
        add(new FoodDropAchievement(514, 0, 0));
        add(new FoodDropAchievement(515, 0, 0));

        //skyjump
        add(new SkyJumpGoal(521, 0, 0));
        add(new SkyJumpGoal(522, 0, 0));
        add(new SkyJumpGoal(523, 0, 0));
        add(new SkyJumpGoal(524, 0, 0));
        add(new SkyJumpGoal(525, 0, 0));
        add(new SkyJumpGoal(526, 0, 0));


        //freeFall
        add(new FreeFallAchievement(541, 0, 0));
        add(new FreeFallAchievement(542, 0, 0));
        add(new FreeFallAchievement(543, 0, 0));
        add(new FreeFallAchievement(544, 0, 0));
        add(new FreeFallAchievement(545, 0, 0));


        //color match
        add(new ColorMatchAchievement(531, 0, 0));
        add(new ColorMatchAchievement(532, 0, 0));
        add(new ColorMatchAchievement(533, 0, 0));
        add(new ColorMatchAchievement(534, 0, 0));
        add(new ColorMatchAchievement(535, 0, 0));

        //tap match
        add(new MatchTapGoal(591, 0, 0));
        add(new MatchTapGoal(592, 0, 0));
        add(new MatchTapGoal(593, 0, 0));
        add(new MatchTapGoal(594, 0, 0));
        add(new MatchTapGoal(595, 0, 0));
        //color tap

        add(new ColorTapAchievement(601, 0, 0));
        add(new ColorTapAchievement(602, 0, 0));
        add(new ColorTapAchievement(603, 0, 0));
        add(new ColorTapAchievement(604, 0, 0));
        add(new ColorTapAchievement(605, 0, 0));

        //sad tap
        add(new SadTapGoal(551, 0, 0));
        add(new SadTapGoal(552, 0, 0));
        add(new SadTapGoal(553, 0, 0));
        add(new SadTapGoal(554, 0, 0));
        add(new SadTapGoal(555, 0, 0));

        //pousound
        add(new PouSoundsGoal(561, 0, 0));
        add(new PouSoundsGoal(562, 0, 0));
        add(new PouSoundsGoal(563, 0, 0));
        add(new PouSoundsGoal(564, 0, 0));
        add(new PouSoundsGoal(565, 0, 0));

        //pou popper
        add(new PouPopperGoal(571, 0, 0));
        add(new PouPopperGoal(572, 0, 0));
        add(new PouPopperGoal(573, 0, 0));
        add(new PouPopperGoal(574, 0, 0));
        add(new PouPopperGoal(575, 0, 0));
        //find a pou

        add(new FindPouAchievement(581, 0, 0));
        add(new FindPouAchievement(582, 0, 0));
        add(new FindPouAchievement(583, 0, 0));
        add(new FindPouAchievement(584, 0, 0));
        add(new FindPouAchievement(585, 0, 0));

        //MemoryGoal

        add(new MemoryGoal(611, 0, 0));
        add(new MemoryGoal(612, 0, 0));
        add(new MemoryGoal(613, 0, 0));
        add(new MemoryGoal(614, 0, 0));
        add(new MemoryGoal(615, 0, 0));


        add(new ConnectAchievement(621, 0, 0));
        add(new ConnectAchievement(622, 0, 0));
        add(new ConnectAchievement(623, 0, 0));
        add(new ConnectAchievement(624, 0, 0));
        add(new ConnectAchievement(625, 0, 0));


        add(new ConsecutiveGoalsAchievement(631, 0, 0));
        add(new ConsecutiveGoalsAchievement(632, 0, 0));
        add(new ConsecutiveGoalsAchievement(633, 0, 0));
        add(new ConsecutiveGoalsAchievement(634, 0, 0));
        add(new ConsecutiveGoalsAchievement(635, 0, 0));


        add(new CloudPassAchievement(641, 0, 0));
        add(new CloudPassAchievement(642, 0, 0));
        add(new CloudPassAchievement(643, 0, 0));
        add(new CloudPassAchievement(644, 0, 0));
        add(new CloudPassAchievement(645, 0, 0));

        add(new CliffJumpAchievement(651, 0, 0));
        add(new CliffJumpAchievement(652, 0, 0));
        add(new CliffJumpAchievement(653, 0, 0));
        add(new CliffJumpAchievement(654, 0, 0));
        add(new CliffJumpAchievement(655, 0, 0));


        add(new PoolGoal(661, 0, 0));
        add(new PoolGoal(662, 0, 0));
        add(new PoolGoal(663, 0, 0));
        add(new PoolGoal(664, 0, 0));
        add(new PoolGoal(665, 0, 0));


        add(new WaterHopAchievement(671, 0, 0));
        add(new WaterHopAchievement(672, 0, 0));
        add(new WaterHopAchievement(673, 0, 0));
        add(new WaterHopAchievement(674, 0, 0));
        add(new WaterHopAchievement(675, 0, 0));


        add(new SkyHopGoal(681, 0, 0));
        add(new SkyHopGoal(682, 0, 0));
        add(new SkyHopGoal(683, 0, 0));
        add(new SkyHopGoal(684, 0, 0));
        add(new SkyHopGoal(685, 0, 0));


        add(new HillDriveAchievement(691, 0, 0));
        add(new HillDriveAchievement(692, 0, 0));
        add(new HillDriveAchievement(693, 0, 0));
        add(new HillDriveAchievement(694, 0, 0));
        add(new HillDriveAchievement(695, 0, 0));


        add(new CliffDashAchievement(701, 0, 0));
        add(new CliffDashAchievement(702, 0, 0));
        add(new CliffDashAchievement(703, 0, 0));
        add(new CliffDashAchievement(704, 0, 0));
        add(new CliffDashAchievement(705, 0, 0));


        add(new PouWordsGoal(711, 0, 0));
        add(new PouWordsGoal(712, 0, 0));
        add(new PouWordsGoal(713, 0, 0));
        add(new PouWordsGoal(714, 0, 0));
        add(new PouWordsGoal(715, 0, 0));


        add(new PetWalkGoal(721, 0, 0));
        add(new PetWalkGoal(722, 0, 0));
        add(new PetWalkGoal(723, 0, 0));
        add(new PetWalkGoal(724, 0, 0));
        add(new PetWalkGoal(725, 0, 0));

        add(new JetPouGoal(731, 0, 0));
        add(new JetPouGoal(732, 0, 0));
        add(new JetPouGoal(733, 0, 0));
        add(new JetPouGoal(734, 0, 0));
        add(new JetPouGoal(735, 0, 0));


        add(new HoopsGoal(741, 0, 0));
        add(new HoopsGoal(742, 0, 0));
        add(new HoopsGoal(743, 0, 0));
        add(new HoopsGoal(744, 0, 0));
        add(new HoopsGoal(745, 0, 0));

        add(new TumbleAchievement(751, 0, 0));
        add(new TumbleAchievement(752, 0, 0));
        add(new TumbleAchievement(753, 0, 0));
        add(new TumbleAchievement(754, 0, 0));
        add(new TumbleAchievement(755, 0, 0));


        add(new StarPopperGoal(761, 0, 0));
        add(new StarPopperGoal(762, 0, 0));
        add(new StarPopperGoal(763, 0, 0));
        add(new StarPopperGoal(764, 0, 0));
        add(new StarPopperGoal(765, 0, 0));

        add(new FoodSwapAchievement(771, 0, 0));
        add(new FoodSwapAchievement(772, 0, 0));
        add(new FoodSwapAchievement(773, 0, 0));
        add(new FoodSwapAchievement(774, 0, 0));
        add(new FoodSwapAchievement(775, 0, 0));

        add(new Connect2Achievement(781, 0, 0));
        add(new Connect2Achievement(782, 0, 0));
        add(new Connect2Achievement(783, 0, 0));
        add(new Connect2Achievement(784, 0, 0));
        add(new Connect2Achievement(785, 0, 0));

        // Last group in the list, so these entries are tested last by both trigger loops.
        add(new WaterFlowersGoal(801, 0, 0));
        add(new WaterFlowersGoal(802, 0, 0));
        add(new WaterFlowersGoal(803, 0, 0));
        add(new WaterFlowersGoal(804, 0, 0));
        add(new WaterFlowersGoal(805, 0, 0));
        add(new WaterFlowersGoal(806, 0, 0));
        add(new WaterFlowersGoal(807, 0, 0));

    }

    /**
     * Linear scan by the type field; returns null when no entry matches, so callers must check, as
     * restore does.
     */
    public Achievement findById(int id) {
        int n = size();
        for (int i = 0; i < n; i++) {
            Achievement it = get(i);
            // Matching here is on type, while findByType and triggerByType match on level, so the
            // two kinds of lookup use different keys.
            if (it.type == id) return it;
        }
        return null;
    }

    /**
     * Returns a fresh JSONArray of the type values of unlocked entries, in list order. It is
     * empty, not null, when nothing is unlocked, and is the format restore reads back.
     */
    public JSONArray doneIds() {
        JSONArray result = new JSONArray();
        int n = size();
        for (int i = 0; i < n; i++) {
            Achievement it = get(i);
            if (it.unlocked) {
                result.put(it.type);
            }
        }
        return result;
    }

    /**
     * Only locked entries whose level equals the given value are tested; all others are skipped
     * without calling isReached.
     */
    public void triggerByType(int type, AppView view) {
        for (Achievement it : this) {
            if (!it.unlocked && it.level == type) {
                // Any exception from isReached, claim or the dialog is swallowed per entry, so one
                // failing achievement does not stop the rest from being checked.
                try {
                    if (it.isReached(state)) {
                        // unlocked is set before claim, so if claim throws the entry stays
                        // unlocked, no dialog is shown, and neither trigger method tests it again.
                        it.unlocked = true;
                        it.claim(state, view);
                        // A null view still unlocks and claims; only the dialog is skipped. If
                        // several entries are reached in one pass, setScreen runs once for each,
                        // each dialog using whatever view.screen holds at that moment.
                        if (view != null)
                            view.setScreen(new AchievementDialog(view.app, state, view, view.screen, it, true));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Same steps as triggerByType without the level filter: every locked entry is tested, in list
     * order.
     */
    public void triggerAll(AppView view) {
        for (Achievement it : this) {
            if (!it.unlocked) {
                try {
                    if (it.isReached(state)) {
                        it.unlocked = true;
                        it.claim(state, view);
                        if (view != null)
                            view.setScreen(new AchievementDialog(view.app, state, view, view.screen, it, true));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Unlocks each entry whose id appears in the array and re-applies its reward with a null view,
     * so no dialog is opened. It only ever sets unlocked to true, and entries missing from the
     * array keep their current state.
     */
    public void restore(String json, int version) {
        try {
            // If the string is not a JSON array, this throws, the outer catch swallows it and no
            // entry changes.
            JSONArray array = new JSONArray(json);
            int n = array.length();
            for (int i = 0; i < n; i++) {
                // optInt yields 0 for an element that is not a number, and that 0 is looked up
                // like any id; an id matching no entry is skipped. A repeated id unlocks the same
                // entry again and applies its reward a second time.
                Achievement achievement = findById(array.optInt(i));
                if (achievement != null) {
                    achievement.unlocked = true;
                    try {
                        // applyReward is used here rather than claim. An exception from it is
                        // caught per entry, so the remaining ids still load and this entry stays
                        // unlocked.
                        achievement.applyReward(state, null);
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Collects every entry whose level equals the given value, locked or not, in list order, and
     * returns an empty list rather than null when none match. The list is new, but its elements
     * are the same objects held here.
     */
    public ArrayList<Achievement> findByType(int type) {
        ArrayList<Achievement> result = new ArrayList<Achievement>();
        int n = size();
        for (int i = 0; i < n; i++) {
            Achievement it = get(i);
            if (it.level == type) result.add(it);
        }
        return result;
    }
}
