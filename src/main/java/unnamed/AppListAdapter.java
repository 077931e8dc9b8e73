package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pinned apps as cards, looked up by package name.
 */
public class AppListAdapter extends RecyclerView.Adapter<PinnedAppViewHolder> {

    /**
     * List of package names.
     */
    List<String> packageNames;
    Context context;
    PackageManager packageManager;

    View view;

    /**
     * Constructor
     * @param packageNames packagenames.
     * @param context context.
     * @param view view.
     */
    public AppListAdapter(List<String> packageNames, Context context, View view) {
        // The list is held as given, not copied.
        this.packageNames = packageNames;
        this.context = context;
        this.view = view;
    }

    /**
     * Sets package names.
     * @param packageNames package namee.
     */
    public void setPackageNames(ArrayList<String> packageNames) {
        // The caller must notify the adapter after changing the list.
        this.packageNames = packageNames;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public PinnedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PinnedAppViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    /**
     * Creates viewholder.
     * @param parent parent view.
     * @param viewType type of viewholder.
     * @return pinned app viewholder.
     */
    public PinnedAppViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_layout, parent, false);
        return new PinnedAppViewHolder(v);
    }

    /**
     * Binds holder to view.
     * @param holder pinned app holder.
     * @param position adapter position.
     */
    public void bindHolder(PinnedAppViewHolder holder, int position) {


        // An uninstalled package throws NameNotFoundException; its card shows the package name
        // and can only be unpinned.
        String packageName = packageNames.get(position);
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            holder.title.setText(packageManager.getApplicationLabel(appInfo).toString().trim());
            holder.mode.setText("Pinned");
            holder.icon.setImageDrawable(packageManager.getApplicationIcon(appInfo));
            // The icon is fetched again here for the palette.
            applyPalette(holder, position, packageManager
                    .getApplicationIcon(appInfo));
            this.packageManager = context.getPackageManager();
            // Null until FontLoadingActivity has been created.
            holder.title.setTypeface(FontLoadingActivity.regularFont);
            holder.mode.setTypeface(FontLoadingActivity.regularFont);
            // Listeners capture the position at bind time; they go stale if items move without a
            // rebind.
            holder.card.setOnClickListener(new LaunchAppClickListener(this, position));
            holder.card.setOnLongClickListener(new UnpinAppListener
                    (this, position, packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.title.setText(packageName);
            holder.icon.setImageDrawable(null);
            holder.card.setOnClickListener(null);
            holder.card.setOnLongClickListener(new UnpinAppListener
                    (this, position, packageName));
        }
    }

    /**
     * Generates a color palette from the icon asynchronously.
     * @param holder holder.
     * @param position holder position.
     * @param drawable icon drawable.
     */
    private void applyPalette(final PinnedAppViewHolder holder, final int position,
                              Drawable drawable) {
        Palette.generateAsync(AppCardAdapter.iconBitmap(drawable),
                new AppPaletteListener(this, holder, position));
    }

}
