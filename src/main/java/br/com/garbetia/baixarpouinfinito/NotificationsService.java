/*
 * Service that, each time it is started, replaces its Timer with a new one running
 * NotificationTask every hour after a 5-second delay. onDestroy cancels the timer.
 */
package br.com.garbetia.baixarpouinfinito;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

public class NotificationsService extends Service
{
	private static final String logTag = NotificationsService.class.getSimpleName();

	private Timer m_timer;

	static long m_lastRunTime;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		if (null != m_timer) m_timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		scheduleNotifications();
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		scheduleNotifications();
		// START_STICKY asks the system to recreate the service after it is killed, and the restart
		// reschedules through this method.
		return START_STICKY;
	}
	
	private void scheduleNotifications()
	{
		// Resets the static last-run time, which is visible within the package, each time
		// scheduling restarts.
		m_lastRunTime = 0L;
		
		final Context ctx = getApplicationContext();
		
		final NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Cancels the old timer first so repeated starts never leave two timers firing.
		if (m_timer != null) m_timer.cancel();
		m_timer = new Timer();
		
		try
		{
			m_timer.scheduleAtFixedRate(new NotificationTask(this, ctx, mNotificationManager), 1000 * 5, 1000 * 60 * 60);
		}
		catch (Exception e)
		{
		}
	}
}
