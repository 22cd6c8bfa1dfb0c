// Stand-in for snow.player's audio.MusicItem (library not served): one playable item of a playlist.
package snow.player.audio

class MusicItem {
    var musicId: String = ""
    var title: String = ""
    var artist: String = ""
    var uri: String = ""
    var iconUri: String = ""
    /** Length in milliseconds. */
    var duration: Int = 0
}
