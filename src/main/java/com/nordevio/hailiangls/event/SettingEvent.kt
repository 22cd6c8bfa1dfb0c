/*
 * Event pairing an integer type with a VideoEntity that may be null.
 */
package com.nordevio.hailiangls.event

import com.nordevio.hailiangls.entity.VideoEntity

class SettingEvent(val type: Int, val item: VideoEntity?)
