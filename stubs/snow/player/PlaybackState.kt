// Stand-in for snow.player's PlaybackState (library not served).
package snow.player

enum class PlaybackState { PLAYING, PAUSED, STOPPED, ERROR }
