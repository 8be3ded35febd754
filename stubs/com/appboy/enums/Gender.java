// Stand-in for Appboy's (Braze) com.appboy.enums.Gender.
package com.appboy.enums;

public enum Gender {
    MALE, FEMALE, OTHER, UNKNOWN
}
