/*
 * Defines the catalogue tree of ball groups, where a level's value is its group code. getChildren
 * returns sub-levels for the football and basketball branches, and getItems builds the Ball tiles
 * of a leaf. LevelButton calls getChildren to choose between another level list and a ball list,
 * and uses getIconId and getTitle for its own face. Basketball sub-levels carry a color index in
 * the thousands of their code, which getKey, getIconId and the Ball ranks all read back.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import android.text.TextUtils;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorTable;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class Level extends Node {
	
	public Level(int code) {
		super(code);
	}
	
	@Override
	public ArrayList<Node> getChildren() {
		// Switches on the exact value, so sub-levels such as 1300 get no children; a null result
		// marks a leaf.
		int group = getValue();
		ArrayList<Node> children = null;
		switch (group) {
			case 300:
				children = new ArrayList<Node>();
				// Codes 1300, 2300 up to 20300, each still 300 modulo 1000.
				for (int i = 1; i <= 20; i++)
					children.add(new Level(1000 * i + group));
				break;
			case 500:{
				children = new ArrayList<Node>();
				children.add(new Level(480));
				
				children.add(new Level(510));
				children.add(new Level(511));
				children.add(new Level(512));
				
				children.add(new Level(600));
				children.add(new Level(601));
				children.add(new Level(602));
				break;
			}
		}
		return children; 
	}
	
	@Override
	public ArrayList<Tile> getItems() {
		int group = getValue();
		ArrayList<Tile> items = null;
		switch (group % 1000) {
			case 100:
			case 150:
			case 480:
			case 400: {
				items = new ArrayList<Tile>();
				// For group 400 this yields ranks 418, then 402 to 417, 419 and 420: nineteen
				// balls, and never group + 1.
				items.add(new Ball(this, (group + 16 + 2), null)); // index 18 goes first
				for (int i = 2; i <= 20; i++)
					if (i != 18) // already added
						items.add(new Ball(this, group + i, null));
				break;
			}
			case 300:
				// The basketball root has no balls of its own; sub-level 3300 gets ranks 103300,
				// 203300 up to 2003300.
				if (group / 1000 > 0) {
					items = new ArrayList<Tile>();
					for (int i = 1; i <= 20; i++)
						items.add(new Ball(this, group + (100000 * i), null));
				}
				break;
			case 500:
				break;
			case 200:
				items = new ArrayList<Tile>();
				items.add(new Ball(this, 201, "tennis"));
				break;
			case 510:
			case 511:
			case 512:{
				items = new ArrayList<Tile>();
				// The color index list is split into thirds. With 30 indexes, 510 takes positions
				// 0 to 10, 511 takes 11 to 20 and 512 takes 21 to 29.
				List<Integer> colorTable = ColorTable.getIndexes(null);
				int i, limit;
				if (group == 510) {
					i = 0;
					limit = (colorTable.size() / 3);
				} else if (group == 511) {
					i = (colorTable.size() / 3) + 1;
					limit = colorTable.size() * 2 / 3;
				}
				else {
					i = colorTable.size() * 2 / 3 + 1;
					limit = colorTable.size() - 1;
				}
				for (; i <= limit; i++)
					items.add(new Ball(this, Ball.encodeId(501, colorTable.get(i)), null));
				break;
			}
			case 700:{
				items = new ArrayList<Tile>();
				// Ball uses these labels both as image file names and, split at the hyphen, for
				// the title.
				for (int i = 1; i <= 8; i++) {
					String label = "beach_ball-"+i;
					items.add(new Ball(this, i + 700, label));
				}
				break;
			}
			case 600:{
				// Team ranks are not in order; each label names the artwork file in the folder of
				// the level's own code, and the rank is the bitmap cache key.
				items = new ArrayList<Tile>();
				items.add(new Ball(this, 605, "AC Milan"));
				items.add(new Ball(this, 606, "Ajax"));
				items.add(new Ball(this, 645, "Al Ahly SC"));
				items.add(new Ball(this, 602, "Arsenal"));
				items.add(new Ball(this, 661, "AS Roma"));
				items.add(new Ball(this, 629, "Athletic Club"));
				items.add(new Ball(this, 620, "Atletico Madrid"));
				items.add(new Ball(this, 607, "Barcelona"));
				items.add(new Ball(this, 608, "Bayern Munich"));
				items.add(new Ball(this, 637, "Besiktas"));
				items.add(new Ball(this, 619, "Borussia M"));
				items.add(new Ball(this, 651, "CA River Plate"));
				items.add(new Ball(this, 650, "Celtic FC"));
				items.add(new Ball(this, 603, "Chelsea"));
				items.add(new Ball(this, 662, "Club America"));
				items.add(new Ball(this, 653, "Club Guadalajara"));
				items.add(new Ball(this, 648, "Debreceni VSC"));
				items.add(new Ball(this, 609, "Dortmund"));
				items.add(new Ball(this, 623, "Dynamo Dresden"));
				items.add(new Ball(this, 641, "Eintracht Braunschweig"));
				items.add(new Ball(this, 632, "Eintracht Frankfurt"));
				items.add(new Ball(this, 643, "Everton FC"));
				break;
			}
			case 601:{
				items = new ArrayList<Tile>();
				items.add(new Ball(this, 639, "FC Energie Cottbus"));
				items.add(new Ball(this, 656, "FC Porto"));
				items.add(new Ball(this, 642, "FC St. Pauli"));
				items.add(new Ball(this, 628, "FC Twente"));
				items.add(new Ball(this, 638, "FC Union Berlin"));
				items.add(new Ball(this, 626, "Fenerbahce SK"));
				items.add(new Ball(this, 625, "Feyenoord"));
				items.add(new Ball(this, 646, "FSV Mainz 05"));
				items.add(new Ball(this, 636, "Galatasaray"));
				items.add(new Ball(this, 621, "Hamburger SV"));
				items.add(new Ball(this, 633, "Hannover 96"));
				items.add(new Ball(this, 640, "Hertha BSC Berlin"));
				items.add(new Ball(this, 610, "Inter Milan"));
				items.add(new Ball(this, 604, "Juventus"));
				items.add(new Ball(this, 611, "Liverpool"));
				items.add(new Ball(this, 624, "Malaga CF"));
				items.add(new Ball(this, 616, "Manchester City"));
				items.add(new Ball(this, 601, "Manchester United"));
				items.add(new Ball(this, 612, "Marseille"));
				items.add(new Ball(this, 634, "MSV Duisburg"));
				items.add(new Ball(this, 631, "Napoli"));
				break;
			}
			case 602:{
				items = new ArrayList<Tile>();
				items.add(new Ball(this, 654, "Olympique Lyonnais"));
				items.add(new Ball(this, 660, "Palmeiras"));
				items.add(new Ball(this, 613, "Paris SG"));
				items.add(new Ball(this, 635, "PSV Eindhoven"));
				items.add(new Ball(this, 658, "Rangers FC"));
				items.add(new Ball(this, 647, "Real Betis"));
				items.add(new Ball(this, 614, "Real Madrid"));
				items.add(new Ball(this, 659, "Santos"));
				items.add(new Ball(this, 644, "SC Freiburg"));
				items.add(new Ball(this, 615, "Schalke"));
				items.add(new Ball(this, 630, "Sevilla FC"));
				items.add(new Ball(this, 655, "SL Benfica"));
				items.add(new Ball(this, 664, "Spartak Moscow"));
				items.add(new Ball(this, 622, "Tottenham Hotspur"));
				items.add(new Ball(this, 627, "Trabzonspor"));
				items.add(new Ball(this, 618, "Valencia CF"));
				items.add(new Ball(this, 657, "VfB Stuttgart"));
				items.add(new Ball(this, 649, "Videoton FC"));
				items.add(new Ball(this, 617, "Werder Bremen"));
				items.add(new Ball(this, 663, "Zenit St Petersburg"));


				break;
			}
		}
		return items;
	}
	
	private String getKey() {
		int group = getValue();
		String key = "";
		// Matches the exact value; unlisted values reach the default, where group / 1000 picks a
		// color name, so 3300 gives index 3, and anything below 1000 keeps the empty key.
		switch (group) {
			case 100:
				key = "ping_pong";
				break;
			case 150:
				key = "bowling";
				break;
			case 200:
				key = "tennis";
				break;
			case 700:
				key = "beach_balls";
				break;
			case 400:
				key = "volleyball";
				break;
			case 480:
				key = "colors";
			break;
			case 500:
				key = "football";
				break;
			case 510:
				key = "countries 1";
				break;
			case 511:
				key = "countries 2";
				break;
			case 512:
				key = "countries 3";
			break;
			case 300:
				key = "basketball";
				break;
			case 600: {
				key = "teams 1";
				break;
			}
			case 601: {
				key = "teams 2";
				break;
			}
			case 602: {
				key = "teams 3";
				break;
			}
			default: {
				int number = group / 1000;
				if (number > 0)
					key = ColorUtils.getColorName(number);
				break;
			}
		}
		return key;
	}
	
	public final String getTitle() {
		String key = getKey();
		String title = "";
		// Keys with a space are localized word by word, so countries 2 becomes the string for
		// countries, a space, then the string for 2.
		if (key.contains(" ")) {
			String[] parts = key.split(" ");
			String[] words = new String[parts.length];
			for (int i = 0; i < parts.length; i++) {
				words[i] = App.getStringByName(parts[i]);
			}
			title = TextUtils.join(" ", words);
		} else {
			title = App.getStringByName(key);
		}
		return title; 
	}
	
	public final int getIconId() {
		int group = getValue();
		// The ids are ball ranks that LevelButton resolves through BallCatalog. 118 is the
		// default, and group 100, which has no case, also gets it.
		int iconId = 118;
		switch (group % 1000) {
			case 200:
				iconId = 201;
				break;
			case 300:
				// ids of this group hold two indexes: (id / 1000) % 100 and id / 100000
				int subgroup = (group / 1000) % 100;
				if (subgroup == 0)
					iconId = 505300;
				else
					iconId = (300 + (subgroup * 100000) + (1000 * subgroup));
				break;
			case 150:
				iconId = 155;
				break;
			case 400:
				iconId = 418;
				break;
			case 700:
				iconId = 700 + 4;
				break;
			case 480:
				iconId = 480 + 14;
				break;
			case 500:
				iconId = 498;
				break;
			case 510:
				iconId = Ball.encodeId(501, 7);
				break;
			case 511:
				iconId = Ball.encodeId(501, 6);
				break;
			case 512:
				iconId = Ball.encodeId(501, 2);
				break;
			case 600:
				iconId = 607;
				break;
			case 601:
				iconId = 601;
				break;
			case 602:
				iconId = 614;
				break;
			default:
			break;
		}
		return iconId;
	}
}
