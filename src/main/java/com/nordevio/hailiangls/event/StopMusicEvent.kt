/*
 * Event holding one integer type, fixed at construction, compared by identity.
 */
package com.nordevio.hailiangls.event

class StopMusicEvent(val type: Int)
