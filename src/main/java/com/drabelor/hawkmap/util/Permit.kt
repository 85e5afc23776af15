/*
 * Checks and requests runtime permissions through ContextCompat and ActivityCompat. Each request
 * helper checks its permission first and only asks when it is not granted. The user's answer comes
 * back to the activity's onRequestPermissionsResult, tagged with the matching code constant.
 */
package com.drabelor.hawkmap.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class Permit {
	companion object {
		const val LOCATION_CODE = 321
		const val BACK_LOCATION_CODE = 321
		const val STORAGE_CODE = 654
		const val NOTIFY_CODE = 222

		/**
		 * INTERNET is a normal permission, granted at install when it is declared in the manifest.
		 */
		fun isInternetGranted(context: Context):Boolean {
			return ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
		}

		fun isLocationGranted(context: Context):Boolean {
			return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
		}

		/**
		 * From API 33 (TIRAMISU) onward this returns true without any check. Below that, it
		 * reports READ_EXTERNAL_STORAGE.
		 */
		fun isStorageGranted(context: Context):Boolean {
			return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) true else ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
		}

		/**
		 * POST_NOTIFICATIONS exists only from API 33, so callers must check SDK_INT before calling
		 * this or requestNotifyPermission.
		 */
		@RequiresApi(Build.VERSION_CODES.TIRAMISU)
		fun isNotifyGranted(context: Context):Boolean {
			return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
		}


		/**
		 * Returns at once when already granted, so calling it again triggers no dialog.
		 */
		fun requestLocationPermission(act: Activity) {
			if (!isLocationGranted(act))
				ActivityCompat.requestPermissions(act, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_CODE)
		}

		fun requestStoragePermission(act: Activity) {
			if (!isStorageGranted(act))
				ActivityCompat.requestPermissions(act, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_CODE)
		}

		@RequiresApi(Build.VERSION_CODES.TIRAMISU)
		fun requestNotifyPermission(act: Activity) {
			if (!isNotifyGranted(act))
				ActivityCompat.requestPermissions(act, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFY_CODE)
		}
	}
}
