package com.raltefen.joinactivegroups.JoinGroups.Model;

import d.a.c.v.c_2;

import java.util.List;

/**
 * One page of groups; GroupsListFragment appends groups and sends totalCount back as the next
 * request's category.
 */
public class GroupsResponse {
    @d.a.c.v.a
    @c_2("value")
    public List<Group> groups = null;

    @d.a.c.v.a
    @c_2("total_count")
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
