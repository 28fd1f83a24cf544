/*
 * Checks that the class loader finds ChannelFlowOperator under the project's target/classes
 * folder, and that flows whose buffer and flowOn operators go through it still emit every value in
 * order.
 */
package com.brilevel.ledscroller.ledbanner

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The copied ChannelFlowOperator (target/classes) shadows the library's; the library's subclasses must still work. */
@RunWith(RobolectricTestRunner::class)
class FlowTest {
    @Test
    fun copiedChannelFlowOperatorIsUsedAndWorks() {
        // The resource URL names the folder the class was loaded from, and the assertion prints it
        // as the failure message.
        val where = javaClass.classLoader!!.getResource("kotlinx/coroutines/flow/internal/ChannelFlowOperator.class").toString()
        assertTrue(where, "/target/classes/" in where)
        // flowOn with another dispatcher followed by buffer(2) fuses into one channel-backed
        // operator, which must keep the order: 1, 2, 3 doubled gives 2, 4, 6.
        assertEquals(listOf(2, 4, 6), runBlocking { flowOf(1, 2, 3).map { it * 2 }.flowOn(Dispatchers.Default).buffer(2).toList() })
        // The two flows cover both collect paths. The first changes the context but keeps the
        // dispatcher; the second changes the dispatcher after a zero-capacity buffer.
        val more = runBlocking {
            flowOf(4).flowOn(CoroutineName("x")).toList() + // same dispatcher: collectWithContextUndispatched
                flowOf(5).buffer(0).flowOn(Dispatchers.IO).toList()
        }
        assertEquals(listOf(4, 5), more)
    }
}
