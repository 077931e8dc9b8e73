/*
 * Holds the card, title, kind label and icon views of one pinned-app card, found once by id here
 * so binding can set them directly.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavio.launcher.R;

public class PinnedAppViewHolder extends RecyclerView.ViewHolder {
    CardView card;
    TextView title;
    TextView mode;
    ImageView icon;

    PinnedAppViewHolder(View v) {
        super(v);
        card = (CardView) v.findViewById(R.id.cv);
        title = (TextView) v.findViewById(R.id.app_name);
        mode = (TextView) v.findViewById(R.id.content_mode);
        // The title view is forced visible here, whatever visibility the layout gives it.
        v.findViewById(R.id.app_name).setVisibility(View.VISIBLE);
        icon = (ImageView) v.findViewById(R.id.app_icon);
    }
}
