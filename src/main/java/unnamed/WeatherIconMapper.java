/*
 * Chooses a drawable for a weather condition. Weather ids 500, 501 and 212 are checked first and
 * win over the icon code. Otherwise the icon code is matched, with day and night codes mostly
 * sharing one drawable, and unmatched codes keep the default.
 */
package unnamed;

import com.peldavio.launcher.R;

public class WeatherIconMapper {

    public static int getWeatherIcon(String condIcon, int weatherId) {
        // This default, the same drawable as "01d", is returned when nothing matches.
        int resId = R.drawable.w01d;
        // Because ids are checked first, weatherId 500 with icon 10d still gets w500d. condIcon
        // must be non-null when no id matches, since equals is called on it.
        if (weatherId==500)
            resId = R.drawable.w500d;
        else if (weatherId==501)
            resId = R.drawable.w501d;
        else if (weatherId==212)
            resId = R.drawable.w212d;
        else if (condIcon.equals("01d"))
            resId = R.drawable.w01d;
        else if (condIcon.equals("01n"))
            resId = R.drawable.w01n;
        else if (condIcon.equals("02d") || condIcon.equals("02n"))
            resId = R.drawable.w02d;
        else if (condIcon.equals("03d") || condIcon.equals("03n"))
            resId = R.drawable.w03d;
        else if (condIcon.equals("03d") || condIcon.equals("03n"))
            resId = R.drawable.w03d;
        else if (condIcon.equals("04d") || condIcon.equals("04n"))
            resId = R.drawable.w04d;
        else if (condIcon.equals("09d") || condIcon.equals("09n"))
            resId = R.drawable.w500d;
        else if (condIcon.equals("10d") || condIcon.equals("10n"))
            resId = R.drawable.w501d;
        else if (condIcon.equals("11d") || condIcon.equals("11n"))
            resId = R.drawable.w212d;
        else if (condIcon.equals("13d") || condIcon.equals("13n"))
            resId = R.drawable.w13d;

        else if (condIcon.equals("50d") || condIcon.equals("50n"))
            resId = R.drawable.w50d;

        return resId;
    }
}
