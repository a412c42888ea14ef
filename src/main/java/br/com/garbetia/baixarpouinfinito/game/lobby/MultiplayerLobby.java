/*
 * Shows the players of one multiplayer game as a scroll list of PlayerItem rows and runs the
 * lobby's network messages for both the host and a joined client. Only the host gets start,
 * password, Wi-Fi and Bluetooth buttons. When dismissed, the host attaches lobby handlers to every
 * player and starts either the Wi-Fi listeners or the Bluetooth server; a client instead registers
 * handlers on its single connection. The players list is shared with the handler classes and is
 * locked while iterated or changed. slots is assigned only in createItems, so addPlayer and
 * removePlayer rely on that having run.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import android.graphics.Canvas;
import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game.participant.GameListListener;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class MultiplayerLobby extends ScrollList {

    /**
     * Rows for the other players, one per seat; a row whose player is null is empty and is reused
     * by addPlayer.
     */
    private ArrayList<PlayerItem> slots;
    /**
     * Set only through the nine-argument constructor; it turns on the input delay, selectable
     * rows, and the sound and score recording in dismiss.
     */
    private boolean hosting;
    /**
     * Read only behind a true hosting check, so it may be null when not hosting.
     */
    private ArrayList<PlayerState> selectedPlayers;
    private Sprite startButton, passwordButton, wifiButton, bluetoothButton;
    BaseGame game;
    PlayerState localPlayer;
    ArrayList<PlayerState> players;
    /**
     * Threshold compared with update's dt before the host icons are refreshed;
     * PasswordPromptHandler sets it to 0 to force a refresh on the next update.
     */
    double nextUpdateTime;
    /**
     * Set when the host starts the game; JoinRequestHandler then rejects joins with "gS".
     */
    boolean gameStarted;
    /**
     * An elapsedRealtime value in milliseconds; until then onTouch consumes touches and onBack
     * skips the reset.
     */
    long blockInputUntil;

    public MultiplayerLobby(App ctx, GameState screen, AppView view, Dialog2 owner,
                            BaseGame game, PlayerState localPlayer, ArrayList<PlayerState> players) {
        // Builds a lobby that is not hosting and has no selection list.
        this(ctx, screen, view, owner, game, localPlayer, players, false, null);
    }

    public MultiplayerLobby(App ctx, GameState screen, AppView view, Dialog2 owner,
                            BaseGame game, PlayerState localPlayer, ArrayList<PlayerState> players,
                            boolean hosting, ArrayList<PlayerState> selected) {
        super(ctx, screen, view, owner, false, game.gameName);
        this.game = game;
        this.localPlayer = localPlayer;
        this.players = players;
        this.hosting = hosting;
        this.selectedPlayers = selected;
        // Only the host creates the four buttons; draw, layout, update and onTouch use them only
        // when localPlayer.host is true.
        if (localPlayer.host) {
            // Leaves room at the bottom for the button row placed in layout.
            bottomPadding = 70f * scale;
            startButton = new Sprite(Utils.loadImage("icons/multiplayer/start.png"));
            passwordButton = new Sprite(null);
            // Sets the password icon from the current subtitle and writes the subtitle back,
            // turning null into an empty string.
            setPassword(game.subtitle);
            wifiButton = new Sprite(null);
            updateWifiIcon();
            bluetoothButton = new Sprite(null);
            updateBluetoothIcon();
        }
        if (hosting) {
            // ignore input for a moment after the lobby opens
            blockInputUntil = SystemClock.elapsedRealtime() + 1000;
        }
    }

    /**
     * Registers JoinResponseHandler for the 312 reply before sending the 311 request, so the
     * handler is in place when the reply arrives. If building the JSON fails, nothing is sent and
     * onError is not called.
     */
    public static void joinGame(PageItem server, BaseGame game, GameListListener listener, StringConsumer onError) {
        JSONObject request;
        try {
            request = new JSONObject();
            request.put("gI", game.infoProvider.getGameId());
            request.put("gV", game.getLevel());
            // "pD" is checked on the other side with hasSize.
            request.put("pD", game.buildParams());
        } catch (Exception e) {
            return;
        }
        server.source.registerHandler(312, new JoinResponseHandler(onError, request, game, listener));
        server.source.send(311, request.toString());
    }

    /**
     * Puts a player into the shared list and a row. Removing by index first keeps one entry per
     * index. The first row without a player is reused; only when none is free is a new row added
     * to both the list widget and slots.
     */
    void addPlayer(PlayerState state) {
        removePlayer(state.index);
        synchronized (players) {
            players.add(state);
        }
        PlayerItem slot = null;
        synchronized (slots) {
            for (PlayerItem s : slots) {
                if (s.player == null) {
                    slot = s;
                    break;
                }
            }
            if (slot == null) {
                slot = new PlayerItem(this, state, false, false, false);
                add(slot);
                slots.add(slot);
            } else {
                slot.setPlayer(state);
            }
        }
    }

    /**
     * The password is stored in game.subtitle, and an empty string means none; JoinRequestHandler
     * then skips the password check.
     */
    void setPassword(String password) {
        // t is 1 when a password is set, which picks password_on.png; otherwise password_off.png
        // is used.
        int t = 1;
        if (password == null) {
            password = "";
        }
        if (password.equals("")) t = 0;
        passwordButton.setBitmap(Utils.loadImage("icons/multiplayer/password_o" + (t != 0 ? "n" : "ff") + ".png"));
        game.subtitle = password;
    }

    /**
     * Entries with this index are collected first and removed afterwards, so the list is not
     * changed while it is being iterated. Then only the first row showing that index is emptied;
     * the row itself stays for reuse.
     */
    void removePlayer(int playerIndex) {
        ArrayList<PageItem> toRemove;
        synchronized (players) {
            toRemove = new ArrayList();
            for (PageItem player : players) {
                if (player.index == playerIndex) {
                    toRemove.add(player);
                }
            }
            for (PageItem player : toRemove) {
                players.remove(player);
            }
        }
        synchronized (slots) {
            for (PlayerItem slot : slots) {
                if (slot.player != null && slot.player.index == playerIndex) {
                    slot.setPlayer((PageItem) null);
                    break;
                }
            }
        }
    }

    void waitForJoinRequest(PageItem player) {
        // Lets a new connection ask to join through message 311.
        player.source.registerHandler(311, new JoinRequestHandler(this));
    }

    /**
     * Clearing first drops the earlier handlers on the connection. The new listener treats the
     * connection's end as the player leaving, and 321 goes to LobbyResetHandler, which calls that
     * same listener.
     */
    final void attachPlayerHandlers(PageItem player) {
        player.source.clearHandlers();
        player.source.listener = new PlayerLeaveHandler(this);
        player.source.registerHandler(321, new LobbyResetHandler(this));
    }

    private void updateWifiIcon() {
        // Wi-Fi shows as on only for an open game with either a known SSID or an enabled hotspot.
        int t = game.isOpen() && (app.dataStore.getWifiSsid() != null || app.dataStore.isHotspotEnabled()) ? 1 : 0;
        wifiButton.setBitmap(Utils.loadImage("icons/multiplayer/wifi_o" + (t != 0 ? "n" : "ff") + ".png"));
    }

    private void updateBluetoothIcon() {
        // t means Bluetooth is usable, and t1 means usable but not discoverable. Example: active,
        // enabled and not discoverable gives bluetooth_hidden; discoverable gives bluetooth_on; an
        // inactive receiver or a disabled adapter gives bluetooth_off.
        int t = app.isNetworkReceiverActive() && app.networkReceiverManager.isAdapterEnabled() ? 1 : 0;
        int t1 = !app.isNetworkReceiverActive() || app.networkReceiverManager.isDiscoverable() ? 0 : 1;
        bluetoothButton.setBitmap(Utils.loadImage("icons/multiplayer/bluetooth_" + (t != 0 ? t1 != 0 ? "hidden" : "on" : "off") + ".png"));
    }

    private void sendStateReset() {
        // The host sends 321 to each listed player.
        if (localPlayer.host) {
            synchronized (players) {
                for (PageItem player : players) {
                    player.source.send(321, "{}");
                }
            }
        } else {
            // A client detaches its listener before sending 321 and closing after the send drains,
            // so its LobbyClosedHandler is no longer set when the connection goes.
            localPlayer.source.listener = null;
            localPlayer.source.send(321, "{}");
            localPlayer.source.closeWhenDrained();
        }
    }

    @Override
    protected ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<Item>();
        // The local row shows points when hosting or when it has a positive bonus count; selection
        // marks apply only when hosting.
        boolean showLocalPointsEmpty = hosting || localPlayer.bonuses.getCount() > 0;
        boolean selectableLocal = hosting;
        boolean localStats = hosting && selectedPlayers.contains(localPlayer);
        items.add(new PlayerItem(this, localPlayer, showLocalPointsEmpty, selectableLocal, localStats));
        int playersSize = players.size();
        int maxPlayers = Math.max(playersSize, game.getMaxPlayers() - 1);
        slots = new ArrayList(maxPlayers);
        for (int i = 0; i < maxPlayers; i++) {
            PlayerState player = i < playersSize ? players.get(i) : null;
            boolean showPointsEmpty = player != null && (hosting || player.bonuses.getCount() > 0);
            boolean selectable = player != null && hosting;
            boolean inRanking = player != null && hosting && selectedPlayers.contains(player);
            PlayerItem item = new PlayerItem(this, player, showPointsEmpty, selectable, inRanking);
            slots.add(item);
            items.add(item);
        }
        return items;
    }

    @Override
    public void update(double dt) {
        super.update(dt);
        // Example: a dt of 5.2 past a threshold of 0 refreshes the icons and sets the threshold to
        // 6.2; later calls refresh again only once dt exceeds 6.2.
        if (localPlayer.host && dt > nextUpdateTime) {
            nextUpdateTime = 1.0d + dt;
            updateWifiIcon();
            updateBluetoothIcon();
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (localPlayer.host) {
            startButton.draw(c);
            passwordButton.draw(c);
            wifiButton.draw(c);
            bluetoothButton.draw(c);
        }
    }

    /**
     * Sends 323 to the kicked player and 324 with its "pI" index to every other listed player,
     * then removes it. A failure in either send is dropped, so the removal and close still happen.
     */
    public void kickPlayer(PageItem player) {
        try {
            player.source.send(323, "{}");
        } catch (Exception e) {
        }
        try {
            synchronized (players) {
                String json = new JSONObject().put("pI", player.index).toString();
                for (PageItem player2 : players) {
                    if (player2 != player) {
                        player2.source.send(324, json);
                    }
                }
            }
        } catch (Exception e2) {
        }
        removePlayer(player.index);
        // closed once the removal notice is written, so the player learns why
        player.source.closeWhenDrained();
    }

    @Override
    public boolean onTouch(float tx, float ty) {
        // Returning true while blocked consumes the touch, so neither the buttons nor the list
        // react.
        if (SystemClock.elapsedRealtime() < blockInputUntil) {
            return true;
        }
        if (localPlayer.host) {
            if (passwordButton.hitTest(tx, ty, false)) {
                app.musicPlayer.play(SoundIds.CLICK);
                app.showInputDialog(app.getString(R.string.create_game_password), (String) null, false, game.subtitle, true, new PasswordPromptHandler(this));
            } else if (wifiButton.hitTest(tx, ty, false)) {
                app.musicPlayer.play(SoundIds.CLICK);
                String str;
                if (game.isOpen()) {
                    String ssid = app.dataStore.getWifiSsid();
                    if (ssid != null) {
                        // The "#" in the connected message is replaced by the SSID.
                        str = app.getString(R.string.wifi_connected).replace("#", ssid) + " " + app.getString(R.string.wifi_connected_waiting);
                    } else if (app.dataStore.isHotspotEnabled()) {
                        str = app.getString(R.string.wifi_hotspot) + " " + app.getString(R.string.wifi_hotspot_waiting);
                    } else {
                        str = app.getString(R.string.wifi_disconnected) + " " + app.getString(R.string.wifi_disconnected_waiting);
                    }
                } else {
                    str = app.getString(R.string.wifi_cannot_play);
                }
                app.showTitledDialog((String) null, str);
            } else if (bluetoothButton.hitTest(tx, ty, false)) {
                app.musicPlayer.play(SoundIds.CLICK);
                // Without an active receiver only a notice is shown; otherwise the message depends
                // on whether the adapter is enabled and discoverable, with "#" replaced by the
                // device name.
                if (!app.isNetworkReceiverActive()) {
                    app.showTitledDialog((String) null, app.getString(R.string.no_bluetooth_support));
                } else if (app.networkReceiverManager.isAdapterEnabled()) {
                    String str2 = app.networkReceiverManager.getDeviceName();
                    if (!app.networkReceiverManager.isDiscoverable()) {
                        app.showConfirmDialog((String) null, app.getString(R.string.bluetooth_connected_hidden).replace("#", str2), new BluetoothHiddenHandler(this));
                    } else {
                        app.showConfirmDialog((String) null, app.getString(R.string.bluetooth_connected_waiting).replace("#", str2), new BluetoothWaitingHandler(this));
                    }
                } else {
                    app.showConfirmDialog((String) null, app.getString(R.string.bluetooth_disconnected_waiting), new BluetoothDisconnectedHandler(this));
                }
            } else if (startButton.hitTest(tx, ty, false)) {
                app.musicPlayer.play(SoundIds.CLICK);
                // The host counts itself, so players.size() + 1 is the team. Example: a team size
                // of 2 needs at least one joined player.
                if (players.size() + 1 < game.getTeamSize()) {
                    app.showTitledDialog((String) null, app.getString(R.string.not_enough_players).replace("#", "" + game.getTeamSize()));
                } else {
                    // Set before starting, so join requests that arrive after this are refused.
                    gameStarted = true;
                    ((GameView) view).startMultiplayer(game, localPlayer, players);
                }
            }
        }
        return super.onTouch(tx, ty);
    }

    @Override
    protected void onBack() {
        // While input is blocked, back does nothing; otherwise it sends the reset.
        if (SystemClock.elapsedRealtime() >= blockInputUntil) {
            sendStateReset();
        }
    }

    @Override
    public void dismiss() {
        // Runs once, guarded by dismissed. When hosting, it records the host player's score id and
        // plays a sound; it then moves the connections over to their next handlers.
        if (!dismissed) {
            if (hosting) {
                int sound;
                // If the local player is not the host, the first player marked host in the list is
                // used.
                if (!localPlayer.host) {
                    // only the first host found in the list is credited
                    Iterator it = players.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        PlayerState player = (PlayerState) it.next();
                        if (player.host) {
                            // JOIN plays if that player was selected, LEAVE otherwise; the same
                            // selection decides whether wins is incremented.
                            app.musicPlayer.play(selectedPlayers.contains(player) ? SoundIds.JOIN : SoundIds.LEAVE);
                            sound = player.playerScores.getId();
                            game.screenDef.comboCount.add(sound);
                            screen.stats.add(sound);
                            view.refreshBalance();
                            if (selectedPlayers.contains(player)) {
                                game.screenDef.wins.increment();
                            }
                            break;
                        }
                    }
                } else {
                    app.musicPlayer.play(selectedPlayers.contains(localPlayer) ? SoundIds.JOIN : SoundIds.LEAVE);
                    sound = localPlayer.playerScores.getId();
                    game.screenDef.comboCount.add(sound);
                    screen.stats.add(sound);
                    view.refreshBalance();
                    if (selectedPlayers.contains(localPlayer)) {
                        game.screenDef.wins.increment();
                    }
                }
                // Runs after the score id has been added to the combo count and the stats.
                app.throttledSync();
            }
            if (localPlayer.host) {
                if (players != null) {
                    for (PageItem player2 : players) {
                        attachPlayerHandlers(player2);
                    }
                }
                // Wi-Fi listeners start only for an open game and Bluetooth only for a game that
                // is not open, so this method never starts both.
                if (game.isOpen()) {
                    app.dataStore.startUdpListener(new PlayerInfoHandler(this));
                    app.dataStore.startTcpServer(game, new WifiPlayerHandler(this));
                }
                if (app.isNetworkReceiverActive() && !game.isOpen()) {
                    app.networkReceiverManager.startServer(game, new BluetoothPlayerHandler(this));
                }
            } else {
                // Clearing first drops earlier handlers; then the client's handlers for messages
                // 313, 322, 324, 341, 321 and 323 and its closed-connection listener are
                // registered.
                localPlayer.source.clearHandlers();
                localPlayer.source.registerHandler(313, new PlayerJoinedHandler(this));
                localPlayer.source.registerHandler(322, new ClientPlayerLeftHandler(this));
                localPlayer.source.registerHandler(324, new KickedHandler(this));
                localPlayer.source.registerHandler(341, new GameStartHandler(this));
                localPlayer.source.listener = new LobbyClosedHandler(this);
                localPlayer.source.registerHandler(321, new ClientLobbyResetHandler(this));
                localPlayer.source.registerHandler(323, new RemovedFromGameHandler(this));
            }
            super.dismiss();
        }
    }

    @Override
    public void fireClose() {
        // The host stops the Wi-Fi server and listener, and the Bluetooth server when the receiver
        // is active.
        super.fireClose();
        if (localPlayer.host) {
            app.dataStore.stopServer();
            app.dataStore.stopListening();
            if (app.isNetworkReceiverActive()) {
                app.networkReceiverManager.closeServer();
            }
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Entering sends the same reset as onBack, but without the input-block check.
        sendStateReset();
    }

    public boolean updateVisible() {
        // True only for the host.
        return localPlayer.host;
    }

    @Override
    public void layout() {
        super.layout();
        if (localPlayer.host) {
            // Start sits at the bottom right, 10 scaled units above the bottom edge. Password,
            // Wi-Fi and Bluetooth follow from the left edge on the same row, each padding apart.
            startButton.setPosition(right - padding - startButton.width, bottom - (10 * scale) - startButton.height);
            passwordButton.setPosition(left + padding, startButton.y);
            wifiButton.setPosition(passwordButton.x + passwordButton.width + padding, startButton.y);
            bluetoothButton.setPosition(wifiButton.x + wifiButton.width + padding, startButton.y);
        }
    }
}
