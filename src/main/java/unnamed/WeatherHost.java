package unnamed;

/**
 * The activity that hosts the weather fragments; they report to it how their requests end.
 */
public interface WeatherHost {
    /**
     * WeatherActivity hides its spinner in both methods and shows the no-city message here.
     */
    void onCityNotSet();

    void onRequestFinished();
}
