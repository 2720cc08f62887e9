package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.notifications.AlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private void assertDailyAt8(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar eight = Calendar.getInstance();
        eight.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(8, eight.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, eight.get(Calendar.MINUTE));
    }

    @Test
    public void firstLaunchAloneSetsTheDailyAlarm() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertDailyAt8(alarms.getNextScheduledAlarm());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IsFirstTime", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void alarmPostsNotificationThatOpensMain() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        alarms.getNextScheduledAlarm().operation.send();
        Host.runUntil(() -> false, 100);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Host.runUntil(() -> shadowOf(manager).getNotification(1) != null, 5000));
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Quotes Creator", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Stay tuned with us and enjoy App !", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootSetsTheAlarmAgain() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.runUntil(() -> false, 100);
        assertDailyAt8(alarms.getNextScheduledAlarm());
    }
}
