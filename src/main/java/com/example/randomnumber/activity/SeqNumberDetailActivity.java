/*
 * Shows one stored number sequence, adds random numbers to its history and lets the user edit,
 * delete, share or reorder it. onCreate loads the sequence by the id in the launching intent and
 * fills the views. The generate button and the shake listener run the same steps: draw a number,
 * prepend it to the stored history, save it and redraw. The sequence model, the numbers array and
 * the database row are shared state that each of these paths updates together. The shake detector
 * is started in onResume and stopped in onPause, so it runs only while the screen is in the
 * foreground.
 */
package com.example.randomnumber.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.continuum.random.number.generator.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.PrefManager;
import unnamed.ResultLauncher;
import unnamed.SeqNumberDetailBinding;
import unnamed.SequenceModel;
import unnamed.ShakeDetector;
import unnamed.ShakeListener;
import unnamed.ShakeOptions;

/**
 * History is kept as one string, newest first, with each number followed by a space, for example
 * "7 3 5 ". The first element is shown as the current number, and the rest are shown as the list.
 */
public class SeqNumberDetailActivity extends BaseActivity {

    public SeqNumberDetailBinding binding;
    /**
     * Read from the "SeqNumberID" extra; it falls back to 0 when the extra is absent.
     */
    public int seqNumberId;
    public Animation slideDownAnim, slideUpAnim;

    //from settings
    public PrefManager settings;
    public MediaPlayer tapSound;

    //shake detection
    public ShakeDetector shakeDetector;
    public ShakeOptions shakeConfig;

    public DatabaseHelper sequenceDb;
    public SequenceModel sequence;

