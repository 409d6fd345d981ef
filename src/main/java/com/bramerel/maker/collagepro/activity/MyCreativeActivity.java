/*
 * Lists the images saved in the app's "PhotoCollageBeautiStudio" folder under the public Pictures
 * directory and shows them in a two-column staggered grid. onCreate finds the RecyclerView and
 * starts ScanCreationsTask, which lists the folder on a background thread and hands the sorted
 * FileItem list to onPostExecute on the main thread. There the list is bound to a CreativeAdapter
 * and item taps go to MyCreationsItemClickListener. The grid is hidden when the scan finds
 * nothing, or later when removals leave the adapter empty.
 */
package com.bramerel.maker.collagepro.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.MyCreationsItemClickListener;
import androidx.core.content.ContextCompat;
import app.creative.CreativeAdapter;
import app.creative.FileItem;
import app.widget.ItemClickSupport;
import logging.DebugLog;

import com.bramerel.maker.collagepro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreativeActivity extends BaseActivity {
    public RecyclerView recyclerView = null;
    /**
     * Replaced only when a scan returns at least one file, so after an empty scan it keeps its
     * previous contents.
     */
    public ArrayList<FileItem> items = new ArrayList<>();
    /**
     * Column count passed to the StaggeredGridLayoutManager in onPostExecute.
     */
    public final int spanCount = 2;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_creative;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(this.getString(R.string.album_name));
        this.recyclerView = findViewById(R.id.recycler_view);
        NativeAdManager.getInstance().showNativeSmallAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));
        // The scan needs recyclerView to be set already, because onPostExecute writes straight
        // into it.
        new ScanCreationsTask().execute();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and on every return to the screen, so the ad
        // request is repeated each time.
        NativeAdManager.getInstance().showNativeSmallAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));
    }

    public final class ScanCreationsTask extends AsyncTask<Boolean, Void, ArrayList<FileItem>> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("");
        }

        @Override
        public final ArrayList<FileItem> doInBackground(Boolean... booleans) {
            // Starts as an empty list, so the method never returns null, even when the folder is
            // missing or an exception is caught.
            ArrayList<FileItem> items = new ArrayList<>();
            try {
                String pathPicture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

                File mediaStorageDir = new File(pathPicture, "PhotoCollageBeautiStudio");
                String pathFolder;
                // If the folder is missing and mkdirs fails, pathFolder stays empty, new File("")
                // is not a directory, and the empty list is returned.
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        pathFolder = "";
                    } else {
                        pathFolder = mediaStorageDir.getAbsolutePath();
                        DebugLog.e("mediaStorageDir.absolutePath", pathFolder);
                    }
                } else {
                    pathFolder = mediaStorageDir.getAbsolutePath();
                    DebugLog.e("mediaStorageDir.absolutePath", pathFolder);
                }

                File directory = new File(pathFolder);
                if (directory.isDirectory()) {
                    items = new ArrayList<>();

                    // Each folder entry becomes a FileItem, subfolders included; a failure on one
                    // entry is logged and the loop goes on with the next.
                    for (String name : directory.list()) {
                        try {
                            File file = new File(directory, name);

                            FileItem itemBean = new FileItem();
                            itemBean.lastModified = file.lastModified();
                            itemBean.path = file.getAbsolutePath();

                            items.add(itemBean);
                        } catch (Exception e) {
                            DebugLog.error(e.getMessage());
                        }
                    }
                    // Sorted in FileItem's natural order, so the grid's order is whatever that
                    // comparison defines.
                    Collections.sort(items);
                }
            } catch (Exception e) {
                DebugLog.error(e.getMessage());
            }
            // If list() throws, the outer catch logs it and the freshly created empty list is
            // returned instead.
            return items;
        }

        @Override
        public final void onPostExecute(ArrayList<FileItem> items) {
            super.onPostExecute(items);

            dismissProgressDialog();
            // An empty result skips adapter setup entirely and hides the grid.
            if (items.size() > 0) {
                MyCreativeActivity.this.items = items;
                CreativeAdapter mAdapter = new CreativeAdapter(MyCreativeActivity.this, items);
                RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(MyCreativeActivity.this.spanCount, StaggeredGridLayoutManager.VERTICAL);
                MyCreativeActivity.this.recyclerView.setLayoutManager(mLayoutManager);
                MyCreativeActivity.this.recyclerView.setAdapter(mAdapter);
                // reuse the click support already attached to the view, or attach a new one
                RecyclerView view = MyCreativeActivity.this.recyclerView;
                // The ItemClickSupport is looked up in the view's tags; in both cases the listener
                // field is set to a new MyCreationsItemClickListener.
                ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
                (support == null ? new ItemClickSupport(view) : support).listener = new MyCreationsItemClickListener(MyCreativeActivity.this);
                // Deleting the last creation hides the grid too, so the empty text under it shows.
                mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        // Only removals that empty the adapter hide the grid; nothing here makes
                        // it visible again.
                        if (mAdapter.getItemCount() == 0) {
                            MyCreativeActivity.this.recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                MyCreativeActivity.this.recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
