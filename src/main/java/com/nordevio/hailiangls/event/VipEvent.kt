/*
 * Event holding one integer value named isVip, fixed at construction.
 */
package com.nordevio.hailiangls.event

class VipEvent(val isVip: Int)
