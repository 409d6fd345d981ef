/*
 * Settings screen: five rows are wired to onClick, which opens a feedback dialog, a more-apps
 * page, the policy page in a viewer, a rating dialog or a plain-text share of the store listing.
 * onCreate also fills in the version and save location text and loads a banner sized to the screen
 * into banner_container while a shimmer placeholder is visible; CollageAdListener is given both
 * containers.
 */
package com.bramerel.maker.collagepro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.admanager.CollageAdListener;
import app.dialog.FeedbackDialog;
import app.admanager.NativeAdManager;
import app.dialog.RateDialogLauncher;
import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.base.ToastHelper;

import com.bramerel.maker.collagepro.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingBtnFeedback:
                // The dialog's window gets DialogTheme animations and full width with content
                // height, both set before show.
                Dialog dialog = new FeedbackDialog(this, "feedback@mail.example", getString(R.string.title_email));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                break;
            case R.id.settingBtnMoreApp:
                ToastHelper.openMoreApps(this);
                return;
            case R.id.settingBtnPolicy:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
                return;
            case R.id.settingBtnRate:
                RateDialogLauncher.showRateDialog(this);
                return;
            case R.id.settingBtnShare:
                // Shares only text, the store URL built from the package name, and starts the
                // intent without a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.setting_name));

        findViewById(R.id.settingBtnRate).setOnClickListener(this);
        findViewById(R.id.settingBtnShare).setOnClickListener(this);
        findViewById(R.id.settingBtnFeedback).setOnClickListener(this);
        findViewById(R.id.settingBtnPolicy).setOnClickListener(this);
        findViewById(R.id.settingBtnMoreApp).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_setting_version)).setText(
                String.format(getString(R.string.setting_version_name), "18.6.8"));
        ((TextView) findViewById(R.id.tv_setting_save_location)).setText(DirectoryConstants.SAVE_LOCATION);
        NativeAdManager.getInstance();

        // The shimmer is made visible before the banner exists; both views are handed to
        // CollageAdListener at the end.
        final FrameLayout shimmerContainer = findViewById(R.id.shimmer_container);
        shimmerContainer.setVisibility(View.VISIBLE);

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adContainer.addView(adView);



        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize;

        // Banner height follows the width, limited to 15% of the screen height (at most 90) and at least 50
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        if (screenHeight == -1) {
            adSize = AdSize.BANNER;
        } else {
            // The cap is 15% of the screen height, never above 90: a screen 851 dp tall gives
            // min(90, 128) = 90.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            // Width bands: above 655 scales the 728x90 ratio, 633 to 655 is fixed at 81, 527 to
            // 632 scales 468x60, 433 to 526 is fixed at 68, and up to 432 scales 320x50. For 392
            // dp, round(392 / 320 * 50) = 61.
            if (adWidth > 655) {
                adHeight = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // Clamps to the cap with a floor of 50; on screens below about 330 dp tall the cap
            // drops under 50 and the floor wins. For the 392 dp example, 61 stays 61.
            int height = Math.max(Math.min(adHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, height);
        }
        adSize.d = true;

        // The size must be set before loadAd, which needs it to build the request.
        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());
        adView.setAdListener(new CollageAdListener(shimmerContainer, adContainer));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }
}
