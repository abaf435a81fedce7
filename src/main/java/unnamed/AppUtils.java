package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.continuum.random.number.generator.R;

import java.util.Random;
import java.util.TreeSet;

public class AppUtils {

    /** Back presses between two rating prompts: rating, exit, exit, rating. */
    public static int ratingInterval = 3;

    private static final Random random = new Random();

    /**
     * A number in [min, max]. With isRepeat false it is none of the numbers in history (newest
     * first, space-separated), and -1 once every number of the range is used.
     */
    public static int generateRandomNumber(int min, int max, String history, boolean isRepeat) {
        long size = (long) max - min + 1;
        if (isRepeat) {
            return (int) (min + (long) (random.nextDouble() * size));
        }
        TreeSet<Long> used = new TreeSet<>();
        for (String token : history.trim().split("\\s+")) {
            if (token.isEmpty()) {
                continue;
            }
            long number = Long.parseLong(token);
            if (number >= min && number <= max) {
                used.add(number);
            }
        }
        if (used.size() >= size) {
            return -1;
        }
        // Pick the k-th unused number: step over every used one at or below the candidate.
        long candidate = min + (long) (random.nextDouble() * (size - used.size()));
        for (long number : used) {
            if (number <= candidate) {
                candidate++;
            }
        }
        return (int) candidate;
    }

    public static void shareNumbers(Activity activity, String[] numbers) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, String.join(" ", numbers));
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_numbers_using)));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
