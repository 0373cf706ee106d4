/*
 * Binds a list of FolderItem objects to RecyclerView rows. onCreateViewHolder inflates row_folder,
 * the ViewHolder finds its name view once, and onBindViewHolder only sets that text, so a recycled
 * row just gets new text.
 */
package com.example.admin.videoplayerapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;

import java.util.ArrayList;

/**
 * RecyclerView rows of folders, each showing the folder's name.
 */
public class AdapterFolder extends RecyclerView.Adapter<AdapterFolder.ViewHolder> {
    Context context;
    /**
     * Read at every bind and count, so a change to this list shows only after the adapter is
     * notified.
     */
    ArrayList<FolderItem> folderList;

    public AdapterFolder(Context context, ArrayList<FolderItem> folderList) {
        this.context = context;
        this.folderList = folderList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(folderList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row, not on every bind.
            name = itemView.findViewById(R.id.txt_folder_name);
        }
    }
}
