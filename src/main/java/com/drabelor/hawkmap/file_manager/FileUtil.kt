package com.drabelor.hawkmap.file_manager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Resolves a picked Uri to a file path: file Uris directly, content Uris through their data column. */
object FileUtil {
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst()) return it.getString(column)
        }
        return null
    }
}
