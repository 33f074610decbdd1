/*
 * Describes one search for available numbers. Every search has a country code, a number group id
 * and a SearchType. Each public constructor delegates to the private one for those shared fields,
 * then fills only the optional fields its kind of search uses. Unused fields stay null, or 0.0 for
 * the coordinates.
 */
package com.alleren.base.repository.purchases;

/** One search for available numbers of a type (number group) in a country. */
public class AvailableNumbersQueryParams {
    private final String countryCode, numberGroupId;
    private final SearchType searchType;
    private String areaCode, location;
    private double latitude, longitude;

    /** An AREA_CODE search (value is the area code) or a LOCATION search (value is the place name). */
    public AvailableNumbersQueryParams(String value, String countryCode, String numberGroupId, SearchType searchType) {
        this(countryCode, numberGroupId, searchType);
        // Only LOCATION stores the value as a place name. Every other SearchType passed here, not
        // just AREA_CODE, stores it in areaCode.
        if (searchType == SearchType.LOCATION) location = value;
        else areaCode = value;
    }

    public AvailableNumbersQueryParams(double latitude, double longitude, String countryCode, String numberGroupId) {
        this(countryCode, numberGroupId, SearchType.LAT_LON);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public AvailableNumbersQueryParams(String countryCode, String numberGroupId) {
        this(countryCode, numberGroupId, SearchType.COUNTRY_CODE_AND_NUMBER_GROUP);
    }

    private AvailableNumbersQueryParams(String countryCode, String numberGroupId, SearchType searchType) {
        this.countryCode = countryCode;
        this.numberGroupId = numberGroupId;
        this.searchType = searchType;
    }

    public String getCountryCode() { return countryCode; }
    public String getNumberGroupId() { return numberGroupId; }
    public SearchType getSearchType() { return searchType; }
    public String getAreaCode() { return areaCode; }
    public String getLocation() { return location; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
