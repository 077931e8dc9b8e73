/*
 * Shows a list of recommendation items as cards. Each bind sets the title, subtitle and type texts
 * in the shared regular font, starts a Glide load of the item's image into the icon, and sets a
 * click listener that opens the item. When the image arrives, RecommendationImageListener calls
 * applyPalette, and RecommendationPaletteListener then colors the card from that image.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.launcher.R;

import java.util.List;

public class RecommendationsAdapter extends RecyclerView.Adapter<RecommendationViewHolder> {
    List<RecommendationItem> items;
    final View view;
    Activity activity;

    public RecommendationsAdapter(List<RecommendationItem> items, Activity activity, View view) {
        this.items = items;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecommendationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecommendationViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cards instead of failing
        // before items are supplied.
        return this.items != null && items.size() != 0 ? items.size() : 0;
    }

    public RecommendationViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecommendationViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.recommendations_card_layout, parent, false)
        );
    }

    /**
     * The image is loaded through Glide; when it arrives, the listener derives the card colors from
     * it.
     */
    public void bindHolder(final RecommendationViewHolder holder, final int position) {
        holder.title.setText(items.get(position).title);
        holder.mode.setText(items.get(position).subtitle);
        holder.type.setText(items.get(position).type);

        holder.title.setTypeface(FontLoadingActivity.regularFont);
        holder.mode.setTypeface(FontLoadingActivity.regularFont);
        holder.type.setTypeface(FontLoadingActivity.regularFont);

        // The listener receives the same holder and position, so the colors derived from this
        // image go to this card.
        Glide.with(activity)
                .load(items.get(position).imageUrl)
                .listener(new RecommendationImageListener(this, holder, position))
                .into(holder.icon);

        holder.card.setOnClickListener(new RecommendationClickListener(this, position, holder));
    }

    /**
     * generateAsync computes the palette in the background and delivers it to the listener when it
     * is done.
     */
    final void applyPalette(final RecommendationViewHolder holder, int position, Bitmap bitmap) {
        Palette.generateAsync(bitmap,
                new RecommendationPaletteListener(this, holder, position)
        );
    }

    /**
     * Only replaces the list; the adapter is not notified here, so the caller must do that for the
     * cards to change.
     */
    public void setItems(List<RecommendationItem> items) {
        this.items = items;
    }
}
