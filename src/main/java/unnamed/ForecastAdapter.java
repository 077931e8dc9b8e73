/*
 * Base adapter that shows DayForecast items as compact tiles with weekday, icon and minimum and
 * maximum temperature. It keeps the list in a protected field instead of handing it to
 * ArrayAdapter, and getCount, getItem and getView all read that field. ExtendedForecastAdapter
 * reuses the field along with the context and weekday format.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavio.launcher.R;
import com.survivingwithandroid.weather.lib.model.DayForecast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForecastAdapter extends ArrayAdapter {

	protected List<DayForecast> forecasts;
	/**
	 * Pattern E gives the short weekday name in the default locale, such as Mon. This class and
	 * its subclass share this one static instance.
	 */
	protected static final SimpleDateFormat dayNameFormat = new SimpleDateFormat("E");
	protected Context context;
	

    @Override
    public Object getItem(int position) {
        return getForecast(position);
    }
    
	public ForecastAdapter(List<DayForecast> list, Context context, int resourceId) {
		// The list is not given to ArrayAdapter, so the overridden getCount and getItem are what
		// expose its contents.
		super(context, resourceId);
		this.forecasts = list;
		this.context = context;
	}
	
	public DayForecast getForecast(int position) {
		return forecasts.get(position);
	}

	@Override
	public int getCount() {
		
		return forecasts.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = null;
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates forecast_tile whatever resourceId was passed to the constructor.
            convertView = inflater.inflate(R.layout.forecast_tile, parent, false);
        }

        DayForecast df = forecasts.get(position);

        TextView dayName = (TextView)convertView.findViewById(R.id.dayName);

        TextView dayTempMin = (TextView)convertView.findViewById(R.id.tempMin);
        TextView dayTempMax = (TextView)convertView.findViewById(R.id.tempMax);
        ImageView imgDay = (ImageView)convertView.findViewById(R.id.dayIcon);
        imgDay.setImageResource(WeatherIconMapper.getWeatherIcon(df.weather.currentCondition.getIcon(), df.weather.currentCondition.getWeatherId()));

        // The timestamp is in seconds; each tile is named after its own day.
        Date dt = new Date(df.timestamp*1000);
        dayName.setText(dayNameFormat.format(dt));
        
        dayTempMin.setText(String.valueOf((int)df.forecastTemp.min));
        dayTempMax.setText(String.valueOf((int)df.forecastTemp.max));

        return convertView;
    }

}
