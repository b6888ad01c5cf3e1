/*
 * Adapts a list of ObjectCategory entries to a test list that mixes two row kinds. An entry with
 * category ID 0 becomes a heading row showing only its name. Any other entry becomes a row with
 * name, description, score as a percentage, progress bar and image. Each call inflates a fresh
 * row, and failures while building it are reported in a Toast.
 */
package com.dorderen.quicklearnenglish.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderen.quicklearnenglish.R;
import com.dorderen.quicklearnenglish.objects.ObjectCategory;

import java.util.ArrayList;

public class LearnTestViewAdapter extends BaseAdapter {

    Activity activity;
    public ArrayList<ObjectCategory> test_catalog_list;

    public LearnTestViewAdapter(Activity activity, ArrayList<ObjectCategory> test_catalog_list) {
        super();
        this.activity = activity;
        this.test_catalog_list = test_catalog_list;
    }

    @Override
    public int getCount() {
        return test_catalog_list.size();
    }

    @Override
    public Object getItem(int i) {
        return test_catalog_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Any exception while building the row is shown as a Toast with its text. The method then
        // returns whatever view holds at that moment: the recycled view passed in, or a partly
        // filled new row.
        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            ObjectCategory levelCategory = test_catalog_list.get(i);
            ViewHolder holder;
            // An ID of 0 marks a heading, which uses the smaller row_item_test_level layout.
            // Because the two layouts differ, the passed-in view is never reused and the holder is
            // not stored as a tag.
            if (levelCategory.getCategoryID() == 0) {
                view = inflater.inflate(R.layout.row_item_test_level, null);

                holder = new ViewHolder();
                holder.txtCategoryName = view.findViewById(R.id.txt_th_name);

                holder.txtCategoryName.setText(levelCategory.getCategoryName());
            } else {

                view = inflater.inflate(R.layout.row_item_test, null);

                holder = new ViewHolder();
                holder.txtCategoryName = view.findViewById(R.id.txt_th_name);
                holder.txtCategoryDesc = view.findViewById(R.id.txt_th_desc);
                holder.txtCategoryScore = view.findViewById(R.id.txt_th_score);
                holder.txtCategoryProgress = view.findViewById(R.id.txt_th_progress);
                holder.txtCategoryImage = view.findViewById(R.id.txt_th_image);

                holder.txtCategoryName.setText(levelCategory.getCategoryName());
                holder.txtCategoryDesc.setText(levelCategory.getCategoryDescription());
                // A score of 75 shows as "75%" and sets the bar's progress to 75.
                holder.txtCategoryScore.setText(levelCategory.getScore() + "%");
                holder.txtCategoryProgress.setProgress(levelCategory.getScore());
                holder.txtCategoryImage.setImageResource(levelCategory.getImageResource());

            }
        } catch (Exception ex) {
            Toast.makeText(activity, "Ex;" + ex.toString(), Toast.LENGTH_SHORT).show();
        }

        return view;
    }


    private class ViewHolder {
        TextView txtCategoryName;
        TextView txtCategoryDesc;
        TextView txtCategoryScore;
        ImageView txtCategoryImage;
        ProgressBar txtCategoryProgress;
    }

}
