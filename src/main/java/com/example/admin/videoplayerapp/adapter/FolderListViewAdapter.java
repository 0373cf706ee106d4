package com.example.admin.videoplayerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;

import java.util.ArrayList;

/**
 * ListView rows of folders, each showing the folder's name.
 */
public class FolderListViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<FolderItem> folderList;

    public FolderListViewAdapter(Context context, ArrayList<FolderItem> folderList) {
        this.context = context;
        this.folderList = folderList;
    }

    @Override
    public int getCount() {
        return folderList.size();
    }

    @Override
    public Object getItem(int position) {
        return folderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_folder, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_folder_name)).setText(folderList.get(position).getname());
        return convertView;
    }
}
