// Stand-in for drake Net (not served here), which puts its ViewModel scopeNetLife in package androidx.lifecycle:
// the scope is cancelled when the ViewModel is cleared.
package androidx.lifecycle

import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineScope

fun ViewModel.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    NetCoroutineScope(viewModelScope, block)
