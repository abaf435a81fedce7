/*
 * Runs the main screen, which lists number sequences read from DatabaseHelper. On a generate tap
 * or an accepted shake, it draws one new number per sequence, puts it in front of that sequence's
 * space-separated history, saves it and hands the refreshed list to the adapter. New sequences
 * come from an add dialog whose bounds default to values kept in PrefManager. Back presses go
 * through a counter stored in preferences that picks between a rating dialog and an exit sheet;
 * back never finishes the activity directly. Each resume starts a fresh shake detector, and
 * onPause stops it.
 */
package com.example.randomnumber.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.continuum.random.number.generator.R;
import com.example.randomnumber.googlead.AppOpenManager;
import com.example.randomnumber.utils.ApplicationClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myads.googlead.AdUtils;
import com.myads.googlead.GoogleNativeAdView;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BillingHelper;
import unnamed.DatabaseHelper;
import unnamed.EmptyStateListener;
import unnamed.MainActivityBinding;
import unnamed.PrefManager;
import unnamed.ResultLauncher;
import unnamed.SequenceAdapter;
import unnamed.SequenceModel;
import unnamed.ShakeDetector;
import unnamed.ShakeListener;
import unnamed.ShakeOptions;

public class MainActivity extends BaseActivity implements EmptyStateListener {

    public MainActivityBinding binding;
    public PrefManager preferences;
    public MediaPlayer mediaPlayer;
    /**
     * Reloaded from the database at the start of each generate pass, shake pass and add dialog,
     * rather than kept in step with the adapter.
     */
    public ArrayList<SequenceModel> numberList;
    public DatabaseHelper database;
    public SequenceAdapter adapter;
    public ShakeOptions shakeOptions;
    public ShakeDetector shakeDetector;
    public BillingHelper billingHelper;
    /**
     * Elapsed-realtime timestamp of the last shake that was acted on; starting at 0 lets the first
     * shake through once the device has been up longer than a second.
     */
    public long lastShakeTime = 0;
    /**
     * Built in a field initialiser, so it exists before onCreate runs and hands it to the adapter.
     */
    public ResultLauncher<Intent, ActivityResult> activityResultLauncher = ResultLauncher.register(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Context.getColor(int) needs API 23, hence the version check; older devices keep the
        // default navigation bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setNavigationBarColor(getColor(R.color.main_bg_color));
        }

        binding.adView.setup(MainActivity.this, AdConfig.getInstance().getTheme(),2);
        binding.adView.loadAd();

        // The billing helper comes from the application object; the cast needs the app's
        // Application class to be ApplicationClass.
        this.billingHelper = ((ApplicationClass) getApplicationContext()).getBillingHelper();

        preferences = new PrefManager(MainActivity.this);
        // The defaults of 100 and 1000 are written on the first launch only: "isFirstTime" is set
        // with them, so a later launch keeps the range the user chose in settings.
        if (!preferences.getBoolean("isFirstTime")) {
            preferences.setInt("DefaultMinNumber", 100);
            preferences.setInt("DefaultMaxNumber", 1000);
            preferences.setBoolean("isFirstTime", true);
        }

        mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.tap_sound);

        database = new DatabaseHelper(MainActivity.this);
        numberList = database.getAllSequences();

        // The empty view reflects the stored count at creation; later changes go through
        // updateEmptyState and the add dialog.
        if (numberList.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }

        // The activity passes itself as the EmptyStateListener, and also hands on the result
        // launcher and billing helper.
        adapter = new SequenceAdapter(MainActivity.this, numberList, database, activityResultLauncher, this,billingHelper);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        binding.recyclerView.setAdapter(adapter);
        //shake
        shakeOptions = new ShakeOptions()
                .setRunInBackground(true)
                .setInterval(1000)
                .setShakeCount(2)
                .setSensitivity(2.0f);

        setupClickListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        preferences.setBoolean("isFirstTime", true);
        AdConfig.getInstance().setAppClosed(true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // shakeDetector is assigned in onResume, which the lifecycle always runs before onPause,
        // so it is set by the time this stops it.
        shakeDetector.stop(getBaseContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new detector is built and started on every resume, replacing the one stopped in the
        // last onPause.
        shakeDetector = new ShakeDetector(shakeOptions).start(this, new ShakeListener() {
            @Override
            public void onShake() {
                // A shake does nothing unless the isShake setting is on and at least one sequence
                // is stored; the generate button has neither check.
                if (preferences.getBoolean("isShake")) {
                    if (database.getAllSequences().size() != 0) {
                        // ignore shakes less than a second apart
                        if (SystemClock.elapsedRealtime() - lastShakeTime < 1000) {
                            return;
                        }
                        // Only an accepted shake moves the timestamp. Shakes at 5000 ms and 5600
                        // ms: the second is dropped (600 < 1000); one at 6100 ms passes, since
                        // 6100 - 5000 = 1100.
                        lastShakeTime = SystemClock.elapsedRealtime();
                        if (preferences.getBoolean("isVibrate")) {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // VibrationEffect needs API 26; older devices use the
                                // long-duration vibrate call, both for 90 ms.
                                vibrator.vibrate(VibrationEffect.createOneShot(90, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(90);
                            }
                        }
                        if (preferences.getBoolean("isSound")) {
                            mediaPlayer.start();
                        }
                        // Same per-sequence pass as the generate button: the stored min and max
                        // strings are parsed as ints, and the current history goes to
                        // generateRandomNumber along with the isRepeat setting.
                        int count = 0;
                        ArrayList<SequenceModel> newNumberList = new ArrayList<>();
                        numberList = database.getAllSequences();
                        while (count < numberList.size()) {
                            StringBuilder randomNumber = new StringBuilder();
                            SequenceModel sequenceNumber = numberList.get(count);
                            int latestRandomNumber = AppUtils.generateRandomNumber(Integer.parseInt(sequenceNumber.getMinNumber()), Integer.parseInt(sequenceNumber.getMaxNumber()), sequenceNumber.getNumbers(), preferences.getBoolean("isRepeat"));
                            // -1 means no number was produced, and the history is then written
                            // back unchanged. Otherwise the new number goes in front: 30 with
                            // history "12 7" gives "30 12 7", and with an empty history gives "30
                            // ".
                            if (latestRandomNumber != -1) {
                                randomNumber.insert(0, latestRandomNumber);
                                randomNumber.append(" ");
                            }
                            randomNumber.append(sequenceNumber.getNumbers());
                            sequenceNumber.setNumbers(randomNumber.toString());
                            // Each sequence is saved as it is processed; the adapter only gets the
                            // whole list after the loop.
                            database.updateNumbers(sequenceNumber.getId(), randomNumber.toString());
                            newNumberList.add(sequenceNumber);
                            count += 1;
                        }
                        adapter.updateList(newNumberList);
                    }
                }
            }
        });
    }

    public final void setupClickListeners() {
        binding.addButton.setOnClickListener(v -> showAddSequenceDialog());

        // Unlike a shake, a tap has no one-second guard and ignores isShake. It also runs with no
        // sequences, in which case the loop is skipped and updateList receives an empty list.
        binding.generateButton.setOnClickListener(v -> {
            if (preferences.getBoolean("isVibrate")) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(90, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(90);
                }
            }
            if (preferences.getBoolean("isSound")) {
                mediaPlayer.start();
            }
            ArrayList<SequenceModel> newNumberList = new ArrayList<>();
            // Re-reads all sequences so the pass starts from the stored histories.
            numberList = database.getAllSequences();
            for (int count = 0; count < numberList.size(); count++) {
                StringBuilder randomNumber = new StringBuilder();
                SequenceModel sequenceNumber = numberList.get(count);
                int latestRandomNumber = AppUtils.generateRandomNumber(Integer.parseInt(sequenceNumber.getMinNumber()), Integer.parseInt(sequenceNumber.getMaxNumber()), sequenceNumber.getNumbers(), preferences.getBoolean("isRepeat"));
                if (latestRandomNumber != -1) {
                    randomNumber.insert(0, latestRandomNumber);
                    randomNumber.append(" ");
                }
                randomNumber.append(sequenceNumber.getNumbers());
                sequenceNumber.setNumbers(randomNumber.toString());
                database.updateNumbers(sequenceNumber.getId(), randomNumber.toString());
                newNumberList.add(sequenceNumber);
            }
            adapter.updateList(newNumberList);
        });

        binding.settingsButton.setOnClickListener(v -> {
            Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
            startActivity(settingIntent);
        });
    }

    /**
     * Builds and shows the rating dialog; any exception while setting it up is printed, and the
     * dialog is then not shown.
     */
    public void showRatingDialog() {
        try {
            Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_d);
            try {
                // getWindow can be null, so the transparent background is optional and the dialog
                // still shows without it.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            RelativeLayout btnOk = dialog.findViewById(R.id.okay);
            RelativeLayout btnShare = dialog.findViewById(R.id.share);
            TextView btnOkText = dialog.findViewById(R.id.okayText);
            TextView btnLater = dialog.findViewById(R.id.cancel);
            LinearLayout close = dialog.findViewById(R.id.loutClose);
            close.setOnClickListener(v -> dismissDialog(dialog, v));
            // A one-element array lets the listener lambdas change the rating, since captured
            // locals must be effectively final.
            int[] rating = {0};
            // The listener keeps the truncated int rating and sets the button text from the raw
            // value; that text later picks the branch in submitRating.
            ratingBar.setOnRatingBarChangeListener((rtBar, value, fromUser) ->
                    updateRatingText(rating, btnOkText, rtBar, value, fromUser));

            btnOk.setOnClickListener(v -> submitRating(rating, btnOkText, dialog, v));

            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // Share text is the menu_share_link string followed by the package name.
                    share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.menu_share_link) + getPackageName());
                    startActivity(Intent.createChooser(share, getResources().getString(R.string.share_link_using)));
                }
            });

            // Later closes both the dialog and the activity, while the close icon above only
            // dismisses the dialog and leaves the activity open.
            btnLater.setOnClickListener(v ->closeRatingDialog(dialog, v));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A 3.5-star rating stores 3 in rating[0] but, being above 3, shows the now text; exactly 3
     * shows the feedback text.
     */
    private static void updateRatingText(int[] rating, TextView btnOkText, RatingBar ratingBar, float ratingFloat, boolean fromUser) {
        rating[0] = (int) ratingFloat;
        if (ratingFloat > 3) {
            btnOkText.setText(R.string.now);
        } else {
            btnOkText.setText(R.string.feedback);
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * While no star is chosen it only toasts, and the dialog stays open. Otherwise it compares the
     * button text with the now string to choose between the store page and a feedback email, so
     * the text set in updateRatingText is the state that decides.
     */
    private void submitRating(int[] rating, TextView btnOkText, Dialog dialog, View v) {
        if (rating[0] == 0) {
            Toast.makeText(MainActivity.this, R.string.please_select_star_between_1_to_5, Toast.LENGTH_SHORT).show();
        } else {
            // Set on both branches, before the store page or mail client is opened.
            AppOpenManager.skipNextAd = true;
            if (btnOkText.getText().toString().equals(getResources().getString(R.string.now))) {
                // ratingGiven is stored only when the network is up at this moment, so an offline
                // tap leaves the rating counter running and the dialog can come back.
                if(AppUtils.isNetworkAvailable(MainActivity.this)){
                    preferences.setBoolean("ratingGiven", true);
                }
                try {
                    // The market scheme needs an app that handles it; without one,
                    // ActivityNotFoundException falls back to the web link built from
                    // menu_share_link plus the package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.menu_share_link) + getPackageName())));
                }

                dialog.dismiss();
                // A high rating ends the activity too, since this dialog is reached from a back
                // press.
                finish();
            } else {
                // Ratings of 3 or less open a mail compose intent addressed to company_email; the
                // dialog closes but the activity stays.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/email");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.company_email)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                startActivity(emailIntent);
                dialog.dismiss();
            }
        }
    }

    private void closeRatingDialog(Dialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    /**
     * Runs on every back press. While ratingGiven is false, a count of 0 or ratingInterval resets
     * it to 1 and shows the rating dialog; any other count is incremented before the exit sheet
     * shows. With an interval of 3, counts 0, 1, 2, 3 give rating, exit, exit, rating, so the
     * dialog returns every third press.
     */
    public void maybeShowRatingDialog() {
        try {
            if (!preferences.getBoolean("ratingGiven")) {
                if (preferences.getInt("ratingCnt") == AppUtils.ratingInterval || preferences.getInt("ratingCnt") == 0) {
                    preferences.setInt("ratingCnt", 1);
                    showRatingDialog();
                } else {
                    preferences.setInt("ratingCnt", preferences.getInt("ratingCnt") + 1);
                    showExitDialog(MainActivity.this);
                }
            } else {
                showExitDialog(MainActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing happens only through the dialogs, or
        // through showExitDialog when ads are off.
        maybeShowRatingDialog();
    }

    /**
     * With ads disabled the activity finishes at once. Otherwise the sheet is shown first, then
     * its confirm button and native ad are wired; dismissing the sheet any other way leaves the
     * activity running.
     */
    public void showExitDialog(Activity activity) {
        if (AdUtils.isAdEnabled(activity)) {
            BottomSheetDialog exitDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
            exitDialog.setContentView(view);
            exitDialog.show();
            RelativeLayout back = view.findViewById(R.id.rlConfirmExit);
            back.setOnClickListener(v -> closeExitDialog(exitDialog, activity, v));
            GoogleNativeAdView nativeAdView = view.findViewById(R.id.adView);
            int theme = AdConfig.getInstance().getTheme();
            // The native ad gets the current theme, then margins of 12 on three sides and 0 on the
            // last, before loading.
            nativeAdView.setup(activity, theme, 3);
            int margin = 12;
            nativeAdView.setAdMargins(margin, margin, margin, 0);
            nativeAdView.loadAd();

        } else {
            activity.finish();
        }
    }

    private static void closeExitDialog(BottomSheetDialog exitDialog, Activity activity, View view) {
        exitDialog.dismiss();
        activity.finish();
    }

    @Override
    public void updateEmptyState() {
        if (database.getAllSequences().size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the add dialog prefilled with the next sequence name and the default bounds; it stays
     * open on every error and is dismissed only after a successful insert.
     */
    public final void showAddSequenceDialog() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_add_sequence, null);
        EditText edtSeqName = view.findViewById(R.id.edtSeqName);
        EditText edtMinNumber = view.findViewById(R.id.edtMinNumber);
        EditText edtMaxNumber = view.findViewById(R.id.edtMaxNumber);
        TextView btnCreate = view.findViewById(R.id.btnCreate);

        Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        numberList = database.getAllSequences();
        // With two sequences stored, the name is prefilled as the sequence string followed by 3.
        edtSeqName.setText(getString(R.string.sequence) + " "
                + (numberList.size() + 1));
        edtMinNumber.setText(String.valueOf(preferences.getInt("DefaultMinNumber")));
        edtMaxNumber.setText(String.valueOf(preferences.getInt("DefaultMaxNumber")));

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String seqName = edtSeqName.getText().toString().trim();
                // The bounds are not trimmed, so a value with spaces fails parsing and gets the
                // invalid number toast.
                String minNo = edtMinNumber.getText().toString();
                String maxNo = edtMaxNumber.getText().toString();
                // Both bounds must parse as int, else the invalid number toast shows. min must be
                // strictly below max, so equal bounds are rejected. Only the first empty field is
                // reported.
                if (!seqName.isEmpty() && !minNo.isEmpty() && !maxNo.isEmpty()) {
                    try {
                        if (!(Integer.parseInt(minNo) < Integer.parseInt(maxNo))) {
                            Toast.makeText(MainActivity.this, getString(R.string.min_number_check_dis), Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(maxNo) > Integer.parseInt(minNo)) {
                            // The new history starts as the single number drawn from an empty
                            // history, with no trailing space, unlike the strings written by
                            // generate passes.
                            database.insertSequence(seqName, String.valueOf(AppUtils.generateRandomNumber(Integer.parseInt(minNo), Integer.parseInt(maxNo), "", preferences.getBoolean("isRepeat"))), minNo, maxNo);
                            ArrayList<SequenceModel> numberArrayList = database.getAllSequences();
                            // The new sequence is taken as the last row of the reloaded list and
                            // added to the adapter directly.
                            SequenceModel tempSeq = numberArrayList.get(numberArrayList.size() - 1);
                            adapter.addItem(tempSeq);
                            if (database.getAllSequences().size() == 0) {
                                binding.emptyView.setVisibility(View.VISIBLE);
                            } else {
                                binding.emptyView.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(MainActivity.this, getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
                    }
                } else if (seqName.isEmpty()) {
                    Toast.makeText(MainActivity.this, getString(R.string.sequence_name_can_not_empty), Toast.LENGTH_SHORT).show();
                } else if (minNo.isEmpty()) {
                    Toast.makeText(MainActivity.this, getString(R.string.minimum_number_can_not_empty), Toast.LENGTH_SHORT).show();
                } else if (maxNo.isEmpty()) {
                    Toast.makeText(MainActivity.this, getString(R.string.maximum_number_can_not_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.show();
    }

}
