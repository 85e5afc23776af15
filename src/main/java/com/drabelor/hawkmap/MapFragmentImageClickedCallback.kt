/*
 * A Picasso Callback whose success and error handlers both do nothing.
 */
package com.drabelor.hawkmap

import com.squareup.picasso.Callback

class MapFragmentImageClickedCallback : Callback {

    override fun onSuccess() { }

    override fun onError(e: Exception?) { }
}
