/*
 * Shows frame categories in a vertical list and passes the chosen frame's path on to
 * FrameActivity. The list comes from JSON cached in shared preferences under my_app_resource. If
 * that entry is missing or fails to parse, RemoteDataSource fetches the list behind a wait dialog
 * and calls back onFramesLoaded, which caches the JSON and shows the list, or onError, which shows
 * a retry view. What a selection does depends on the action_frame intent extra.
 */
package com.bramerel.maker.collagepro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.ChooseFrameClickListener;
import app.remote.RemoteDataSource;
import app.util.AttrStyles;

import com.bramerel.maker.collagepro.R;

import frames.ui.FrameCategoryAdapter;

import logging.DebugLog;

import app.listener.StyleLoadListener;

import app.model.DataModel;

import prefs.ResourcePreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ChooseFrameActivity extends BaseActivity implements StyleLoadListener {
    public RecyclerView frameList;
    public ResourcePreferences prefs;
    public FrameCategoryAdapter styleAdapter;

    /**
     * Callers pass a constant's name as the action_frame string and showFrames maps it back with
     * valueOf, so the names must match exactly; an unknown name throws IllegalArgumentException.
     */
    public enum FrameAction { GO_FRAME, GO_FRAME_RESULT }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes sure the Frame and MyCreative folders exist under internal storage, e.g.
        // getFilesDir() plus /Frame; the result of mkdirs is not checked.
        String[] paths = {"/Frame", "/MyCreative"};
        for (String path : paths) {
            File dir = new File(getFilesDir() + path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        setTitleText(getString(R.string.frame_select_frame));

        frameList = findViewById(R.id.rc_category_frame);

        this.prefs = new ResourcePreferences(this);

        NativeAdManager.getInstance().showNativeBannerAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));

        SharedPreferences sharedPreferences = this.prefs.sharedPreferences;
        String frameString = sharedPreferences.getString("my_app_resource", null);
        // Cached JSON is used for as long as it parses, so a network fetch happens only when the
        // key is absent or its value cannot be read.
        if (frameString == null) {
            showWaitDialog();
            RemoteDataSource frameRepository = new RemoteDataSource();
            frameRepository.loadStyles(this);
        } else {
            ArrayList<DataModel> styleGroupList = AttrStyles.fromJsonList(DataModel.class, frameString);
            if (styleGroupList == null) {
                showWaitDialog();
                RemoteDataSource frameRepository = new RemoteDataSource();
                frameRepository.loadStyles(this);
            } else {
                showFrames(styleGroupList);
            }
        }
    }

    @Override
    public final void onFramesLoaded(ArrayList<DataModel> frameGroupList) {
        dismissWaitDialog();

        ResourcePreferences state = this.prefs;

        // Serialized as a List of DataModel, the same element type that onCreate parses from this
        // key.
        Type type = TypeToken.getParameterized(List.class, DataModel.class).getType();
        String groupListJson = new Gson().toJson(frameGroupList, type);

        SharedPreferences.Editor editor = state.editor;
        editor.putString("my_app_resource", groupListJson);
        editor.apply();
        showFrames(frameGroupList);
    }

    @Override
    public final void onError(String message) {
        dismissWaitDialog();
        View errorLayout = findViewById(R.id.view_error_connect);
        errorLayout.setVisibility(View.VISIBLE);
        View btnRetry = findViewById(R.id.tv_retry_connect);
        // ChooseFrameClickListener receives the error view and this activity to handle the retry.
        btnRetry.setOnClickListener(new ChooseFrameClickListener(errorLayout, this));

        DebugLog.error("onError: " + message);
    }

    /**
     * Builds a new adapter and layout manager over the given groups on every call.
     */
    public final void showFrames(ArrayList<DataModel> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView rcCategory = frameList;

        styleAdapter = new FrameCategoryAdapter(this, rcCategory, data, new FrameSelectListener() {
            @Override
            public void onFrameSelected(String path) {
                Intent intent = getIntent();
                String value = intent.getStringExtra("action_frame");
                // Without action_frame a selection does nothing. GO_FRAME opens FrameActivity with
                // the path as name_frame and closes this screen, while GO_FRAME_RESULT returns the
                // same extra to the caller as an OK result.
                if (value != null) {
                    final FrameAction action = FrameAction.valueOf(value);
                    if (action == FrameAction.GO_FRAME) {
                        Intent frameIntent = new Intent(getApplicationContext(), FrameActivity.class);
                        frameIntent.putExtra("name_frame", path);
                        startActivity(frameIntent);
                        finish();
                    }
                    if (action == FrameAction.GO_FRAME_RESULT) {
                        Intent resultIntent = new Intent(getApplicationContext(), FrameActivity.class);
                        resultIntent.putExtra("name_frame", path);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                }
            }
        });

        frameList.setLayoutManager(layoutManager);
        frameList.setAdapter(styleAdapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_choose_frame;
    }

    /**
     * Receives the path of the frame picked in the category list.
     */
    public interface FrameSelectListener {
        void onFrameSelected(String path);
    }
}
