/*
 * Wraps runtime permission checks and requests for one activity. Instance methods check and
 * request the camera or fine-location permission, and a static helper checks any set of
 * permissions. When the system says a rationale should be shown, the request methods show a toast
 * instead of the dialog. Otherwise, results arrive in the activity's onRequestPermissionsResult
 * under request code 3 for camera and 4 for location.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class PermissionHelper {
    Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission() {
        // In the rationale case no request is made at all; the user is only pointed to App
        // Settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            Toast.makeText(activity,
                    "Camera permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_SHORT).show();

        } else {
            // The activity's result callback must match request code 3 to recognise this camera
            // request.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    public void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(activity,
                    "Location permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_SHORT).show();
        } else {
            //just open up permissions dialog on user
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or with a null context or a null permissions array, the checks are
        // skipped and the method returns true. Before M, permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Returns false at the first permission not granted. An empty array falls through
                // to true.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
