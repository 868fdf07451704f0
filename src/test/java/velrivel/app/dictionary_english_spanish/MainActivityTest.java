/*
 * Checks what a user sees in the launched MainActivity under Robolectric: lookups in the result
 * list, speech input, the word popup's speak, copy and share buttons, text-to-speech setup, ad
 * counts, the back-key dialog and the action bar's navigation list. Helpers that change input call
 * settle, which waits for AsyncTask's pool to go idle and then drains the main looper before rows
 * are read. Helpers that only click drain the looper directly. Ads shown are counted from log
 * lines under the InterstitialAds tag.
 */
package velrivel.app.dictionary_english_spanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so these initialisers give every test a
     * freshly launched activity, and controller.get() returns that same activity.
     */
    private final ActivityController<MainActivity> controller = Start.launch();
    private final MainActivity activity = controller.get();

    /** Waits for the tasks on AsyncTask's pool, then runs what they posted to the main thread. */
    private static void settle() throws InterruptedException {
        // The cast lets the loop read the pool's active count and queue, which plain Executor does
        // not expose.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Stops once three 10 ms polls in a row see no running task and an empty queue, or after
        // 500 polls (about 5 s). A busy poll resets idle to 0, so idle going 1, 2, then busy,
        // restarts the count from 0.
        for (int idle = 0, tries = 0; idle < 3 && tries < 500; tries++) {
            Thread.sleep(10);
            idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
        }
        // runToEndOfTasks also runs delayed posts, so whatever the finished tasks posted back,
        // such as list updates, is applied before the caller asserts.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private void type(String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.txt_Input_In_Main)).setText(text);
        // Settling lets the work the text change started finish before the caller reads rows.
        settle();
    }

    private void chooseLanguage(int position) throws InterruptedException {
        ((Spinner) activity.findViewById(R.id.spinnerInpuLng)).setSelection(position);
        settle();
    }

    private ArrayList<String> rows() {
        Adapter adapter = ((ListView) activity.findViewById(R.id.lst_Result)).getAdapter();
        ArrayList<String> rows = new ArrayList<String>();
        // Returns an empty list while the result list has no adapter, so a lookup that has shown
        // nothing yet reads the same as one with no matches. Items are cast to String, so each
        // entry is the row's display text.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    private void tapRow(int position) {
        ListView list = (ListView) activity.findViewById(R.id.lst_Result);
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // and the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // idle runs only tasks that are due now, which covers the dialog and ad work the tap
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int adsShown() {
        int shown = 0;
        // Counts only messages equal to this exact text, so other events logged under the same tag
        // are ignored. Tests clear the log first when earlier shows must not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAds")) {
            if (item.msg.equals("The ad was shown.")) {
                shown++;
            }
        }
        return shown;
    }

    private void pressBack() {
        // Sends both halves of a key press, as hardware would, so handlers that react to either
        // the down or the up event see it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithActionBarListLanguagesAndBanner() {
        // List navigation with three entries; a later test treats entry 0 as the main screen and
        // entries 1 and 2 as the About and Settings screens.
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, actionBar.getNavigationMode());
        assertEquals(3, actionBar.getNavigationItemCount());
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinnerInpuLng);
        assertEquals(2, spinner.getCount());
        String[] languages = {"English", "Spanish"};
        int[] flags = {R.drawable.en, R.drawable.es};
        // getDropDownView goes through spinnerAdapter's row, and getCreatedFromResId ties each
        // icon to its flag drawable, English first and Spanish second.
        for (int i = 0; i < 2; i++) {
            View row = spinner.getAdapter().getDropDownView(i, null, spinner);
            assertEquals(languages[i],
                    ((TextView) row.findViewById(R.id.txt_Spinner_Text)).getText().toString());
            assertEquals(flags[i], shadowOf(((ImageView) row.findViewById(R.id.img_Spinner_Icon))
                    .getDrawable()).getCreatedFromResId());
        }
        for (int id : new int[]{R.id.btn_speechToText, R.id.lst_Result, R.id.progressBar1,
                R.id.Banner_RelativeLayout, R.id.adView}) {
            assertNotNull(activity.findViewById(id));
        }
    }

    @Test
    public void lookupListsWordsOfTheChosenLanguageFromTwoCharacters() throws Exception {
        // A single character leaves the list empty while three characters give matches. Rows are
        // the word, four spaces, an equals sign, four spaces and the translation.
        type("b");
        assertTrue(rows().isEmpty());
        type("ban");
        assertEquals(Arrays.asList("Banana    =    plátano", "Bank    =    banco"), rows());
        // With English chosen, text that only matches Spanish words gives no rows. After choosing
        // position 1, the same text matches Spanish words, and each row lists the Spanish word
        // first.
        type("cas");
        assertEquals(Arrays.asList(), rows());
        chooseLanguage(1);
        assertEquals(Arrays.asList("casi    =    Almost", "casa    =    House"), rows());
    }

    @Test
    public void lookupShowsAtMost51Rows() throws Exception {
        // Sixty rows sharing the zz prefix go straight into the dict table through the activity's
        // static database handle, giving the lookup more matches than it shows.
        for (int i = 0; i < 60; i++) {
            ContentValues row = new ContentValues();
            row.put("eword", "zz" + i);
            row.put("sword", "zz" + i);
            MainActivity.mydb.insert("dict", null, row);
        }
        type("zz");
        ArrayList<String> once = rows();
        // 60 matches come back as exactly 51 rows.
        assertEquals(51, once.size());
        // Lookups started by quick typing wait for a busy database, then must not mix their rows.
        MainActivity.mydb.beginTransaction();
        for (int i = 0; i < 10; i++) {
            ((EditText) activity.findViewById(R.id.txt_Input_In_Main)).setText("zz");
        }
        // Ending without setTransactionSuccessful rolls back, which changes nothing since nothing
        // was written inside it; only then can the waiting lookups read.
        MainActivity.mydb.endTransaction();
        settle();
        // After ten identical lookups, the list must equal the single lookup's 51 rows in the same
        // order, with no mix or repeat of their results.
        assertEquals(once, rows());
    }

    @Test
    public void speechInputAsksForTheSpinnersLanguageAndSearchesTheAnswer() throws Exception {
        // Registers a made-up activity with a default-category filter for ACTION_RECOGNIZE_SPEECH,
        // so the package manager reports a recognizer; without one, the button only toasts, as the
        // next test checks.
        ComponentName recognizer = new ComponentName("org.example.voice", "org.example.voice.Listen");
        IntentFilter filter = new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(recognizer, filter);
        chooseLanguage(1);
        activity.findViewById(R.id.btn_speechToText).performClick();
        // The language is read from the intent passed to startActivityForResult: spinner position
        // 1 asks for es-ES and position 0 for en-US.
        assertEquals("es-ES", shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        chooseLanguage(0);
        activity.findViewById(R.id.btn_speechToText).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("en-US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // Of the two results returned, the first, bank, is expected in the input box, and the
        // settled lookup then shows only Bank.
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList("bank", "bang")));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
        settle();
        assertEquals("bank",
                ((EditText) activity.findViewById(R.id.txt_Input_In_Main)).getText().toString());
        assertEquals(Arrays.asList("Bank    =    banco"), rows());
    }

    @Test
    public void speechInputWithoutRecognizerOnlyToasts() {
        // No recognizer is registered here, so the click must toast and start no activity.
        activity.findViewById(R.id.btn_speechToText).performClick();
        assertEquals("Your Device Don't Support Speech Input", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void doneHidesTheKeyboard() {
        EditText input = (EditText) activity.findViewById(R.id.txt_Input_In_Main);
        InputMethodManager keyboard =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing the keyboard first makes the assertion prove that the done action hid it, not
        // that it was never shown.
        keyboard.showSoftInput(input, 0);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void wordPopupSpeaksCopiesSharesAndCloses() throws Exception {
        // bank matches one row, Bank, so tapping row 0 opens the popup with the English word in
        // the title and the Spanish word in the message.
        type("bank");
        tapRow(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("English: Bank", shadowOf(dialog).getTitle().toString());
        assertEquals("Spanish: banco", shadowOf(dialog).getMessage().toString());

        // The speak button passes the English word to the activity's tts field, and
        // ShadowTextToSpeech records the last text spoken.
        dialog.findViewById(R.id.btn_menu_speech).performClick();
        settle();
        assertEquals("Bank", shadowOf(activity.tts).getLastSpokenText());

        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The three arrays line up by index: the combined pair, the English word alone and the
        // Spanish word alone. For each text, copying puts it on the clipboard with a toast, and
        // the share button labelled with it starts a chooser wrapping a plain-text ACTION_SEND
        // whose subject and text are that string.
        int[] copies = {R.id.btn_menu_copy, R.id.btn_menu_copy_en, R.id.btn_menu_copy_fa};
        int[] shares = {R.id.btn_menu_share, R.id.btn_menu_share_en, R.id.btn_menu_share_fa};
        String[] texts = {"Bank = banco", "Bank", "banco"};
        for (int i = 0; i < 3; i++) {
            // Resetting toasts first makes the toast check prove that this click produced it.
            ShadowToast.reset();
            dialog.findViewById(copies[i]).performClick();
            assertEquals(texts[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copy Done.", ShadowToast.getTextOfLatestToast());
            Button share = (Button) dialog.findViewById(shares[i]);
            assertEquals(texts[i], share.getText().toString());
            share.performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals(texts[i], send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(texts[i], send.getStringExtra(Intent.EXTRA_TEXT));
        }

        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Canel", cancel.getText().toString());
        assertEquals(10f, ((LinearLayout.LayoutParams) cancel.getLayoutParams()).weight, 0f);
        cancel.performClick();
        // Idling runs any posted dismissal work before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void speechEngineSetsUsEnglishOrAsksForItsData() {
        // Calls the init listener the activity gave its TextToSpeech directly, so each engine
        // status can be tried in turn on the same activity.
        TextToSpeech.OnInitListener engine = shadowOf(activity.tts).getOnInitListener();
        // With US English marked available, SUCCESS must set Locale.US and neither toast nor start
        // an activity.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        engine.onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(activity.tts).getCurrentLanguage());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // reset clears the available languages, so the next SUCCESS finds US English unsupported:
        // the activity toasts and opens the engine's install-data screen. An ERROR status gives a
        // different toast.
        ShadowTextToSpeech.reset();
        engine.onInit(TextToSpeech.SUCCESS);
        assertEquals("امکان تلفظ وجود ندارد!\nلطفاً زبان مورد نظرتان را نصب کنید.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
                shadowOf(activity).getNextStartedActivity().getAction());

        engine.onInit(TextToSpeech.ERROR);
        assertEquals("Initilization Failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerLoadsAndEverySixthTapShowsAnAd() throws Exception {
        // The banner's loaded event is already the first BannerAds log line, because launch
        // drained the main looper where the banner posts it.
        assertEquals("onAdLoaded", ShadowLog.getLogsForTag("BannerAds").get(0).msg);
        type("bank");
        // Clearing drops ads shown during launch, so adsShown counts only what the taps cause.
        ShadowLog.clear();
        // The first five taps store 1 to 5 under the tabs preference and show no ad; the sixth
        // shows one ad and stores 0.
        for (int tap = 1; tap <= 5; tap++) {
            tapRow(0);
            assertEquals(tap, MainActivity.preferences.getInt("tabs", -1));
        }
        assertEquals(0, adsShown());
        tapRow(0);
        assertEquals(1, adsShown());
        assertEquals(0, MainActivity.preferences.getInt("tabs", -1));
    }

    @Test
    public void backKeyAndComingToTheForegroundShowAds() {
        // Clearing first means the counts below come only from the back key and the return to the
        // foreground.
        ShadowLog.clear();
        pressBack();
        assertEquals(1, adsShown());
        // Runs what the first shown ad posted, including its dismissed event, before the second
        // show.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // Taking the activity through stop and start brings it to the foreground again, which must
        // show a second ad.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, adsShown());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        // The first press only opens the dialog. Its negative button keeps the activity; after a
        // second press, the positive button finishes it.
        pressBack();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("خروج", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        pressBack();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionBarListOpensAboutAndSettingsAndKeepsItsEntry() throws Exception {
        ActionBar actionBar = activity.getSupportActionBar();
        // Entry 0 starts nothing; entries 1 and 2 start AboutActivity and SettingsActivity.
        actionBar.setSelectedNavigationItem(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Class<?>[] screens = {AboutActivity.class, SettingsActivity.class};
        int[] texts = {R.string.about_text, R.string.title_section3};
        for (int i = 0; i < 2; i++) {
            actionBar.setSelectedNavigationItem(i + 1);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each started intent builds the screen it names, which must have no title bar and
            // show the matching string as the first child of its content view.
            Activity screen = Robolectric.buildActivity(
                    screens[i].asSubclass(Activity.class), opened).setup().get();
            assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
            ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
            assertEquals(screen.getString(texts[i]),
                    ((TextView) content.getChildAt(0)).getText().toString());
        }
        // Selecting entry 1 and typing before recreate checks that both the selected entry and the
        // input text survive a configuration change; controller.get() then returns the new
        // activity instance.
        actionBar.setSelectedNavigationItem(1);
        type("bank");
        controller.recreate();
        assertEquals(1, controller.get().getSupportActionBar().getSelectedNavigationIndex());
        assertEquals("bank", ((EditText) controller.get().findViewById(R.id.txt_Input_In_Main))
                .getText().toString());
    }

    @Test
    public void productRowShowsTitleDescriptionLinkAndImage() {
        // One product at index 0; the title, description, link and image arrays line up by index.
        MyAdapter adapter = new MyAdapter(activity, new String[]{"Pen"}, new String[]{"Blue ink"},
                new String[]{"https://example.org/"}, new String[]{"https://example.org/pen.png"});
        View row = adapter.getView(0, null, null);
        assertEquals("Pen", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Blue ink", ((TextView) row.findViewById(R.id.txtSub)).getText().toString());
        TextView link = (TextView) row.findViewById(R.id.txt_Url);
        assertEquals("https://example.org/", link.getText().toString());
        // The link text must carry a URLSpan for the same address, found within its first three
        // characters.
        assertEquals("https://example.org/",
                ((Spanned) link.getText()).getSpans(0, 3, URLSpan.class)[0].getURL());
        // The image slot is a WebView loaded with HTML whose img tag points at the image URL.
        assertTrue(shadowOf((WebView) row.findViewById(R.id.img_Products))
                .getLastLoadDataWithBaseURL().data.contains("src=\"https://example.org/pen.png\""));
    }

    @Test
    public void placeholderFragmentShowsFragmentMain() {
        // The banner layout only gives the fragment a container; commitNow attaches it at once, so
        // its view exists for the check.
        MainActivity.PlaceholderFragment fragment = MainActivity.PlaceholderFragment.newInstance(1);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.Banner_RelativeLayout, fragment).commitNow();
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) fragment.getView()).getText().toString());
    }

    @Test
    public void isEnglishWordLooksAtTheEnd() {
        // A string ending in the plain letter x counts as English even though it holds é, while
        // one ending in é does not.
        assertTrue(MainActivity.isEnglishWord("café x"));
        assertFalse(MainActivity.isEnglishWord("x é"));
    }
}
