/*
 * Gson target for the JSON held in Remote Config values. @SerializedName maps each JSON key onto a
 * field whose name often differs, so lookups must go by the key. Numbers are boxed Integer, so a
 * key absent from the JSON leaves null rather than 0. InterstitialManager and FireBaseManager each
 * parse a whole AdModel from one value and read only the field they need.
 */
package com.norvarix.fastv.admanager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdModel {
    //FB-key VPN
    @SerializedName("servers_key")
    public String serversKey;

    /**
     * InterstitialManager loads interstitials only when this is 1. It is unboxed to int there, so
     * the key must be present.
     */
    @SerializedName("applovin")
    public Integer applovinUse;

    //FB- dialog config
    @SerializedName("popcon")
    public Integer popDialog;

    //FB-enter config
    @SerializedName("hellov")
    public Integer modelEnter;
    @SerializedName("luck_refresh")
    public Integer secondEnter;

    //FB-inter config
    @SerializedName("loading_inter")
    public AdConfigList interstitial1;
    @SerializedName("consuc_inter")
    public AdConfigList interstitial2;
    @SerializedName("click_all")
    public Integer interstitialClickAll;
    @SerializedName("show_all")
    public Integer interstitialShowAll;

    @SerializedName("v_res_dsaback")
    public AdConfigList interstitial10;
    @SerializedName("optimizesuc_inter")
    public AdConfigList interstitial4;
    @SerializedName("conresback_inter")
    public AdConfigList interstitial5;
    @SerializedName("optimizeresback_inter")
    public AdConfigList interstitial6;
    @SerializedName("list_serdsdaav_back")
    public AdConfigList interstitial11;
    @SerializedName("disconsuc_inter")
    public AdConfigList interstitial3;
    @SerializedName("serverlistback_inter")
    public AdConfigList interstitial7;
    @SerializedName("v_connsdaect_suc")
    public AdConfigList interstitial8;
    @SerializedName("v_discondsa_suc")
    public AdConfigList interstitial9;
    @SerializedName("s_badkg121")
    public AdConfigList interstitial12;

    //FB-native config
    @SerializedName("home_native")
    public AdConfigList native1;

    @SerializedName("servers_native")
    public AdConfigList native2;
    @SerializedName("conres_native")
    public AdConfigList native3;
    @SerializedName("disconres_native")
    public AdConfigList native4;
    @SerializedName("optimizeres_natve")
    public AdConfigList native5;
    @SerializedName("answerfasd_wnatve")
    public AdConfigList native6;
    @SerializedName("clicfasd4k_v")
    public AdConfigList native7;

    @SerializedName("v_conngafec4t_suc")
    public AdConfigList native8;

    @SerializedName("v_dischgon4_suc")
    public AdConfigList native9;

    //FB-conteddfsdooklife config
    @SerializedName("conteddfsdooklife")
    public List<DivineText> divineResultText;

    /**
     * Parses one Remote Config value; an unset (empty) or malformed value gives null.
     */
    public static AdModel fromJson(String json) {
        try {
            return new Gson().fromJson(json, AdModel.class);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught; any other exception from Gson reaches the
            // caller.
            return null;
        }
    }

    /**
     * Settings for one ad place. A limit missing from the JSON stays null.
     */
    public static class AdConfigList {
        /**
         * Passed unchanged to InterstitialMax when the place is loaded.
         */
        @SerializedName("ad_ids")
        public List<String> adIdList;

        /**
         * InterstitialManager copies this and the click limit into its per-place fields.
         */
        @SerializedName("showlimit")
        public Integer adShowLimit;

        @SerializedName("clicklimit")
        public Integer adClickLimit;
    }

    /**
     * One title and content pair. FireBaseManager picks one entry of the list at random from the
     * "booklife_content" value and returns its title, then its content.
     */
    public static class DivineText {
        @SerializedName("tittdle")
        public String drTitle;

        @SerializedName("contdsfent")
        public String drContent;
    }
}
