// Stand-in for the VPN SDK's backend location: an upper-case country code (Gson reads and writes the field).
package com.anchorfree.partner.api.data;

public class Country {
    private String country;

    public Country(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
