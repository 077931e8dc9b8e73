/*
 * Shows City items in a list, one inflated row per city, with name and country written into the
 * cityName view. getCount, getItem and getView read the cities field rather than ArrayAdapter's
 * own storage, so setCities changes what these methods return.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldavio.launcher.R;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

// ArrayAdapter that displays a list of cities
public class CityAdapter extends ArrayAdapter {

    private List<City> cities;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    public CityAdapter(Context context, List<City> list) {
        super(context, R.layout.row_city_layout, list);
        this.cities = list;
        this.context = context;
    }

    @Override
    public int getCount() {
       return cities.size();
    }

    public City getCity(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int pos) {
        // The row id is the hash code of the city's id, so two cities whose ids hash alike share a
        // row id.
        return cities.get(pos).getId().hashCode();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = null;
        // Inflates a new row only when no recycled view is passed in.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_city_layout, parent, false);
        }
        City city = cities.get(position);
        TextView name = (TextView)convertView.findViewById(R.id.cityName);
        // Example: name Rome and country IT give "Rome    IT", with four spaces between them.
        name.setText(city.getName() + "    " +  city.getCountry());
        return convertView;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
