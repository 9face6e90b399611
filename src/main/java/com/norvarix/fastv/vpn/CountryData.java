/*
 * Holds one server-list row as a Country value plus two flags; the adapter reads the ad flag to
 * pick a row view type.
 */
package com.norvarix.fastv.vpn;

import com.anchorfree.partner.api.data.Country;

public class CountryData {

    private Country countryvalue;
    /**
     * A true value makes getItemViewType return 1 for this row; setRegions never sets it, so rows
     * built there stay false.
     */
    public boolean is_ad = false;
    private boolean pro = false;

    public Country getCountryvalue() {
        return countryvalue;
    }

    public boolean isIs_ad() {
        return is_ad;
    }

    public boolean isPro() {
        return pro;
    }

    public void setCountryvalue(Country countryvalue) {
        this.countryvalue = countryvalue;
    }

    public void setIs_ad(boolean is_ad) {
        this.is_ad = is_ad;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

}
