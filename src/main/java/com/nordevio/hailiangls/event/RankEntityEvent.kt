/*
 * Event holding a fixed reference to one RankEntity, whose fields stay mutable.
 */
package com.nordevio.hailiangls.event

import com.nordevio.hailiangls.entity.RankEntity

class RankEntityEvent(val rankentity: RankEntity)
