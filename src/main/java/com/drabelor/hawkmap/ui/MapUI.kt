package com.drabelor.hawkmap.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.dp

/**
 * Harita kullanıcı arayüzünü özelleştiren sınıf.
 *
 * Bu sınıf, Google Haritaları üzerindeki standart "Konumum" butonunu ve yanındaki
 * bileşeni uygulamanın tasarımına uyacak şekilde yeniden konumlandırır.
 *
 * Temel İşlevler:
 * 1. **Buton Dizilimi:** "Konumum" butonunu sağ üste taşır, diğer bileşene sağdan boşluk verir.
 * 2. **Boşluk Yönetimi:** Haritanın iç çerçevesini (Padding) ayarlayarak çizgilerin ekran kenarına yapışmasını önler.
 * 3. **Jest Ayarları:** Harita döndürme özelliğini açar.
 */
class MapUI {
    /**
     * MissingPermission is suppressed because the location layer is only enabled behind the Permit
     * check below.
     */
    @SuppressLint("MissingPermission", "ResourceType")
    fun set(mapFragment: Fragment, mMap: GoogleMap) {

        // Both views are null until the fragment's view exists, so the later steps skip them
        // instead of failing.
        val myLocationButton = mapFragment.view
            ?.findViewById<View>(0x5)
        val zoomButton = mapFragment.view
            ?.findViewById<View>(0x4)

        // Throws if the fragment is not attached.
        val context = mapFragment.requireContext()

        // 1) Konum izni verilmişse konum katmanını aktif et
        if (Permit.isLocationGranted(context)) mMap.isMyLocationEnabled = true

        // 2) haritanın kendi Konumum butonunu kapattım
        mMap.uiSettings.isMyLocationButtonEnabled = false

        // 3) harita döndürmeyi açtım
        mMap.uiSettings.isRotateGesturesEnabled = true

        // 4) harita araç çubuğunu açtım
        mMap.uiSettings.isMapToolbarEnabled = true

        // 5) harita dekorlarıyla oynayarak zoom ve Konumumu kullanıcı elinin zahmetsizce
        // ulaşacağı yerlere taşıdım
        mMap.setPadding(0, 40.dp(), 0, 40.dp())

        myLocationButton?.let { button ->
            val layoutParams = button.layoutParams as RelativeLayout.LayoutParams
            // Removing the start rule first leaves the button anchored to the right edge only. The
            // cast throws if the parent is not a RelativeLayout.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams.setMargins(0, 60.dp(), 0, 0)
            myLocationButton.layoutParams = layoutParams
        }

        zoomButton?.setPadding(0, 0, 40.dp(), 0)

    }
}
