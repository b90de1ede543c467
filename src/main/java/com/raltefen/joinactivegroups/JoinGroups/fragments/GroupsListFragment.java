package com.raltefen.joinactivegroups.JoinGroups.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.raltefen.joinactivegroups.ApiService;
import com.raltefen.joinactivegroups.JoinGroups.Model.Group;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupsResponse;
import com.raltefen.joinactivegroups.JoinGroups.adapters.GroupListAdapter;
import com.raltefen.joinactivegroups.MyApplication;
import com.raltefen.joinactivegroups.RetrofitClient;

import coo.videostatus.activegrouplinks.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Paged list of groups: the first page loads on creation, each further page when a drag reaches
 * the end.
 */
public class GroupsListFragment extends Fragment {

    RecyclerView groupList;
    ArrayList<Group> groups;
    SpinKitView loadingView, moreLoadingView;
    // Sent with each request; replaced by the total count of the last response
    String limit = "";

    int firstVisibleItem, visibleItemCount, totalItemCount;
    LinearLayoutManager layoutManager;
    int loadCount = 0;
    /**
     * Set only by a drag and cleared when a page load is queued, so one drag queues at most one
     * load; no load is queued while the more-loading spinner shows that one is pending.
     */
    Boolean userScrolled = false;

    AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups_list, container, false);
        AudienceNetworkAds.initialize(getActivity());
        loadAds(view);

        groupList = (RecyclerView) view.findViewById(R.id.recyclerView);
        loadingView = (SpinKitView) view.findViewById(R.id.spin_kit);
        moreLoadingView = (SpinKitView) view.findViewById(R.id.spin_kit1);

        // This list is handed to GroupListAdapter, so addAll in loadGroups changes what it shows.
        groups = new ArrayList<>();
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        groupList.setLayoutAnimation(layoutAnimationController);

        layoutManager = new LinearLayoutManager(getActivity());
        groupList.setLayoutManager(layoutManager);

        groupList.setAdapter(new GroupListAdapter(getActivity(), groups));

        loadGroups();

        groupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a drag by the user arms the next load.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                // Load the next page once the user has scrolled to the end
                if (userScrolled && moreLoadingView.getVisibility() != View.VISIBLE && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    // Cleared first so further onScrolled calls in this scroll queue nothing more;
                    // e.g. 15 + 5 == 20 queues exactly one load.
                    userScrolled = false;
                    moreLoadingView.setVisibility(View.VISIBLE);
                    // The more-loading spinner stays up at least 2000 ms before the request is
                    // sent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadGroups();
                        }
                    }, 2000);

                }
            }
        });



        return view;
    }

    private void loadAds(View view) {
        adView = new AdView(getActivity(), MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        interstitialAd = new InterstitialAd(getActivity(), MyApplication.fullScreenId);
        interstitialAd.loadAd();
    }

    private void loadGroups() {
        // The request carries the limit field, which is empty only for the first request.
        Call<GroupsResponse> call = RetrofitClient.getRetrofit().create(ApiService.class).getGroups(limit);
        call.enqueue(new Callback<GroupsResponse>() {
            @Override
            public void onResponse(Call<GroupsResponse> call, Response<GroupsResponse> response) {
                if (response.isSuccessful()) {
                    // A response without value or total_count throws below, at addAll or toString.
                    GroupsResponse groupsResponse = response.body();
                    groups.addAll(groupsResponse.getGroups());
                    // The count received becomes the parameter of the next request.
                    limit = groupsResponse.getTotalCount().toString();

                    loadingView.setVisibility(View.GONE);
                    if (moreLoadingView.getVisibility() == View.VISIBLE) {
                        moreLoadingView.setVisibility(View.GONE);
                    }

                    groupList.getAdapter().notifyDataSetChanged();

                    // The layout animation runs only for the first successful page; later pages
                    // are appended without it.
                    if (loadCount == 0) {
                        groupList.scheduleLayoutAnimation();
                        loadCount++;
                    }


                } else {
                    // A non-successful response ends this load as a failed call does.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<GroupsResponse> call, Throwable t) {
                // A failed load hides both spinners and says so; a new drag to the end asks again.
                Log.d("GroupsList", "onFailure: " + t.getMessage());
                loadingView.setVisibility(View.GONE);
                moreLoadingView.setVisibility(View.GONE);
                Toast.makeText(groupList.getContext(), "Error - Try Again Later", Toast.LENGTH_SHORT).show();

            }
        });

    }
    @Override
    public void onDestroy() {
        // Null checks cover onDestroy() running without loadAds having set these.
        if (adView !=null){
            adView.destroy();
        }
        if (interstitialAd !=null){
            interstitialAd.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on loadAds having set interstitialAd; shows a ready ad or starts loading one for
        // a later onResume() call.
        if (interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }else {
            interstitialAd.loadAd();
        }
    }
}
