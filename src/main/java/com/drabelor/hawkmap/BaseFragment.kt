/*
 * Abstract base fragment that runs location updates, the compass and preference listening only
 * between onResume and onPause, and gives subclasses a main-thread coroutine scope. onCreate
 * builds the location helper and compass, which the later lifecycle calls rely on. The scope's job
 * is cancelled in onDetach.
 */
package com.drabelor.hawkmap

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.drabelor.hawkmap.databinding.FragmentMapBinding
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.util.LocationHelper
import com.drabelor.hawkmap.util.LocationChangeListener
import com.drabelor.lib.compass.Compass
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseFragment(
    application: Application
) : Fragment(), CoroutineScope,
    LocationChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Parent of every coroutine launched through this scope, so cancelling it in onDetach stops
     * them all.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    val binding: FragmentMapBinding by viewBinding(FragmentMapBinding::bind)
    private var locationHelper: LocationHelper? = null
    lateinit var compass: Compass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment passes itself as the LocationChangeListener that receives location changes.
        locationHelper = LocationHelper(requireContext(), this)
        compass = Compass(requireActivity())
    }

    override fun onDetach() {
        super.onDetach()
        job.cancel()
    }

    override fun onPause() {
        super.onPause()
        locationHelper!!.stopLocationUpdates()
        compass.stop()
        // Paired with registration in onResume, so preference changes arrive only while resumed; a
        // null Pref.spref registers nothing.
        Pref.spref?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        locationHelper!!.startLocationUpdates()
        compass.start()
        Pref.spref?.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Does nothing here; subclasses override it to react to preference changes.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
    }
}
