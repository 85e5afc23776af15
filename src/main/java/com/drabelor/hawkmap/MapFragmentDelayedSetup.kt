/*
 * Suspends for one second without blocking, then makes the fragment set its map item listeners.
 */
package com.drabelor.hawkmap

import kotlinx.coroutines.delay

suspend fun delayedSetMapItemListeners(fragment: MapFragment) {
    delay(1000)
    fragment.setMapItemListeners()
}
