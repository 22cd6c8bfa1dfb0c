// Stand-in for drake Net (com.drake.net, not served here): the scope that scopeNetLife returns. The block runs on
// the main thread; an error thrown in it (a cancellation aside) goes to the catch block.
package com.drake.net.scope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetCoroutineScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    private var onError: (NetCoroutineScope.(Throwable) -> Unit)? = null

    init {
        // Dispatchers.Main (not immediate) runs the block after the caller has attached its catch.
        val handler = CoroutineExceptionHandler { _, e -> onError?.invoke(this, e) ?: e.printStackTrace() }
        scope.launch(Dispatchers.Main + handler, block = block)
    }

    fun catch(block: NetCoroutineScope.(Throwable) -> Unit): NetCoroutineScope {
        onError = block
        return this
    }
}
