/*
 * Binds a list of AppInfo to rows inflated from more_app_item, setting each row's title and
 * passing a tap to the listener with the row's position and entry. The list is held by reference
 * and read on every count and bind.
 */
package app.shared.moreapps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.talsara.edgelighting.R;

import java.util.ArrayList;

/**
 * Rows of the more-apps list: the placeholder icon and the title; a tap goes to the listener.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {

    public Context context;
    public ArrayList<AppInfo> apps;
    public OnItemClickListener listener;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, OnItemClickListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.more_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final AppInfo app = apps.get(position);
        holder.title.setText(app.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must not be null, since it is called without a check.
                listener.onItemClick(position, app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            // The title view is looked up once per row view rather than on every bind.
            title = itemView.findViewById(R.id.app_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, AppInfo app);
    }
}
