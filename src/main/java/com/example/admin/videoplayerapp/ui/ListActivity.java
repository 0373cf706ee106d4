/*
 * Shows the videos of one folder in a RecyclerView backed by AdapterList, with live search. The
 * folder is picked by the "position" extra, used as an index into FolderFragment.folderList. The
 * search view hides the title while open, and on close it restores the title and applies an empty
 * filter. A private SQLite database with a maxplayer table is opened in onCreate and closed in
 * onDestroy.
 */
package com.example.admin.videoplayerapp.ui;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.admin.videoplayerapp.R;
import com.example.admin.videoplayerapp.adapter.AdapterList;
import com.example.admin.videoplayerapp.adapter.Video;
import com.example.admin.videoplayerapp.fragment.FolderFragment;
import com.example.admin.videoplayerapp.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {
    private AdapterList adapter;
    /**
     * Folder index from the intent; -1 when the extra is absent.
     */
    int currentIndex;
    RecyclerView rList;
    SearchView searchView;
    SQLiteDatabase sqLiteDatabase;
    TextView title;
    /**
     * Public static, so other classes can reach the open folder's videos; opening another folder
     * replaces it.
     */
    public static ArrayList<Video> videoList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The table is created only if absent, so reopening this screen
        // keeps existing rows.
        this.sqLiteDatabase = openOrCreateDatabase("max player", MODE_PRIVATE, null);
        this.sqLiteDatabase.execSQL("create table if not exists maxplayer(id text ,time integer)");
        this.rList = findViewById(R.id.rvList);
        this.title = findViewById(R.id.title);
        this.searchView = findViewById(R.id.search);
        // For example, position 2 opens the third folder, while a missing extra gives -1 and
        // leaves the list, title and search listeners unset.
        this.currentIndex = getIntent().getIntExtra("position", -1);
        if (this.currentIndex >= 0 && FolderFragment.folderList != null) {
            // Shares the folder's own list object rather than a copy, so changes through either
            // reference are seen by both.
            videoList = FolderFragment.folderList.get(this.currentIndex).videoList;
            this.adapter = new AdapterList(this, videoList, this.currentIndex);
            this.rList.setLayoutManager(new LinearLayoutManager(this));
            this.rList.addItemDecoration(new SpacesItemDecoration(0));
            this.rList.setAdapter(this.adapter);
            this.title.setText(FolderFragment.folderList.get(this.currentIndex).getName());
            // The search listeners are attached only after the adapter exists, so their filter
            // calls never run on a null adapter.
            this.searchView.setOnSearchClickListener(new SearchClickListener());
            this.searchView.setOnCloseListener(new CloseListener());
            this.searchView.setOnQueryTextListener(new QueryTextListener());
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Gives the search field the title's space.
            ListActivity.this.title.setVisibility(View.GONE);
        }
    }

    class CloseListener implements SearchView.OnCloseListener {
        @Override
        public boolean onClose() {
            // Returning false lets SearchView carry out its default close
            // behaviour.
            ListActivity.this.title.setVisibility(View.VISIBLE);
            ListActivity.this.adapter.filter("");
            return false;
        }
    }

    class QueryTextListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already happens as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Non-empty text filters by that text; empty text goes through filter(""), the same
            // call CloseListener makes.
            if (newText.length() != 0) {
                ListActivity.this.adapter.filter(newText);
                return false;
            }
            ListActivity.this.adapter.filter("");
            return false;
        }
    }

    /**
     * A first back press collapses an open search and restores the title. Once the search is
     * iconified, back finishes the screen with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (this.searchView.isIconified()) {
            // RESULT_OK is returned to whichever activity started this one for a result.
            setResult(RESULT_OK);
            finish();
            return;
        }
        this.searchView.setIconified(true);
        this.title.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the base teardown.
        this.sqLiteDatabase.close();
        super.onDestroy();
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    protected int getLayoutResource() {
        return R.layout.activity_list;
    }
}
