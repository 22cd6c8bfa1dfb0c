/*
 * Immutable event pairing an active flag with an integer source value.
 */
package com.nordevio.hailiangls.event

class ActiveEvent(val isActive: Boolean, val source: Int)