    /**
     * The history split into elements, newest at index 0; sharing and the count label read from
     * this array.
     */
    public String[] numbers;
    /**
     * Created while the activity is constructed, before onCreate runs.
     */
    public ResultLauncher<Intent, ActivityResult> resultLauncher = ResultLauncher.register(this);
    /**
     * Value of SystemClock.elapsedRealtime() for the last shake that was acted on. Starting at 0
     * lets the first shake pass the one second gate.
     */
    public long lastShakeTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SeqNumberDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Context.getColor(int) exists only from API 23, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setNavigationBarColor(getColor(R.color.main_bg_color));
        }

        binding.adView.setup(this, AdConfig.getInstance().getTheme(), 2);
        binding.adView.loadAd();

        seqNumberId = getIntent().getIntExtra("SeqNumberID", 0);
        settings = new PrefManager(this);
        tapSound = MediaPlayer.create(this, R.raw.tap_sound);
        sequenceDb = new DatabaseHelper(this);

        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // All labels and numbers below come from this one row, so seqNumberId must match a stored
        // sequence.
        sequence = sequenceDb.getSequence(seqNumberId);
        binding.nameText.setText(sequence.getName());
        binding.minText.setText(sequence.getMinNumber());
        binding.maxText.setText(sequence.getMaxNumber());

        // String.split drops trailing empty strings, so the trailing space of the stored format
        // adds no extra element. An empty history has no numbers and no current one.
        numbers = sequence.getNumbers().isEmpty() ? new String[0] : sequence.getNumbers().split(" ");

        binding.countText.setText(String.valueOf(numbers.length));
        binding.currentNumberText.setText(numbers.length > 0 ? numbers[0] : "");

        // Skips index 0, which already shows as the current number, and joins the rest with two
        // spaces. For "7 3 5 " this gives "3  5  ".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < numbers.length; i++) {
            if (i > 0) {
                builder.append(numbers[i]);
                builder.append("  ");
            }
        }

        binding.numbersText.setText(builder.toString());

        // Only the options are built here; the detector itself is created in onResume.
        shakeConfig = new ShakeOptions()
                .setRunInBackground(true)
                .setInterval(1000)
                .setShakeCount(2)
                .setSensitivity(2f);

        setUpListeners();

    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setUpListeners() {
        binding.backButton.setOnClickListener(v -> onBackPressed());

        binding.generateButton.setOnClickListener(v -> {
            // Draws within the stored bounds, passing the current history and the repeat setting.
            // A result of -1 makes this method show the alert dialog instead.
            int num = AppUtils.generateRandomNumber(Integer.parseInt(sequence.getMinNumber()), Integer.parseInt(sequence.getMaxNumber()), sequence.getNumbers(), settings.getBoolean("isRepeat"));

            StringBuilder builder = new StringBuilder();
            // The new number goes in front with one space after it, so the newest number stays at
            // index 0 of the stored string.
            if (num != -1) {
                builder.insert(0, num);
                builder.append(" ");

                if (settings.getBoolean("isVibrate")) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect exists only from API 26; older devices use the plain 90 ms
                    // vibrate call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(90, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(90);
                    }
                }
                if (settings.getBoolean("isSound")) {
                    tapSound.start();
                }

            } else {
                showAlertDialog();
            }

            // When the result was -1 the builder is still empty here, so the saved history is the
            // old one unchanged. For a result of 7 with history "3 5 ", it becomes "7 3 5 ".
            builder.append(sequence.getNumbers());

            // The model and the database row get the same string, so later draws see the new
            // number.
            sequence.setNumbers(builder.toString());
            sequenceDb.updateNumbers(sequence.getId(), builder.toString());
            numbers = sequence.getNumbers().split(" ");

            binding.currentNumberText.setText(numbers[0]);

            builder = new StringBuilder();
            for (int i = 0; i < numbers.length; i++) {
                if (i > 0) {
                    builder.append(numbers[i]);
                    builder.append("  ");
                }
            }

            binding.numbersText.setText(builder.toString());
            binding.countText.setText(String.valueOf(numbers.length));
        });

        binding.editButton.setOnClickListener(v -> showEditDialog());

        binding.shareButton.setOnClickListener(v -> AppUtils.shareNumbers(this, numbers));

        // Treats a touch as a tap when it moves no more than 200 px on either axis between down
        // and up. A tap opens the list screen for this sequence.
        binding.swipeArea.setOnTouchListener(new View.OnTouchListener() {

            float downX, downY;
            int threshold = 200;

            // Returns true only when both distances are at or below the threshold; a distance of
            // exactly 200 still counts as a click.
            private boolean isClick(float x1, float x2, float y1, float y2) {
                float distanceX = Math.abs(x1 - x2);
                float distanceY = Math.abs(y1 - y2);
                return !(distanceX > threshold) && !(distanceY > threshold);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();

                        if (isClick(downX, upX, downY, upY)) {

                            // Passes this sequence's id so the list screen can send back the
                            // edited list.
                            Intent intent = new Intent(SeqNumberDetailActivity.this, RandNumberListActivity.class);
                            intent.putExtra("RandomNumberID", sequence.getId());

                            resultLauncher.launch(intent, res -> {
                                if (res.getResultCode() == Activity.RESULT_OK) {

                                    // The returned list is split on single spaces; an empty string
                                    // gives an empty array rather than one empty element.
                                    String newNumber = res.getData().getStringExtra("NewNumberList");
                                    int randomNumId = res.getData().getIntExtra("RandNumID", 0);

                                    numbers = newNumber.isEmpty() ? new String[0] : newNumber.split(" ");
                                    // Rebuilds the stored format, with a space after every number.
                                    // For ["4","9"] it gives "4 9 ".
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < numbers.length; i++) {
                                        builder.append(numbers[i]);
                                        builder.append(" ");
                                    }

                                    // Saved under the id sent back by the list screen rather than
                                    // sequence.getId().
                                    sequenceDb.updateNumbers(randomNumId, builder.toString());

                                    sequence.setNumbers(builder.toString());
                                    binding.countText.setText(String.valueOf(numbers.length));
                                    binding.currentNumberText.setText(numbers.length > 0 ? numbers[0] : "");

                                    // Same display rule as in onCreate: index 0 is left out and
                                    // the rest are joined with two spaces.
                                    builder = new StringBuilder();
                                    for (int i = 0; i < numbers.length; i++) {
                                        if (i > 0) {
                                            builder.append(numbers[i]);
                                            builder.append("  ");
                                        }
                                    }

                                    binding.numbersText.setText(builder.toString());
                                }
                            });
                        }
                        break;
                }
                // Asks the parent views not to take over this touch stream, for example to scroll,
                // so the down and up points come from one gesture.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });

        binding.toggleButton.setOnClickListener(v -> {

            if (binding.expandableLayout.getVisibility() == View.VISIBLE) {
                binding.contentLayout.startAnimation(slideDownAnim);

                // Hides the layout only after 900 ms so the slide-down animation can play on
                // visible content first. runOnUiThread is needed because TimerTask runs on the
                // Timer's own thread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            binding.expandableLayout.setVisibility(View.GONE);
                            binding.toggleButton.setImageResource(R.drawable.ic_arrow_up);
                        });
                    }
                }, 900);

            } else {
                // The layout is shown at once so the slide-up animation is visible; only the arrow
                // icon changes after the delay.
                binding.contentLayout.startAnimation(slideUpAnim);
                binding.expandableLayout.setVisibility(View.VISIBLE);

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> binding.toggleButton.setImageResource(R.drawable.ic_arrow_down));
                    }
                }, 900);
            }
        });
    }

    /**
     * Shown when a draw returns -1. It cannot be cancelled, so only the OK button closes it.
     */
    public final void showAlertDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        TextView btnOk = view.findViewById(R.id.btnOkAlert);
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.setCancelable(false);

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The transparent window background lets the layout's own shape show; a missing window is
        // caught and logged so the dialog is still shown.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.show();

    }

    /**
     * The text names the sequence being deleted. OK removes its row and then leaves the screen
     * through onBackPressed, so the caller gets RESULT_OK.
     */
    public final void showDeleteDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        TextView txtDeleteDes = view.findViewById(R.id.txtDeleteDes);
        TextView btnCancel = view.findViewById(R.id.btnCancelDelete);
        TextView btnOk = view.findViewById(R.id.btnOkDelete);
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.setCancelable(false);

        txtDeleteDes.setText(getString(R.string.you_want_to_delete_this) + " '" + sequence.getName() + "' ?");
        btnOk.setOnClickListener(v -> {
            sequenceDb.delete(sequence.getId());
            dialog.dismiss();
            onBackPressed();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.show();

    }

    /**
     * The fields start with the current name and bounds. Update validates them and saves them to
     * the database, the labels and the model together.
     */
    public final void showEditDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_seq_data, null);
        EditText edtSeqName = view.findViewById(R.id.edtSeqNameDetail);
        EditText edtMinNum = view.findViewById(R.id.edtMinNumberDetail);
        EditText edtMaxNum = view.findViewById(R.id.edtMaxNumberDetail);
        TextView btnDelete = view.findViewById(R.id.btnDelete);
        TextView btnUpdate = view.findViewById(R.id.btnUpdate);
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        edtSeqName.setText(sequence.getName());
        edtMinNum.setText(sequence.getMinNumber());
        edtMaxNum.setText(sequence.getMaxNumber());

        btnUpdate.setOnClickListener(v -> {
            String name, min, max;
            // All three values are trimmed first, so input made only of spaces counts as empty.
            name = edtSeqName.getText().toString().trim();
            min = edtMinNum.getText().toString().trim();
            max = edtMaxNum.getText().toString().trim();

            if (!name.isEmpty() && !min.isEmpty() && !max.isEmpty()) {
                // Requires min strictly below max, so equal bounds are rejected with the min/max
                // toast. A bound that is no int gets the invalid number toast.
                try {
                    // Requires min strictly below max. For example min "5" and max "5" get the
                    // min/max toast and the dialog stays open.
                    if (Integer.parseInt(min) < Integer.parseInt(max) && Integer.parseInt(max) > Integer.parseInt(min)) {
                        sequenceDb.update(sequence.getId(), name, min, max);
                        binding.nameText.setText(name);
                        binding.minText.setText(min);
                        binding.maxText.setText(max);

                        sequence.setName(name);
                        sequence.setMinNumber(min);
                        sequence.setMaxNumber(max);

                        dialog.dismiss();
                    } else {
                        Toast.makeText(SeqNumberDetailActivity.this, getString(R.string.min_number_check_dis), Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(SeqNumberDetailActivity.this, getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
                }
            } else if (name.isEmpty()) {
                Toast.makeText(SeqNumberDetailActivity.this, getString(R.string.sequence_name_can_not_empty), Toast.LENGTH_SHORT).show();
            } else if (min.isEmpty()) {
                Toast.makeText(SeqNumberDetailActivity.this, getString(R.string.minimum_number_can_not_empty), Toast.LENGTH_SHORT).show();
            } else if (max.isEmpty()) {
                Toast.makeText(SeqNumberDetailActivity.this, getString(R.string.maximum_number_can_not_empty), Toast.LENGTH_SHORT).show();
            }
        });

        // Deleting opens a second dialog on top of this one.
        btnDelete.setOnClickListener(v -> showDeleteDialog());

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Always reports RESULT_OK, whether the user edited, deleted or only viewed the sequence.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new detector is built on each resume with the shared options and stopped again in
        // onPause, so the two calls always come in pairs.
        shakeDetector = new ShakeDetector(shakeConfig).start(this, new ShakeListener() {
            @Override
            public void onShake() {
                // The setting is checked on every shake, so turning it off takes effect without
                // restarting the detector.
                if (settings.getBoolean("isShake")) {
                    // Drops shakes that come less than 1000 ms after the last accepted one.
                    // elapsedRealtime is used because it does not change when the wall clock is
                    // set. For example, a shake at 5400 ms after one at 5000 ms is ignored.
                    if (SystemClock.elapsedRealtime() - lastShakeTime < 1000) {
                        return;
                    }
                    lastShakeTime = SystemClock.elapsedRealtime();
                    // From here on the steps match the generate button: draw, prepend, save, then
                    // redraw the current number, the list and the count.
                    int num = AppUtils.generateRandomNumber(Integer.parseInt(sequence.getMinNumber()), Integer.parseInt(sequence.getMaxNumber()), sequence.getNumbers(), settings.getBoolean("isRepeat"));

                    StringBuilder builder = new StringBuilder();
                    if (num != -1) {
                        builder.insert(0, num);
                        builder.append(" ");

                        if (settings.getBoolean("isVibrate") ) {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(90, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(90);
                            }
                        }
                        if (settings.getBoolean("isSound")) {
                            tapSound.start();
                        }

                    } else {
                        showAlertDialog();
                    }

                    builder.append(sequence.getNumbers());

                    sequence.setNumbers(builder.toString());
                    sequenceDb.updateNumbers(sequence.getId(), builder.toString());
                    numbers = sequence.getNumbers().split(" ");

                    binding.currentNumberText.setText(numbers[0]);

                    builder = new StringBuilder();
                    for (int i = 0; i < numbers.length; i++) {
                        if (i > 0) {
                            builder.append(numbers[i]);
                            builder.append("  ");
                        }
                    }

                    binding.numbersText.setText(builder.toString());
                    binding.countText.setText(String.valueOf(numbers.length));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the detector started in onResume so it does not keep reporting shakes while the
        // screen is hidden.
        shakeDetector.stop(getBaseContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when the player cannot be created, so the player is
        // released only if one exists.
        if (tapSound != null) {
            tapSound.release();
        }
    }
}
