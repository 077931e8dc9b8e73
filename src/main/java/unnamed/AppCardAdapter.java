/*
 * Shows a list of AppItem entries as cards in a RecyclerView. Each bind fills in the label, kind
 * and icon, then has Palette derive the card colors from the icon in the background. It also
 * attaches a click listener and a long-click listener, and both read this adapter's fields by the
 * position they were given. iconBitmap turns any icon into a bitmap before Palette sees it.
 * packageManager is assigned only during a bind, so the click listener depends on a bind having
 * run first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.launcher.R;

import java.util.List;

public class AppCardAdapter extends RecyclerView.Adapter<AppCardViewHolder> {
    /**
     * getItemCount returns the size of this list, and the listeners index into it with the
     * position captured when the card was bound.
     */
    List<AppItem> apps;
    View view;
    Context context;
    /**
     * Pinned-app adapter whose package list PinAppListener replaces and refreshes after a
     * long-click pins an app.
     */
    AppListAdapter listAdapter;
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
    public AppCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppCardViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public AppCardViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.cardview_layout, parent, false);

        return new AppCardViewHolder(v);
    }

    public void bindHolder(AppCardViewHolder holder, int position) {
        holder.title.setText(apps.get(position).label);
        holder.mode.setText(apps.get(position).kind);

        holder.title.setTypeface(FontLoadingActivity.regularFont);
        holder.mode.setTypeface(FontLoadingActivity.regularFont);

        holder.icon.setImageDrawable(apps.get(position).icon);

        loadPalette(holder, position, apps.get(position).icon);
        // Assigned on every bind rather than in the constructor; AppCardClickListener reads it
        // when a card is tapped.
        packageManager = context.getPackageManager();

        // Both listeners capture the position at bind time, and a later bind of the same holder
        // replaces them with listeners for the new position.
        holder.card.setOnClickListener(new AppCardClickListener(this, position));
        holder.card.setOnLongClickListener(new PinAppListener(this, position));
    }

    private void loadPalette(final AppCardViewHolder holder, final int position, Drawable drawable) {
        Palette.generateAsync(iconBitmap(drawable),
                new AppCardPaletteListener(this, holder, position)
        );
    }

    /**
     * A bitmap icon's own bitmap; any other icon (adaptive, vector, colour) drawn into a new one.
     */
    static Bitmap iconBitmap(Drawable drawable) {
        // A bitmap drawable hands over its existing bitmap, so no new bitmap is drawn for it.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size, such as a plain color, reports -1; Math.max clamps
        // each side to 1 so createBitmap gets a valid size, e.g. -1 by -1 becomes a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // The bounds are saved and then restored after drawing, because the same drawable is also
        // shown in the holder's ImageView and drawing needs bounds that match the new bitmap.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}
