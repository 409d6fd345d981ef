package com.bramerel.maker.collagepro.activity

import android.os.Bundle
import android.os.StrictMode
import app.base.ParentHost
import app.callback.SplashCountdownTimer
import app.json.JsonMapper
import app.listener.BannerLoadListener
import app.listener.StyleLoadListener
import app.model.AppBanner
import app.model.DataModel
import app.reflect.TypeTokens
import app.remote.RemoteDataSource
import app.storage.StickerState
import com.bramerel.maker.collagepro.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SplashActivity : ParentHost() {

    private val splashDelaySeconds = 6L
    private lateinit var prefs: StickerState
    private var bannerReady = false
    private var resourceReady = false
    private var retryCount = 0

    private fun loadConfig() {
        val remote = RemoteDataSource()
        remote.fetchBanners(bannerListener)
    }

    private val bannerListener = object : BannerLoadListener {

        override fun saveBanners(list: ArrayList<AppBanner>) {

            prefs.editor.putString(
                "my_app_banner",
                JsonMapper().toJson(
                    list,
                    TypeTokens.listOf(AppBanner::class.java).type
                )
            ).apply()

            bannerReady = true
        }

        override fun onBannersFailed() {
            bannerReady = false
        }
    }


    private val resourceListener = object : StyleLoadListener {

        override fun saveResources(list: ArrayList<DataModel>) {

            prefs.editor.putString(
                "my_app_resource",
                JsonMapper().toJson(
                    list,
                    TypeTokens.listOf(DataModel::class.java).type
                )
            ).apply()

            resourceReady = true
        }

        override fun onResourcesFailed(message: String) {
            resourceReady = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Must be set before any fetch starts, since both listeners write through prefs.
        prefs = StickerState(this)

        // Lets the connectivity check below run synchronously on the main thread, where network
        // calls would otherwise be rejected.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        var isOnline = false

        // Connectivity check with a short request
        try {
            val conn = URL("https://www.google.com/")
                .openConnection() as HttpURLConnection
            conn.setRequestProperty("User-Agent", "Test")
            conn.setRequestProperty("Connection", "close")
            // Connect and read waits are each capped at 500 ms, so a slow network delays the
            // splash only briefly.
            conn.connectTimeout = 500
            conn.readTimeout = 500
            conn.connect()
            // Only a 200 counts as online; a redirect or an IOException leaves isOnline false.
            isOnline = (conn.responseCode == 200)
        } catch (e: IOException) { }

        if (isOnline) {
            loadConfig()
            RemoteDataSource().loadStyles(resourceListener)
        } else {
            // Offline, nothing is fetched and no listener will fire, so both flags are marked
            // ready here.
            bannerReady = true
            resourceReady = true
        }

        // 6 seconds becomes 6000 ms.
        val delayMillis = splashDelaySeconds * 1000

        SplashCountdownTimer(this, delayMillis).start()
    }

    companion object {
        const val NONE = 0
    }
}
