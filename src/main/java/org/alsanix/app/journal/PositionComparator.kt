/*
 * Orders JourneyDays values by ascending position, casting both compared elements to JourneyDays.
 */
package org.alsanix.app.journal

import org.alsanix.app.model.journey.JourneyDays

class PositionComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as JourneyDays).position, (second as JourneyDays).position)
    }
}
