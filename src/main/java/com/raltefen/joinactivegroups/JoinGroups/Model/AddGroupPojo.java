package com.raltefen.joinactivegroups.JoinGroups.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Api/AddGroups2: AddGroupFragment reports success when status is "true".
 */
public class AddGroupPojo {
    @Expose
    @SerializedName("status")
    public String status;

    public String getStatus() {
        return status;
    }
}
