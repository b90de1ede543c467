/*
 * Binds category names and image URLs, paired by index, into grid cards, loading each image with
 * Picasso. A tap on a card opens ClickOnCategories_Group with that card's category name.
 */
package com.raltefen.joinactivegroups.JoinGroups.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.raltefen.joinactivegroups.JoinGroups.ClickOnCategories_Group;

import coo.videostatus.activegrouplinks.R;

import java.util.ArrayList;

class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private ArrayList<String> categoryImages, categoryNames;

    public CategoryAdapter(Context context, ArrayList<String> categoryImages, ArrayList<String> categoryNames) {
        this.context = context;
        this.categoryImages = categoryImages;
        this.categoryNames = categoryNames;
    }
    @Override
    public int getItemCount() {
        // The count comes from the image list, so the name list must be at least as long; with the
        // two 20-entry lists from CategoriesFragment, every position has both.
        return categoryImages.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.nameView.setText(categoryNames.get(position));
        // Picasso loads the image asynchronously into the recycled ImageView, and binding a new
        // URL to the same view replaces the earlier request.
        Picasso.get().load(categoryImages.get(position)).into(holder.imageView);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_category, parent, false);
        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        RelativeLayout layout;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            nameView = (TextView) itemView.findViewById(R.id.textView);
            layout = (RelativeLayout) itemView.findViewById(R.id.relative);

            // Only the RelativeLayout with id relative takes the tap, so a tap counts only where
            // that layout receives it.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name at the holder's current position goes out as the "category" extra,
                    // and the new-task flag lets the start run from the Context the adapter was
                    // given.
                    context.startActivity(new Intent(context, ClickOnCategories_Group.class)
                    .putExtra("category",categoryNames.get(getAdapterPosition())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
    }
}
