package org.alsanix.app.view.fragment.journal;

/**
 * Provides the Hilt binding key that is requested for use in Dagger multi-binding.
 */
public final class JournalDetailsViewModelKey {
  /** Returns the Hilt binding key for the ViewModel that is to be bound. */
  public static String getClassName() {
    // The key is this ViewModel's fully qualified name, so renaming it requires updating the
    // string.
    return "org.alsanix.app.view.fragment.journal.JournalDetailsViewModel";
  }
}
