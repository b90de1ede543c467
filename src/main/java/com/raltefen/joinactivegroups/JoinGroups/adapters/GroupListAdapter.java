/*
 * Shows a list of Group records as cards with a name and a category. A tap on the row, the card or
 * the join button turns into a view intent for that group's link. The constructor keeps the
 * caller's list reference, so the fragment that owns the list can append items and call
 * notifyDataSetChanged without building a new adapter. Opening a link works through a chain of
 * targets, and each next step runs only when the previous startActivity throws.
 */
package com.raltefen.joinactivegroups.JoinGroups.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.joinactivegroups.JoinGroups.Model.Group;

import coo.videostatus.activegrouplinks.R;

import java.util.ArrayList;

/**
 * The item count and the bound data come straight from the shared groups list, so every change to
 * that list must be followed by a notify call from its owner.
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {
    Context context;
    ArrayList<Group> groups;

    public GroupListAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // Both text fields are set again on every bind because holders are recycled across
        // positions.
        holder.nameView.setText(groups.get(position).getName());
        holder.categoryView.setText(groups.get(position).getCategory());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grouplist, parent, false);
        return new GroupViewHolder(view);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, categoryView;
        RelativeLayout layout;
        CardView cardView;
        Button joinButton;

        public GroupViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.textView);
            categoryView = (TextView) itemView.findViewById(R.id.textview1);
            layout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            joinButton = (Button) itemView.findViewById(R.id.join);
            cardView = (CardView) itemView.findViewById(R.id.cardview);

            // The row layout, the card and the join button all lead to the same openGroupLink, so
            // a tap anywhere on the item has the same effect.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupLink();
                }
            });

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupLink();
                }
            });

            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupLink();
                }
            });

        }

        // Tries WhatsApp, then WhatsApp Business, then the Play Store
        private void openGroupLink() {

            // getAdapterPosition is read at tap time, so the link belongs to the row the holder
            // currently shows, even after more items have been appended.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groups.get(getAdapterPosition()).getLink()));
            // The new-task flag lets startActivity run from whatever Context the adapter was
            // given, not only from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Pinning the package makes startActivity throw when that app is not installed,
                // and that exception moves control to the next fallback.
                intent.setPackage("com.whatsapp");
                context.startActivity(intent);
                Log.d("GroupListAdapter", "onclick: 1");
            } catch (Exception e) {
                Log.d("GroupListAdapter", "onclick: 2");
                try {
                    // The same intent and link, now pinned to the business app's package.
                    intent.setPackage("com.whatsapp.w4b");
                    context.startActivity(intent);
                    Log.d("GroupListAdapter", "onclick: 3");
                } catch (Exception e1) {
                    try {

                        // Neither app took the link, so this opens the store page for the app as a
                        // plain view intent, again with the new-task flag.
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://play.google.com/store/apps/details?id=" + "com.whatsapp")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e2) {
                        // Reached only when no app can handle even the store URL.
                        Toast.makeText(context, "WhatsApp Not Installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    }
}
