/*
 * Declares the Retrofit endpoints the app posts to: listing groups, optionally filtered by
 * category, submitting a group, and fetching ad placement IDs.
 */
package com.raltefen.joinactivegroups;

import com.raltefen.joinactivegroups.JoinGroups.Model.AddGroupPojo;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Sends limit as a form field. The category screen passes an empty string on its first
     * request.
     */
    @FormUrlEncoded
    @POST("Api/GetGroups2")
    Call<GroupsResponse> getGroups(@Field(value = "limit") String limit);

    /**
     * Same endpoint as getGroups, with group_category added as a filter.
     */
    @FormUrlEncoded
    @POST("Api/GetGroups2")
    Call<GroupsResponse> getGroupsByCategory(
            @Field(value = "group_category") String group_category,
            @Field(value = "limit") String limit

    );

    @FormUrlEncoded
    @POST("Api/AddGroups2")
    Call<AddGroupPojo> addGroup(
            @Field(value = "group_name") String group_name,
            @Field(value = "group_link") String group_link,
            @Field(value = "group_category") String group_category

    );

    /**
     * Takes no form fields, so it is a plain POST without form encoding.
     */
    @POST("Api/getAds2")
    Call<GetAdsModel> getAds();

}
