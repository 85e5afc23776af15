// Stand-in for Firebase KTX (com.google.firebase.ktx.Firebase): the entry point of the Firebase
// Kotlin extensions; Firebase's servers aren't here (see FirebaseRemoteConfig).
package com.google.firebase.ktx

object Firebase
