package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LocaleTimeUtils {

    /**
     * Returns "en" for a null setting, the device language for "system", otherwise the setting
     */
    public static String getLanguageCode(String defaultLang) {
        if (defaultLang == null)
            return "en";
        if (defaultLang.equalsIgnoreCase("system")) {
            Locale l = Locale.getDefault();
            return l.getLanguage();
        }

        // Any other value is an explicit code such as de and is used as it is.
        return defaultLang;
    }


    /**
     * Format the given time in seconds as HH:mm in the device time zone
     */
    public static String formatTime(long time) {
        // HH gives 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar sunCal = Calendar.getInstance();
        // Seconds to milliseconds: 3600 becomes 3600000, one hour after the epoch, shown in the
        // device time zone.
        sunCal.setTimeInMillis(time * 1000);
        sdf.setTimeZone(sunCal.getTimeZone());
        return sdf.format(sunCal.getTime());
    }
}
