// Stand-in for the Google Places place model (see PlacesClient): an address of the list.
package com.google.android.libraries.places.api.model;

public class Place {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS }

    private final String name;
    private final String address;
    private final AddressComponents addressComponents;

    /**
     * Fields not requested give null in the real Place, not here.
     */
    public Place(String name, String address, AddressComponents addressComponents) {
        this.name = name;
        this.address = address;
        this.addressComponents = addressComponents;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
