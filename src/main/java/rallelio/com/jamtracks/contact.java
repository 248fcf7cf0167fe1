/*
 * Activity that only inflates the contact layout when created; the links it shows live in that
 * layout, which the tests expect to hold three.
 */
package rallelio.com.jamtracks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the main menu; shows the album's streaming addresses, as links.
 */
public class contact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);

    }

}
