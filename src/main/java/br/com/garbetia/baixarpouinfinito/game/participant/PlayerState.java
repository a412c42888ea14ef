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

	// True for the player of this device. Games and lobbies mark the local player with it.
	public final boolean host;

	// The id this player has in game messages ("pI"); always the same as index.
	public final int playerId;

	// Estimated one-way delay to the other end, in seconds. A client measures it with pings and
	// sends it to the host with each sync.
	public float latency;

	// Game time at which the last sync (ping) was sent.
	public double lastPingSent;

	public PlayerState(int id, String title, JSONObject params, boolean hasConnection)
	{
		super(id, title, params, hasConnection);
		host = hasConnection;
		playerId = id;
	}

	/**
	 * Runs after every avatar load, including the one the PageItem constructor makes, so an
	 * override must not rely on subclass fields. Subclasses adjust the new avatar here.
	 */
	public void initialize()
	{
	}

	@Override
	public void loadInfo(JSONObject json)
	{
		super.loadInfo(json);
		initialize();
	}

	@Override
	public void refresh()
	{
		started = false;
		teamScores.setValue(0);
		playerScores.setValue(0);
	}
}
