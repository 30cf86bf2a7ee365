/*
 * RecyclerView adapter that shows PageEntry items as icon-and-label rows and reports taps by
 * adapter position. The items arrive as a raw ArrayList and are cast to PageEntry when bound. Each
 * entry's getIndex value is used as a drawable resource id, and getTitle supplies the label. Every
 * ChoiceHolder registers itself as its row's click listener and passes its current adapter
 * position to the SelectionListener given to the constructor.
 */
package app.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PageEntry;

import java.util.ArrayList;

/**
 * RecyclerView adapter for a list of selectable entries
 */
public class ChoiceAdapter extends RecyclerView.Adapter {

    // Adapter interface for onClick event
    public interface SelectionListener {
        /**
         * Receives the value of getAdapterPosition at the moment of the click.
         */
        void onSelected(int position);
    }

    private Context context;
    /**
     * The list is stored by reference, not copied, and every element must be a PageEntry, or the
     * cast in bindItem throws.
     */
    private ArrayList items;
    private SelectionListener listener;

    public ChoiceAdapter(Context context, ArrayList items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChoiceAdapter.ChoiceHolder) holder, position);
    }

    public void bindItem(ChoiceHolder holder, int position) {
        // Looks up the entry by the holder's current adapter position rather than by the position
        // argument.
        PageEntry entry = (PageEntry) items.get(holder.getAdapterPosition());

        // setImageResource treats getIndex as a drawable resource id, so that value must name a
        // drawable.
        holder.icon.setImageResource(entry.getIndex());
        holder.label.setText(entry.getTitle());
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.li_choice, parent, false);
        return new ChoiceHolder(view);
    }

    /**
     * View holder for the RecyclerView item layout
     */
    class ChoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView label;

        ChoiceHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_choice);
            label = itemView.findViewById(R.id.tv_choice);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The listener is called without a null check, so the constructor must be given a
            // non-null listener.
            listener.onSelected(position);
        }
    }
}
