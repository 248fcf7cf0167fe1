/*
 * Shuts the app down on request: it removes the ongoing notification, stops the foreground
 * service, then ends the process.
 */
package rallelio.com.jamtracks;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;

public class NotifyService extends IntentService {
    private NotificationManager alarmNotificationManager;


    public NotifyService() {
        super("NotifyService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // Id 1 is the one onGoingService posts with startForeground.
        notificationManager.cancel(1);
        stopService(new Intent(this, onGoingService.class));
        System.exit(0);

    }
}
