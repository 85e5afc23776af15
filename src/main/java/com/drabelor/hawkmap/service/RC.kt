/*
 * Copies Firebase Remote Config values into static fields. Constructing RC sets the in-app
 * defaults and copies them at once, then copies again when fetch-and-activate completes, whether
 * it succeeded or failed.
 */
package com.drabelor.hawkmap.service

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.drabelor.hawkmap.R
import org.json.JSONObject

class RC {
    init {
        rc = Firebase.remoteConfig
        rc.setDefaultsAsync(R.xml.remote_config_defaults);
        rc.fetchAndActivate()
            .addOnCompleteListener {
                assign()
            }
        // This immediate copy makes the defaults or the previously activated values usable before
        // the network call finishes.
        assign()
    }

    companion object{
        lateinit var rc: FirebaseRemoteConfig
        //REMOTE CONFIGS
        var hereToken       = ""
        var tileUrlForTr    = ""
        var mapUrls         = JSONObject()


        /**
         * Fields are set in order, so if "maps" is not valid JSON the exception skips the token
         * and tile URL, and both keep their earlier values.
         */
        fun assign() {
            try {
                mapUrls         = JSONObject(rc.getString("maps"))
                hereToken       = rc.getString("here_token")
                tileUrlForTr    = rc.getString("tile_url_for_tr")

            } catch (ex: Exception) { }
        }
    }
}
