/*
 * Activity that only inflates the otherapps layout when created; whatever links the screen shows
 * come from that layout, not from code.
 */
package rallelio.com.jamtracks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the main menu; shows the developer's other apps, as links to their store pages.
 */
public class OtherApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherapps);

    }

}
