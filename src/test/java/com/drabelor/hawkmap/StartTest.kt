package com.drabelor.hawkmap

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsToTheMainScreen() {
        val activity = MainScreen.start().get()
        assertNotNull(activity.mapFragment.binding.tvMgrs)
        assertNotNull(MainScreen.map)
    }
}
