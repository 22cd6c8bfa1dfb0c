/*
 * Shows a full-screen looping preview of the video named in the launching Intent, with a live
 * clock over it, and offers two actions: opening LDShowUiActivity with the same url and imageurl,
 * or making the video the live wallpaper with sound on or off. initView picks the playback path
 * once. A url containing ".mp4" plays through an ExoPlayer bound to video_view. Any other url
 * plays through a CommonPlayer, which is created only after video_view_text's SurfaceTexture
 * becomes available. onStop, onResume and onDestroy pause, restart or release whichever path
 * isOnlineUrl selected. A CountDownTimer posts ChargingUpdateEvent every second, and this
 * activity's own subscriber redraws the time and date. When AppConst.is_show_ad() is true, both
 * actions first go through showJL, and showThreeCp tries an interstitial on open.
 */
package com.nordevio.hailiangls.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.jeffmony.playersdk.CommonPlayer
import com.jeffmony.playersdk.IPlayer
import com.jeffmony.playersdk.PlayerType
import com.jeffmony.playersdk.utils.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qichengxun.power.videowallpaper.utils.DocumentUtils
import com.nordevio.hailiangls.App
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.event.ChargingUpdateEvent
import com.nordevio.hailiangls.event.StopMusicEvent
import com.nordevio.hailiangls.popup.BZVoiceSettingPopup
import com.nordevio.hailiangls.popup.SetRingWVPopup
import com.nordevio.hailiangls.ui.viewmodel.RingViewModel
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.utils.ggutils.AdCPThreeUtils
import com.nordevio.hailiangls.utils.ggutils.AdRVUtils
import com.nordevio.hailiangls.videowallpaper.service.VideoLiveWallpaperService
import com.nordevio.hailiangls.videowallpaper.utils.getVideoUrlFileName
import java.io.IOException
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen built on BaseActivity; views are bound in initView rather than through binding classes,
 * so every lateinit view below must be assigned there before initializePlayer or the click
 * handlers use it.
 */
class LDSettingsUiActivity : BaseActivity() {

    /**
     * Receives the ExoPlayer on the online path; attached to player inside initializePlayer.
     */
    lateinit var video_view: PlayerView

    /**
     * getPlayer and setPlayer expose the ExoPlayer field directly; onDestroy stops and releases
     * whatever player holds at that moment.
     */
    fun getPlayer(): SimpleExoPlayer? {
        return player
    }

    fun setPlayer(player: SimpleExoPlayer?) {
        this.player = player
    }

    /**
     * Null until initializePlayer runs on the online path and stays null on the cache path, so the
     * ?. calls in pausePlayer, startPlayer and onDestroy do nothing there.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * TextureView the CommonPlayer draws into on the cache path; its layout params are replaced
     * with the screen size whenever the player reports a video size.
     */
    lateinit var video_view_text: TextureView

    lateinit var ll_set_bz: LinearLayout
    lateinit var ll_set_ld: LinearLayout
    lateinit var back_iv: ImageView
    lateinit var setting_tv_charge: TextView
    lateinit var bottom_ll_block: LinearLayout
    lateinit var time_ll_block: LinearLayout
    lateinit var ring_tv_time: TextView
    lateinit var ring_tv_date: TextView

    val ringViewModel by lazy { RingViewModel() }

    override fun getLayoutId(): Int {
        return R.layout.activity_ld_settings_ui
    }

    /**
     * CommonPlayer for urls without ".mp4"; built in initPlayer once the surface exists, released
     * and set back to null in onDestroy.
     */
    private var mPlayer: CommonPlayer? = null
    /**
     * Clearing playWhenReady pauses ExoPlayer but keeps the prepared media, so startPlayer resumes
     * from the same position instead of reloading.
     */
    fun pausePlayer() {
        player?.playWhenReady = false
        player?.playbackState
    }

    fun startPlayer() {
        player?.playWhenReady = true
        player?.playbackState
    }

