// Stand-in for the Firebase Realtime Database annotation com.google.firebase.database.IgnoreExtraProperties
// (the SDK is not served on Maven Central): database keys with no matching property are skipped.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
