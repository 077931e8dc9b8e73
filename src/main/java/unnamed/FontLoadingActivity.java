/*
 * Activity whose onCreate loads four typefaces from the app's font assets into static fields, and
 * other classes such as AppListAdapter read those fields when styling text. The fields stay null
 * until an instance of this activity, or of a subclass, has run onCreate, so any reader depends on
 * that having happened first.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FontLoadingActivity extends AppCompatActivity {

    public static Typeface boldFont;
    public static Typeface semiBoldFont;
    public static Typeface regularFont;
    /**
     * Comes from a different font family than the other three.
     */
    public static Typeface lightFont;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontLoadingActivity.boldFont = Typeface.createFromAsset(getAssets(),
                "fonts/Exo2-Bold.ttf");
        FontLoadingActivity.semiBoldFont = Typeface.createFromAsset(getAssets(),
                "fonts/Exo2-SemiBold.ttf");
        FontLoadingActivity.regularFont = Typeface.createFromAsset(getAssets(),
                "fonts/Exo2-Regular.ttf");
        FontLoadingActivity.lightFont = Typeface.createFromAsset(getAssets(),
                "fonts/Antonio-Light.ttf");
    }
}
