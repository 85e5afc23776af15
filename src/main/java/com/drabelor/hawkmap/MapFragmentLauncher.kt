/*
 * A callable that launches a coroutine on the fragment: kind 0 runs delayedSetMapItemListeners,
 * and any other kind runs redrawAndOpen.
 */
package com.drabelor.hawkmap

import kotlinx.coroutines.launch

class MapFragmentLauncher : () -> Unit{
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.launch { delayedSetMapItemListeners(fragment) }
            }
            else -> {
                fragment.launch { fragment.redrawAndOpen() }
            }
        }

    }

    constructor(fragment: MapFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    private lateinit var fragment: MapFragment
    private var kind = -1
}
