// Stand-in for JeffMony's player SDK (com.jeffmony.playersdk, not served here): the engine choice; every type plays
// through android.media.MediaPlayer here.
package com.jeffmony.playersdk

enum class PlayerType { IJK_PLAYER }
