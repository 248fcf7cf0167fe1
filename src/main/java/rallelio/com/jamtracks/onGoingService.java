/*
 * Runs as a foreground service so that an ongoing low-priority "Jam Tracks" notification stays up
 * while it lives. On creation it builds that notification and promotes itself to the foreground
 * with id 1. On Android O and later it first registers a notification channel. Destroying the
 * service removes the notification.
 */
package rallelio.com.jamtracks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

public class onGoingService extends Service {

    private NotificationManager alarmNotificationManager;
    Intent i = new Intent(Senitex.getContext(), onGoingService.class);


    public onGoingService()  {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Id 1 lets NotifyService cancel this same notification.
        startForeground(1, getNotification());

    }
    @Override
    public void onStart(Intent intent, int startId) {

    }
    public void onDestroy() {

        // Passing true also removes the notification.
        stopForeground(true);

    }
    public Notification getNotification() {
        Notification serviceNotification;

        // The Builder constructor that takes a channel id needs API 26, so older versions use the
        // constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            serviceNotification = new Notification.Builder(this, createChannel())
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("Jam Tracks")
                    .setPriority(Notification.PRIORITY_LOW)
                    .setCategory(Notification.CATEGORY_SERVICE).build();
        }
        else{
            serviceNotification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon).setContentTitle("Jam Tracks")
                    .setPriority(Notification.PRIORITY_LOW)
                    .setCategory(Notification.CATEGORY_SERVICE).build();
        }
        return serviceNotification;


    }
    private synchronized String createChannel() {
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "Jam Tracks";
        // Creating a channel again with the same id does not add a duplicate, so repeated calls
        // are harmless.
        String id = "snap map channel";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (manager != null) {
            manager.createNotificationChannel(mChannel);
        } else {
            // Without a notification manager the channel cannot be registered, so the service
            // stops itself.
            stopSelf();
        }

        return id;

    }
}
