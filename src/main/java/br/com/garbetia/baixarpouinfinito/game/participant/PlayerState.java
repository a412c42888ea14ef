package br.com.garbetia.baixarpouinfinito.game.participant;

import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

public abstract class PlayerState extends PageItem
{
	public boolean started;
	public boolean finished;
	public double elapsed;
	public EncodedCounter teamScores = new EncodedCounter();
	public EncodedCounter playerScores = new EncodedCounter();
	public EncodedCounter bonuses = new EncodedCounter();

	public PlayerState(int id, String title, JSONObject params, boolean hasConnection)
	{
		super(id, title, params, hasConnection);
	}

	@Override
	public void refresh()
	{
		started = false;
		teamScores.setValue(0);
		playerScores.setValue(0);
	}
}
