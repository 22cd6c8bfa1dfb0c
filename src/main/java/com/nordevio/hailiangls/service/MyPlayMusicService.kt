package com.nordevio.hailiangls.service

import snow.player.PlayerService

/**
 * 铃声播放服务，所有页面的 PlayerClient 都绑定它
 */
class MyPlayMusicService : PlayerService()
