// Stand-in for drake Net (com.drake.net, not served here): scopeNetLife for activities and fragments, cancelled
// when their lifecycle is destroyed.
package com.drake.net.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineScope

fun LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    NetCoroutineScope(lifecycleScope, block)
