/*
 * Holds one group entry that Gson fills from the JSON keys category, link and name; the list
 * adapter reads it through the getters to show a row and open its link.
 */
package com.raltefen.joinactivegroups.JoinGroups.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Group {
    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("link")
    public String link;


    @Expose
    @SerializedName("name")
    public String name;

    public String getCategory() {
        return category;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
