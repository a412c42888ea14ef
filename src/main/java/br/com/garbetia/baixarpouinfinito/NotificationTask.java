/*
 * Timer task that posts at most one reminder notification about the pet's needs. It loads the
 * saved state from default preferences, updates it to the current time and picks a reminder from
 * its fields, adding a sound when that is allowed. Each posted reminder stamps
 * NotificationsService.m_lastRunTime, which gates the next run. If the user has disabled
 * notifications, the owning service is stopped instead.
 */
package br.com.garbetia.baixarpouinfinito;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import br.com.garbetia.baixarpouinfinito.config.GameState;

import java.util.Calendar;
import java.util.TimerTask;

class NotificationTask
extends TimerTask {

	final NotificationsService service;
	final Context context;
	final NotificationManager manager;

	NotificationTask(NotificationsService service, Context context, NotificationManager manager) {
		this.service = service;
		this.context = context;
		this.manager = manager;
	}

    @Override
    public void run() {
		try {
			var cal = Calendar.getInstance();
			// only between 7:00 and 22:00, and at most once every 12 hours
			if (cal.get(Calendar.HOUR_OF_DAY) >= 7 && cal.get(Calendar.HOUR_OF_DAY) < 22 && System.currentTimeMillis() - NotificationsService.m_lastRunTime > 43_200_000L) {
				var prefs = PreferenceManager.getDefaultSharedPreferences(context);
				// A disabled setting stops the service on the first run that passes the time
				// window.
				if (prefs.getBoolean("disableNotifications", false)) {
					service.stopSelf();
				} else {
					var preGame = new GameState(true);
					// When load returns false, nothing is posted and the time stamp is left
					// unchanged.
					if (preGame.load(prefs.getString("state", ""), 4, 218)) {
						// update receives the current time in seconds before any field is read.
						preGame.update((double)System.currentTimeMillis() / 1000);
						int icon = 0, tickerText = 0, contentTitle = 0, contentText = 0;
						// With the light on, or asleep with energy other than 100, the checks go
						// in order: health below 50, food below 30, then dirty or sleepy.
						// Otherwise the awake reminder is used. For example, health 40 with food
						// 10 gives only the sick reminder.
						if (preGame.lightOn || (preGame.energy != 100 && preGame.sleeping)) {
							if (preGame.health < 50) {
								icon = R.drawable.health;
								tickerText = R.string.notif_pou_sick_1;
								contentTitle = R.string.notif_pou_sick_2;
								contentText = R.string.notif_pou_sick_3;
							} else if (preGame.food < 30) {
								icon = R.drawable.food;
								tickerText = R.string.notif_pou_hungry_1;
								contentTitle = R.string.notif_pou_hungry_2;
								contentText = R.string.notif_pou_hungry_3;
							} else if (!preGame.hasPoop && preGame.hygiene > 0) {
								// With no poop and hygiene above 0, sleepy applies only when the
								// light is on and energy is below 30; otherwise icon stays 0,
								// meaning no reminder.
								if (!preGame.lightOn || preGame.energy >= 30) {
									icon = 0;
								} else  {
									icon = R.drawable.light_off;
									tickerText = R.string.notif_pou_sleepy_1;
									contentTitle = R.string.notif_pou_sleepy_2;
									contentText = R.string.notif_pou_sleepy_3;
								}
							} else {
								icon = R.drawable.soap;
								tickerText = R.string.notif_pou_dirty_1;
								contentTitle = R.string.notif_pou_dirty_2;
								contentText = R.string.notif_pou_dirty_3;
							}
						} else {
							icon = R.drawable.light_on;
							tickerText = R.string.notif_pou_awake_1;
							contentTitle = R.string.notif_pou_awake_2;
							contentText = R.string.notif_pou_awake_3;
						}
						// The time stamp is updated only here, so a pass that picks no reminder is
						// retried on the next timer tick.
						if (icon != 0) {
							var notification = new Notification(icon, context.getString(tickerText), System.currentTimeMillis());
							// Tapping the notification opens App.
							var intent = PendingIntent.getActivity(context, 0, new Intent(context, App.class), 0);
							notification.setLatestEventInfo(context, context.getString(contentTitle), context.getString(contentText), intent);
							boolean ringerOn = ((AudioManager)service.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
							boolean airplaneMode = Settings.System.getInt(service.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
							// Sound is added only when the game's muteSound preference is off, the
							// ringer is in normal mode and airplane mode is off.
							if (!prefs.getBoolean("muteSound", false) && ringerOn && !airplaneMode)
								notification.sound = Uri.parse("android.resource://" + App.packageName + "/raw/naaa32");
							// Auto-cancel removes the notification when tapped, and
							// only-alert-once stops it from alerting again on update.
							notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
							notification.ledOnMS = 1000;
							notification.ledOffMS = 1000;
							// Cancelling everything first leaves just this reminder, under id 1.
							manager.cancelAll();
							manager.notify(1, notification);
							NotificationsService.m_lastRunTime = System.currentTimeMillis();
						}
					}
				}
			}
		} catch (Exception ignored) { }
    }

}
