// Stand-in for Google Fit's FitnessActivities (play-services-fitness, not served): the activity names.
package com.google.android.gms.fitness;

public class FitnessActivities {
    public static final String MEDITATION = "meditation";
}