    /**
     * On the online path the player is built, attached to video_view and set loading at once; on
     * the cache path this only records the screen size and installs the surface listener, so
     * CommonPlayer creation waits for onSurfaceTextureAvailable.
     */
    fun initializePlayer(url: String) {
        if (isOnlineUrl) {
            Log.e(TAG, "在线地址：" + url)
            player = ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(), DefaultLoadControl())
            player?.playWhenReady = true
            video_view.player = player
            // REPEAT_MODE_ALL on a single progressive source makes the preview loop back to the
            // start at the end.
            player?.repeatMode = Player.REPEAT_MODE_ALL
            val uri = Uri.parse(url)
            try {
                Log.e(TAG, "进行播放在线视频文件-------------------")
                // The literal passed to DefaultHttpDataSourceFactory is sent as the HTTP
                // User-Agent; a progressive source reads one plain media file such as an mp4.
                val dataSourceFactory = DefaultHttpDataSourceFactory("user-agent")
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
                player?.prepare(mediaSource)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e(TAG, "缓存地址：" + url)
            // Stored now, before any surface callback, because mSizeChangedListener later sizes
            // the TextureView to exactly these two values.
            mScreenWidth = ScreenUtils.getScreenWidth(this)
            mScreenHeigh = ScreenUtils.getScreenHeight(this)
            video_view_text.setSurfaceTextureListener(mSurfaceTextureListener)
        }

    }

    /**
     * Pauses only the player the chosen path uses; onResume restarts it. On the cache path before
     * mPlayer exists, pausePlayerCache returns at once.
     */
    override fun onStop() {
        super.onStop()
        if (isOnlineUrl) {
            pausePlayer()
        } else {
            pausePlayerCache()
        }
    }

