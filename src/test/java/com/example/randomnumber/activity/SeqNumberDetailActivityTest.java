/*
 * Robolectric tests drive the sequence detail screen and the number list screen through their
 * bindings and dialogs, and check both what is shown and what the database holds. open inserts one
 * sequence and starts the detail activity with its id, so every test calls it first. shown joins
 * the current, earlier and count texts with the stored numbers, so one string comparison covers
 * both screen and storage. The dialog helpers read whichever dialog was created last, so they only
 * work after the click that opens that dialog. The list tests build the list activity from the
 * intent the detail screen started, then feed its result back to the detail screen.
 */
package com.example.randomnumber.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import com.continuum.random.number.generator.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import unnamed.DatabaseHelper;
import unnamed.PrefManager;
import unnamed.SequenceModel;

/** The sequence detail screen and its number list. */
@RunWith(RobolectricTestRunner.class)
public class SeqNumberDetailActivityTest {

  private final Context ctx = RuntimeEnvironment.getApplication();
  private final DatabaseHelper db = new DatabaseHelper(ctx);
  private SeqNumberDetailActivity a;
  private int id;

  private void open(String numbers, String min, String max) {
    db.insertSequence("Dice", numbers, min, max);
    // Taking element 0 relies on the freshly inserted sequence being the only row, which holds
    // because each test inserts exactly once before this.
    id = db.getAllSequences().get(0).getId();
    // setup() runs create, start and resume, so the binding is filled in before any assertion
    // reads it.
    a = Robolectric.buildActivity(SeqNumberDetailActivity.class,
        new Intent(ctx, SeqNumberDetailActivity.class).putExtra("SeqNumberID", id)).setup().get();
  }

  /** The views' texts, space-joined. */
  private static String t(View... vs) {
    StringBuilder b = new StringBuilder();
    for (View v : vs) b.append(' ').append(((TextView) v).getText());
    // Drops the leading space added before the first text; with no views the builder is empty and
    // substring(1) would throw.
    return b.substring(1);
  }

  private String nameMinMax() {
    return t(a.binding.nameText, a.binding.minText, a.binding.maxText);
  }

  /** current | earlier | count, as shown; then what the database holds. */
  private String shown() {
    // Traced from the first test: stored "12 7 3 " shows 12 as current, "7  3  " as earlier
    // numbers (each followed by two spaces) and count 3, giving "12|7  3  |3|12 7 3 ".
    return t(a.binding.currentNumberText) + "|" + t(a.binding.numbersText) + "|"
        + t(a.binding.countText) + "|" + db.getSequence(id).getNumbers();
  }

  private static View in(int viewId) {
    // Uses the most recently created dialog, which is the edit dialog or the delete or alert
    // dialog opened from it, depending on the last click.
    return ShadowDialog.getLatestDialog().findViewById(viewId);
  }

  private static void set(int viewId, String s) {
    ((TextView) in(viewId)).setText(s);
  }

