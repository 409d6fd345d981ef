/*
 * Success carries the banner list; failure carries nothing.
 */
package app.listener;

import java.util.ArrayList;

import app.model.AppBanner;

/** Result of RemoteDataSource.fetchBanners, delivered on the main thread. */
public interface BannerLoadListener {
    void saveBanners(ArrayList<AppBanner> list);

    void onBannersFailed();
}
