/*
 * Builds the settings screen of a random-number app, where the user edits a default minimum and
 * maximum and four on/off options, all read from and written back to PrefManager under string
 * keys. onCreate inflates the layout, loads each stored value into its view and then calls
 * setupListeners, which wires every row to a toggle, a dialog or an outgoing intent. The min and
 * max dialogs check each new value against the other stored bound, so the stored minimum stays
 * below the stored maximum. The rate dialog keeps the chosen star count in a one-element array
 * that its rating listener writes and its submit handler reads.
 */
package com.example.randomnumber.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.continuum.random.number.generator.R;
import com.example.randomnumber.googlead.AppOpenManager;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.PrefManager;
import unnamed.SettingBinding;

public class SettingActivity extends BaseActivity {
    /**
     * View binding for the settings layout, set in onCreate before any listener or dialog touches
     * it.
     */
    public SettingBinding binding;
    /**
     * Preference store that holds the stored minimum, maximum and switch states; created in
     * onCreate, so the dialogs and row listeners only work after that call.
     */
    public PrefManager prefManager;

    /**
     * Rating-bar callback: stores the whole-star part of the rating for handleRatingSubmit and
     * switches the submit label, which that handler later compares by text. For example, 3.5
     * stores 3 and shows the now label because 3.5 > 3.0, while exactly 3.0 shows the feedback
     * label. A half star truncates to 0, so it counts the same as no selection.
     */
    public static void updateRatingLabel(int[] ratingHolder, TextView title, RatingBar ratingBar, float rating, boolean fromUser) {
        ratingHolder[0] = (int) rating;
        if (rating > 3.0f) {
            title.setText(R.string.now);
        } else {
            title.setText(R.string.feedback);
        }
    }

    /**
     * A stored rating of 0 means no usable star was chosen, so only a toast is shown and the
     * dialog stays open. Otherwise the current label text decides the branch: the now label opens
     * the store page, and any other label opens an email addressed to the company.
     */
    private void handleRatingSubmit(int[] ratingHolder, TextView title, Dialog dialog, View view) {
        AppOpenManager.skipNextAd = true;
        if (ratingHolder[0] == 0) {
            Toast.makeText(SettingActivity.this, R.string.please_select_star_between_1_to_5, Toast.LENGTH_SHORT).show();
        } else if (title.getText().toString().equals(getResources().getString(R.string.now))) {
            try {
                // The market scheme needs an app that handles it; without one this throws
                // ActivityNotFoundException and the catch opens the share-link resource plus the
                // package name instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.menu_share_link) + getPackageName())));
            }
            dialog.dismiss();
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.company_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            startActivity(emailIntent);
            dialog.dismiss();
        }
    }

