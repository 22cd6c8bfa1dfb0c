/*
 * Downloads a music item's audio for ringtone use, but only after two rounds of runtime permission
 * requests. setRing and downloadRing first ask for WRITE_SETTINGS, then ask for a media or storage
 * set chosen by SDK level, and go on only when that second set is fully granted. ring then hands
 * the saved file to RingUtils as the phone ringtone. download passes it to RingUtils with TYPE_ALL
 * and stores it through the DownloadModel when that call succeeds. Both downloads run in
 * scopeNetLife, tied to this view model's lifecycle, and any failure ends in a toast.
 */
package com.nordevio.hailiangls.ui.viewmodel

import android.Manifest
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.nordevio.hailiangls.db.entity.DownloadEntity
import com.nordevio.hailiangls.ext.EntityExt.toDownloadEntity
import com.nordevio.hailiangls.model.DownloadModel
import com.nordevio.hailiangls.utils.RingUtils
import com.nordevio.hailiangls.xxperssion.PermissionInterceptor
import java.io.File
import snow.player.audio.MusicItem

class RingViewModel:ViewModel()
{
    /**
     * Built on first access, which happens only in download after RingUtils.setRingtone returns
     * true.
     */
    val model: DownloadModel by lazy { DownloadModel() }
    /**
     * Runs the permission chain and, once the media or storage set is granted, calls ring with the
     * same activity and item.
     */
    fun setRing(
        context: FragmentActivity,
        musicItem: MusicItem
    ) {
        //设置铃声
        val permissionsSet = arrayOf<String>(
            Manifest.permission.WRITE_SETTINGS
        )
        val permissionsData: Array<String>
        // Q and later request the three READ_MEDIA permissions; older releases request
        // WRITE_EXTERNAL_STORAGE.
        permissionsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // The first round covers only WRITE_SETTINGS, and its callbacks decide whether the second
        // round starts.
        XXPermissions.with(context)
            .permission(permissionsSet)
            .interceptor(PermissionInterceptor(3))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A grant that reports all as false starts nothing, so the flow ends silently.
                    if (all) {
                        XXPermissions.with(context)
                            .permission(permissionsData)
                            .interceptor(PermissionInterceptor(2))
                            .request(object : OnPermissionCallback {

                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    if (all) {
                                        // The download starts only when every permission in
                                        // permissionsData was granted.
                                        ring(context, musicItem)
                                    }
                                }

                                override fun onDenied(
                                    permissions: List<String>,
                                    never: Boolean
                                ) {
                                    // A denial in the second round only runs the library's default
                                    // handling, so no download happens.
                                    super.onDenied(permissions, never)
                                }
                            })
                    }
                }

                // A WRITE_SETTINGS denial still moves on to the media request, so the file can be
                // downloaded even without that permission. Whether the ringtone is then applied
                // rests with RingUtils.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    XXPermissions.with(context)
                        .permission(permissionsData)
                        .interceptor(PermissionInterceptor(2))
                        .request(object : OnPermissionCallback {

                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                if (all) {
                                    ring(context, musicItem)
                                }
                            }

                            override fun onDenied(
                                permissions: List<String>,
                                never: Boolean
                            ) {
                                super.onDenied(permissions, never)
                            }
                        })
                }
            })
    }
    /**
     * Downloads the item and sets it as the ringtone. It assumes setRing has already obtained the
     * permissions.
     */
    fun ring(
        context:Context,
        musicItem: MusicItem
    ) {
        scopeNetLife {
            // Logs the whole MusicItem serialized as JSON so its uri can be inspected.
            Log.e("tttt","当前音乐：uri:${Gson().toJson(musicItem)}")
            // Get<File> makes Net save the response body to disk and returns a Deferred that
            // yields the saved File.
            val downloadDeferred = Get<File>(musicItem.uri) {
                // The name is always the title plus ".aac" whatever the source format. For
                // example, title "Rain" is saved as Rain.aac in the app's external Music folder.
                setDownloadFileName(musicItem.title + ".aac")
                setDownloadDir(
                    context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath?:""
                )
                setDownloadFileNameConflict(false) // 相同名字的文件自动覆盖
            }

            // Waits for the file to be fully written; a failed download throws here, and the catch
            // block logs it and tells the user.
            downloadDeferred.await().let {

                // The entity is built from the item, then given the downloaded file's absolute
                // path, so RingUtils works on the local copy rather than the remote uri.
                val downloadEntity = musicItem.toDownloadEntity()
                downloadEntity.filePath = it.absolutePath
                // Requests TYPE_RINGTONE with true. The returned Boolean is ignored here, unlike
                // in download.
                RingUtils.setRingtone(context, RingtoneManager.TYPE_RINGTONE, downloadEntity,true)
            }

        }.catch { e ->
            e.printStackTrace()
            // Everything thrown inside the scope, including the download and the setRingtone call,
            // ends here.
            Log.d("TAG", "download error ")
            Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * 下载音铃声
     */
    fun downloadRing(
        context: FragmentActivity,
        musicItem: MusicItem
    ) {
        //设置铃声
        val permissionsSet = arrayOf<String>(
            Manifest.permission.WRITE_SETTINGS
        )
        // Same SDK-based choice and the same two-round chain as setRing, but success leads to
        // download instead of ring.
        val permissionsData: Array<String>
        permissionsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // Each path here mirrors setRing: WRITE_SETTINGS first, then permissionsData regardless of
        // a denial.
        XXPermissions.with(context)
            .permission(permissionsSet)
            .interceptor(PermissionInterceptor(3))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        XXPermissions.with(context)
                            .permission(permissionsData)
                            .interceptor(PermissionInterceptor(2))
                            .request(object : OnPermissionCallback {

                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    if (all) {
                                        download(context, musicItem)
                                    }
                                }

                                override fun onDenied(
                                    permissions: List<String>,
                                    never: Boolean
                                ) {
                                    super.onDenied(permissions, never)
                                }
                            })
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // Denial of WRITE_SETTINGS still continues to the media request.
                    super.onDenied(permissions, never)
                    XXPermissions.with(context)
                        .permission(permissionsData)
                        .interceptor(PermissionInterceptor(2))
                        .request(object : OnPermissionCallback {

                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                if (all) {
                                    download(context, musicItem)
                                }
                            }

                            override fun onDenied(
                                permissions: List<String>,
                                never: Boolean
                            ) {
                                super.onDenied(permissions, never)
                            }
                        })
                }
            })

    }

    /**
     * 下载
     */
    fun download(context: FragmentActivity,
                 musicItem: MusicItem) {
        // Downloads the item to the same path ring uses, so an earlier copy with that title is
        // replaced.
        scopeNetLife {
            val downloadDeferred = Get<File>(musicItem.uri) {
                setDownloadFileName(musicItem.title + ".aac")
                setDownloadDir(
                    context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath?:""
                )
                setDownloadFileNameConflict(false) // 相同名字的文件自动覆盖
            }

            // Await suspends until the file is complete, and a failed download throws into the
            // catch below.
            downloadDeferred.await().let {

                val downloadEntity: DownloadEntity = musicItem.toDownloadEntity()
                downloadEntity.filePath = it.absolutePath
                // The entity is saved and the success toast shown only when setRingtone with
                // TYPE_ALL and false returns true. A false result shows nothing.
                if (RingUtils.setRingtone(context, RingtoneManager.TYPE_ALL, downloadEntity,false)) {
                    model.insert(downloadEntity)
                    Toast.makeText(context,"下载成功",Toast.LENGTH_SHORT).show()
                }
            }

        }.catch { e ->
            e.printStackTrace()
            // Covers a failed download and any exception from setRingtone or model.insert.
            Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show()
        }

    }
}
