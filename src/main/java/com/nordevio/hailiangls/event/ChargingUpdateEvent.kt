/*
 * Immutable event holding one boolean, isUpdate, fixed at construction.
 */
package com.nordevio.hailiangls.event

class ChargingUpdateEvent(val isUpdate: Boolean)
