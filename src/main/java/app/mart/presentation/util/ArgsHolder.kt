/*
 * Stores a value once set and runs queued blocks with it. A block asked for before then waits in a
 * list. set copies and clears that list before running the blocks, so each waiting block runs at
 * most once, in the order it was added. A later set replaces the value without rerunning any
 * block.
 */
package app.mart.presentation.util

import kotlinx.coroutines.CoroutineScope

/** Holds a screen's arguments once set; a block asked for before runs when they come (in [scope]'s lifetime). */
class ArgsHolder<T : Any>(private val scope: CoroutineScope) {
    private var args: T? = null
    private val waiting = mutableListOf<(T) -> Unit>()

    fun set(value: T) {
        args = value
        val blocks = waiting.toList()
        waiting.clear()
        blocks.forEach { it(value) }
    }

    fun withArgs(block: (T) -> Unit) {
        args?.let(block) ?: waiting.add(block)
    }
}
