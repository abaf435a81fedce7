/*
 * Wraps an ActivityResultLauncher so that one registration can serve many launches, each with its
 * own callback. register must run before the caller reaches STARTED, as the Activity Result API
 * requires. launch stores the callback and then starts the activity. The lambda registered in the
 * constructor forwards each result to whichever callback was stored last.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Registered once (as a field initializer, before the screen is created); each launch names the
 * callback that gets its result.
 */
public class ResultLauncher<Input, Result> {

    private final ActivityResultLauncher<Input> launcher;
    /**
     * Holds only the callback of the latest launch, and the result goes to that one.
     */
    private ActivityResultCallback<Result> callback;

    private ResultLauncher(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        // callback is null until the first launch, so a result that arrives before any launch is
        // dropped.
        launcher = caller.registerForActivityResult(contract, result -> {
            if (callback != null) {
                callback.onActivityResult(result);
            }
        });
    }

    public static ResultLauncher<Intent, ActivityResult> register(ActivityResultCaller caller) {
        return new ResultLauncher<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public void launch(Input input, ActivityResultCallback<Result> callback) {
        // Stored before launching so that the callback is in place when the result comes back.
        this.callback = callback;
        launcher.launch(input);
    }
}
