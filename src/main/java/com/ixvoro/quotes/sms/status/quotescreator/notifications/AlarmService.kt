/*
 * Posts one notification that opens MainActivity when tapped, each time the service handles an
 * intent, without reading the intent's contents. The tap target, large icon and builder are set up
 * in order, and any exception along the way is printed and swallowed so the service ends quietly.
 */
package com.ixvoro.quotes.sms.status.quotescreator.notifications

import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity

class AlarmService : IntentService("AlarmService") {


    companion object {


    }

    override fun onHandleIntent(intent: Intent?) {

        try {
            val context = applicationContext
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP closes any activities above an existing MainActivity instead of stacking a
            // new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 before this
            // one is made.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)

            val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher);

            var notificationBuilder = NotificationCompat.Builder(this)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.notification_icon);
                notificationBuilder.setColor(context.resources.getColor(R.color.colorTheme))
            } else {
                notificationBuilder.setSmallIcon(R.drawable.notification_icon);
            }
            notificationBuilder.setContentTitle(context.resources.getString(R.string.app_name))
                    .setContentText("Stay tuned with us and enjoy App !")
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
            val notification = notificationBuilder.build()
            // The fixed id 1 makes each new post replace the previous notification rather than
            // adding another.
            nm.notify(1, notification)
        } catch (e: Exception) {
            // Nothing is rethrown.
            e.printStackTrace()
        }
    }


}
