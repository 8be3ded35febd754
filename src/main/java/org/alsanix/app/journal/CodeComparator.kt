/*
 * Orders JourneyDays values by code, casting each compared element to JourneyDays.
 */
package org.alsanix.app.journal

import org.alsanix.app.model.journey.JourneyDays

class CodeComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as JourneyDays).code, (second as JourneyDays).code)
    }
}
