/*
 * Immutable event holding one boolean, isRiskUser, fixed at construction.
 */
package com.nordevio.hailiangls.event

class IpRiskEvent(val isRiskUser: Boolean)
