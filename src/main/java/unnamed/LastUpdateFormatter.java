package unnamed;

import android.content.Context;

import com.peldavio.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LastUpdateFormatter {

    private static String dayPrefix = "";

    /**
     *
     * @param lastupdate last update text; its first, second and fourth words are read as day, month and time
     * @param context context used to read the string resources
     * @return , formatted lastupdate
     */
    public static String formatLastUpdate(String lastupdate, Context context) {
        // Splits on single spaces and needs at least four words, otherwise indexing throws.
        // Example: "5 March 2015 10:30" gives day 5, month March and time 10:30.
        String day = lastupdate.split(" ")[0];
        String month = lastupdate.split(" ")[1];
        String time = lastupdate.split(" ")[3];

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat dayformat = new SimpleDateFormat("d", Locale.getDefault());
        // "d" has no leading zero, so a day of "05" never matches "5".
        String currentDay = dayformat.format(cal.getTime());
        SimpleDateFormat monthformat = new SimpleDateFormat("MMMM", Locale.getDefault());
        // The full month name in the default locale; it is compared ignoring case.
        String currentMonth = monthformat.format(cal.getTime());

        // it is actually updated (maybe) today
        if (month.equalsIgnoreCase(currentMonth) && day.equals(currentDay)) {
            lastupdate = context.getResources().getString(R.string.today) + " " + context.getResources().getString(R.string.lastupdate_on) + " " + time;
        } // and maybe it is updated yesterday
        else if (month.equalsIgnoreCase(currentMonth) && day.equals(dayPrefix + (Integer.parseInt(currentDay) - 1))) {
            // Matches when day equals dayPrefix followed by current day minus one, for example 11
            // on the 12th. On the 1st the target is 0.
            lastupdate = context.getResources().getString(R.string.yesterday) + " " + context.getResources().getString(R.string.lastupdate_on) + " " + time;
        }
        // Any other date is returned unchanged.
        return lastupdate;
    }


    }
