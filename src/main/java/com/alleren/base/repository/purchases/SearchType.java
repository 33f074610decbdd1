package com.alleren.base.repository.purchases;

/** How the available numbers are searched: by area code, place name, the device's position, or all of a type. */
public enum SearchType { AREA_CODE, LOCATION, LAT_LON, COUNTRY_CODE_AND_NUMBER_GROUP }
