/*
 * Shows the stored history of one sequence, chosen by the RandomNumberID extra, as a list of
 * numbers. The history string is split on spaces, copied into a mutable list for NumberAdapter,
 * and each showNumbers call replaces the numbers array with the given items and refreshes the
 * total. On back, the current numbers are joined with spaces and returned with the sequence id as
 * an OK result.
 */
package com.example.randomnumber.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.continuum.random.number.generator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.NumberAdapter;
import unnamed.NumberListListener;
import unnamed.RandNumberListBinding;
import unnamed.SequenceModel;

public class RandNumberListActivity extends BaseActivity implements NumberListListener {

    public RandNumberListBinding binding;
    public DatabaseHelper database;
    public int randNumberId;

    public SequenceModel sequence;

    public String[] numbers;
    public List<String> numberItems;
    public NumberAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RandNumberListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setNavigationBarColor(getColor(R.color.main_bg_color));
        }

        binding.adView.setup(RandNumberListActivity.this, AdConfig.getInstance().getTheme(),2);
        binding.adView.loadAd();

        // A missing extra gives id 0.
        randNumberId = getIntent().getIntExtra("RandomNumberID", 0);
        database = new DatabaseHelper(RandNumberListActivity.this);
        sequence = database.getSequence(randNumberId);
        binding.titleText.setText(sequence.getName());

        // Trailing empty strings are dropped, so "12 7 " gives 2 items. An empty history gives
        // none, since split would yield one empty item.
        numbers = sequence.getNumbers().isEmpty() ? new String[0] : sequence.getNumbers().split(" ");
        binding.totalText.setText(getString(R.string.totalnumber) + " " + numbers.length);
        binding.emptyView.setVisibility(numbers.length == 0 ? View.VISIBLE : View.GONE);

        // Arrays.asList is fixed size, so the items are copied into an ArrayList; that also makes
        // the cast for the adapter hold.
        numberItems = new ArrayList<>(Arrays.asList(numbers));
        adapter = new NumberAdapter(RandNumberListActivity.this, (ArrayList<String>) numberItems, RandNumberListActivity.this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(RandNumberListActivity.this));
        binding.recyclerView.setAdapter(adapter);

        setupListeners();
    }

    public final void setupListeners() {
        binding.backButton.setOnClickListener(v -> onBackPressed());

        // Shares the numbers field, which showNumbers replaces, so removals made in the list are
        // included.
        binding.shareButton.setOnClickListener( v -> AppUtils.shareNumbers(RandNumberListActivity.this,numbers));
    }

    @Override
    public void showNumbers(List<String> items) {
        // Copies the items into a fresh array that the share button and back press then read.
        numbers = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            numbers[i] = items.get(i);
        }
        binding.totalText.setText(getString(R.string.totalnumber) + " " + numbers.length);
        // Numbers are only ever removed, so the empty view is never hidden again.
        if (numbers.length == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Each number gets a trailing space: ["30", "12"] gives "30 12 ", the same newest-first
        // format the main screen writes; an empty list gives "".
        int count = 0;
        StringBuilder stringNumbers = new StringBuilder();
        while (count < numbers.length) {
            stringNumbers.append(numbers[count]);
            stringNumbers.append(" ");
            count += 1;
        }
        Intent backIntent = new Intent();
        backIntent.putExtra("NewNumberList", stringNumbers.toString());
        backIntent.putExtra("RandNumID", randNumberId);
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(Activity.RESULT_OK, backIntent);
        super.onBackPressed();
    }
}
