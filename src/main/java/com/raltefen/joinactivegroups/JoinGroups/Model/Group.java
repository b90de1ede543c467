package com.raltefen.joinactivegroups.JoinGroups.Model;

import d.a.c.v.c_2;

/**
 * One group entry: GroupListAdapter shows name and category in each row and opens link on tap.
 */
public class Group {
    @d.a.c.v.a
    @c_2("category")
    public String category;

    @d.a.c.v.a
    @c_2("link")
    public String link;


    @d.a.c.v.a
    @c_2("name")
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
