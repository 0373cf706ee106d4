/*
 * Lists FolderItem names in a ListView by letting ArrayAdapter inflate and recycle row_folder,
 * then replacing the text it sets.
 */
package com.example.admin.videoplayerapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;

import java.util.ArrayList;

/**
 * ListView rows of folders, each showing the folder's name.
 */
public class FolderListViewAdapter extends ArrayAdapter<FolderItem> {

    public FolderListViewAdapter(Context context, ArrayList<FolderItem> folderList) {
        super(context, R.layout.row_folder, folderList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no field id given, ArrayAdapter needs row_folder's root to be a TextView and fills
        // it with the item's toString, which the next line overwrites.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getName());
        return row;
    }
}
