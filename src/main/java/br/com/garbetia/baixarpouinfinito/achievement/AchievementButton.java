package br.com.garbetia.baixarpouinfinito.achievement;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Button that leads to the achievement list of a category.
 */
public class AchievementButton extends ImageItem {

    /**
     * Type id of the achievement category the button points to.
     */
    private int achievementId;

    /**
     * Constructor.
     *
     * @param parent Parent screen
     * @param typeId Category id of the achievements.
     */
    public AchievementButton(ScrollList parent, int typeId) {
        super(parent, Utils.loadImage("achievements/" + typeId + ".png"), parent.app.getLocalizedName(Achievement.categoryName(typeId)));
        this.achievementId = typeId;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // The group ids 1000 and 5000 open a task group of sub-categories. Every other id opens
        // its achievement list directly.
        switch (this.achievementId) {
            case 1000:
            case 5000:
                this.view.setScreen(new TaskGroup(app, screen, view, parent, this.achievementId));
                break;
            default:
                this.view.setScreen(new AchievementListScreen(app, screen, view, parent, this.achievementId));
        }
    }
}
