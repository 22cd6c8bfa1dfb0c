// Stand-in for the video-wallpaper library's DocumentUtils (com.qichengxun.power.videowallpaper, not served here):
// resolves a picked file:// or content:// URI to a file path through the MediaStore _data column.
package com.qichengxun.power.videowallpaper.utils

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object DocumentUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) return uri.path
        if ("content" != uri.scheme) return null
        // A Documents UI pick of a video names it as "video:<id>".
        if (DocumentsContract.isDocumentUri(context, uri) && "com.android.providers.media.documents" == uri.authority) {
            val id = DocumentsContract.getDocumentId(uri).substringAfter(':')
            return dataColumn(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(id))
        }
        return dataColumn(context, uri, null, null)
    }

    private fun dataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
}
