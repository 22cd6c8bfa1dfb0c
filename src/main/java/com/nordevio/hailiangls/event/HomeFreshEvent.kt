/*
 * Data class, so two events with equal type compare equal and hash alike.
 */
package com.nordevio.hailiangls.event

data class HomeFreshEvent(val type: Int)
