// Stand-in for the Firebase Realtime Database annotation com.google.firebase.database.PropertyName
// (the SDK is not served on Maven Central): names the database key of a field or getter/setter.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}