    /**
     * Runs on the main thread for every ChargingUpdateEvent, which the timer posts once a second;
     * the event's contents are ignored and the text is built from the current time. Numbers are
     * not zero-padded, so 9:05:07 shows as 9时5分7秒.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageVideoEvent(t: ChargingUpdateEvent) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekDays[week - 1] needs
        // this Sunday-first order.
        val weekDays = arrayOf<String>("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so July reads as 6 and becomes 7 here.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        // Example: a Wednesday gives DAY_OF_WEEK 4, so weekDays[3] is shown.
        val week = calendar[Calendar.DAY_OF_WEEK]
        ring_tv_time.text = "$hour" + "时" + minute + "分" + second + "秒"
        ring_tv_date.text = "$year" + "年" + month + "月" + day + "日 " + weekDays[week - 1]
    }

    /**
     * Read from the Intent with default 0; it only decides which blocks are visible.
     */
    private var isLDShowType = 0
    /**
     * Registration with EventBus comes first so the subscriber exists before the timer below
     * starts posting. Views are bound before initializePlayer because that method uses video_view
     * or video_view_text at once.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        video_view = findViewById(R.id.video_view)
        video_view_text = findViewById(R.id.video_view_text)
        ll_set_bz = findViewById(R.id.ll_set_bz)
        ll_set_ld = findViewById(R.id.ll_set_ld)
        back_iv = findViewById(R.id.back_iv)
        back_iv.setOnClickListener { finish() }
        setting_tv_charge = findViewById(R.id.setting_tv_charge)
        bottom_ll_block = findViewById(R.id.bottom_ll_block)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).transparentStatusBar().init()
        time_ll_block = findViewById(R.id.time_ll_block)
        ring_tv_time = findViewById(R.id.ring_tv_time)
        ring_tv_date = findViewById(R.id.ring_tv_date)

        // Concatenating with "" turns a missing extra into the text "null", so url and imageurl
        // are never null references.
        url = "" + getIntent().getStringExtra("urlString")
        imageurl = "" + getIntent().getStringExtra("imageurl")
        isLDShowType = getIntent().getIntExtra("isLDShowType", 0)
        // The two file names derived here are used only in the log line that follows.
        val cacheUrl = UserInfoModel.getSettingChargeUrl()
        val cacheFileName = getVideoUrlFileName(cacheUrl!!)
        val argFileName = getVideoUrlFileName(imageurl)
        Log.e(TAG, "cacheUrl:$cacheFileName,argUrl:$argFileName")
        // Path choice: a url such as clip.mp4 sets isOnlineUrl and goes to ExoPlayer. The test is
        // contains, so ".mp4" anywhere in the string counts. Any other url stays false and goes to
        // CommonPlayer.
        if (url.contains(".mp4")) {
            isOnlineUrl = true
        }
        // Sent to any EventBus subscribers of StopMusicEvent before this screen's own playback is
        // set up.
        EventBus.getDefault().post(StopMusicEvent(1))
        initializePlayer(url)
        // With ads enabled, showJL(1) runs the rewarded ad and then opens LDShowUiActivity;
        // otherwise that activity opens directly with the same url and imageurl.
        ll_set_ld.setOnClickListener {
            if (AppConst.is_show_ad()) {
                showJL(1)
            } else {
                LDShowUiActivity.startActivity(this, url, imageurl)
            }
        }
        // showJL(3) takes the non-1 branch in showJL, which ends in the wallpaper popup just like
        // the ad-free branch here.
        ll_set_bz.setOnClickListener {
            if (AppConst.is_show_ad()) {
                showJL(3)
            } else {
                showSelectBZDialog()
            }
        }
        Log.e("tttt,", "isLDShowType:" + isLDShowType)
        // Cases: 0 and -1 produce the same layout (time, bottom block and ll_set_ld shown); 1
        // hides ll_set_ld; any other value keeps ll_set_ld but hides the bottom block. ll_set_bz
        // is GONE in all four branches.
        if (isLDShowType == 0) {
            time_ll_block.visibility = View.VISIBLE
            bottom_ll_block.visibility = View.VISIBLE
            ll_set_ld.visibility = View.VISIBLE
            ll_set_bz.visibility = View.GONE
        } else if (isLDShowType == 1) {
            time_ll_block.visibility = View.VISIBLE
            bottom_ll_block.visibility = View.VISIBLE
            ll_set_ld.visibility = View.GONE
            ll_set_bz.visibility = View.GONE
        } else if (isLDShowType == -1) {
            time_ll_block.visibility = View.VISIBLE
            bottom_ll_block.visibility = View.VISIBLE
            ll_set_ld.visibility = View.VISIBLE
            ll_set_bz.visibility = View.GONE
        } else {
            ll_set_ld.visibility = View.VISIBLE
            ll_set_bz.visibility = View.GONE
            time_ll_block.visibility = View.VISIBLE
            bottom_ll_block.visibility = View.GONE
        }
        // 400 * 1000 ms with a 1000 ms interval gives about 400 ticks, so the clock refreshes for
        // roughly six minutes forty seconds and then stops, since onFinish does nothing. onDestroy
        // cancels it earlier if the screen closes.
        countDownTimer = object : CountDownTimer(400 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                EventBus.getDefault().post(ChargingUpdateEvent(true))
            }

            override fun onFinish() {}
        }.start()
        // Runs last, after playback and listeners are set up.
        showThreeCp()
    }

    /**
     * Hold the Intent extras; read by both click paths, the ad callbacks and the wallpaper popup.
     */
    private var url = ""
    private var imageurl = ""
    /**
     * type 1 ends in LDShowUiActivity and any other value ends in showSelectBZDialog. Every error
     * and close callback leads to that same action and onEarnRewards does nothing, so the action
     * runs whether or not the ad finishes. The header text is stored in AppConst before either
     * branch.
     */
    fun showJL(type: Int) {
        if (type == 1) {
            AppConst.showAdHeadTitle = "看完此视频，可进行设置来电秀"
        } else {
            AppConst.showAdHeadTitle = "看完此视频，可进行设置壁纸"
        }
        // Ready branch: the listener is registered before showRewardAd, so the close and
        // show-error callbacks come back to this activity.
        if (AdRVUtils.isReady()) {
            AdRVUtils.init(object : AdRVUtils.GirdMenuStateListener {
                override fun onEarnRewards() {}
                override fun onLoadError() {}
                override fun onLoadSuccess() {}
                override fun onShowError(code: Int) {
                    if (type == 1) {
                        LDShowUiActivity.startActivity(this@LDSettingsUiActivity, url, imageurl)
                    } else {
                        showSelectBZDialog()
                    }
                }

                override fun showVideoClosed(code: Int) {
                    if (type == 1) {
                        LDShowUiActivity.startActivity(this@LDSettingsUiActivity, url, imageurl)
                    } else {
                        showSelectBZDialog()
                    }
                }

            }, this)
            AdRVUtils.showRewardAd(this)
        } else {
            // Not-ready branch: a toast shows while loading, a successful load shows the ad from
            // onLoadSuccess, and a load error goes straight to the action.
            ToastUtils.show("正在加载")
            AdRVUtils.init(object : AdRVUtils.GirdMenuStateListener {
                override fun onEarnRewards() {}
                override fun onLoadError() {
                    if (type == 1) {
                        LDShowUiActivity.startActivity(this@LDSettingsUiActivity, url, imageurl)
                    } else {
                        showSelectBZDialog()
                    }
                }

                override fun onLoadSuccess() {
                    AdRVUtils.showRewardAd(this@LDSettingsUiActivity)
                }

                override fun onShowError(code: Int) {
                    if (type == 1) {
                        LDShowUiActivity.startActivity(this@LDSettingsUiActivity, url, imageurl)
                    } else {
                        showSelectBZDialog()
                    }
                }

                override fun showVideoClosed(code: Int) {
                    if (type == 1) {
                        LDShowUiActivity.startActivity(this@LDSettingsUiActivity, url, imageurl)
                    } else {
                        showSelectBZDialog()
                    }
                }

            }, this)
            // Starts the load whose outcome arrives in the listener registered just above.
            AdRVUtils.initPreloading("")
        }

    }

