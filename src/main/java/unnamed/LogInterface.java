/*
 * Offers android.util.Log-style calls (a per-tag isLoggable check, debug, verbose, info, warn and
 * error, with or without a Throwable, and println with a numeric priority) as instance methods.
 */
package unnamed;

/**
 * Logging calls that can be filtered by priority.
 */
public interface LogInterface {
    boolean isLoggable(String tag, int level);

    void debug(String tag, String msg, Throwable tr);

    void warn(String tag, String msg, Throwable tr);

    void error(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);

    void verbose(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void println(int priority, String tag, String msg);

    void println(int priority, String tag, String msg, boolean force);
}
