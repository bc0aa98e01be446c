/*
 * Adapter that shows EdgeBitmapItem rows, each with an icon, a title, three tinted colour swatches
 * and a selection badge. Items are kept sorted with the highest enableState first. Tapping a row
 * toggles its displayed state between 1 and 0. colorOverrides keeps only the states that differ
 * from the item's own enableState, and binding prefers that stored value. A long press stores the
 * row's position and opens AppConfigActivity for the item's package.
 */
package app.about;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.edge.model.EdgeBitmapItem;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.ui.activity.AppConfigActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

	public Context                     context;
	public LayoutInflater inflater;
	/**
	 * Only grows: addApps appends and re-sorts, so passing an item twice lists it twice.
	 */
	public List<EdgeBitmapItem> apps = new ArrayList<>();
	/**
	 * Pending states that differ from each item's enableState; an entry is removed once a row is
	 * toggled back to match.
	 */
	public ArrayMap<EdgeBitmapItem, Integer> colorOverrides = new ArrayMap<>();

	/**
	 * Holds the position bound to the last long-pressed row; it stays 0 until the first long
	 * press.
	 */
	public int longPressPosition = 0;

	public AppListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void addApps(List<EdgeBitmapItem> apps) {
		for (EdgeBitmapItem app : apps) {
			this.apps.add(app);
		}
		// Collections.sort is stable, so items with equal enableState keep their insertion order;
		// notifyDataSetChanged then redraws every row.
		Collections.sort(this.apps, SORT_BY_SCORE);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewTypeId) {
		final View appView = inflater.inflate(R.layout.layout_app_item, parentView, false);
		AppViewHolder appViewHolder = new AppViewHolder(appView);
		appViewHolder.icon = appView.findViewById(R.id.iv_app_icon);
		appViewHolder.name = appView.findViewById(R.id.tv_app_name);
		appViewHolder.selectedBadge = appView.findViewById(R.id.iv_app_selected);
		// Only an initial value; setSelectedState in onBindViewHolder hides the badge again for
		// any state other than 1.
		appViewHolder.selectedBadge.setVisibility(View.VISIBLE);
		appViewHolder.mixedColor1 = appView.findViewById(R.id.iv_mixed_color_1);
		appViewHolder.mixedColor2 = appView.findViewById(R.id.iv_mixed_color_2);
		appViewHolder.mixedColor3 = appView.findViewById(R.id.iv_mixed_color_3);

		return appViewHolder;
	}

	public static final Comparator<EdgeBitmapItem> SORT_BY_SCORE = new Comparator<EdgeBitmapItem>() {
		@Override
		public int compare(EdgeBitmapItem edgeBitmapItem1, EdgeBitmapItem edgeBitmapItem2) {
			// Descending order: comparing items with states 0 and 1 gives 1 - 0 = 1, so the
			// state-1 item sorts first.
			return edgeBitmapItem2.enableState - edgeBitmapItem1.enableState;
		}
	};

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
		AppViewHolder holder = (AppViewHolder) vh;
		final EdgeBitmapItem item = apps.get(position);
		// Restores an unsaved toggle when a recycled holder is bound again, instead of showing
		// enableState.
		if (colorOverrides.containsKey(item)) {
			holder.setSelectedState(colorOverrides.get(item));
		} else {
			holder.setSelectedState(item.enableState);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any state other than 1 becomes 1, so a stored state of 2 toggles to 1, not 0.
				if (holder.selectedState == 1) {
					holder.setSelectedState(0);
				} else {
					holder.setSelectedState(1);
				}
				// Example: with enableState 1, a tap shows 0 and stores 0; a second tap shows 1,
				// which matches again, so the entry is removed.
				if (holder.selectedState != item.enableState)
					colorOverrides.put(item, holder.selectedState);
				else {
					if (!colorOverrides.isEmpty() && colorOverrides.containsKey(item))
						colorOverrides.remove(item);
				}
			}
		});

		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Captures the position passed in at bind time, not the holder's current position.
				longPressPosition = position;
				AppConfigActivity.start(context, item.packageName);
				return true;
			}
		});

		holder.icon.setImageBitmap(item.bitmap);
		holder.name.setText(item.title);
		tintImage(holder.mixedColor1, item.mixedColorOne);
		tintImage(holder.mixedColor2, item.mixedColorTwo);
		tintImage(holder.mixedColor3, item.mixedColorThree);
	}

	/**
	 * Requires the ImageView to already hold a drawable; setTint changes that drawable, which is
	 * then set back on the view.
	 */
	public final void tintImage(ImageView imageView, int color) {
		Drawable drawable = imageView.getDrawable();
		drawable.setTint(color);
		imageView.setImageDrawable(drawable);
	}

	public class AppViewHolder extends RecyclerView.ViewHolder {

		public ImageView icon;
		public TextView name;
		public ImageView selectedBadge;

		public ImageView mixedColor1, mixedColor2, mixedColor3;

		/**
		 * The state currently shown, which may differ from the item's enableState until the click
		 * handler reconciles it.
		 */
		public int selectedState = 0;

		public AppViewHolder(View itemView) {
			super(itemView);
		}

		// State 1 shows the selected badge, any other state hides it
		public void setSelectedState(int selectedState) {
			this.selectedState = selectedState;
			if (this.selectedState == 1) {
				selectedBadge.setVisibility(View.VISIBLE);
				// The badge image is set again each time, so a recycled view always shows the
				// selected drawable.
				selectedBadge.setImageResource(R.drawable.app_state_selected);
			} else {
				selectedBadge.setVisibility(View.GONE);
			}
		}

	}

}
