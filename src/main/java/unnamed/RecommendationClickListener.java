package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldavio.launcher.MovieActivity;
import com.peldavio.launcher.R;

/**
 * Opens MovieActivity for a tapped recommendation card, passing the item's id and type as the "id"
 * and "mode" extras. It then replaces the default transition with the app's open and close
 * animations.
 */
class RecommendationClickListener implements View.OnClickListener {
    final RecommendationsAdapter adapter;
    final int position;
    final RecommendationViewHolder holder;

    RecommendationClickListener(RecommendationsAdapter adapter, int position, RecommendationViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, MovieActivity.class);
        intent.putExtra("id", adapter.items.get(position).id);
        intent.putExtra("mode", adapter.items.get(position).type);

        // The activity is started through the context of the holder's type view.
        holder.type.getContext().startActivity(intent);

        // overridePendingTransition is called right after startActivity so that it applies to this
        // transition.
        adapter.activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }
}
