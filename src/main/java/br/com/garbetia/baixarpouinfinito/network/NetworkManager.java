/*
 * Keeps the sockets and running flags for LAN play: UDP discovery, in which a host listens and a
 * client broadcasts and collects replies, and a TCP link on port 37110 that one side accepts and
 * the other connects to. Each start method stops the conflicting activity and then launches a
 * worker thread that writes its socket back into these fields, so the stop methods can close it.
 * Closing a socket unblocks the worker's pending receive or accept, and the flags tell the worker
 * to quit.
 */
package br.com.garbetia.baixarpouinfinito.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.session.GameBase;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.json.JSONObject;

public class NetworkManager {
    App app;
    DatagramSocket listenSocket;
    DatagramSocket sendSocket;
    Socket clientSocket;
    ServerSocket serverSocket;
    boolean listening;
    boolean broadcasting;
    boolean serving;
    private Thread broadcastThread;

    public NetworkManager(App app) {
        this.app = app;
    }

    /**
     * Returns null when Wi-Fi is not connected or no connection info is available.
     */
    public final String getWifiSsid() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getSSID();
            }
        }
        return null;
    }

    public void startUdpListener(final RequestHandler handler) {
        stopListening();
        stopBroadcast();
        listening = true;
        new Thread(new UdpListenerTask(this, handler)).start();
    }

    public void startTcpServer(GameBase gameBase, PageListener pageListener) {
        stopServer();
        closeClient();
        serving = true;
        new Thread(new TcpAcceptTask(this, gameBase, pageListener)).start();
    }

    public void connectTo(InetAddress address, GameBase gameBase, PageListener pageListener, final Action onSuccess) {
        stopServer();
        closeClient();

        new Thread(new TcpConnectTask(this, address, gameBase, pageListener, onSuccess)).start();
    }

    /**
     * Synchronized with stopBroadcast and with the worker's final check, so changes to the flag
     * and the socket do not interleave. The nonce goes into the packet as rN, together with a hash
     * of it as mC; listeners check that hash and sign their reply with a second hash of the same
     * nonce.
     */
    public synchronized void broadcast(JSONObject json, ReplyListener replyListener) {
        stopListening();
        stopBroadcast();

        int nonce = (int) (Math.random() * Integer.MAX_VALUE);
        try {
            json.put("rN", nonce);
            json.put("mC", Utils.md5Hex("p0v" + nonce + "s"));
        } catch (Exception ignored) {
        }
        byte[] bytes = json.toString().getBytes();
        broadcasting = true;
        broadcastThread = new Thread(new BroadcastTask(this, nonce, replyListener, bytes));
        broadcastThread.start();
    }

    /**
     * Finds isWifiApEnabled among WifiManager's declared methods by reflection, and returns false
     * if the method is absent or invoking it throws.
     */
    public boolean isHotspotEnabled() {
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        for (Method method : wifiManager.getClass().getDeclaredMethods()) {
            if (method.getName().equals("isWifiApEnabled")) {
                try {
                    return (Boolean) method.invoke(wifiManager);
                } catch (Exception ignored) {
                }
                break;
            }
        }
        return false;
    }

    public void stopListening() {
        listening = false;
        if (listenSocket != null) {
            listenSocket.close();
        }
    }

    /**
     * Acts only while the flag is set, so a second call does nothing. Closing sendSocket makes the
     * reply receiver's blocking receive throw, and the interrupt cuts the worker's one-second
     * sleep short.
     */
    public synchronized void stopBroadcast() {
        if (broadcasting) {
            broadcasting = false;
            try {
                sendSocket.close();
            } catch (Exception ignored) {
            }
            try {
                broadcastThread.interrupt();
            } catch (Exception ignored) {
            }
        }
    }

    public void stopServer() {
        serving = false;
        try {
            serverSocket.close();
        } catch (Exception ignored) {
        }
    }

    public void closeClient() {
        try {
            clientSocket.close();
        } catch (Exception ignored) {
        }
    }

    public void stopAll() {
        stopListening();
        stopBroadcast();
        stopServer();
        closeClient();
    }
}
