package com.drabelor.hawkmap

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.drabelor.hawkmap.databinding.ActivityMainBinding
import com.drabelor.hawkmap.dialog.ExitDialog
import com.drabelor.hawkmap.dialog.StartupChecker
import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.file_manager.kml.Kml
import com.drabelor.hawkmap.service.ads.Ads
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.util.Permit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class MainActivity : AppCompatActivity(R.layout.activity_main), CoroutineScope {
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind, R.id.activityRoot)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys zoom the map in and out when zoom control is enabled; only the press
        // zooms, its release is consumed as well.
        if (Pref.zoomControl) {
            val googleMap = MapFragment.googleMap
            if (googleMap != null) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_VOLUME_UP -> {
                        // Zoom steps by 1 only while below 21, so 20.5 becomes 21.5; the key is
                        // consumed even when no zoom happens, leaving system volume untouched.
                        if (event.action == KeyEvent.ACTION_DOWN && googleMap.cameraPosition.zoom < 21) googleMap.animateCamera(
                            CameraUpdateFactory.zoomTo(
                                googleMap.cameraPosition.zoom + 1
                            )
                        )
                        return true
                    }

                    KeyEvent.KEYCODE_VOLUME_DOWN -> {
                        // The lower bound is 2: a zoom of 2.5 still steps down to 1.5.
                        if (event.action == KeyEvent.ACTION_DOWN && googleMap.cameraPosition.zoom > 2) googleMap.animateCamera(
                            CameraUpdateFactory.zoomTo(
                                googleMap.cameraPosition.zoom - 1
                            )
                        )
                        return true
                    }

                    else -> return super.dispatchKeyEvent(event)
                }
            } else return super.dispatchKeyEvent(event)
        } else return super.dispatchKeyEvent(event)
    }

    /**
     * Throws if no fragment is registered under this tag yet.
     */
    val mapFragment: MapFragment
        get() = supportFragmentManager.findFragmentByTag("map_fragment") as MapFragment

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A file that waited for the storage grant is opened now.
        if (requestCode == Permit.STORAGE_CODE && Permit.isStorageGranted(this)) openWithFile()
        if (Permit.isLocationGranted(this)) {
            // Only applied when the map already exists; otherwise nothing happens here.
            MapFragment.googleMap?.isMyLocationEnabled = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Back at the task root asks before leaving (ExitDialog, which then offers the review);
        // elsewhere it closes the activity.
        onBackPressedDispatcher.addCallback(this) {
            if (isTaskRoot) ExitDialog(this@MainActivity) else finish()
        }

        // Installs younger than a day that did not come from Google Play are blocked; the
        // dialog is not cancelable, so the user must choose one of its two buttons.
        if (!isInstallAccepted()) {
            AlertDialog.Builder(this).setTitle("UNL\u0130CENSED APP !")
                .setMessage("Please delete and reinstall from Google Play")
                .setPositiveButton("Google Play") { _, _ ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                .setNegativeButton("Exit") { _, _ -> finish() }
                .setCancelable(false).show()
            return
        }

        // Startup checks, permissions and the map fragment are set up only after the install
        // check passes.
        StartupChecker(this) {
            Permit.requestLocationPermission(this)
            // After recreation the fragment manager restores the tagged MapFragment, so a new one
            // is added only when none exists.
            if (!supportFragmentManager.isDestroyed && supportFragmentManager.findFragmentByTag("map_fragment") == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment, MapFragment(), "map_fragment").commit()
            }
        }
    }

    /**
     * An install older than a day (86,400,000 ms), or one whose installer is Google Play, passes;
     * if the package cannot be looked up, startup continues as if the check had passed.
     */
    private fun isInstallAccepted(): Boolean = try {
        packageManager.getPackageInfo(packageName, 0).firstInstallTime < System.currentTimeMillis() - 86400000 ||
            "com.android.vending" == packageManager.getInstallerPackageName(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        true
    }

    fun openWithFile() {
        intent.data?.also {
            if (Permit.isStorageGranted(this)) {
                try {
                    // The same open stream is handed to whichever menu item is chosen and is read
                    // only once the user picks.
                    contentResolver.openInputStream(it)?.also { kmlStream ->
                        PopupMenu(
                            /* context = */ this,
                            /* anchor = */ mapFragment.binding.imgCrosshair
                        ).apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setForceShowIcon(
                                true
                            )
                            menu.apply {
                                add(R.string.show_temporarly).setOnMenuItemClickListener {
                                    Kml(this@MainActivity).showKmlTemporarly(kmlStream)
                                    true
                                }
                                add(R.string.embed_my_layer).setOnMenuItemClickListener {
                                    Kml(this@MainActivity).embedKml(kmlStream)
                                    true
                                }
                            }
                            // Closed when the menu goes, chosen or not.
                            setOnDismissListener { kmlStream.close() }
                        }.show()
                    }
                    // Runs right after the menu is shown, not after a choice.
                    FileZ.copyToDataDir(this, it, "/kml/", "kml")
                    // Cleared so a later call does not process the same file again; a file that
                    // fails to open stays for the next call.
                    intent.data = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, e.message ?: getString(R.string.error), Toast.LENGTH_LONG).show()
                }
            } else Permit.requestStoragePermission(this)
        }
    }

    override fun onDestroy() {
        // Released before super so the ad's resources do not outlive the activity.
        Ads.currentNativeAd?.destroy()
        super.onDestroy()
    }
}
