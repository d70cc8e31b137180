/*
 * Binds each ActionItem to an action_item row showing its icon and label. The list is stored by
 * reference, so changes made to it through the caller's reference show only after a notify call.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistive.assistivetouch.R;

import java.util.ArrayList;

/**
 * Lists the actions for the chooser dialog; a tap hands the action id to the listener.
 */
public final class ActionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<ActionItem> items;
    /**
     * Public, and read at the moment of the click, so it can be set or replaced after binding.
     * While it is null, taps do nothing.
     */
    public ActionListener listener;

    public ActionListAdapter(Context context, ArrayList<ActionItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.action_item, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActionItem item = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.action_icon)).setImageResource(item.icon);
        ((TextView) holder.itemView.findViewById(R.id.action_label)).setText(item.label);
        // The click listener is replaced on every bind and captures the item bound now, so a
        // recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onActionChosen(item.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ActionListener {
        void onActionChosen(int actionType);
    }
}
