/*
 * Looks up each asset view by id, sets it from the matching ad field and assigns it to the
 * NativeAdView; setNativeAd comes last, after all four views are assigned.
 */
package com.drabelor.hawkmap.service.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.drabelor.hawkmap.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Fills the asset views of native_ad_layout from the ad and hands the ad to its view. */
class AdvancedNativeAdAdjuster {
    fun adjust(ad: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline).apply { text = ad.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.ad_body).apply { text = ad.body }
        adView.callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action).apply { text = ad.callToAction }
        adView.iconView = adView.findViewById<ImageView>(R.id.ad_icon).apply {
            setImageDrawable(ad.icon?.drawable)
            // With no icon the image is cleared and the view is GONE, so it takes no layout space.
            visibility = if (ad.icon == null) View.GONE else View.VISIBLE
        }
        adView.setNativeAd(ad)
    }
}
