// Stand-in for JeffMony's player SDK (com.jeffmony.playersdk, not served here): the player type its listeners receive.
package com.jeffmony.playersdk

interface IPlayer {
    fun interface OnPreparedListener {
        fun onPrepared(player: IPlayer)
    }

    fun interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(
            player: IPlayer, width: Int, height: Int, rotationDegree: Int, pixelRatio: Float, darRatio: Float
        )
    }
}
