/*
 * Fills every option of a custom-rhythm breathing set-up, and a meditation log with nested
 * attributes. Both are wrapped with Parceler under two extra keys, and the whole Intent goes
 * through a real Parcel write and read. Each field read back after unwrapping is compared with the
 * value that was set, so any field Parceler fails to carry shows up as a mismatch.
 */
package org.alsanix.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationsAttributes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The breathing exercise's set-up screen hands its options and the session log to the player
 * screen as Parceler extras (BreatherActivity.prepareFinished -> BreatherPlayerActivity.onCreate).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelsExtrasTest {

    @Test
    public void breatherOptionsAndLogSurviveTheIntentParcel() {
        BreatherOptions options = new BreatherOptions();
        options.setRhythm(BreatherOptions.RHYTHM_CUSTOM);
        options.setIn(4);
        options.setHoldIn(2);
        options.setOut(6);
        options.setHoldOut(1);
        options.setLength(300);
        options.setChimeOn(true);

        LoggedMeditationsAttributes attributes = new LoggedMeditationsAttributes();
        attributes.setCode("BREATHER");
        attributes.setStartedAt("2026-12-10T08:00:00Z");
        attributes.setTotalSeconds(300);
        attributes.setWasCompleted(true);
        LogMeditationRequest log = new LogMeditationRequest();
        log.setGuid(42L);
        log.setSessionGuid(7L);
        log.setNeedUpdate(true);
        log.setMeditationsAttributes(attributes);

        // as BreatherActivity.prepareFinished builds it
        Bundle bundle = new Bundle();
        // Parcels.wrap returns a generated Parcelable around the plain object, which is what a
        // Bundle can hold.
        bundle.putParcelable("EXTRA_DATA", Parcels.wrap(options));
        bundle.putParcelable("EXTRA_DATA2", Parcels.wrap(log));
        Intent intent = new Intent().putExtras(bundle);

        // across the process boundary: the extras are written to a Parcel and read back
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position must be rewound to zero before reading; otherwise createFromParcel would
        // start reading after the written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras read from a Parcel are unmarshalled lazily with this class loader, so the wrapped
        // Parceler classes can be found when the extras are first accessed.
        received.setExtrasClassLoader(getClass().getClassLoader());

        // as BreatherPlayerActivity.onCreate reads it
        BreatherOptions gotOptions = Parcels.unwrap(received.getExtras().getParcelable("EXTRA_DATA"));
        // Checked on its own, so a missing key fails with its own assertion before anything is
        // unwrapped.
        assertTrue(received.getExtras().containsKey("EXTRA_DATA2"));
        LogMeditationRequest gotLog = Parcels.unwrap(received.getExtras().getParcelable("EXTRA_DATA2"));

        // The four phase values (4, 2, 6, 1) are all distinct, so a swap between any two phase
        // fields would be caught.
        assertEquals(BreatherOptions.RHYTHM_CUSTOM, gotOptions.getRhythm());
        assertEquals(4, gotOptions.getIn());
        assertEquals(2, gotOptions.getHoldIn());
        assertEquals(6, gotOptions.getOut());
        assertEquals(1, gotOptions.getHoldOut());
        assertEquals(300, gotOptions.getLength());
        assertTrue(gotOptions.isChimeOn());

        // The long ids and booleans on the log and on its nested attributes are compared field by
        // field.
        assertEquals(42L, gotLog.getGuid());
        assertEquals(7L, gotLog.getSessionGuid());
        assertTrue(gotLog.isNeedUpdate());
        assertEquals("BREATHER", gotLog.getMeditationsAttributes().getCode());
        assertEquals("2026-12-10T08:00:00Z", gotLog.getMeditationsAttributes().getStartedAt());
        assertEquals(300, gotLog.getMeditationsAttributes().getTotalSeconds());
        assertTrue(gotLog.getMeditationsAttributes().isWasCompleted());
    }
}
