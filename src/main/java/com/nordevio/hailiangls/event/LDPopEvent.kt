/*
 * Immutable event holding one integer, ldevent, fixed at construction.
 */
package com.nordevio.hailiangls.event

class LDPopEvent(val ldevent: Int)
