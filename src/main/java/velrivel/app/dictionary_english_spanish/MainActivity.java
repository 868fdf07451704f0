/*
 * Runs the main screen of an English–Spanish dictionary. Each change to the input, typed or
 * spoken, of two or more characters starts a Search task. Search runs a prefix query on the local
 * SQLite table dict and fills parallel word lists, capped at 51 rows, which then feed a
 * Word_Adapter on the result list. Tapping a row opens a dialog to hear the English word through
 * TextToSpeech, or to copy or share either side. The language spinner picks whether the eword or
 * the sword column is matched. Search state lives in static fields shared by the UI listeners and
 * the task, which is why every Search goes on the serial executor.
 */
package velrivel.app.dictionary_english_spanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity implements
        ActionBar.OnNavigationListener, OnInitListener {

    /**
     * Bundle key for the action bar's selected dropdown index. onSaveInstanceState writes it and
     * onRestoreInstanceState reads it back.
     */
    private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
    Spinner spinnerInpuLng;
    EditText textInput;
    /**
     * text holds the current input, captured on the UI thread just before a Search is queued, and
     * read by that Search's query.
     */
    static String text = null, Translated_Text, output_text;
    /**
     * task1Finished is set false when a search starts and true when it ends. Canceled, with a
     * capital C, is read only by the loading task.
     */
    static boolean task1Finished = false, Canceled = false;
    ProgressBar progressBar1;
    String[] lst_lng;
    MyDatabase MyDataBase;
    static SQLiteDatabase mydb;
    static Cursor cursor;
    static public final Pattern VALID_NAME_PATTERN_REGEX =
            Pattern.compile("[a-zA-Z_0-9]+$");
    TextToSpeech tts;
    String enText_For_Speech, faText_For_Speech;
    AlertDialog.Builder menu;
    CountDownTimer timer = null;
    /**
     * Is_En records the spinner choice for the running Search. canceled is set true by each
     * keystroke so that a Search still reading rows stops early.
     */
    Boolean Is_En = false, canceled = false, typing = false;
    /**
     * Words, En_words and Fa_words are parallel: index i of each belongs to the same result row.
     * Fa_words holds the sword column values.
     */
    static ArrayList<String> Words = new ArrayList<String>();
    static ArrayList<String> En_words = new ArrayList<String>(),
            Fa_words = new ArrayList<String>();
    String[] lst_words, lst_en_words, lst_fa_words;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * These are static so that static Show_Ads and the row dialog can reach the activity and the
     * list outside an instance method.
     */
    static Activity activity;
    static ListView lst_Result;
    static Context cntx;
    static RelativeLayout Banner_RelativeLayout;
    static SharedPreferences preferences = null;
    static SharedPreferences.Editor newtask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set up the action bar to show a dropdown list.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        // Set up the dropdown list navigation in the action bar.
        actionBar.setListNavigationCallbacks(
                // Specify a SpinnerAdapter to populate the dropdown list.
                new ArrayAdapter<String>(actionBar.getThemedContext(),
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, new String[]{getString(R.string.title_section1),
                        getString(R.string.title_section2),
                        getString(R.string.title_section3),}
                ), this);
        activity = MainActivity.this;
        cntx = getBaseContext();
        // onInit is called later with the engine status and sets the language there. If
        // construction throws, tts stays null and later speech calls fail inside their own try
        // blocks.
        try {
            tts = new TextToSpeech(MainActivity.this, MainActivity.this);
        } catch (Exception e) {
            ;
        }
        MyDataBase = new MyDatabase(this);
        // A single read-only handle is opened here and kept static for every Search. onDestroy
        // closes it through MyDataBase.
        mydb = MyDataBase.getReadableDatabase();
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        // Tapping the spinner only hides it. A search in progress still hides it again when it
        // finishes.
        progressBar1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                progressBar1.setVisibility(View.INVISIBLE);

            }
        });
        lst_Result = (ListView) findViewById(R.id.lst_Result);
        lst_Result.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The row layout must contain both of these TextViews. Their text becomes the word
                // pair that the dialog speaks, copies and shares.
                TextView txt_En_For_Speech = (TextView) v
                        .findViewById(R.id.txt_En_For_Speech);
                TextView txt_Fa_For_Speech = (TextView) v
                        .findViewById(R.id.txt_Fa_For_Speech);
                enText_For_Speech = txt_En_For_Speech.getText().toString();
                faText_For_Speech = txt_Fa_For_Speech.getText().toString();
                try {
                    // Counts row taps in the preferences key "tabs". The count is read through
                    // prefs and written through the static preferences editor, and both are opened
                    // on the same file name.
                    SharedPreferences prefs = getSharedPreferences(
                            PACKAGENAME, MODE_PRIVATE);
                    SharedPreferences.Editor newtask = preferences.edit();
                    int a = prefs.getInt("tabs", 0);
                    // Worked example: from 0, taps one to five store 1 through 5. The sixth tap
                    // reads 5, resets the count to 0 and calls Show_Ads, so an interstitial is
                    // attempted on every sixth tap. Show_Ads does nothing if no ad is loaded.
                    if (a >= 5) {
                        newtask.putInt("tabs", 0);
                        newtask.apply();
                        Show_Ads();
                    } else {
                        a++;
                        newtask.putInt("tabs", a);
                        newtask.apply();
                    }
                } catch (Exception ex) {
                    ;
                }
                // The dialog is built again for each tap, so its title, message and button labels
                // always reflect the row just tapped.
                menu = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                final View dialogCustomView = inflater.inflate(R.layout.popup,
                        null);
                menu.setView(dialogCustomView);
                menu.setTitle("English: " + enText_For_Speech);
                menu.setMessage("Spanish: " + txt_Fa_For_Speech.getText().toString());
                final Button btn_speech = (Button) dialogCustomView
                        .findViewById(R.id.btn_menu_speech);
                final Button btn_copy = (Button) dialogCustomView
                        .findViewById(R.id.btn_menu_copy);
                final Button btn_share = (Button) dialogCustomView
                        .findViewById(R.id.btn_menu_share);
                final Button btn_copy_en = (Button) dialogCustomView
                        .findViewById(R.id.btn_menu_copy_en);
                final Button btn_copy_fa = (Button) dialogCustomView
                        .findViewById(R.id.btn_menu_copy_fa);
                final Button btn_share_en = (Button) dialogCustomView
                        .findViewById(R.id.btn_menu_share_en);
                final Button btn_share_fa = (Button) dialogCustomView
                        .findViewById(R.id.btn_menu_share_fa);
                btn_speech.setText(enText_For_Speech + "");
                btn_speech.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Speech runs on the thread pool because Speak loops until the engine
                        // stops talking. Running it on the UI thread would block the screen until
                        // then.
                        new Speak().executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, "");
                    }
                });
                btn_copy.setText(enText_For_Speech + " = "
                        + faText_For_Speech);
                btn_copy.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View v) {
                        setClipboard(activity, enText_For_Speech + " = "
                                + faText_For_Speech);
                        Toast.makeText(getBaseContext(), "Copy Done.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                btn_copy_en.setText(enText_For_Speech + "");
                btn_copy_en.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClipboard(activity, enText_For_Speech);
                        Toast.makeText(getBaseContext(), "Copy Done.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                btn_copy_fa.setText(faText_For_Speech + "");
                btn_copy_fa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClipboard(activity, faText_For_Speech);
                        Toast.makeText(getBaseContext(), "Copy Done.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                btn_share.setText(enText_For_Speech + " = "
                        + faText_For_Speech);
                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareText(enText_For_Speech + " = "
                                        + faText_For_Speech, enText_For_Speech + " = "
                                + faText_For_Speech);

                    }
                });

                btn_share_en.setText(enText_For_Speech + "");
                btn_share_en.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareText(enText_For_Speech, enText_For_Speech);

                    }
                });
                btn_share_fa.setText(faText_For_Speech + "");
                btn_share_fa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareText(faText_For_Speech, faText_For_Speech);
                    }
                });
                // The negative button takes no action. Clicking it only dismisses the dialog.
                menu.setNegativeButton("Canel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog Show = menu.create();
                Show.show();
                // getButton returns the button only after show() has created the dialog. Raising
                // its LinearLayout weight to 10 widens it within its parent row.
                Button ok = Show.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ok.getLayoutParams();
                layoutParams.weight = 10;
                ok.setLayoutParams(layoutParams);

            }
        });

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        ImageView btn_speechToText = (ImageView) findViewById(R.id.btn_speechToText);
        btn_speechToText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpeechInput();

            }
        });
        // The order of the items matters. Position 0 is English and position 1 is Spanish, and
        // both Is_En and getSpeechInput test position 0 for English.
        ArrayList<ListItem> data = new ArrayList<ListItem>();
        ListItem listItem = new ListItem();
        listItem.setData("English", R.drawable.en);
        data.add(listItem);
        listItem = new ListItem();
        listItem.setData("Spanish", R.drawable.es);
        data.add(listItem);

        spinnerInpuLng = (Spinner) findViewById(R.id.spinnerInpuLng);
        spinnerInpuLng.setAdapter(new spinnerAdapter(this, R.layout.spinner, data));
        spinnerInpuLng.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view,
                                                                                int position, long id) {
                                                         text = textInput.getText().toString();
                                                         // Changing the language reruns the lookup on the
                                                         // current text. Under two characters no search
                                                         // starts and the list keeps its previous rows.
                                                         if (text.length() >= 2) {
                                                             progressBar1.setVisibility(View.VISIBLE);
                                                             task1Finished = false;
                                                             if (spinnerInpuLng.getSelectedItemPosition() == 0) {
                                                                 Is_En = true;
                                                             } else
                                                                 Is_En = false;
                                                             // Closes the previous search's cursor before a new
                                                             // query. A failure, such as a null cursor before the
                                                             // first search, is ignored.
                                                             try {
                                                                 cursor.close();
                                                             } catch (Exception ex) {
                                                                 ;
                                                             }
                                                             // The serial executor queues searches one after
                                                             // another, so two of them never write the shared
                                                             // lists and arrays at the same time.
                                                             new Search().executeOnExecutor(
                                                                     AsyncTask.SERIAL_EXECUTOR, "");

                                                         } else {
                                                             canceled = true;
                                                             task1Finished = true;
                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {

                                                     }
                                                 }
        );
        textInput = (EditText) findViewById(R.id.txt_Input_In_Main);
        textInput.setTypeface(tf);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                text = textInput.getText().toString();

                // Same rule as the spinner listener: at two or more characters the current text is
                // searched in the selected language.
                if (text.length() >= 2) {
                    progressBar1.setVisibility(View.VISIBLE);
                    task1Finished = false;
                    if (spinnerInpuLng.getSelectedItemPosition() == 0) {
                        Is_En = true;
                    } else
                        Is_En = false;
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                        ;
                    }
                    new Search().executeOnExecutor(
                            AsyncTask.SERIAL_EXECUTOR, "");

                } else {
                    canceled = true;
                    task1Finished = true;
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // onTextChanged runs before afterTextChanged, so canceled is already true when the
                // next Search is queued. A Search in progress breaks out of its row loop, and the
                // queued one sets canceled back to false when it starts.
                typing = true;
                canceled = true;

            }
        });
        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the Done action hides the keyboard and consumes the event. Any other action
                // returns false so default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard();

                    return true;
                }
                return false;
            }
        });
        // Opened here, after the row listener is registered but before any tap can reach it. That
        // listener relies on preferences being set.
        preferences = getSharedPreferences(PACKAGENAME,
                MODE_PRIVATE);
        newtask = preferences.edit();

        Banner_RelativeLayout = (RelativeLayout) findViewById(R.id.Banner_RelativeLayout);

        // Starts loading the first interstitial so Show_Ads has one ready. AppOpenManager is then
        // registered to follow this activity's lifecycle.
        loadInterstitialAds();
        getLifecycle().addObserver(new AppOpenManager());
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner listener only logs load success or failure. The open, click and close
        // callbacks do nothing.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("BannerAds", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("BannerAds", "onAdFailedToLoad" + errorCode.toString());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, an interstitial is shown if one is ready, then a dialog appears whose
        // positive button finishes the activity and whose negative button does nothing. Because
        // onBackPressed is empty, the default back handling does not close the screen, so the
        // dialog is the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Show_Ads();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog
                    .setTitle("خروج")
                    .setMessage("می خواهید از برنامه خارج شوید؟")
                    .setPositiveButton("بله",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finish();
                                }
                            })
                    .setNegativeButton("خیر",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            }).show();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the speech engine and drops the reference so it is not used after destruction.
        if (tts != null) {
            tts.shutdown();
            tts.stop();
            tts = null;
        }
        // Closes the database this instance opened in onCreate.
        MyDataBase.close();
    }

    /**
     * Speaks enText_For_Speech with QUEUE_FLUSH, which replaces any speech still queued. The
     * four-argument speak is used from API 21 and the older three-argument form below that. The
     * loop on isSpeaking keeps the task alive until playback ends. Exceptions, such as a null tts,
     * are swallowed.
     */
    class Speak extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tts.speak(enText_For_Speech, TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    tts.speak(enText_For_Speech, TextToSpeech.QUEUE_FLUSH, null);
                }
            } catch (Exception e) {
                ;
            }
            // Wait until speaking has finished
            try {
                while (tts.isSpeaking())
                    ;
            } catch (Exception e) {
                ;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
        }

    }

    @Override
    public void onInit(int status) {
        // On success, the engine is set to US English with normal rate and pitch (1f). If voice
        // data is missing or unsupported, a toast is shown and the TTS data installer is launched,
        // and a failure to start it is ignored. Any other status shows an initialization-failed
        // toast.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            tts.setSpeechRate(1f);
            tts.setPitch(1f);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getBaseContext(),
                        "امکان تلفظ وجود ندارد!\nلطفاً زبان مورد نظرتان را نصب کنید.",
                        Toast.LENGTH_SHORT).show();
                try {
                    Intent installIntent = new Intent();
                    installIntent
                            .setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                } catch (Exception ex) {
                    ;
                }
            }
        } else {
            Toast.makeText(getBaseContext(), "Initilization Failed!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is restored only if it is present, so a Bundle saved without it leaves the
        // current dropdown selection unchanged.
        if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) {
            getSupportActionBar().setSelectedNavigationItem(
                    savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, getSupportActionBar()
                .getSelectedNavigationIndex());
    }

    /**
     * Position 1 opens the about screen and position 2 the settings screen. Position 0 stays on
     * this screen. The event is always reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(int position, long id) {
        if (position == 1) {
            startActivity(new Intent(getBaseContext(), AboutActivity.class));
        } else if (position == 2) {
            startActivity(new Intent(getBaseContext(), SettingsActivity.class));
        }
        return true;
    }

    /**
     * Returns VALID_NAME_PATTERN_REGEX.find() on x, so it depends only on how x ends. For example,
     * "abc" gives true and "abc!" gives false.
     */
    public static boolean isEnglishWord(String x) {
        return VALID_NAME_PATTERN_REGEX.matcher(x).find();
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                textInput.getWindowToken(), 0);
    }

    /**
     * Asks the speech recognizer for free-form input in en-US or es-ES, following the spinner.
     * Request code 10 is matched in onActivityResult.
     */
    public void getSpeechInput() {
        Intent intents = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intents.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (spinnerInpuLng.getSelectedItemPosition() == 0) {
            intents.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        } else
            intents.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-ES");

        // resolveActivity returns null when no app handles the recognizer intent. In that case a
        // toast is shown instead of a crash.
        if (intents.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intents, 10);

        } else {
            Toast.makeText(this, "Your Device Don't Support Speech Input",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // The first entry of EXTRA_RESULTS is used. setText fires the TextWatcher, so a
                // search on the spoken text starts automatically.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Toast.makeText(this, result.get(0), Toast.LENGTH_SHORT)
                            .show();
                    textInput.setText(result.get(0));
                }
                break;

        }
    }

    /**
     * Polls task1Finished once a second, also ending when Canceled is set, and then hides the
     * progress bar on the UI thread.
     */
    class loading extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... p1) {
            try {
                while ((!task1Finished)) {
                    if (Canceled) {
                        task1Finished = true;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ee) {
                        ;
                    }
                }
            } catch (Exception e) {
                ;
            }
            return "";
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs one prefix lookup off the UI thread and hands the rows to the list in onPostExecute.
     * Every keystroke of two or more characters starts a new Search on the serial executor, so
     * they run one at a time, as they all share the static cursor, word lists and arrays.
     */
    class Search extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... p1) {
            task1Finished = false;
            canceled = false;
            try {
                // The bound parameter makes this a prefix match: input "ho" becomes "ho%" and
                // matches "home" and "hot". If the query throws, cursor keeps its previous value,
                // and the exception from moveToFirst below is caught, leaving the lists empty.
                if (Is_En)
                    cursor = mydb.rawQuery("SELECT * FROM dict WHERE eword LIKE ?",
                            new String[]{text + "%"});
                else
                    cursor = mydb.rawQuery("SELECT * FROM dict WHERE sword LIKE ?",
                            new String[]{text + "%"});
            } catch (Exception eq) {
                eq.printStackTrace();
            }
            // The shared lists are cleared before filling, so rows from the previous search never
            // mix with these.
            Words.clear();
            En_words.clear();
            Fa_words.clear();
            try {
                if (cursor.moveToFirst()) {
                    String ce = null, cf = null;
                    do {
                        // Set by a newer keystroke. Breaking here leaves the rows read so far,
                        // which still reach the arrays and the adapter.
                        if (canceled) {
                            break;
                        } else {
                            try {
                                ce = cursor
                                        .getString(cursor.getColumnIndex("eword"));
                                cf = cursor
                                        .getString(cursor.getColumnIndex("sword"));
                                // Upper-cases the first letter of the English word, e.g. "hello"
                                // becomes "Hello". A null or empty value throws inside the try and
                                // is skipped.
                                ce = ce.substring(0, 1).toUpperCase()
                                        + ce.substring(1);

                            } catch (Exception e) {
                                ;
                            }
                            /*
                             * One Row
                             */
                            String s = null;
                            // s stays null when the English word is empty, but the row is still
                            // added so the three lists stay the same length.
                            if (!TextUtils.isEmpty(ce)) {
                                if (Is_En) {
                                    // The word in the searched language comes first, for example
                                    // "Hello    =    Hola" for English input and "Hola    =
                                    // Hello" for Spanish input.
                                    s = ce + "    =    " + cf;
                                } else {
                                    s = cf + "    =    " + ce;
                                }
                            }
                            Words.add(s);
                            En_words.add(ce);
                            Fa_words.add(cf);
                            // The check runs after adding, so the 51st row makes the size 51 > 50
                            // and ends the loop. At most 51 rows are kept.
                            if (Words.size() > 50)
                                break;
                        }

                    } while (cursor.moveToNext());

                }
            } catch (Exception ew) {
                ;
            }
            cursor.close();
            try {
                // Copies the lists into arrays for Word_Adapter. Every row is tagged "En" for
                // English input and "Fa" otherwise. Any exception is swallowed, leaving whatever
                // arrays were assigned.
                lst_words = new String[Words.size()];
                lst_lng = new String[Words.size()];
                lst_en_words = new String[En_words.size()];
                lst_fa_words = new String[Fa_words.size()];
                for (int l = 0; l < Words.size(); l++) {
                    lst_words[l] = Words.get(l);
                    lst_en_words[l] = En_words.get(l);
                    lst_fa_words[l] = Fa_words.get(l);
                    if (Is_En) {
                        lst_lng[l] = "En";
                    } else {
                        lst_lng[l] = "Fa";
                    }
                }
            } catch (Exception aew) {
                ;
            }
            task1Finished = true;
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground. It hides the progress bar and replaces
            // the list's adapter with one built from this search's arrays.
            super.onPostExecute(result);
            task1Finished = true;
            try {
                progressBar1.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Word_Adapter wa = new Word_Adapter(activity, lst_words,
                        lst_lng, lst_en_words, lst_fa_words);
                lst_Result.setAdapter(wa);
            } catch (Exception ewa) {
                ;
            }
        }
    }

    /**
     * Loads one interstitial into the static mInterstitialAd. Once a shown ad is dismissed, a new
     * load starts, so another is ready for the next Show_Ads. On load failure the reference is set
     * to null and no retry is made here.
     */
    void loadInterstitialAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("Ads", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("InterstitialAds", "The ad was dismissed.");
                                // Reloading on dismissal is what keeps an ad available for later
                                // row taps and back presses.
                                loadInterstitialAds();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("InterstitialAds", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("InterstitialAds", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("Ads", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Static so that static Show_Ads can use it. It is null before the first load, after a failed
     * load, and after each ad is shown.
     */
    private static InterstitialAd mInterstitialAd;

    /**
     * Shows the loaded interstitial over the static activity, or only logs if none is ready.
     */
    static void Show_Ads() {
        if (MainActivity.mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    /**
     * Before API 11 the older text ClipboardManager takes the string directly. From API 11 the
     * text is wrapped in a plain-text ClipData labelled "Copied Text".
     */
    @SuppressWarnings("deprecation")
    void setClipboard(Context context, String text) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText(
                    "Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Sends plain text through the system chooser titled "Share". Callers here pass the same
     * string as subject and body.
     */
    void shareText(String subject, String body) {
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

        startActivity(Intent.createChooser(txtIntent, "Share"));
    }

    /**
     * Name of the preferences file that holds the "tabs" counter. As an instance field initializer
     * it is set before onCreate runs.
     */
    private String PACKAGENAME = "dictionary_english_spanish";

    /**
     * A fragment that inflates fragment_main. newInstance stores the section number in its
     * arguments, but onCreateView does not read it.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container,
                    false);
            return rootView;
        }
    }
}
