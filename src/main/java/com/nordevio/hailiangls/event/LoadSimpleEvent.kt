/*
 * Event holding one integer type; a plain class, so compared by identity.
 */
package com.nordevio.hailiangls.event

class LoadSimpleEvent(val type: Int)
