@file:Suppress("INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

/**
 * Operator that collects upstream `flow` through `flowCollect`, creating a channel only when the
 * fast paths in `collect` cannot be taken.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Emits into `collector`; runs either in the caller's coroutine or, from `collectTo`, in the
     * producer coroutine with a `SendingCollector`.
     */
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    // Changes collecting context upstream to the specified newContext, while collecting in the original context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        val originalContext = coroutineContext
        // Sending and no-op collectors are passed through unwrapped; any other collector is
        // wrapped with the original context.
        val collector1 = if (collector is SendingCollector || collector is NopCollector)
            collector else UndispatchedContextCollector(collector, originalContext)
        withContextUndispatched(newContext, collector1, block = { flowCollect(it) })
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast path when only collect dispatcher is being changed
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context) // compute resulting collect context
            @Suppress("INVISIBLE_MEMBER")
            if (newContext == collectContext)
                // Adding `context` changes nothing, so collect in place with no channel and no
                // context switch.
                return flowCollect(collector)
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                // Same interceptor, so only non-dispatcher elements differ and the switch happens
                // without a dispatch.
                return collectWithContextUndispatched(collector, newContext)
        }
        // slow-path: create the actual channel
        super.collect(collector)
    }

    // ChannelFlow implementation
    override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))

    override fun toString(): String = "$flow -> ${super.toString()}"
}
