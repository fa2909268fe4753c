// Stand-in for the AMap search SDK: LocalWeatherForecastResult, the answer to a forecast query.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
