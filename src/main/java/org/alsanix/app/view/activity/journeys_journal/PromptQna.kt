/*
 * A journal prompt with its id and the user's response, compared by value over all three fields.
 */
package org.alsanix.app.view.activity.journeys_journal

class PromptQna(var prompt: String, val id: String = "", var promptResponse: String = "") {

    /**
     * Two instances are equal only when prompt, id and promptResponse all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromptQna) return false

        if (prompt != other.prompt) return false
        if (id != other.id) return false
        if (promptResponse != other.promptResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same three fields as equals. Changing prompt or promptResponse changes
        // the hash.
        var result = prompt.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + promptResponse.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromptQNA(prompt=$prompt, id=$id, promptResponse=$promptResponse)"
    }
}
