/*
 * Event holding a fixed reference to one RingEntity, whose fields stay mutable.
 */
package com.nordevio.hailiangls.event

import com.nordevio.hailiangls.entity.RingEntity

class GameEntityEvent(val ringEntity: RingEntity)
