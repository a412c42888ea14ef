/*
 * Builds the contents of a scrolling achievement list for one category. The constructor fixes the
 * category and passes the localized category name to ScrollList as the title. createItems then
 * turns that category into a fixed, ordered list of AchievementButton entries, each bound to this
 * list and to one number. The switch recognises only categories 0, 1000 and 5000, and the buttons
 * under 0 include the values 1000 and 5000, which are themselves case labels here.
 */
package br.com.garbetia.baixarpouinfinito.achievement;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class TaskGroup extends ScrollList {
    /**
     * Set once by the constructor and read only by createItems; an unrecognised value is not
     * rejected, it just yields an empty list.
     */
    private int category;

    public TaskGroup(App app, GameState state, AppView view, Dialog2 parent, int category) {
        // super must run first, so the title is computed from the raw argument before the field is
        // assigned; the true flag is passed to ScrollList unchanged.
        super(app, state, view, parent, true, app.getLocalizedName(Achievement.categoryName(category)));
        this.category = category;
    }

    @Override
    public ArrayList<Item> createItems() {
        // A new list and new buttons are created on every call, so no button is shared between
        // calls.
        ArrayList<Item> result = new ArrayList<Item>();
        // one button per group listed under this category
        switch (this.category) {
            // Six buttons, and the order of these lines is the order of the returned list.
            case 0: {

                result.add(new AchievementButton(this, 1000));
                result.add(new AchievementButton(this, 200));
                result.add(new AchievementButton(this, 300));
                result.add(new AchievementButton(this, 400));
                result.add(new AchievementButton(this, 5000));
                result.add(new AchievementButton(this, 800));
            }
            break;
            // Thirteen buttons, not in numeric order; the sequence written here is the sequence
            // returned.
            case 1000: {
                result.add(new AchievementButton(this, 100));
                result.add(new AchievementButton(this, 160));
                result.add(new AchievementButton(this, 170));
                result.add(new AchievementButton(this, 180));
                result.add(new AchievementButton(this, 130));
                result.add(new AchievementButton(this, 120));
                result.add(new AchievementButton(this, 125));
                result.add(new AchievementButton(this, 190));
                result.add(new AchievementButton(this, 140));
                result.add(new AchievementButton(this, 145));
                result.add(new AchievementButton(this, 175));
                result.add(new AchievementButton(this, 150));
                result.add(new AchievementButton(this, 110));
            }
            break;

            // Twenty-eight buttons, again in an order unrelated to their values.
            case 5000: {
                result.add(new AchievementButton(this, 520));
                result.add(new AchievementButton(this, 680));
                result.add(new AchievementButton(this, 670));
                result.add(new AchievementButton(this, 730));
                result.add(new AchievementButton(this, 770));
                result.add(new AchievementButton(this, 530));
                result.add(new AchievementButton(this, 590));
                result.add(new AchievementButton(this, 600));
                result.add(new AchievementButton(this, 690));
                result.add(new AchievementButton(this, 650));
                result.add(new AchievementButton(this, 700));
                result.add(new AchievementButton(this, 720));
                result.add(new AchievementButton(this, 710));
                result.add(new AchievementButton(this, 550));
                result.add(new AchievementButton(this, 570));
                result.add(new AchievementButton(this, 760));
                result.add(new AchievementButton(this, 750));
                result.add(new AchievementButton(this, 540));
                result.add(new AchievementButton(this, 640));
                result.add(new AchievementButton(this, 740));
                result.add(new AchievementButton(this, 630));
                result.add(new AchievementButton(this, 660));
                result.add(new AchievementButton(this, 620));
                result.add(new AchievementButton(this, 780));
                result.add(new AchievementButton(this, 580));
                result.add(new AchievementButton(this, 610));
                result.add(new AchievementButton(this, 510));
                result.add(new AchievementButton(this, 560));
            }
            break;

        }
        // Any category other than 0, 1000 or 5000 matches no case and gets this empty list rather
        // than null.
        return result;
    }
}
