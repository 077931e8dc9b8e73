/*
 * Runs on the UI thread and writes the current time, date and weekday name into three TextViews of
 * the task's activity, using the task's shared weekday formatter.
 */
package unnamed;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.peldavio.launcher.R;

import java.util.Date;

class ClockUpdater implements Runnable {
    final ClockTask task;

    ClockUpdater(ClockTask task) {
        this.task = task;
    }

    /**
     * The hh pattern gives a 12-hour clock with no AM/PM marker. Each view gets its own new Date.
     */
    @Override
    public void run() {
        ((TextView) task.activity.findViewById(R.id.timenew)).setText(DateFormat.format("hh:mm", new Date()));
        ((TextView) task.activity.findViewById(R.id.date)).setText(DateFormat.format("yyyyy/MM/dd", new Date()));
        ((TextView) task.activity.findViewById(R.id.day)).setText(task.dayFormat.format(new Date()));
    }
}
