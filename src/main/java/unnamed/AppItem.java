/*
 * Plain holder for one app entry: its label, icon, package name and a kind defaulting to App.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppItem {


    public String label;
    public Drawable icon;
    public String packageName;
    String kind = "App";
}
