/*
 * On any broadcast it receives, prints a console line and reschedules the daily alarm through a
 * freshly constructed MainActivity, passing the receiver's context.
 */
package com.ixvoro.quotes.sms.status.quotescreator.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;

public final class OnBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.print("On Restart Mobile");
        new MainActivity().scheduleDailyAlarm(context);
    }

}
