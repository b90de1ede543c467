/*
 * Shows the fixed set of group categories as a two-column grid of image cards, where each card
 * opens the groups of its category through CategoryAdapter. Two parallel lists, one of names and
 * one of image URLs, are filled in matching order and handed to the adapter, which pairs them by
 * index. A banner ad is added to the layout in loadAds and destroyed in onDestroy.
 */
package com.raltefen.joinactivegroups.JoinGroups.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.raltefen.joinactivegroups.MyApplication;

import coo.videostatus.activegrouplinks.R;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {

    RecyclerView categoryList;
    /**
     * Parallel to categoryImages: entry i in each list describes the same card, so the two lists
     * must be edited together and kept the same length.
     */
    private ArrayList<String> categoryNames;

    private ArrayList<String> categoryImages;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);

        // The ad SDK is initialized before loadAds creates the banner.
        AudienceNetworkAds.initialize(getActivity());
        loadAds(view);

        categoryList = (RecyclerView) view.findViewById(R.id.recyclerView);

        categoryNames = new ArrayList<>();
        categoryImages = new ArrayList<>();

        // These strings match the AddGroupFragment spinner list, trailing space included; the name
        // of the tapped card is sent as the category extra.
        categoryNames.add("BUSINESS & FINANCE");
        categoryNames.add("VIDEO & AUDIO");
        categoryNames.add("BUY & SELL");
        categoryNames.add("LOVE");
        categoryNames.add("FITNESS & HEALTH");
        categoryNames.add("PETS & ANIMALS ");
        categoryNames.add("ART & DESIGN");
        categoryNames.add("NEW FRIENDS");
        categoryNames.add("FUNNY");
        categoryNames.add("EDUCATION & SCHOOL");
        categoryNames.add("ENTERTAINMENTS");
        categoryNames.add("FOOD & DRINKS");
        categoryNames.add("NEWS & POLITICS");
        categoryNames.add("SPORTS");
        categoryNames.add("SPIRITUAL");
        categoryNames.add("COMMUNITY");
        categoryNames.add("PLACES & TRAVELS");
        categoryNames.add("TECHNOLOGY");
        categoryNames.add("MEDICAL");
        categoryNames.add("OTHER");

        // URL i is the image for name i above; the file types differ from entry to entry, and the
        // adapter hands each URL to Picasso as given.
        categoryImages.add("http://media.example/public/categoryimages/BUSINESS.jpg");
        categoryImages.add("http://media.example/public/categoryimages/VIDEO.jpg");
        categoryImages.add("http://media.example/public/categoryimages/BUY.jpg");
        categoryImages.add("http://media.example/public/categoryimages/LOVE.jpg");
        categoryImages.add("http://media.example/public/categoryimages/FITNESS.webp");
        categoryImages.add("http://media.example/public/categoryimages/PETS.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/ART.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/FRIENDS.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/FUNNY.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/EDUCATION.jpg");
        categoryImages.add("http://media.example/public/categoryimages/ENTERTAINMENTS.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/FOOD.png");
        categoryImages.add("http://media.example/public/categoryimages/NEWS.png");
        categoryImages.add("http://media.example/public/categoryimages/SPORTS.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/SPIRITUAL.jpg");
        categoryImages.add("http://media.example/public/categoryimages/COMMUNITY.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/PLACES.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/TECHNOLOGY.jpeg");
        categoryImages.add("http://media.example/public/categoryimages/MEDICAL.jpg");
        categoryImages.add("http://media.example/public/categoryimages/OTHER.jpeg");

        // The animation is attached before the adapter is set, and scheduleLayoutAnimation below
        // plays the fall-down effect on the grid's first layout.
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        categoryList.setLayoutAnimation(layoutAnimationController);
        // Two columns: the 20 entries fill 10 rows.
        categoryList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter takes images first and names second, which matches its constructor order;
        // swapping them would put URLs in the text views.
        categoryList.setAdapter(new CategoryAdapter(getActivity(), categoryImages, categoryNames));
        // Called after the adapter is set, so the animation runs over the populated grid.
        categoryList.scheduleLayoutAnimation();

        return view;
    }

    private void loadAds(View view) {
        // Same banner setup as the other fragments: the small banner id, added to the layout's
        // banner container, then loaded.
        adView = new AdView(getActivity(), MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        // Null check covers onDestroy() running without loadAds having set adView.
        if (adView !=null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
