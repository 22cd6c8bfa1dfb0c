/*
 * Event holding one integer type; unlike HomeFreshEvent, compared by identity.
 */
package com.nordevio.hailiangls.event

class SendFreshEvent(val type: Int)
