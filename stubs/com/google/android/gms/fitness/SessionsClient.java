// Stand-in for Google Fit's SessionsClient (play-services-fitness, not served): inserting a session completes
// at once; nothing is stored.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {

    public Task<Void> insertSession(SessionInsertRequest request) {
        return Tasks.forResult(null);
    }
}
