/*
 * Event with no fields; every instance has the same content.
 */
package com.nordevio.hailiangls.event

class showAdEvent
