package org.alsanix.app.settings;

/**
 * The view definition for the learn screen.
 */
public interface LearnView
{
    /**
     * Takes primitive flags, so a missing lesson key reaches the view as false, never as null.
     */
    void updateContent(boolean learnLessonOne, boolean learnLessonTwo, boolean learnLessonThree);
}
