/*
 * Shows the last slide, whose start image asks the system for the home-app chooser. A tap enables
 * the HomeReset component, starts a home intent, then disables the component again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldavio.launcher.HomeReset;
import com.peldavio.launcher.R;

public class SlideThreeFragment extends Fragment {
    View view;
    ImageView startButton;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.view_slidethree, container, false);
        // The host activity is kept as the context and later used by the click handler to reach
        // the package manager and start the intent.
        context = getActivity();
        startButton = (ImageView) view.findViewById(R.id.startedImage);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager p = context.getPackageManager();
                // Briefly enable the reset component so the home chooser is shown again
                ComponentName componentName = new ComponentName(context, HomeReset.class);
                p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                // An ACTION_MAIN intent with CATEGORY_HOME targets home apps, so the system
                // resolves it among them.
                Intent selector = new Intent(Intent.ACTION_MAIN);
                selector.addCategory(Intent.CATEGORY_HOME);
                selector.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(selector);
                // The component is disabled right after the start request, so it stays enabled
                // only for that request.
                p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        });

        return view;
    }
}
