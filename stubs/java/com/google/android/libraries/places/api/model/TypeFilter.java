// Stand-in for the Google Places autocomplete type filter (see Places).
package com.google.android.libraries.places.api.model;

public enum TypeFilter { ADDRESS, REGIONS }
