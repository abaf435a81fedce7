/*
 * Shows a list of number strings owned by the caller, one per row, and edits that same list in
 * place when a row's delete control is tapped. After each removal it animates the row away and
 * passes the shortened list to the NumberListListener. The listener therefore always sees the very
 * list the adapter holds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.continuum.random.number.generator.R;

import java.util.ArrayList;

/**
 * One row a number, each with a delete control; a delete hands the remaining numbers to the
 * listener.
 */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> items;
    private final NumberListListener listener;

    public NumberAdapter(Context context, ArrayList<String> items, NumberListListener listener) {
        this.context = context;
        // Kept by reference, not copied, so removals made here also change the caller's list.
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.number.setText(items.get(position));
        holder.delete.setOnClickListener(v -> {
            // The position is read when the click happens rather than taken from bind time,
            // because rows shift after earlier deletes. While a row is being removed or the data
            // is being refreshed the value is NO_POSITION, and the click does nothing.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            items.remove(index);
            notifyItemRemoved(index);
            // Hands over the live list. For example, deleting the second row of [5, 9, 2] passes
            // [5, 2].
            listener.showNumbers(items);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.txtNumber);
            delete = itemView.findViewById(R.id.btnDeleteNumber);
        }
    }
}