    /**
     * Created in initView and cancelled in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * The extra keys match the ones initView reads. With the defaults, url is empty, so the
         * screen takes the non-mp4 path and isLDShowType is 0.
         */
        fun startActivity(
            context: Context,
            urlString: String = "",
            imageUrl: String = "",
            isLDShowType: Int? = 0
        ) {
            val intent = Intent(context, LDSettingsUiActivity::class.java)
            intent.putExtra("urlString", urlString)
            intent.putExtra("imageurl", imageUrl)
            intent.putExtra("isLDShowType", isLDShowType)
            context.startActivity(intent)
        }
    }

    /**
     * Returns early while the popup is already showing so two copies never stack; back press and
     * outside touches cannot dismiss it, and closeDialog does nothing.
     */
    fun showExitDialog(ringId: String) {
        if (exitPopupView != null && exitPopupView!!.isShow) {
            return
        }
        val setRingWVPopup = SetRingWVPopup(this@LDSettingsUiActivity, ringId)
        setRingWVPopup.setListener(object : SetRingWVPopup.OnExitClickListener {
            override fun closeDialog() {}
        })
        exitPopupView =
            XPopup.Builder(this@LDSettingsUiActivity).autoOpenSoftInput(false).autoDismiss(false)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(setRingWVPopup).show()
    }

    /**
     * Set to false each time the wallpaper popup opens.
     */
    var isExitApp = false
    /**
     * Unregistering first stops further ChargingUpdateEvents from reaching views being torn down.
     * Both players are released before the Surface they may draw into.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        if (mPlayer != null) {
            mPlayer?.release()
            mPlayer = null
        }
        player?.stop()
        player?.release()
        mSurface?.release()
        Log.i(TAG, "页面关闭了")
    }

    private var mSurface: Surface? = null
    private var mScreenWidth = 0
    private var mScreenHeigh = 0
    /**
     * The first onResume follows initView, which already starts playback, so it only sets the
     * flag; later onResume calls, such as returning from LDShowUiActivity, restart the player.
     */
    var isCreate = false

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "SettingsUiActivity")
        if (isCreate) {
            if (isOnlineUrl) {
                startPlayer()
            } else {
                startPlayerCache()
            }
        }
        isCreate = true
    }

    @SuppressLint("ResourceAsColor")
    fun showDialog(videoUrl: String) {
        openFileOutput("video_live_wallpaper_file_path", Context.MODE_PRIVATE).use {
            it.write(videoUrl.toByteArray())
        }
        isSettingPaper = true
        AppConst.currentIsSettingFloatTime = System.currentTimeMillis()
        VideoLiveWallpaperService.setToWallPaper(this)
    }

    /**
     * Guarded like showExitDialog. Both choices end in showDialog(url). quiet mutes through the
     * service and deletes filesDir/unmute with a shell rm, while dynamic unmutes and creates it
     * with touch, so the marker file's presence follows the sound choice.
     */
    fun showSelectBZDialog() {
        if (selectBzPopupView != null && selectBzPopupView!!.isShow) {
            return
        }
        isExitApp = false
        val bzVoiceSettingPopup = BZVoiceSettingPopup(this@LDSettingsUiActivity)
        bzVoiceSettingPopup.setListener(object : BZVoiceSettingPopup.BZListener {
            override fun quiet() {
                AppConst.isReturnApp = false
                VideoLiveWallpaperService.muteMusic(App.getApplication())
                try {
                    // File.toPath needs API 26, so older versions use File.path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Runtime.getRuntime().exec("rm " + this@LDSettingsUiActivity.filesDir.toPath() + "/unmute")
                    } else {
                        Runtime.getRuntime().exec("rm " + this@LDSettingsUiActivity.filesDir.path + "/unmute")
                    }
                } catch (e: IOException) {
                    // Only an IOException from starting the shell command is caught; it is printed
                    // and the wallpaper is still set.
                    e.printStackTrace()
                }
                showDialog(url)
            }

            override fun dynamic() {
                AppConst.isReturnApp = false
                VideoLiveWallpaperService.unmuteMusic(App.getApplication())
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Runtime.getRuntime()
                            .exec("touch " + this@LDSettingsUiActivity.filesDir.toPath() + "/unmute")
                    } else {
                        Runtime.getRuntime().exec("touch " + this@LDSettingsUiActivity.filesDir.path + "/unmute")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                showDialog(url)
            }
        })
        selectBzPopupView =
            XPopup.Builder(this@LDSettingsUiActivity).autoOpenSoftInput(false).autoDismiss(false)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(bzVoiceSettingPopup).show()
    }


    /**
     * Popup references are kept only to tell whether one is already showing.
     */
    var selectBzPopupView: BasePopupView? = null
    /**
     * Set to true by showDialog.
     */
    private var isSettingPaper = false
    var exitPopupView: BasePopupView? = null

    /**
     * For RESULT_OK with data, the returned Uri is turned into a file path by DocumentUtils and
     * written to the same file showDialog uses before the wallpaper is set; other results are only
     * logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult resultCode:" + resultCode)
        if (resultCode == RESULT_OK && data != null) {
            val videoUri = data.data!!
            openFileOutput("video_live_wallpaper_file_path", Context.MODE_PRIVATE).use {
                it.write(DocumentUtils.getPath(this@LDSettingsUiActivity, videoUri)!!.toByteArray())
            }
            VideoLiveWallpaperService.setToWallPaper(this)
        }
    }

    /**
     * Set only in initView; false means the CommonPlayer path.
     */
    private var isOnlineUrl = false
    var TAG = "tttt"
    /**
     * Called from onSurfaceTextureAvailable, so mSurface is already set. If setDataSource throws,
     * it logs and returns before prepareAsync. Otherwise playback begins in mPrepareListener once
     * preparation completes.
     */
    fun initPlayer() {
        Log.e(TAG, "initPlayer")
        mPlayer = CommonPlayer(this, PlayerType.IJK_PLAYER)
        try {
            mPlayer!!.setDataSource(this, Uri.parse(url))
        } catch (e: Exception) {
            Log.e(TAG, "setDataSource failed, exception = " + e.message)
            return
        }
        Log.e(TAG, "mPlayer!!.setSurface")
        mPlayer!!.setLooping(true)
        mPlayer!!.setSurface(mSurface)
        mPlayer!!.setOnPreparedListener(mPrepareListener)
        mPlayer!!.setOnVideoSizeChangedListener(mSizeChangedListener)
        mPlayer!!.prepareAsync()
    }

    /**
     * Replaces the TextureView's layout params with LinearLayout params of exact pixel sizes.
     */
    fun updateVideoSize(videoWidth: Int, videoHeight: Int) {
        video_view_text.layoutParams = LinearLayout.LayoutParams(videoWidth, videoHeight)
    }

    /**
     * Toggles play and pause on the cache player; mPlayer must be non-null, since the !! throws
     * otherwise.
     */
    fun updatePlayerState() {
        val player = mPlayer!!
        if (player.isPlaying) {
            player.pause()
        } else {
            player.start()
        }
    }

    /**
     * The Surface and CommonPlayer are created only once the TextureView's SurfaceTexture is
     * ready, which is why initializePlayer merely installs this listener.
     */
    private val mSurfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            mSurface = Surface(surfaceTexture)
            initPlayer()
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
        // Returning true lets the TextureView release the SurfaceTexture.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
    }

    /**
     * Starting playback here shares startPlayerCache with onResume, so the isPlaying check keeps
     * both from calling start twice.
     */
    private val mPrepareListener = IPlayer.OnPreparedListener { startPlayerCache() }
    fun startPlayerCache() {
        // Does nothing until the surface callback has created mPlayer.
        val player = mPlayer ?: return
        Log.e(TAG, "startPlayerCache mPlayer!!.isPlaying:" + player.isPlaying)
        if (!player.isPlaying) {
            player.start()
        }
    }

    fun pausePlayerCache() {
        // Called from onStop on the cache path; like startPlayerCache it does nothing before
        // mPlayer exists.
        val player = mPlayer ?: return
        Log.e(TAG, "pausePlayerCache mPlayer!!.isPlaying:" + player.isPlaying)
        if (player.isPlaying) {
            player.pause()
        }
    }

    // The view always fills the screen, whatever size the video reports
    private val mSizeChangedListener =
        IPlayer.OnVideoSizeChangedListener { _, _, _, _, _, _ -> updateVideoSize(mScreenWidth, mScreenHeigh) }

    /**
     * Does nothing unless ads are enabled. The interstitial shows at once if it is already loaded;
     * otherwise it shows from onSuccess after preloading. The rewarded ad is also preloaded with
     * an empty listener, so a later showJL can find it ready.
     */
    fun showThreeCp() {
        if (AppConst.is_show_ad()) {
            AdCPThreeUtils.init(this, object : AdCPThreeUtils.GirdMenuStateListener {
                override fun onShowError(code: Int) {}
                override fun onSuccess() {
                    Log.e(TAG, "GMCPTHREEAdUtils onResume onSuccess...")
                    AdCPThreeUtils.showInterstitialFullAd(this@LDSettingsUiActivity)
                }

                override fun onError() {}
                override fun showVideoClosed(code: Int) {}
            })
            if (!AdCPThreeUtils.isReady()) {
                AdCPThreeUtils.initPreloading("")
            } else {
                AdCPThreeUtils.showInterstitialFullAd(this)
            }
            if (!AdRVUtils.isReady()) {
                AdRVUtils.init(object : AdRVUtils.GirdMenuStateListener {
                    override fun onLoadSuccess() {}
                    override fun onEarnRewards() {}
                    override fun showVideoClosed(code: Int) {}
                    override fun onLoadError() {}
                    override fun onShowError(code: Int) {}
                }, this)
                AdRVUtils.initPreloading("")
            }
        }
    }
}
