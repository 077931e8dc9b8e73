/*
 * Timer task that, on each tick, posts a ClockUpdater to the activity's UI thread, because views
 * may only be changed there. It holds the weekday formatter that ClockUpdater reads.
 */
package unnamed;

import com.peldavio.launcher.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

public class ClockTask extends TimerTask {

    final MainActivity activity;
    SimpleDateFormat dayFormat;
    Date date;

    public ClockTask(MainActivity activity) {
        dayFormat = new SimpleDateFormat("EEEE");
        date = new Date();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ClockUpdater(this));
    }
}
