/*
 * Adapts a list of ObjectCategory entries to a list view, showing each category's ID, name,
 * description, word count and image in a row_item_learn row. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.dorderen.quicklearnenglish.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderen.quicklearnenglish.R;
import com.dorderen.quicklearnenglish.objects.ObjectCategory;

import java.util.ArrayList;

public class LearnHomeViewAdapter extends BaseAdapter {

    Activity activity;
    public ArrayList<ObjectCategory> objectCategoryList;

    public LearnHomeViewAdapter(Activity activity, ArrayList<ObjectCategory> objectCategories) {
        super();
        this.activity = activity;
        this.objectCategoryList = objectCategories;
    }

    @Override
    public int getCount() {
        return objectCategoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return objectCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every position; the category ID is shown in the row text instead.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater=activity.getLayoutInflater();
        ViewHolder holder;
        // Only a newly inflated row looks up its five views; a recycled row gets them back from
        // its tag.
        if (view==null){
            view=inflater.inflate(R.layout.row_item_learn,null);
            holder = new ViewHolder();
            holder.txtCategoryID=view.findViewById(R.id.txt_lh_list_id);
            holder.txtCategoryName=view.findViewById(R.id.txt_lh_list_name);
            holder.txtCategoryDesc=view.findViewById(R.id.txt_lh_list_desc);
            holder.txtCategoryCount=view.findViewById(R.id.txt_lh_list_count);
            holder.txtCategoryImage=view.findViewById(R.id.txt_lh_list_image);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        ObjectCategory category = objectCategoryList.get(i);

        // The numeric ID is turned into a String first, because TextView.setText with an int
        // argument would treat it as a string resource ID.
        holder.txtCategoryID.setText(Integer.toString(category.getCategoryID()));
        holder.txtCategoryName.setText(category.getCategoryName());
        holder.txtCategoryDesc.setText(category.getCategoryDescription());
        // The count gets a " Words" suffix, so a count of 12 shows as "12 Words".
        holder.txtCategoryCount.setText(category.getCategoryCount()+" Words");
        // txtCategoryImage is an ImageView, so it takes the image resource ID from
        // getImageResource.
        holder.txtCategoryImage.setImageResource(category.getImageResource());

        return view;
    }


    private class ViewHolder {
        TextView txtCategoryID;
        TextView txtCategoryName;
        TextView txtCategoryDesc;
        TextView txtCategoryCount;
        ImageView txtCategoryImage;
    }

}
