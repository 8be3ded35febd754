// Stand-in for the Firebase Realtime Database annotation com.google.firebase.database.Exclude
// (the SDK is not served on Maven Central): keeps a field or getter out of the database mapping.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