    /**
     * Builds and shows the rating dialog each time it is called. Any exception during setup, such
     * as a view id missing from the layout, is printed and the dialog is simply not shown.
     */
    public final void showRateDialog() {
        try {
            Dialog dialog = new Dialog(SettingActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_d);
            try {
                // getWindow can return null, which is why this call has its own
                // NullPointerException catch; without the transparent background, the layout's
                // rounded shape would sit on the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
            RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            RelativeLayout okay = dialog.findViewById(R.id.okay);
            RelativeLayout share = dialog.findViewById(R.id.share);
            TextView title = dialog.findViewById(R.id.okayText);
            TextView cancel = dialog.findViewById(R.id.cancel);
            LinearLayout close = dialog.findViewById(R.id.loutClose);
            close.setOnClickListener(view -> dismissOnClose(dialog, view));

            // An array is used because the lambdas below may only capture effectively final
            // locals, and the rating listener must change this value for the submit handler to
            // read. It starts at 0, so pressing submit before touching the stars only shows the
            // toast.
            final int[] ratingHolder = {0};
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> updateRatingLabel(ratingHolder, title, bar, rating, fromUser));
            okay.setOnClickListener(view -> handleRatingSubmit(ratingHolder, title, dialog, view));
            // Shares the app link through a chooser but leaves the rating dialog open.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.menu_share_link) + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_link_using)));
                }
            });

            cancel.setOnClickListener(view -> dismissOnCancel(dialog, view));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissOnClose(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissOnCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    //Dialog Set Default Value
    public final void showMaxNumberDialog(final Context context) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.dialog_set_max_default, null);
        TextView btnCancel = textEntryView.findViewById(R.id.btnCancelMax);
        TextView btnOk = textEntryView.findViewById(R.id.btnOkMax);
        EditText edtNumber = textEntryView.findViewById(R.id.edtMaxNumber);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(textEntryView);
        edtNumber.setText(String.valueOf(prefManager.getInt("DefaultMaxNumber")));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The empty check trims the text, but parseInt below reads the untrimmed text,
                    // so input such as " 5" or a value too large for an int, such as 99999999999,
                    // ends in the NumberFormatException toast.
                    if (edtNumber.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.number_can_not_empty), Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(edtNumber.getText().toString()) <= prefManager.getInt("DefaultMinNumber")) {
                        Toast.makeText(context, context.getString(R.string.max_number_check_dis), Toast.LENGTH_SHORT).show();
                    } else {
                        prefManager.setInt("DefaultMaxNumber", Integer.parseInt(edtNumber.getText().toString()));
                        // The label shows the raw text while the preference holds the parsed int,
                        // so entering 007 stores 7 but displays 007 until the screen is recreated.
                        binding.maxNumberText.setText(edtNumber.getText().toString());
                        dialog.dismiss();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(context, context.getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Mirror of showMaxNumberDialog for the minimum: same layout flow, same non-cancelable dialog
     * and same parse-error handling.
     */
    public final void showMinNumberDialog(final Context context) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.dialog_set_min_default, null);
        TextView btnCancel = textEntryView.findViewById(R.id.btnCancelMin);
        TextView btnOk = textEntryView.findViewById(R.id.btnOkMin);
        EditText edtNumber = textEntryView.findViewById(R.id.edtMinNumber);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(textEntryView);
        edtNumber.setText(String.valueOf(prefManager.getInt("DefaultMinNumber")));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (edtNumber.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.number_can_not_empty), Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(edtNumber.getText().toString()) >= prefManager.getInt("DefaultMaxNumber")) {
                        Toast.makeText(context, context.getString(R.string.min_number_check_dis), Toast.LENGTH_SHORT).show();
                    } else {
                        prefManager.setInt("DefaultMinNumber", Integer.parseInt(edtNumber.getText().toString()));
                        binding.minNumberText.setText(edtNumber.getText().toString());
                        dialog.dismiss();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(context, context.getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Context.getColor(int) exists only from API 23, hence the version guard; older devices
        // keep the theme's navigation bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setNavigationBarColor(getColor(R.color.main_bg_color));
        }
        prefManager = new PrefManager(SettingActivity.this);
        binding.adView.setup(this, AdConfig.getInstance().getTheme(), 2);
        binding.adView.loadAd();
        // Views are filled from preferences before setupListeners runs, so each toggle below
        // starts from the stored state rather than the layout default.
        binding.minNumberText.setText(String.valueOf(prefManager.getInt("DefaultMinNumber")));
        binding.maxNumberText.setText(String.valueOf(prefManager.getInt("DefaultMaxNumber")));
        binding.repeatSwitch.setChecked(prefManager.getBoolean("isRepeat"));
        binding.vibrateSwitch.setChecked(prefManager.getBoolean("isVibrate"));
        binding.soundSwitch.setChecked(prefManager.getBoolean("isSound"));
        binding.shakeSwitch.setChecked(prefManager.getBoolean("isShake"));
        setupListeners();
    }

    /**
     * Gives every settings row its own click listener; must run after binding and prefManager are
     * set in onCreate. Rows that launch another app or the rate dialog first set
     * AppOpenManager.skipNextAd.
     */
    public final void setupListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.minNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMinNumberDialog(SettingActivity.this);
            }
        });
        binding.maxNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMaxNumberDialog(SettingActivity.this);
            }
        });

        // The whole row acts as the toggle: it flips the switch, then stores the switch's new
        // state, so the preference always matches what is shown after a row tap. The next three
        // rows follow the same pattern with their own keys.
        binding.repeatLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                binding.repeatSwitch.setChecked(!binding.repeatSwitch.isChecked());
                prefManager.setBoolean("isRepeat", binding.repeatSwitch.isChecked());
            }
        });

        binding.vibrateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                binding.vibrateSwitch.setChecked(!binding.vibrateSwitch.isChecked());
                prefManager.setBoolean("isVibrate", binding.vibrateSwitch.isChecked());
            }
        });

        binding.soundLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                binding.soundSwitch.setChecked(!binding.soundSwitch.isChecked());
                prefManager.setBoolean("isSound", binding.soundSwitch.isChecked());
            }
        });

        binding.shakeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                binding.shakeSwitch.setChecked(!binding.shakeSwitch.isChecked());
                prefManager.setBoolean("isShake", binding.shakeSwitch.isChecked());
            }
        });

        binding.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppOpenManager.skipNextAd = true;
                Intent browse = new Intent(Intent.ACTION_VIEW);
                browse.setData(Uri.parse(getString(R.string.policy_url)));
                startActivity(browse);
            }
        });

        // Sends an email intent with a fixed subject to the company address; startActivity is not
        // wrapped here, so it relies on some app accepting text/email.
        binding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppOpenManager.skipNextAd = true;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/email");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.company_email)});
                i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                startActivity(i);
            }
        });

        // Flag is set before the rate dialog opens, since its buttons may lead out to the store or
        // email.
        binding.rateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppOpenManager.skipNextAd = true;
                showRateDialog();
            }
        });

        binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppOpenManager.skipNextAd = true;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.menu_share_link) + getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share link using"));
            }
        });

        binding.moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppOpenManager.skipNextAd = true;
                try {
                    // Same fallback as the rate dialog: the market search URI is tried first, and
                    // if no app handles it, the Play Store developer web page is opened with the
                    // same developer-name resource.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.dev_name))));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + getString(R.string.dev_name))));
                }
            }
        });
    }


    /**
     * Passes back presses to the superclass; the screen's back button calls this too, so both
     * paths leave the screen the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
