/*
 * Describes the ball catalog: a locked tree named "balls" with no direct items and seven group
 * nodes. adjust rewrites ids from older save versions into the current numbering, and getNode
 * files a current id under its group Level using the last three digits and, for colored balls, the
 * thousands part. BallSaveData runs stored ids through adjust before looking them up.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.graphics.ColorGroups;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class BallCatalog extends ItemTree {

    public BallCatalog() {
        super(1);
    }

    @Override
    public ArrayList<Tile> getItems() { return null; }

    @Override
    public String getName() {
        return "balls";
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        // Groups are listed in display order, not numeric order, so 150 follows 400; BallsScene
        // shows them in this sequence.
        ArrayList<Node> ret = new ArrayList<Node>();

        ret.add(new Level(100));
        ret.add(new Level(200));
        ret.add(new Level(400));
        ret.add(new Level(150));
        ret.add(new Level(300));
        ret.add(new Level(500));
        ret.add(new Level(700));

        return ret;
    }

    @Override
    public String getLabel(int id, int level) {
        return getName();
    }

    @Override
    public boolean isSelectable(int id, int stateVersion) {
        return stateVersion >= 175;
    }

    // Converts ball ids stored by older save versions to the current ids
    @Override
    public int adjust(int id, int ownedLevel, int stateVersion) {
        // The version blocks run in turn, so one id can pass through several of them; e.g. 501
        // becomes 498 here and no later block changes it.
        if (stateVersion < 175) {
            // Ids 101 to 119 keep their hundred and get a new last part, e.g. 101 becomes 118; an
            // id missing from the switch, such as 108, becomes 100.
            if (id > 100 && id < 120) {
                int newValue;
                switch (id) {
                    case 101:
                        newValue = 18;
                        break;
                    case 102:
                        newValue = 3;
                        break;
                    case 103:
                        newValue = 12;
                        break;
                    case 104:
                        newValue = 16;
                        break;
                    case 105:
                        newValue = 5;
                        break;
                    case 106:
                        newValue = 6;
                        break;
                    case 107:
                        newValue = 19;
                        break;
                    default:
                        newValue = 0;
                }
                id = 100 + newValue;
            } else if (id > 400 && id < 420) {
                int newValue;
                switch (id) {
                    case 401:
                        newValue = 18;
                        break;
                    case 402:
                        newValue = 12;
                        break;
                    case 403:
                        newValue = 16;
                        break;
                    case 404:
                        newValue = 3;
                        break;
                    case 405:
                        newValue = 5;
                        break;
                    case 406:
                        newValue = 6;
                        break;
                    case 407:
                        newValue = 7;
                        break;
                    case 408:
                        newValue = 10;
                        break;
                    case 411:
                        newValue = 4;
                        break;
                    default:
                        newValue = 0;
                }
                id = 400 + newValue;
            } else {
                switch (id) {
                    case 501:
                        id = 498;
                        break;
                }
            }
        }
        // getNode later files 505300 under group 5300, since its last digits 300 select the id %
        // 100000 branch.
        if (stateVersion < 177 && id == 301)
            id = 505300;
        // Turns 511 to 584 into the color-coded form: 511 gives (511 - 510) * 1000 + 501 = 1501
        // and 584 gives 74501, which getNode reads through the last digits 501.
        if (stateVersion < 188 && id >= 511 && id <= 584) {
            id -= 510;
            id = id * 1000 + 501;
        }
        return id;
    }

    // Returns the group an item id is listed under
    @Override
    public Node getNode(int id) {
        int groupId = 0;
        int realPart = id % 1000;
        if (realPart > 700) groupId = 700;
        else if (realPart > 600) {
            // Switches on the whole id, not on realPart, so only ids below 1000 can match a case;
            // an unmatched id in this range keeps group 0.
            switch (id) {
                case 601:
                case 604:
                case 610:
                case 611:
                case 612:
                case 616:
                case 621:
                case 624:
                case 625:
                case 626:
                case 628:
                case 631:
                case 633:
                case 634:
                case 636:
                case 638:
                case 639:
                case 640:
                case 642:
                case 646:
                case 656:
                    groupId = 601;
                    break;
                case 602:
                case 603:
                case 605:
                case 606:
                case 607:
                case 608:
                case 609:
                case 619:
                case 620:
                case 623:
                case 629:
                case 632:
                case 637:
                case 641:
                case 643:
                case 645:
                case 648:
                case 650:
                case 651:
                case 653:
                case 661:
                case 662:
                    groupId = 600;
                    break;
                case 613:
                case 614:
                case 615:
                case 617:
                case 618:
                case 622:
                case 627:
                case 630:
                case 635:
                case 644:
                case 647:
                case 649:
                case 654:
                case 655:
                case 657:
                case 658:
                case 659:
                case 660:
                case 663:
                case 664:
                    groupId = 602;
                    break;
            }
        }
        else if (realPart == 501) {
            // Tested before the > 480 range so colored balls are not filed under 480. The
            // thousands part is the color, e.g. 1501 looks up color 1, and ColorGroups sorts it
            // into 510, 511 or, for any other result, 512.
            switch (ColorGroups.getGroup(id/1000)) {
                case 1: groupId = 510; break;
                case 2: groupId = 511; break;
                default: groupId = 512;
            }
        }
        else if (realPart > 480) groupId = 480;
        else if (realPart > 400) groupId = 400;
        else if (realPart >= 300) groupId = id % 100000;
        else if (realPart > 200) groupId = 200;
        else if (realPart > 150) groupId = 150;
        else if (realPart > 100) groupId = 100;

        // Last digits from 300 to 400 give each ball its own group, e.g. 301 stays 301; last
        // digits of 100 or less match no branch and give group 0.
        return new Level(groupId);
    }
}
