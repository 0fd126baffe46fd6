/*
 * Adapts a two-argument lambda to BiFunction and requires its result to be a Pair, or the cast
 * throws.
 */
package app.framework.common.ui.reader_group

import functions.BiFunction

class PairMapper(val mapper: (Any?, Any?) -> Any) : BiFunction {
    override fun apply(arg1: Any?, arg2: Any?): Any? {
        return mapper(arg1, arg2) as Pair<*, *>
    }

}
