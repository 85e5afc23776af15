/*
 * Gates ad loading behind the consent flow, then starts the Mobile Ads SDK once and loads an
 * adaptive banner and a native ad. The companion object keeps state shared by every Ads instance:
 * the most recently loaded native ad, plus a click counter and a timestamp in Pref.spref. Clicks
 * on either ad go through putAdCounter. Once a click pushes the count past 3, isClickLimitEx makes
 * loadBanner and loadNativeAd return early for an hour. showNativeAd can only display something
 * after loadNativeAd's callback has stored currentNativeAd.
 */
package com.drabelor.hawkmap.service.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.sheet.options.Pref
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Requests consent on construction; once ads may be requested, starts the SDK and loads the banner
 * into adContainer and a native ad.
 */
class Ads(val adContainer: LinearLayout, val act: Activity) {

    private val consentInformation = UserMessagingPlatform.getConsentInformation(act)
    /**
     * Passed to the SDK in initializeMobileAdsSdk, so requests from these devices receive test
     * ads.
     */
    private val testDevices = mutableListOf("YOUR_TEST_DEVICE_ID_1", "YOUR_TEST_DEVICE_ID_2")
    /**
     * Set on the first call to initializeMobileAdsSdk, which can be reached both from the consent
     * callback and from the check at the end of init.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    init {

        val params =
            ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

        // Runs asynchronously. On success the consent form is shown only if required, and
        // canRequestAds is checked again once it closes.
        consentInformation.requestConsentInfoUpdate(
            act,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    act
                ) { formError ->
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            {
            })

        // Checked right away as well, so consent kept from an earlier session starts ads without
        // waiting for the update. The flag stops a second start from the callback.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }

    }

    fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.get()) {
            return
        }
        isMobileAdsInitializeCalled.set(true)


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(act)

        // Applied after initialize but before the loads below, so those first requests already
        // carry the test device list.
        val requestConfiguration =
            RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
        MobileAds.setRequestConfiguration(requestConfiguration)

        loadBanner(adContainer)
        loadNativeAd(act)

    }


    companion object {

        var iad: InterstitialAd? = null
        var iad2: InterstitialAd? = null
        /**
         * Written by loadNativeAd's forNativeAd callback and read by showNativeAd. It is destroyed
         * and nulled when the ad is opened.
         */
        var currentNativeAd: NativeAd? = null

        fun isGDPR(ctx: Context): Boolean {
            // True only when the stored value is exactly 1. A missing key defaults to 0, so it
            // gives false.
            return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("IABTCF_gdprApplies", 0) == 1
        }

        // Counts ad clicks; after more than 3 clicks the ad time is stamped and the counter reset
        private fun putAdCounter() {

            var count = Pref.spref?.getInt("adCount", 0)
            // Example: a stored 3 becomes 4, which is over 3, so adTime is stamped and the counter
            // goes back to 0. A stored 2 becomes 3 and is written back.
            count = count?.plus(1)!!
            if (count > 3){
                Pref.spref?.edit()?.putLong("adTime", System.currentTimeMillis())?.apply()
                Pref.spref?.edit()?.putInt("adCount", 0)?.apply()
            }
            else {
                Pref.spref?.edit()?.putInt("adCount", count)?.apply()
            }

        }

        // True while less than an hour has passed since the click limit was reached
        fun isClickLimitEx(): Boolean {
            val now = System.currentTimeMillis()
            val adTime = Pref.spref?.getLong("adTime", 0)
            // 3600000 ms is one hour. With adTime never stamped it reads 0, so the difference is
            // huge and the result is false.
            return (now - adTime!!) < 3600000
        }

        @SuppressLint("MissingPermission")
        fun loadBanner(adContainer: LinearLayout) {
            if (isClickLimitEx()) return
            // Clearing first makes a repeated call replace the banner instead of stacking another
            // one.
            adContainer.removeAllViews()
            val adView = AdView(adContainer.context)
            adContainer.addView(adView)

            adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
            // Pixel width divided by App.dpi, then truncated by toInt. For example 1080 / 2.75 =
            // 392.7 gives 392.
            val screenWidthDp = App.res.displayMetrics.widthPixels / App.dpi
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adContainer.context, screenWidthDp.toInt())
            adView.setAdSize(adSize)
            adView.loadAd(AdRequest.Builder().build())
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    putAdCounter()
                    // The click that reaches the limit removes the banner at once, instead of
                    // waiting for the next loadBanner call.
                    if (isClickLimitEx()) adContainer.removeAllViews()
                    super.onAdClicked()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                }
            }

        }

        @SuppressLint("MissingPermission")
        fun loadNativeAd(act: Activity) {
            if (isClickLimitEx()) return

            val adLoader = AdLoader.Builder(act, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd {
                    currentNativeAd = it
                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        // Native clicks count toward the same limit, but this listener removes no
                        // view.
                        putAdCounter()
                        super.onAdClicked()
                    }
                    override fun onAdOpened() {
                        // After opening, the ad is destroyed and showNativeAd does nothing until
                        // loadNativeAd delivers a new one.
                        currentNativeAd?.destroy()
                        currentNativeAd = null
                        super.onAdOpened()
                    }
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())

        }

        @SuppressLint("MissingPermission")
        fun showNativeAd(adFrame: FrameLayout, act: Activity) {
            // A local copy keeps the null check and the use on the same ad, even if the callbacks
            // replace the field.
            val currAd = currentNativeAd
            if (currAd != null) {
                val layout = act.layoutInflater.inflate(R.layout.native_ad_layout, null)
                // The root of native_ad_layout must be a NativeAdView, or this cast throws.
                val adView = layout as NativeAdView

                AdvancedNativeAdAdjuster().adjust(currAd, adView)
                // Replacing the contents keeps one ad in the frame. Visibility is set only when an
                // ad exists.
                adFrame.removeAllViews()
                adFrame.addView(adView)
                adFrame.visibility = View.VISIBLE
            }
        }

    }

}
