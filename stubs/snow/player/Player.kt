// Stand-in for snow.player's Player listener types (library not served).
package snow.player

import snow.player.audio.MusicItem

interface Player {
    fun interface OnPlayingMusicItemChangeListener {
        fun onPlayingMusicItemChanged(musicItem: MusicItem?, position: Int, playProgress: Int)
    }
}
