/*
 * Keeps the caller's SequenceModel list on screen, showing each row's name and numbers text. A row
 * tap starts SeqNumberDetailActivity with the row's id through the shared ResultLauncher. Whatever
 * result comes back, the whole list is reloaded from DatabaseHelper and the EmptyStateListener is
 * called, so rows always follow the stored data. addItem and updateList change the list passed in,
 * not a copy.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.continuum.random.number.generator.R;
import com.example.randomnumber.activity.SeqNumberDetailActivity;

import java.util.ArrayList;

/**
 * One row a sequence: its name and numbers. A tap opens the sequence; on return the list is read
 * again from the database, since the detail screen may have changed or deleted it.
 */
public class SequenceAdapter extends RecyclerView.Adapter<SequenceAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<SequenceModel> list;
    private final DatabaseHelper database;
    private final ResultLauncher<Intent, ActivityResult> launcher;
    private final EmptyStateListener emptyStateListener;

    public SequenceAdapter(Context context, ArrayList<SequenceModel> list, DatabaseHelper database,
                           ResultLauncher<Intent, ActivityResult> launcher,
                           EmptyStateListener emptyStateListener, BillingHelper billingHelper) {
        this.context = context;
        // Held by reference. updateList and addItem mutate it in place, so the caller's list
        // always has the same contents as the rows.
        this.list = list;
        this.database = database;
        this.launcher = launcher;
        this.emptyStateListener = emptyStateListener;
    }

    public void updateList(ArrayList<SequenceModel> newList) {
        // Clearing and refilling keeps the same list object that getItemCount reads.
        // notifyDataSetChanged then rebinds every row.
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public void addItem(SequenceModel model) {
        list.add(model);
        // The new item is last, so in a list that held 3 items it is notified at position 3.
        notifyItemInserted(list.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sequence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SequenceModel model = list.get(position);
        holder.name.setText(model.getName());
        holder.numbers.setText(model.getNumbers());
        // model is captured at bind time. A recycled holder gets a new listener when it is bound
        // to another row.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SeqNumberDetailActivity.class);
            // The extra "SeqNumberID" carries the row's database id, the same id DatabaseHelper
            // selects rows by.
            intent.putExtra("SeqNumberID", model.getId());
            // The result code is never read. The list is reloaded after RESULT_OK and
            // RESULT_CANCELED alike, which also covers a sequence deleted on the detail screen.
            launcher.launch(intent, result -> {
                updateList(database.getAllSequences());
                // Runs after updateList, so the listener sees the reloaded item count.
                emptyStateListener.updateEmptyState();
            });
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView numbers;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtSeqName);
            numbers = itemView.findViewById(R.id.txtSeqNumbers);
        }
    }
}
