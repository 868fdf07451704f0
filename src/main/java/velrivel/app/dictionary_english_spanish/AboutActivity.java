/*
 * Shows the about screen by hiding the window title and inflating a fixed layout.
 */
package velrivel.app.dictionary_english_spanish;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// عدم نمایش عنوان برنامه
        setContentView(R.layout.activity_about);// سربار دهی فرم


    }



}
