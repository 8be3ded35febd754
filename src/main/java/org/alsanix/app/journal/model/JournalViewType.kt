/*
 * Marks list rows as headers or entries; JournalEntry starts as JOURNAL_ITEM.
 */
package org.alsanix.app.journal.model

enum class JournalViewType {
    ITEM_HEADER,
    JOURNAL_ITEM;
}
