// Stand-in for Firebase Remote Config KTX (com.google.firebase.remoteconfig.ktx.remoteConfig):
// Firebase's servers aren't here (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
