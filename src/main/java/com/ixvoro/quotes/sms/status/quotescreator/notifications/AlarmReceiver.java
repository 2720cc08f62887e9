/*
 * Starts AlarmService whenever this receiver gets a broadcast, without checking the intent's
 * action or extras.
 */
package com.ixvoro.quotes.sms.status.quotescreator.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AlarmService.class));
    }

}
