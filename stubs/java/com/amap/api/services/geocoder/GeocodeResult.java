// Stand-in for the AMap search SDK: GeocodeResult, the points found for an address (no address search is made here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
