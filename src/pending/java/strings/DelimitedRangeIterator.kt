package strings

/**
 * Produces the ranges of input between delimiter matches, computing each range lazily and only
 * once per hasNext/next pair.
 */
class DelimitedRangeIterator(private val source: DelimitedSource) : Iterator<IntRange> {
    // -1 -> Not yet computed.
    // 1 -> Next value is computed.
    // 0 -> Done. No more elements.
    private var state = -1
    private var nextRange: IntRange? = null

    /* the start of the next range to return */
    private var currentStartIndex: Int = source.startIndex.coerceIn(0, source.input.length)
    /* the start index for the next iteration value */
    private var nextSearchIndex: Int = currentStartIndex
    /* the number of iterations */
    private var counter: Int = 0

    private fun computeNext() {
        // A negative index means the final range was already returned.
        if (nextSearchIndex < 0) {
            state = 0
            nextRange = null
        } else {
            // A positive limit caps the number of ranges. When the limit is reached or the search
            // has passed the end, the rest of the input becomes the final range. With limit 2, the
            // second range is the remainder.
            if ((source.limit > 0 && ++counter >= source.limit) || nextSearchIndex > source.input.length) {
                nextRange = IntRange(currentStartIndex, source.input.lastIndex)
                // Do not search for next range.
                nextSearchIndex = -1
            } else {
                val match = source.getNextMatch(source.input, nextSearchIndex)
                if (match == null) {
                    nextRange = IntRange(currentStartIndex, source.input.lastIndex)
                    // Do not search for next range.
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextRange = currentStartIndex until index
                    currentStartIndex = index + length
                    // After an empty match, the search skips one character so the same position is
                    // not matched again. A match at 3 with length 0 gives start 3 and search 4.
                    nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                }
            }
            state = 1
        }
    }

    override fun next(): IntRange {
        if (state == -1) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        // State 1 is only set after nextRange is assigned.
        val answer = nextRange as IntRange
        nextRange = null
        state = -1
        return answer
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }
}
