/*
 * Holds app-wide static state: the application context, captured once in onCreate, and a shared
 * cursor that any instance can set and any code can read statically.
 */
package rallelio.com.jamtracks;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

public class Senitex extends Application {

    private static Context context;
    private static Cursor sharedCursor;

    public void onCreate() {
        super.onCreate();
        // getContext returns null until this runs.
        context = getApplicationContext();
    }

    public static Cursor getSharedCursor() {
        return sharedCursor;
    }

    public void setSharedCursor(Cursor shared) {
        sharedCursor = shared;
    }

    public static Context getContext() {
        return context;
    }


}