  private static String sharedText(Activity act) {
    Intent c = shadowOf(act).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, c.getAction());
    // The chooser wraps the send intent, so the shared text is read from the inner intent rather
    // than the chooser itself.
    return c.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
  }

  @Test
  public void showsTheSequenceOfTheGivenIdAndSharesItsNumbers() {
    open("12 7 3 ", "1", "20");
    assertEquals("Dice 1 20", nameMinMax());
    assertEquals("12|7  3  |3|12 7 3 ", shown());
    a.binding.shareButton.performClick();
    // The stored list ends in a space, but the shared text does not.
    assertEquals("12 7 3", sharedText(a));
  }

  @Test
  public void buttonAndShakePutANewNumberInFrontAndSaveIt() {
    SensorManager sm = ctx.getSystemService(SensorManager.class);
    Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sm).addSensor(acc);
    open("2 ", "1", "3");
    a.binding.generateButton.performClick();
    // The range is 1 to 3 and 2 is already used, so the button must give 1 or 3; n2 is then the
    // only value left for the shake.
    String n1 = t(a.binding.currentNumberText), n2 = n1.equals("1") ? "3" : "1";
    assertEquals(n1 + "|2  |2|" + n1 + " 2 ", shown());

    SensorEvent strong = SensorEventBuilder.newBuilder(acc, new float[] {30f, 0, 0}).build();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Runnable shake = () -> {
      // Each shake sends the same strong reading twice in a row.
      for (int i = 0; i < 2; i++) shadowOf(sm).sendSensorEventToListeners(strong);
    };
    shake.run(); // shake setting off
    // While the shake setting is off, the events change neither the screen nor the stored list.
    assertEquals(n1 + "|2  |2|" + n1 + " 2 ", shown());
    // The activity is not reopened, so the shake setting takes effect on a screen that is already
    // running.
    new PrefManager(ctx).setBoolean("isShake", true);
    shake.run();
    // After the shake, all three values 1 to 3 are used, with the newest in front: the count is 3
    // and the list is stored as n2, n1, 2.
    assertEquals(n2 + "|" + n1 + "  2  |3|" + n2 + " " + n1 + " 2 ", shown());
  }

  @Test
  public void usedUpRangeShowsTheAlertAndAddsNothing() {
    // Both values of the range 1 to 2 are already used, so generating has no number left to give.
    open("2 1 ", "1", "2");
    a.binding.generateButton.performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("2|1  |2|2 1 ", shown());
    in(R.id.btnOkAlert).performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void editDialogIsPrefilledAndUpdateSavesAndShows() {
    open("5 ", "1", "20");
    a.binding.editButton.performClick();
    assertEquals("Dice 1 20", t(in(R.id.edtSeqNameDetail), in(R.id.edtMinNumberDetail), in(R.id.edtMaxNumberDetail)));
    set(R.id.edtSeqNameDetail, " Coin ");
    set(R.id.edtMinNumberDetail, "0");
    set(R.id.edtMaxNumberDetail, "1");
    // The name was typed as " Coin " but is shown and stored as "Coin", so it is trimmed on
    // update.
    in(R.id.btnUpdate).performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("Coin 0 1", nameMinMax());
    SequenceModel s = db.getSequence(id);
    assertEquals("Coin 0 1", s.getName() + " " + s.getMinNumber() + " " + s.getMaxNumber());
  }

  @Test
  public void editDialogRejectsEmptyFieldsAndMinNotBelowMax() {
    open("5 ", "1", "20");
    a.binding.editButton.performClick();
    int[] fields = {R.id.edtSeqNameDetail, R.id.edtMinNumberDetail, R.id.edtMaxNumberDetail};
    // The toasts are listed in the order they are triggered: rounds 0 to 2 blank one field each,
    // round 3 checks the order of min and max, and round 4 enters a number that cannot be read.
    int[] toasts = {R.string.sequence_name_can_not_empty, R.string.minimum_number_can_not_empty,
        R.string.maximum_number_can_not_empty, R.string.min_number_check_dis, R.string.enter_valid_number};
    // The minimum is restored as "20", not its stored "1". From round 3 on, min and max are then
    // both 20, which triggers the min_number_check_dis toast; round 4 then sets max to
    // 99999999999, which is beyond int range.
    String[] kept = {"Dice", "20", "20"};
    for (int i = 0; i < 5; i++) {
      if (i < 3) set(fields[i], " ");
      if (i == 4) set(R.id.edtMaxNumberDetail, "99999999999");
      in(R.id.btnUpdate).performClick();
      assertEquals(ctx.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
      if (i < 3) set(fields[i], kept[i]);
    }
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // No rejected round saves anything: the dialog stays open and the stored minimum is still 1.
    assertEquals("1", db.getSequence(id).getMinNumber());
  }

  @Test
  public void deleteNamesTheSequenceCancelKeepsItOkDeletesAndLeaves() {
    open("5 ", "1", "20");
    // Cancel runs first, because after OK the sequence is gone and the screen is finishing.
    for (int button : new int[] {R.id.btnCancelDelete, R.id.btnOkDelete}) {
      a.binding.editButton.performClick();
      in(R.id.btnDelete).performClick();
      assertEquals("Do you want to delete 'Dice' ?", t(in(R.id.txtDeleteDes)));
      in(button).performClick();
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
      // The sequence disappears from the database, and the screen finishes, only on OK.
      assertEquals(button == R.id.btnOkDelete, db.getSequence(id) == null);
      assertEquals(button == R.id.btnOkDelete, a.isFinishing());
    }
  }

  private int arrow() {
    // Identifies which drawable resource the toggle's current image was created from.
    return shadowOf(a.binding.toggleButton.getDrawable()).getCreatedFromResId();
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    // Polls up to 30 times at 100 ms of real time, idling the main looper after each sleep so
    // animation-end callbacks run; the final assert fails if the condition never became true.
    for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void arrowHidesAndShowsThePanelWithSlidesAndSwitchesItsImage() throws Exception {
    open("5 ", "1", "20");
    View panel = a.binding.expandableLayout;
    a.binding.toggleButton.performClick();
    // The first click starts the slide-down animation while the panel is still visible; only after
    // the animation does the panel become GONE and the arrow point up.
    assertSame(a.slideDownAnim, a.binding.contentLayout.getAnimation());
    assertEquals(View.VISIBLE, panel.getVisibility());
    await(() -> panel.getVisibility() == View.GONE && arrow() == R.drawable.ic_arrow_up);

    a.binding.toggleButton.performClick();
    // The second click shows the panel at once and keeps the up arrow until the slide-up animation
    // ends.
    assertSame(a.slideUpAnim, a.binding.contentLayout.getAnimation());
    assertEquals(View.VISIBLE, panel.getVisibility());
    assertEquals(R.drawable.ic_arrow_up, arrow());
    await(() -> arrow() == R.drawable.ic_arrow_down);
  }

  /**
   * Kept so the list's result can be delivered to the detail screen against the same request
   * intent.
   */
  private Intent started;

  /** Taps the swipe area and builds the list screen it started. */
  private RandNumberListActivity openList() {
    // A down followed by an up on the swipe area is treated as a tap, which starts the list for a
    // result.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      a.binding.swipeArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0));
    }
    started = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(RandNumberListActivity.class.getName(), started.getComponent().getClassName());
    // The list screen takes the id under the key "RandomNumberID", not the "SeqNumberID" key used
    // to open the detail screen.
    assertEquals(id, started.getIntExtra("RandomNumberID", -1));
    RandNumberListActivity list = Robolectric.buildActivity(RandNumberListActivity.class, started).setup().get();
    // Idling lets the RecyclerView lay out its rows before row() reads them.
    shadowOf(Looper.getMainLooper()).idle();
    return list;
  }

  private static View row(RandNumberListActivity list, int i, int viewId) {
    // Indexes laid-out child views, not adapter positions.
    return list.binding.recyclerView.getChildAt(i).findViewById(viewId);
  }

  @Test
  public void numberListDeletesSharesAndHandsTheListBack() {
    open("12 7 3 ", "1", "20");
    RandNumberListActivity list = openList();
    assertEquals("Dice", t(list.binding.titleText));
    assertEquals("Total numbers: 3", t(list.binding.totalText));
    assertEquals(3, list.binding.recyclerView.getChildCount());
    assertEquals("7", t(row(list, 1, R.id.txtNumber)));

    row(list, 1, R.id.btnDeleteNumber).performClick();
    assertEquals("Total numbers: 2", t(list.binding.totalText));
    list.binding.shareButton.performClick();
    assertEquals("12 3", sharedText(list));

    list.onBackPressed();
    Intent result = shadowOf(list).getResultIntent();
    // Back hands the edited list, "12 3 ", back under "NewNumberList", together with the id under
    // "RandNumID".
    assertEquals("12 3 |" + id, result.getStringExtra("NewNumberList") + "|" + result.getIntExtra("RandNumID", -1));
    shadowOf(a).receiveResult(started, shadowOf(list).getResultCode(), result);
    assertEquals("12|3  |2|12 3 ", shown());
  }

  @Test
  public void deletingTheLastRowShowsTheEmptyView() {
    open("5 ", "1", "20");
    RandNumberListActivity list = openList();
    row(list, 0, R.id.btnDeleteNumber).performClick();
    assertEquals("Total numbers: 0", t(list.binding.totalText));
    assertEquals(View.VISIBLE, list.binding.emptyView.getVisibility());
    list.onBackPressed();
    shadowOf(a).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    // With no numbers left, the current and earlier texts are empty, the count is 0 and the stored
    // list is empty.
    assertEquals("||0|", shown());
    // Reopening the list from the stored empty list shows the empty view again.
    list = openList();
    assertEquals("Total numbers: 0", t(list.binding.totalText));
    assertEquals(View.VISIBLE, list.binding.emptyView.getVisibility());
  }
}
