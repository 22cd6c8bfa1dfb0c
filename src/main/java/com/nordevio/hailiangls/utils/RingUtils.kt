package com.nordevio.hailiangls.utils

import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.nordevio.hailiangls.db.entity.DownloadEntity
import java.io.File

object RingUtils {

    /**
     * 把下载的文件加入媒体库，再设为 type 类型的系统默认铃声；showToast 为 true 时提示结果。
     * 返回是否设置成功
     */
    fun setRingtone(context: Context, type: Int, entity: DownloadEntity, showToast: Boolean): Boolean {
        val ok = try {
            val uri = insertMedia(context, File(entity.filePath), entity)
            if (uri != null) RingtoneManager.setActualDefaultRingtoneUri(context, type, uri)
            uri != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (showToast) {
            Toast.makeText(context, if (ok) "设置铃声成功" else "设置铃声失败", Toast.LENGTH_SHORT).show()
        }
        return ok
    }

    private fun insertMedia(context: Context, file: File, entity: DownloadEntity): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.TITLE, entity.title)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/aac")
            put(MediaStore.Audio.AudioColumns.ARTIST, entity.artist)
            put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
            put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true)
            put(MediaStore.Audio.AudioColumns.IS_ALARM, true)
            put(MediaStore.Audio.AudioColumns.IS_MUSIC, false)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            return resolver.insert(MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!, values)
        }
        // 应用私有目录的文件媒体库看不到，复制一份到公共的 Ringtones 目录
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
        val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri
    }
}
