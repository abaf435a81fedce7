/*
 * Drives MainActivity under Robolectric against the real DatabaseHelper and PrefManager of the
 * test application. It checks the list and its empty view, the add dialog's prefill and
 * validation, generating without repeats with vibration and sound, shake handling, the reload
 * after the detail screen returns, the back-press rating and exit cycle, the rating dialog and the
 * settings button. Robolectric gives each test a fresh application, so the database and settings
 * start empty. Fixtures write rows and flags first and then start the activity, so that it reads
 * them.
 */
package com.example.randomnumber.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.continuum.random.number.generator.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.BillingHelper;
import unnamed.DatabaseHelper;
import unnamed.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built on the same application as the activity, so these helpers see the same database file
     * and the same settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper database = new DatabaseHelper(context);
    private final PrefManager prefs = new PrefManager(context);
    private SensorManager sensors;

    @Before
    public void setUp() {
        // Gives the shadow MediaPlayer media info for the tap sound resource, 100 ms long with no
        // preparation delay, so the activity can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.tap_sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        sensors = context.getSystemService(SensorManager.class);
        // Adds an accelerometer, so ShakeDetector.start finds a default sensor and registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void tearDown() {
        // Sets the test purchase flag back to false after backFinishesAtOnceWhenAdsAreOff sets it
        // to true, so the next test does not start with it.
        BillingHelper.setPurchasedForTest(false);
    }

    private MainActivity start() {
        // Measuring and laying out the RecyclerView at 480×800 makes it create and bind row views,
        // so getChildAt can find them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.binding.recyclerView.layout(0, 0, 480, 800);
        return activity;
    }

    private static String row(MainActivity activity, int index, int id) {
        RecyclerView list = activity.binding.recyclerView;
        // Measures and lays out again, so rows added or changed since start are bound before their
        // text is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    private void shake() {
        for (int i = 0; i < 2; i++) {
            // Two readings of 30 on x, each about 3.06 g, sent back to back. They are meant to
            // count as one shake of two strong readings within a second.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{30f, 0, 0}).build());
        }
    }

    @Test
    public void listShowsStoredSequencesAndTheEmptyViewOnlyWhenThereAreNone() {
        // A fresh database has no rows, so the empty view is expected to show.
        assertEquals(View.VISIBLE, start().binding.emptyView.getVisibility());
        // Inserted after the first activity was started, so only the second start sees this row.
        database.insertSequence("Dice", "4 6 ", "1", "6");
        MainActivity activity = start();
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());
        assertEquals("Dice", row(activity, 0, R.id.txtSeqName));
        assertEquals("4 6 ", row(activity, 0, R.id.txtSeqNumbers));
    }

    @Test
    public void addDialogIsPrefilledAndCreateStoresTheSequenceWithItsFirstNumber() {
        database.insertSequence("Dice", "4 ", "1", "6");
        MainActivity activity = start();
        activity.binding.addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.edtSeqName);
        TextView min = dialog.findViewById(R.id.edtMinNumber);
        TextView max = dialog.findViewById(R.id.edtMaxNumber);
        // The prefill expected with one row stored and no range saved in settings.
        assertEquals("Sequence 2", name.getText().toString());
        assertEquals("100", min.getText().toString());
        assertEquals("1000", max.getText().toString());

        dialog.findViewById(R.id.btnCreate).performClick();
        assertFalse(dialog.isShowing());
        int first = Integer.parseInt(database.getAllSequences().get(1).getNumbers());
        assertTrue(first >= 100 && first <= 1000);
        assertEquals("Sequence 2", row(activity, 1, R.id.txtSeqName));
    }

    @Test
    public void addDialogRejectsEmptyFieldsAndAMinNotBelowTheMax() {
        MainActivity activity = start();
        activity.binding.addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each case blanks one field, expects that field's toast, then restores the text, so the
        // next case fails only on its own field.
        int[][] cases = {{R.id.edtSeqName, R.string.sequence_name_can_not_empty},
                {R.id.edtMinNumber, R.string.minimum_number_can_not_empty},
                {R.id.edtMaxNumber, R.string.maximum_number_can_not_empty}};
        for (int[] c : cases) {
            TextView field = dialog.findViewById(c[0]);
            CharSequence kept = field.getText().toString();
            field.setText("");
            dialog.findViewById(R.id.btnCreate).performClick();
            assertEquals(context.getString(c[1]), ShadowToast.getTextOfLatestToast());
            field.setText(kept);
        }
        ((TextView) dialog.findViewById(R.id.edtMinNumber)).setText("1000");
        dialog.findViewById(R.id.btnCreate).performClick();
        assertEquals(context.getString(R.string.min_number_check_dis), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.edtMaxNumber)).setText("99999999999");
        dialog.findViewById(R.id.btnCreate).performClick();
        assertEquals(context.getString(R.string.enter_valid_number), ShadowToast.getTextOfLatestToast());
        // After the rejected tries the dialog stays open and nothing is stored.
        assertTrue(dialog.isShowing());
        assertEquals(0, database.getAllSequences().size());
    }

    @Test
    public void generatePutsANewNumberInFrontWithoutRepeatsAndFollowsVibrateAndSound() {
        // Range 1–3 with 3 and 1 used leaves only 2. Range 1–2 with both numbers used makes
        // generateRandomNumber return -1, and that row is expected to stay unchanged.
        database.insertSequence("Three", "3 1 ", "1", "3");
        database.insertSequence("Used", "2 1 ", "1", "2");
        prefs.setBoolean("isVibrate", true);
        MainActivity activity = start();
        activity.binding.generateButton.performClick();
        // The new number goes in front: "2 " followed by "3 1 ".
        assertEquals("2 3 1 ", database.getSequence(1).getNumbers());
        assertEquals("2 1 ", database.getSequence(2).getNumbers());
        assertEquals("2 3 1 ", row(activity, 0, R.id.txtSeqNumbers));
        assertEquals(90, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        // isSound is unset and reads false, so nothing should play yet.
        assertFalse(activity.mediaPlayer.isPlaying());

        prefs.setBoolean("isSound", true);
        activity.binding.generateButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void shakeGeneratesOnlyWithTheSettingOnAndDropsShakesWithinASecond() {
        database.insertSequence("Dice", "", "1", "6");
        start();
        // The device has been up for more than a second, as a real one has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // isShake is still unset and reads false, so this shake is expected to change nothing.
        shake();
        assertEquals("", database.getSequence(1).getNumbers());

        prefs.setBoolean("isShake", true);
        shake();
        String first = database.getSequence(1).getNumbers();
        // The empty history is now one number from 1 to 6 followed by a space.
        assertTrue(first.matches("[1-6] "));
        // Sent without advancing the clock, so it falls within a second of the last shake and is
        // expected to be dropped.
        shake();
        assertEquals(first, database.getSequence(1).getNumbers());
        // 1100 ms moves the clock past the one-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shake();
        // "a b ".split(" ") gives 2 parts, because split drops trailing empty strings.
        assertEquals(2, database.getSequence(1).getNumbers().split(" ").length);
    }

    @Test
    public void tapOnARowOpensItAndTheListFollowsTheDatabaseOnReturn() {
        database.insertSequence("Dice", "4 ", "1", "6");
        MainActivity activity = start();
        activity.binding.recyclerView.getChildAt(0).performClick();
        // The tap goes through the ActivityResultLauncher, so Robolectric records it as started
        // for result.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SeqNumberDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("SeqNumberID", 0));

        // The row is deleted before the result returns, to show that the list is read from the
        // database again rather than kept.
        database.delete(1);
        // A canceled result is enough to trigger the reload.
        shadowOf(activity).receiveResult(opened, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(0, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
    }

    @Test
    public void backCyclesRatingExitExitRatingAndExitFinishes() {
        MainActivity activity = start();
        // With ratingInterval 3, the first press and every third one after it give the rating
        // dialog.
        String[] expected = {"rating", "exit", "exit", "rating"};
        for (String kind : expected) {
            activity.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A BottomSheetDialog is taken as the exit dialog and any other dialog as the rating
            // dialog.
            assertEquals(kind, dialog instanceof BottomSheetDialog ? "exit" : "rating");
            dialog.dismiss();
        }
        // With ratingGiven set, back is expected to show the exit dialog, whose confirm row
        // finishes the activity.
        prefs.setBoolean("ratingGiven", true);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlConfirmExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWhenAdsAreOff() {
        // Purchased and already rated, so back is expected to show no dialog and finish the
        // activity at once.
        BillingHelper.setPurchasedForTest(true);
        prefs.setBoolean("ratingGiven", true);
        MainActivity activity = start();
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogNeedsAStarThenOpensTheStoreOrFeedbackAndShares() {
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The okay button with no star selected is expected to give a toast only.
        dialog.findViewById(R.id.okay).performClick();
        assertEquals(context.getString(R.string.please_select_star_between_1_to_5), ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is the menu_share_link string followed by the package name, inside the
        // chooser's EXTRA_INTENT.
        assertEquals(context.getString(R.string.menu_share_link) + context.getPackageName(),
                chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        // Three stars are expected to open an email to company_email and leave the activity open.
        dialog.findViewById(R.id.okay).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getString(R.string.company_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(activity.isFinishing());

        // The dialogs are not dismissed here. After presses two and three the fourth press is a
        // rating press again, so the latest dialog is a rating dialog.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        dialog.findViewById(R.id.okay).performClick();
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("ratingGiven"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsButtonOpensSettings() {
        MainActivity activity = start();
        activity.binding.settingsButton.performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void randomNumbersStayInRangeAndUsedNumbersOutsideItDoNotCount() {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 200; i++) {
            // With isRepeat true the history is ignored. Each of 5, 6 and 7 is expected to turn up
            // within 200 draws.
            seen[AppUtils.generateRandomNumber(5, 7, "5 6 7 ", true) - 5] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
        // 9 and 0 are outside 1–2 and are ignored, so only 1 is used. The candidate is 1 +
        // floor(r·1) = 1, and stepping over the used 1 gives 2.
        assertEquals(2, AppUtils.generateRandomNumber(1, 2, "9 1 0 ", false));
        // Both numbers of 1–2 are used, so the result is -1.
        assertEquals(-1, AppUtils.generateRandomNumber(1, 2, "2 1 ", false));
    }
}
