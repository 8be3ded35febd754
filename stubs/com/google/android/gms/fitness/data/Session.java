// Stand-in for Google Fit's Session (play-services-fitness, not served): a timed activity to store in Fit.
// Plain: the stand-in Fit stores nothing, so the session keeps none of its fields.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {

    private Session() {
    }

    public static class Builder {

        /**
         * These setters ignore their arguments, while the SDK builder keeps them.
         */
        public Builder setName(String name) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setIdentifier(String identifier) {
            return this;
        }

        public Builder setActivity(String activity) {
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            return this;
        }

        public Session build() {
            return new Session();
        }
    }
}
