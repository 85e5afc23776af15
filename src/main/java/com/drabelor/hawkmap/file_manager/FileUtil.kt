package com.drabelor.hawkmap.file_manager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

/**
 * Resolves a picked Uri to a file path: file Uris directly, content Uris through their data column;
 * where a provider has none (document providers), the Uri's display name, else its last segment.
 */
object FileUtil {
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst()) return it.getString(column)
            val name = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (name >= 0 && it.moveToFirst()) return it.getString(name)
        }
        return uri.lastPathSegment
    }
}
