// Stand-in for snow.player's playlist.Playlist (library not served): an immutable list of items.
package snow.player.playlist

import snow.player.audio.MusicItem

class Playlist private constructor(val items: List<MusicItem>) {

    class Builder {
        private val items = ArrayList<MusicItem>()

        fun append(musicItem: MusicItem): Builder {
            items.add(musicItem)
            return this
        }

        fun build() = Playlist(ArrayList(items))
    }
}
