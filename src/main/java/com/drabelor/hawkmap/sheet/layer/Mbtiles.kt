/*
 * Finds .mbtiles files in the app's mbtiles folder and launches a picker for adding one; the
 * picked file comes back to the fragment's activity result under RequestCode.MBTILES_SELECTED.
 */
package com.drabelor.hawkmap.sheet.layer

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drabelor.App
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.RequestCode
import org.apache.commons.io.FileUtils
import java.io.File

class Mbtiles (val context: Activity){
    val folder=App.baseFolder+"/mbtiles/"

    /**
     * Returns null rather than an empty list when storage permission is missing or the folder does
     * not exist. Otherwise it returns only files directly inside the folder with the mbtiles
     * extension, because recursion is off.
     */
    val list: List<File>? get() {
        if (Permit.isStorageGranted(context) && File(folder).exists()) {

            return FileUtils.listFiles(File(folder), arrayOf<String>("mbtiles"), false).asIterable().toList()
        }
        return null
    }

    fun mbtilesPicker(frm: Fragment) {
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
        frm.startActivityForResult(Intent.createChooser(intent, ""), RequestCode.MBTILES_SELECTED)
    }
}
