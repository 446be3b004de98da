/*
 * Binds a list of ProfileMenuItem to RecyclerView rows: onCreateViewHolder inflates
 * item_profile_menu, Holder finds its icon and title once, and onBindViewHolder fills them and
 * sets a click listener that reports the entry's id. The list is held by reference, so a caller
 * that changes it must notify the adapter.
 */
package iptv.client.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.models.ProfileMenuItem;
import com.zona.premium.R;

import iptv.client.app.interfaces.listeners.OnItemClickListener;

import java.util.ArrayList;

/** The profile menu: each entry's icon and title; a tap hands the entry's id on. */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    private final Context context;
    private final ArrayList<ProfileMenuItem> items;
    private final OnItemClickListener listener;

    public MenuAdapter(Context context, ArrayList<ProfileMenuItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_profile_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProfileMenuItem item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        // The listener is set again on every bind, since a recycled row would otherwise report an
        // earlier entry's id.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            // These views are looked up once per row so binding does not search the view tree.
            icon = view.findViewById(R.id.ivIcon);
            title = view.findViewById(R.id.tvTitle);
        }
    }
}
