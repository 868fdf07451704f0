package velrivel.app.dictionary_english_spanish;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // This must come before setContentView, or the window feature request throws.
       requestWindowFeature(Window.FEATURE_NO_TITLE);//this code off require title for this Activity
        setContentView(R.layout.activity_settings);// define xml for this Activity


    }
}
