// Stand-in for Google Fit's SessionInsertRequest (play-services-fitness, not served): the session to insert.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.Session;

public class SessionInsertRequest {

    private SessionInsertRequest() {
    }

    public static class Builder {

        public Builder setSession(Session session) {
            return this;
        }

        public SessionInsertRequest build() {
            return new SessionInsertRequest();
        }
    }
}
