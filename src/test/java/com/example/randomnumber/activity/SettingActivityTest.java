/*
 * Robolectric tests cover the settings screen: its default-range dialogs, its four switch rows,
 * its link rows, the rate dialog and the back button. Before each test, setUp clears the shared
 * skipNextAd flag and stores the defaults 5 and 50. Tests that write other preferences do so
 * before open, because the screen is checked right after creation. edit fills a dialog field with
 * a series of values and records the prefill and each toast. tap checks that a link row sets
 * skipNextAd before returning the intent it started.
 */
package com.example.randomnumber.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Vibrator;
import android.view.View;
import android.widget.*;
import androidx.appcompat.widget.SwitchCompat;

import com.continuum.random.number.generator.R;
import com.example.randomnumber.googlead.AppOpenManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.PrefManager;
import unnamed.SettingBinding;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Application context;
    private PrefManager prefs;
    private SettingActivity activity;
    private SettingBinding b;

    @Before
    public void setUp() {
        // skipNextAd is static, so it would carry over between tests without this reset.
        AppOpenManager.skipNextAd = false;
        context = RuntimeEnvironment.getApplication();
        prefs = new PrefManager(context);
        prefs.setInt("DefaultMinNumber", 5);
        prefs.setInt("DefaultMaxNumber", 50);
    }

    private void open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        b = activity.binding;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String s(int id) {
        return context.getString(id);
    }

    private static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** Opens a row's dialog; returns its prefill, then the toast (or null) after each value. */
    private String[] edit(View row, int field, int ok, String... values) {
        row.performClick();
        EditText edit = dialog().findViewById(field);
        String[] out = new String[values.length + 1];
        // Slot 0 holds the prefilled text; slot i+1 holds the toast after value i, or null if no
        // toast appeared.
        out[0] = edit.getText().toString();
        for (int i = 0; i < values.length; i++) {
            // Clearing the toasts first keeps an earlier value's toast from being reported for
            // this one.
            ShadowToast.reset();
            edit.setText(values[i]);
            dialog().findViewById(ok).performClick();
            out[i + 1] = ShadowToast.getTextOfLatestToast();
        }
        return out;
    }

    /** Taps a row, checks it skips the next app-open ad; returns the started intent. */
    private Intent tap(View row) {
        // Cleared before every tap, so the assertion proves that this row set the flag.
        AppOpenManager.skipNextAd = false;
        row.performClick();
        assertTrue(AppOpenManager.skipNextAd);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertFeedback(Intent i) {
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertArrayEquals(new String[]{s(R.string.company_email)}, i.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void showsStoredDefaultsAndSwitches() {
        prefs.setBoolean("isRepeat", true);
        prefs.setBoolean("isSound", true);
        open();
        assertEquals("5 50", b.minNumberText.getText() + " " + b.maxNumberText.getText());
        // In order: repeat, vibrate, sound, shake; only repeat and sound were stored as true.
        assertArrayEquals(new boolean[]{true, false, true, false}, new boolean[]{b.repeatSwitch.isChecked(),
                b.vibrateSwitch.isChecked(), b.soundSwitch.isChecked(), b.shakeSwitch.isChecked()});
    }

    @Test
    public void validDefaultsAreStoredShownAndOfferedByMainAddDialog() {
        // MainActivity resets the defaults to 100/1000 on creation until it has been destroyed
        // once (its "isFirstTime" flag), so the user has been through the main screen before.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        open();
        // Each value is valid against the other bound: 7 is below the stored maximum 50, then 70
        // is above the new minimum 7.
        edit(b.minNumberLayout, R.id.edtMinNumber, R.id.btnOkMin, "7");
        edit(b.maxNumberLayout, R.id.edtMaxNumber, R.id.btnOkMax, "70");
        assertFalse(dialog().isShowing());
        assertEquals("7 70", b.minNumberText.getText() + " " + b.maxNumberText.getText());
        // The main screen's add dialog prefills from the stored defaults.
        Robolectric.buildActivity(MainActivity.class).setup().get().binding.addButton.performClick();
        assertEquals("7 70", text(R.id.edtMinNumber) + " " + text(R.id.edtMaxNumber));
    }

    @Test
    public void defaultDialogsArePrefilledAndRefuseEmptyOrMisorderedValues() {
        open();
        String invalid = s(R.string.enter_valid_number);
        // For the minimum, an empty value, a value equal to the maximum (50) and a value too large
        // for an int each produce their own toast.
        assertArrayEquals(new String[]{"5", s(R.string.number_can_not_empty), s(R.string.min_number_check_dis), invalid},
                edit(b.minNumberLayout, R.id.edtMinNumber, R.id.btnOkMin, "", "50", "99999999999"));
        // A single space counts as empty, and a maximum of 5 equal to the minimum is refused.
        assertArrayEquals(new String[]{"50", s(R.string.number_can_not_empty), s(R.string.max_number_check_dis), invalid},
                edit(b.maxNumberLayout, R.id.edtMaxNumber, R.id.btnOkMax, " ", "5", "99999999999"));
        assertTrue(dialog().isShowing());
        // After all the refusals, both stored defaults are unchanged.
        assertEquals("5 50", prefs.getInt("DefaultMinNumber") + " " + prefs.getInt("DefaultMaxNumber"));
    }

    @Test
    public void rowsFlipAndStoreTheirSwitches() {
        open();
        View[] rows = {b.repeatLayout, b.vibrateLayout, b.soundLayout, b.shakeLayout};
        SwitchCompat[] switches = {b.repeatSwitch, b.vibrateSwitch, b.soundSwitch, b.shakeSwitch};
        String[] keys = {"isRepeat", "isVibrate", "isSound", "isShake"};
        // Each row is clicked twice; the first click must turn it on, which also shows that all
        // four start off. The key is passed as the assertion message to name the failing row.
        for (int i = 0; i < 4; i++) {
            for (boolean on : new boolean[]{true, false}) {
                rows[i].performClick();
                assertEquals(keys[i], on, switches[i].isChecked());
                assertEquals(keys[i], on, prefs.getBoolean(keys[i]));
            }
        }
    }

    @Test
    public void mainScreenObeysTheVibrateSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen was created before vibrate was turned on and still vibrates afterwards,
        // so it reads the setting on each press.
        main.binding.generateButton.performClick();
        ShadowVibrator vibrator = shadowOf(context.getSystemService(Vibrator.class));
        assertFalse(vibrator.isVibrating());
        open();
        b.vibrateLayout.performClick();
        main.binding.generateButton.performClick();
        assertTrue(vibrator.isVibrating());
    }

    @Test
    public void linksOpenPolicyFeedbackShareAndMoreApps() {
        open();
        Intent i = tap(b.privacyPolicyLayout);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(s(R.string.policy_url), i.getDataString());
        assertFeedback(tap(b.feedbackLayout));
        i = tap(b.shareLayout);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // The shared text is the share link string followed by the package name.
        assertEquals(s(R.string.menu_share_link) + context.getPackageName(),
                i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        String dev = s(R.string.dev_name);
        // More-apps first targets the store's market scheme, searching by the developer name.
        assertEquals("market://search?q=pub:" + dev, tap(b.moreAppsLayout).getDataString());
        // With no store app installed and only http links resolving, the web page opens instead.
        shadowOf(context).checkActivities(true);
        // With activity checking on, only this http VIEW filter resolves, so the market intent
        // cannot be handled and the http page is used instead.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(context, SettingActivity.class), web);
        assertEquals("http://play.google.com/store/apps/developer?id=" + dev, tap(b.moreAppsLayout).getDataString());
    }

    /** Opens the rating dialog from its row, picks the stars and submits. */
    private Intent rate(float stars) {
        // The rate row also sets skipNextAd; tap checks this before the dialog is used.
        tap(b.rateLayout);
        ((RatingBar) dialog().findViewById(R.id.ratingBar)).setRating(stars);
        dialog().findViewById(R.id.okay).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateDialogFollowsTheMainScreenRules() {
        open();
        // Zero stars starts nothing, shows a toast and leaves the dialog open.
        assertNull(rate(0));
        assertEquals(s(R.string.please_select_star_between_1_to_5), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        // Four stars open the store page for this package and close the dialog; three stars send
        // feedback by email instead.
        assertEquals("market://details?id=" + context.getPackageName(), rate(4).getDataString());
        assertFalse(dialog().isShowing());
        assertFeedback(rate(3));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void backClosesTheScreen() {
        open();
        b.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
