/*
 * Adapts a list of ObjectWord entries to a list view, showing each entry's word and meaning in a
 * row_item_dictionary row.
 */
package com.dorderen.quicklearnenglish.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderen.quicklearnenglish.R;
import com.dorderen.quicklearnenglish.objects.ObjectWord;

import java.util.ArrayList;

public class DictionaryViewAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Read on every call, so changes to this list appear once the list view is refreshed.
     */
    public ArrayList<ObjectWord> wordList;

    public DictionaryViewAdapter(Activity activity, ArrayList<ObjectWord> wordList) {
        super();
        this.activity = activity;
        this.wordList = wordList;
    }


    @Override
    public int getCount() {
        return wordList.size();
    }

    @Override
    public Object getItem(int i) {
        return wordList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports ID 0, so item IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater=activity.getLayoutInflater();
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its two TextViews are
        // looked up once and kept in a ViewHolder stored as the view's tag, so recycled rows reuse
        // them without another findViewById.
        if (view==null){
            view=inflater.inflate(R.layout.row_item_dictionary,null);
            holder = new ViewHolder();
            holder.txtWord=view.findViewById(R.id.txt_dic_list_word);
            holder.txtMeaning1=view.findViewById(R.id.txt_dic_list_meaning1);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        ObjectWord word = wordList.get(i);

        holder.txtWord.setText(word.getWord());
        holder.txtMeaning1.setText(word.getMeaning());

        return view;
    }


    private class ViewHolder {
        TextView txtWord;
        TextView txtMeaning1;
    }

}
