/*
 * Groups the device's videos by parent folder and shows one row per folder; tapping a row opens
 * ListActivity with that row's index. onCreateView inflates the layout and binds the views, then
 * starts LoadVideoAsyc. That task queries SystemMediaQuery off the main thread and hands the
 * result to getFolders on the main thread. getFolders stores the videos and the built folders in
 * two public static lists, which every instance shares and each load replaces, and only then sets
 * the ListView adapter.
 */
package com.example.admin.videoplayerapp.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.adapter.AdapterFolder;
import com.example.admin.videoplayerapp.adapter.FolderItem;
import com.example.admin.videoplayerapp.adapter.FolderListViewAdapter;
import com.example.admin.videoplayerapp.adapter.SystemMediaQuery;
import com.example.admin.videoplayerapp.adapter.Video;
import com.example.admin.videoplayerapp.ui.ListActivity;
import com.example.admin.videoplayerapp.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class FolderFragment extends Fragment {
    View view;
    RecyclerView rList;
    private AdapterFolder adapter;
    FolderListViewAdapter folderListViewAdapter;
    ListView listview_folders;
    /**
     * Folders are kept in the order their first video appears. The row index sent to ListActivity
     * is an index into this list, because the adapter is built from it.
     */
    public static ArrayList<FolderItem> folderList;
    public static ArrayList<Video> videoList;
    private final String TAG = getTag();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.folders_fragment, container, false);
        initView(view);
        // The load is asynchronous, so the ListView has no adapter and shows no rows until
        // onPostExecute calls getFolders.
        new LoadVideoAsyc().execute();
        listview_folders.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ListActivity.class);
                // Only the row index goes into the intent; no folder or video data is attached.
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });
        return view;
    }

    protected void initView(View view) {
        rList = view.findViewById(R.id.rvList);
        listview_folders = view.findViewById(R.id.listview_folders);
    }

    private class LoadVideoAsyc extends AsyncTask<Void, Void, ArrayList<Video>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Video> doInBackground(Void... voids) {
            // Runs on a worker thread; AsyncTask delivers the returned list to onPostExecute on
            // the main thread, where the ListView may be touched.
            return SystemMediaQuery.getTrackList(getActivity());
        }

        @Override
        protected void onPostExecute(ArrayList<Video> videos) {
            getFolders(videos);
            super.onPostExecute(videos);
        }
    }

    protected void getFolders(ArrayList<Video> videos) {
        videoList = videos;
        folderList = new ArrayList<>();
        for (Video item : videoList) {
            FolderItem folder = new FolderItem();
            folder.setPath(item.getParentPath());
            // The probe carries only the parent path, so contains and indexOf, which go through
            // FolderItem.equals, find an existing folder by what equals compares on that probe.
            // For example, videos in /a, /b and /a give two folders, and /a holds the first and
            // third video.
            if (folderList.contains(folder)) {
                folder = folderList.get(folderList.indexOf(folder));
                if (folder.videoList == null) {
                    folder.videoList = new ArrayList<>();
                }
                folder.videoList.add(item);
            } else {
                // A new item is built instead of reusing the probe, and it gets the folder name as
                // well as the path before it is added, so every listed folder starts with a
                // one-video list.
                folder = new FolderItem();
                folder.setName(item.getParentFolder());
                folder.setPath(item.getParentPath());
                folder.videoList = new ArrayList<>();
                folder.videoList.add(item);
                folderList.add(folder);
            }
        }
        folderListViewAdapter = new FolderListViewAdapter(getActivity(), folderList);
        listview_folders.setAdapter(folderListViewAdapter);
    }

    /**
     * Builds the same path grouping as getFolders, but binds it to the RecyclerView through
     * AdapterFolder with a one-column grid and a spacing decoration of 5.
     */
    private void updateUI(ArrayList<Video> videos) {
        videoList = videos;
        folderList = new ArrayList<>();
        for (Video item : videoList) {
            FolderItem folder = new FolderItem();
            folder.setPath(item.getParentPath());
            if (folderList.contains(folder)) {
                folder = folderList.get(folderList.indexOf(folder));
                if (folder.videoList == null) {
                    folder.videoList = new ArrayList<>();
                }
                folder.videoList.add(item);
            } else {
                folder = new FolderItem();
                folder.setName(item.getParentFolder());
                folder.setPath(item.getParentPath());
                folder.videoList = new ArrayList<>();
                folder.videoList.add(item);
                folderList.add(folder);
            }
        }
        adapter = new AdapterFolder(getActivity(), folderList);
        rList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rList.addItemDecoration(new SpacesItemDecoration(5));
        rList.setAdapter(adapter);
    }
}
