/*
 * Collects a group name, a WhatsApp invite link and a category, checks them on the device, and
 * sends them to the server through the Retrofit addGroup call. The checks run in order. The name
 * must not be blank. Then the link must not be blank and must begin with the chat invite prefix.
 * Only then is the submit button swapped for a spinner and the request queued. Banner and
 * interstitial ads are built in loadAds during onCreateView and released in onDestroy. After a
 * successful add, the interstitial shows if it has loaded; otherwise it starts loading.
 */
package com.raltefen.joinactivegroups.JoinGroups.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.raltefen.joinactivegroups.ApiService;
import com.raltefen.joinactivegroups.JoinGroups.Model.AddGroupPojo;
import com.raltefen.joinactivegroups.MyApplication;
import com.raltefen.joinactivegroups.RetrofitClient;

import coo.videostatus.activegrouplinks.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class AddGroupFragment extends Fragment {

    private EditText groupNameInput, groupLinkInput;
    private Button submitButton;
    private Spinner categorySpinner;
    private ArrayList<String> categories;
    /**
     * Set only in onItemSelected, to the list entry at the chosen position; it stays null until
     * that listener first runs.
     */
    private String selectedCategory;
    SpinKitView progressView;
    AdView adView;
    /**
     * Created in loadAds, so onCreateView must run before the submit callback can use it.
     */
    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_group, container, false);

        // The ad SDK is initialized before loadAds creates any ad object.
        AudienceNetworkAds.initialize(getActivity());
        loadAds(view);

        groupNameInput = (EditText) view.findViewById(R.id.edittext_groupname);
        groupLinkInput = (EditText) view.findViewById(R.id.edittext_grouplink);

        // This order is the spinner order; position 0 is the entry the form goes back to after a
        // successful add.
        categories = new ArrayList<>();
        categories.add("BUSINESS & FINANCE");
        categories.add("VIDEO & AUDIO");
        categories.add("BUY & SELL");
        categories.add("LOVE");
        categories.add("FITNESS & HEALTH");
        // The trailing space is part of the value sent as the category, and it matches the same
        // entry in CategoriesFragment.
        categories.add("PETS & ANIMALS ");
        categories.add("ART & DESIGN");
        categories.add("NEW FRIENDS");
        categories.add("FUNNY");
        categories.add("EDUCATION & SCHOOL");
        categories.add("ENTERTAINMENTS");
        categories.add("FOOD & DRINKS");
        categories.add("NEWS & POLITICS");
        categories.add("SPORTS");
        categories.add("SPIRITUAL");
        categories.add("COMMUNITY");
        categories.add("PLACES & TRAVELS");
        categories.add("TECHNOLOGY");
        categories.add("MEDICAL");
        categories.add("OTHER");


        categorySpinner = (Spinner) view.findViewById(R.id.spinner);
        progressView = (SpinKitView) view.findViewById(R.id.spin_kit);

        submitButton = (Button) view.findViewById(R.id.add_groups);

        ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, categories);
        categorySpinner.setAdapter(aa);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The category is looked up in the list by position rather than read from the
                // view, so the value sent is exactly the list string; the next line recolors the
                // visible selection and expects child 0 to be a TextView.
                selectedCategory = categories.get(position);
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each tap validates the form again; nothing is sent until both fields pass.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is checked first: a blank or whitespace-only name stops here with an
                // error on the name field, and the link is never examined.
                if (!TextUtils.isEmpty(groupNameInput.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(groupLinkInput.getText().toString().trim()) && groupLinkInput.getText().toString().startsWith("https://chat.whatsapp.com/")) {
                        // Hiding the button while the spinner shows prevents a second submit until
                        // a callback brings the button back.
                        submitButton.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                        // Name and link are trimmed before sending, and the category goes as last
                        // selected.
                        Call<AddGroupPojo> call = RetrofitClient.getRetrofit().create(ApiService.class).addGroup(groupNameInput.getText().toString().trim(),
                                groupLinkInput.getText().toString().trim(),
                                selectedCategory);

                        call.enqueue(new Callback<AddGroupPojo>() {
                            @Override
                            public void onResponse(Call<AddGroupPojo> call, Response<AddGroupPojo> response) {
                                if (response.isSuccessful()) {
                                    // The server's status string decides the outcome: "true" in
                                    // any letter case means the group was added, and any other
                                    // value is reported as a rejected adult name.
                                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                                        // A loaded interstitial is shown now; otherwise a load is
                                        // started so a later success can show it.
                                        if (interstitialAd.isAdLoaded()){
                                            interstitialAd.show();
                                        }else {
                                            interstitialAd.loadAd();
                                        }
                                        Toast.makeText(getActivity(), "Group Added Successfully", Toast.LENGTH_SHORT).show();
                                        groupNameInput.setText("");
                                        groupLinkInput.setText("");
                                        // Clears the form for the next entry and puts the spinner
                                        // back on the first category.
                                        categorySpinner.setSelection(0);
                                    } else {
                                        Toast.makeText(getActivity(), "Adult Group Not allowed - Type Another Name", Toast.LENGTH_LONG).show();
                                    }
                                }
                                // Reached for both status outcomes and for an unsuccessful HTTP
                                // response, which shows no message but still restores the button.
                                submitButton.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<AddGroupPojo> call, Throwable t) {
                                // A network or conversion failure gets the same reset of button
                                // and spinner as onResponse.
                                Toast.makeText(getActivity(), "Error - Try Again Later", Toast.LENGTH_LONG).show();
                                submitButton.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        groupLinkInput.setError("Please Enter Correct Group Link");
                        groupLinkInput.requestFocus();
                    }
                } else {
                    groupNameInput.setError("Please Enter Correct Group Name");
                    groupNameInput.requestFocus();
                }

            }
        });

        return view;
    }

    private void loadAds(View view) {
        // The banner uses the app-wide small banner id and is attached to the layout's banner
        // container before it loads.
        adView = new AdView(getActivity(), MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        // The interstitial starts loading here so it may be ready by the time a submit succeeds.
        interstitialAd = new InterstitialAd(getActivity(), MyApplication.fullScreenId);
        interstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Null checks cover onDestroy() running when loadAds never did.
        if (adView !=null){
            adView.destroy();
        }
        if (interstitialAd !=null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
