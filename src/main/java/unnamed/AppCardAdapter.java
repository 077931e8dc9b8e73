package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.launcher.R;

import java.util.List;

/**
 * Lists app cards; a long press pins an app and a tap launches it.
 */
public class AppCardAdapter extends RecyclerView.Adapter<AppCardViewHolder> {
    List<AppItem> apps;
    View view;
    Context context;
    AppListAdapter listAdapter;
    /**
     * Set only during binding, so tap handling relies on at least one bind having run.
     */
    PackageManager packageManager;

    public AppCardAdapter(List<AppItem> apps, Context context, AppListAdapter listAdapter, View view) {
        this.apps = apps;
        this.context = context;
        this.listAdapter = listAdapter;

        this.view = view;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public AppCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(AppCardViewHolder bookViewHolder, int i) {
        bindHolder(bookViewHolder, i);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The layout is inflated without attaching; RecyclerView attaches it itself.
     */
    public AppCardViewHolder createHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.cardview_layout, parent, false);

        AppCardViewHolder viewHolder = new AppCardViewHolder(v);
        return viewHolder;
    }

    /**
     * The position is captured in the listeners, so they act on the item bound at that position.
     */
    public void bindHolder(AppCardViewHolder holder, int i) {
        holder.title.setText(apps.get(i).label);
        holder.mode.setText(apps.get(i).kind);

        holder.title.setTypeface(FontLoadingActivity.regularFont);
        holder.mode.setTypeface(FontLoadingActivity.regularFont);

        // The icon must be a BitmapDrawable, because loadPalette casts it to one.
        holder.icon.setImageDrawable(apps.get(i).icon);

        loadPalette(holder, i, apps.get(i).icon);
        packageManager = context.getPackageManager();

        // Listeners are replaced on every bind, so recycled views never keep old positions.
        holder.card.setOnClickListener(new AppCardClickListener(this, i));
        holder.card.setOnLongClickListener(new PinAppListener(this, i));
    }

    /**
     * Throws ClassCastException when the drawable is not a BitmapDrawable.
     */
    private void loadPalette(final AppCardViewHolder holder, final int i, Drawable drawable) {
        Palette.generateAsync(((BitmapDrawable) drawable).getBitmap(),
                new AppCardPaletteListener(this, holder, i)
        );
    }
}
