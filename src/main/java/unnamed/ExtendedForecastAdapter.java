/*
 * Renders each DayForecast as an extended tile. It reuses ForecastAdapter's list, context and
 * weekday format, but inflates its own layout and fills more fields: date, description, minimum
 * and maximum temperature, rain amount, cloud percentage and an icon picked by WeatherIconMapper.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavio.launcher.R;
import com.survivingwithandroid.weather.lib.model.DayForecast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExtendedForecastAdapter extends ForecastAdapter
{

	/**
	 * Shared by all instances. With an English default locale, "dd/MMM" gives strings like 05/Mar.
	 */
	private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MMM");
	
	public ExtendedForecastAdapter(List<DayForecast> list, Context context) {
		// Passes the extended layout id up to ArrayAdapter. getView below inflates that same
		// layout itself.
		super(list, context, R.layout.extended_forecast_tile);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = null;
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.extended_forecast_tile, parent, false);
        }

        DayForecast df = forecasts.get(position);

        TextView dayName = (TextView)convertView.findViewById(R.id.dayName);
        TextView dayDate = (TextView)convertView.findViewById(R.id.dayDate);
        TextView dayTempMin = (TextView)convertView.findViewById(R.id.dayTempMin);
        TextView dayTempMax = (TextView)convertView.findViewById(R.id.dayTempMax);
        TextView dayRain = (TextView)convertView.findViewById(R.id.dayRain);
        TextView dayCloud = (TextView)convertView.findViewById(R.id.dayCloud);
        TextView dayDescr = (TextView)convertView.findViewById(R.id.dayDescr);

        ImageView dayIcon = (ImageView) convertView.findViewById(R.id.dayIcon);
        dayIcon.setImageResource(WeatherIconMapper.getWeatherIcon(df.weather.currentCondition.getIcon(),df.weather.currentCondition.getWeatherId()));

        // The timestamp is in seconds.
        Date dt = new Date(df.timestamp*1000);

        dayName.setText(dayNameFormat.format(dt));
        dayDate.setText(dayFormat.format(dt));
        dayDescr.setText(df.weather.currentCondition.getDescr());
        // The int cast drops the fraction toward zero, so 21.8 shows as 21 and -3.7 as -3.
        dayTempMin.setText(String.valueOf((int)df.forecastTemp.min));
        dayTempMax.setText(String.valueOf((int)df.forecastTemp.max));

        // A day without rain data shows dashes, not the text of the recycled row.
        try {
            // Catching Throwable means a null rain array, an empty one or a null first entry all
            // end in dashes.
            dayRain.setText(String.valueOf(df.weather.rain[0].getAmmount()));
        }catch(Throwable t) { dayRain.setText("----"); }

        // Appends a percent sign, so a value of 40 shows as 40%.
        dayCloud.setText(String.valueOf(df.weather.clouds.getPerc()) + "%");

        return convertView;
    }
}
