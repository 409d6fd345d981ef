/*
 * Hosts a PhotoPickerFragment and passes it the picker options read from the launching Intent. The
 * options are camera, GIF, preview, column count, maximum count and previously chosen photos.
 * onCreate either reuses the fragment under tag "tag" or creates it with an argument Bundle and
 * commits it into R.id.container. Either way, it then gives the fragment's pickerOptions a
 * PhotoPickerHolder bound to this activity.
 */
package com.bramerel.maker.collagepro.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.PhotoPickerHolder;
import photopicker.PhotoPickerFragment;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

public class PhotoPickerActivity extends BaseActivity {

    public int maxCount = 9;
    public PhotoPickerFragment pickerFragment;
    public ArrayList<String> originalPhotos = null;
    public String mainActivityName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAdManager.getInstance().showNativeSmallAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));
        // Defaults when an extra is absent: camera shown, GIF hidden, preview enabled, 9 photos at
        // most, 4 columns.
        boolean camera = getIntent()
                .getBooleanExtra("SHOW_CAMERA", true);
        boolean gif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        mainActivityName = getIntent().getStringExtra("MAIN_ACTIVITY");
        setTitleText(getString(R.string.photo_picker_tap_to_select));
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        int columnNumber = getIntent().getIntExtra("column", 4);
        // Null when the Intent carries no "ORIGINAL_PHOTOS"; it is passed to the fragment as
        // "origin" in that case too.
        this.originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // After a recreation the fragment manager restores the fragment under this tag, and
        // reusing it keeps a second copy from being added.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("camera", camera);
            bundle.putBoolean("gif", gif);
            bundle.putBoolean("PREVIEW_ENABLED", previewEnable);
            bundle.putInt("column", columnNumber);
            bundle.putInt("count", maxCount);
            bundle.putStringArrayList("origin", originalPhotos);
            PhotoPickerFragment fragment = new PhotoPickerFragment();
            fragment.setArguments(bundle);
            pickerFragment = fragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, pickerFragment, "tag");
            transaction.commit();
            FragmentManager pendingManager = getSupportFragmentManager();
            pendingManager.executePendingTransactions();
        }
        // Set on both paths, because the holder is not part of the argument Bundle and a restored
        // fragment would otherwise lack it.
        pickerFragment.pickerOptions.holder = new PhotoPickerHolder(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.photo_picker_activity_photo_picker;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be displayed, though nothing is inflated into it
        // here.
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up button acts as Back, and the result from super is still returned afterwards.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
