package com.raltefen.joinactivegroups.JoinGroups.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of groups; GroupsListFragment appends groups and sends totalCount back as the next
 * request's limit.
 */
public class GroupsResponse {
    @Expose
    @SerializedName("value")
    public List<Group> groups = null;

    @Expose
    @SerializedName("total_count")
    public Integer totalCount;

    public GroupsResponse() {
    }

    public GroupsResponse(List<Group> groups, Integer totalCount) {
        this.groups = groups;
        this.totalCount = totalCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
