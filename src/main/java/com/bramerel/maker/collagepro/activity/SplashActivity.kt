/*
 * Checks connectivity with a short blocking request when the screen is created, then starts a
 * countdown timer given this activity and a fixed delay. If the device is online, it starts two
 * remote loads whose listeners store each result as a JSON list in preferences and set a readiness
 * flag. If it is offline, no loads start and both flags are set directly. The preferences field
 * must be assigned before either load begins, because both listeners write through it.
 */
package com.bramerel.maker.collagepro.activity

import android.os.Bundle
import android.os.StrictMode
import app.base.ParentHost
import app.callback.SplashCountdownTimer
import app.listener.BannerLoadListener
import app.listener.StyleLoadListener
import app.model.AppBanner
import app.model.DataModel
import app.remote.RemoteDataSource
import prefs.ResourcePreferences
import com.bramerel.maker.collagepro.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SplashActivity : ParentHost() {

    /**
     * Multiplied by 1000 in onCreate, so the countdown gets 6000 ms.
     */
    @JvmField val waitSeconds = 6L
    private lateinit var prefs: ResourcePreferences
    /**
     * Set true on success, false on failure and true directly when offline, so false covers both a
     * pending load and a failed one.
     */
    @JvmField var bannersReady = false
    @JvmField var framesReady = false
    @JvmField var retryCount = 0

    fun loadBanners() {
        val remote = RemoteDataSource()
        remote.fetchBanners(bannerListener)
    }

    private val bannerListener = object : BannerLoadListener {

        override fun saveBanners(list: ArrayList<AppBanner>) {

            // The explicit List<AppBanner> type is passed to Gson for serializing, and apply()
            // writes the entry asynchronously.
            prefs.editor.putString(
                "my_app_banner",
                Gson().toJson(
                    list,
                    TypeToken.getParameterized(List::class.java, AppBanner::class.java).type
                )
            ).apply()

            bannersReady = true
        }

        override fun onBannersFailed() {
            bannersReady = false
        }
    }


    @JvmField val framesListener = object : StyleLoadListener {

        override fun onFramesLoaded(list: ArrayList<DataModel>) {

            prefs.editor.putString(
                "my_app_resource",
                Gson().toJson(
                    list,
                    TypeToken.getParameterized(List::class.java, DataModel::class.java).type
                )
            ).apply()

            framesReady = true
        }

        override fun onError(message: String) {
            framesReady = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Assigned before any load starts, since both listeners dereference prefs when results
        // arrive.
        prefs = ResourcePreferences(this)

        // Permits the blocking network request below to run on the thread executing onCreate.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        var isOnline = false

        // Connectivity check with a short request
        try {
            val conn = URL("https://www.google.com/")
                .openConnection() as HttpURLConnection
            conn.setRequestProperty("User-Agent", "Test")
            conn.setRequestProperty("Connection", "close")
            // Each timeout is 500 ms, bounding the wait; a timeout throws IOException, which is
            // swallowed and leaves isOnline false.
            conn.connectTimeout = 500
            conn.readTimeout = 500
            conn.connect()
            // Only status 200 counts as online, so a redirect such as 301 is treated as offline.
            isOnline = (conn.responseCode == 200)
        } catch (e: IOException) { }

        if (isOnline) {
            loadBanners()
            RemoteDataSource().loadStyles(framesListener)
        } else {
            // Offline, no loads start, so both flags are set true here instead of by the
            // listeners.
            bannersReady = true
            framesReady = true
        }

        val delayMillis = waitSeconds * 1000

        SplashCountdownTimer(this, delayMillis).start()
    }
}
