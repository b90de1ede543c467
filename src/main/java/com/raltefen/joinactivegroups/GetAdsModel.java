/*
 * Holds the three ad placement IDs returned by getAds, which Gson fills by field name.
 */
package com.raltefen.joinactivegroups;

import androidx.annotation.Keep;

@Keep
public class GetAdsModel {

    @Keep
    public String banner_small,full_screen,banner_big;

    public GetAdsModel(String banner_small , String full_screen, String banner_big) {
        this.banner_small = banner_small;
        this.full_screen = full_screen;
        this.banner_big = banner_big;
    }

    public String getBanner_big() {
        return banner_big;
    }

    public String getBanner_small() {
        return banner_small;
    }

    public String getFull_screen() {
        return full_screen;
    }
}
