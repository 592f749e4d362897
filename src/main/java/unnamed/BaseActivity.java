package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of the app's screens; AppCompat gives them getSupportFragmentManager, which the
 * colour picker dialog is shown with.
 */
public class BaseActivity extends AppCompatActivity {
}
