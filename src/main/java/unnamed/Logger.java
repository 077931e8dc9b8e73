/*
 * Forwards to android.util.Log only when a message's priority is at or above a threshold fixed at
 * construction, INFO by default. The two-argument methods pass a null throwable to the
 * three-argument ones, and println can bypass the threshold with force.
 */
package unnamed;

import android.util.Log;

public class Logger implements LogInterface {

    private int level;


    public Logger(int level) {
        this.level = level;
    }

    public Logger() {
        this.level = android.util.Log.INFO;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // Higher Log constants are more severe. With threshold INFO (4), a WARN (5) passes and a
        // DEBUG (3) is dropped. The tag plays no part.
        return this.level <= level;
    }

    @Override
    public void debug(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, android.util.Log.DEBUG))
            android.util.Log.d(tag, msg, tr);
    }

    /**
     * Same gate as debug. VERBOSE is the lowest priority, so it prints only when the threshold is
     * VERBOSE or lower.
     */
    public void verbose(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, android.util.Log.VERBOSE))
            android.util.Log.v(tag, msg, tr);
    }

    public void info(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, android.util.Log.INFO))
            android.util.Log.i(tag, msg, tr);
    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, android.util.Log.WARN))
            android.util.Log.w(tag, msg, tr);
    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, android.util.Log.ERROR))
            android.util.Log.e(tag, msg, tr);
    }

    @Override
    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    @Override
    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    @Override
    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    @Override
    public void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    @Override
    public void error(String tag, String msg) {
        error(tag, msg, null);
    }


    @Override
    public void println(int priority, String tag, String msg) {
        println(priority, tag, msg, false);
    }

    @Override
    public void println(int priority, String tag, String msg, boolean force) {
        // force skips the threshold check, so a DEBUG line prints even under an ERROR threshold.
        if (force || isLoggable(tag, priority)) {
            android.util.Log.println(priority, tag, msg);
        }
    }
}
