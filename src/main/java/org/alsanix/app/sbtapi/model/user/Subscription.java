/*
 * Describes a user's subscription: whether one is present, its expiry, payment processor, billing
 * period, trial window, renewal flag, product id and authority. Every field carries both a
 * Firebase @PropertyName and a Gson @SerializedName with the same hyphenated key, so one object
 * maps to both sources. Gson sets fields directly and bypasses the setters. The normalization in
 * setAuthority and setPeriodFromProductId therefore applies only when those methods are called,
 * for example through fixCaseinSubs after parsing.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Subscription {

    /**
     * These are the period values that setPeriodFromProductId can assign.
     */
    public static final String PERIOD_MONTHLY = "monthly";
    public static final String PERIOD_YEARLY = "yearly";
    public static final String PERIOD_LIFETIME = "lifetime";

    public static final String AUTHORITY_CLIENT = "client";
    public static final String AUTHORITY_FIREBASE = "firebase";
    public static final String AUTHORITY_UDA = "uda";

    public static final String PROCESSOR_APPLE_STORE = "iOS App Store";
    public static final String PROCESSOR_PLAY_STORE = "Google Play";
    public static final String PROCESSOR_RECURLY = "Recurly";

    @PropertyName("present")
    @SerializedName("present")
    boolean present;

    @PropertyName("expiry-date")
    @SerializedName("expiry-date")
    String expiryDate;

    @PropertyName("processor")
    @SerializedName("processor")
    String processor;

    @PropertyName("period")
    @SerializedName("period")
    String period;

    @PropertyName("free-trial-starts-at")
    @SerializedName("free-trial-starts-at")
    String freeTrialStartsAt;

    @PropertyName("free-trial-ends-at")
    @SerializedName("free-trial-ends-at")
    String freeTrialEndsAt;

    @PropertyName("auto-renewing")
    @SerializedName("auto-renewing")
    Boolean autoRenewing;

    @PropertyName("itunes-id")
    @SerializedName("itunes-id")
    String productId;

    @PropertyName("authority")
    @SerializedName("authority")
    String authority;

    /**
     * Overwrites period with the value derived from productId. For example, a productId containing
     * "month" gives "monthly". When productId is null, period is left unchanged.
     */
    public void fixCaseinSubs() {
        setPeriodFromProductId(productId);
    }

    @PropertyName("authority")
    public String getAuthority() {
        return authority;
    }

    /**
     * Maps a missing (null) flag to false, so callers never receive null from this getter.
     */
    @PropertyName("auto-renewing")
    public Boolean getAutoRenewing() {
        if (null != autoRenewing) {
            return autoRenewing;
        } else {
            return false;
        }
    }

    @PropertyName("expiry-date")
    public String getExpiryDate() {
        return expiryDate;
    }

    @PropertyName("free-trial-ends-at")
    public String getFreeTrialEndsAt() {
        return freeTrialEndsAt;
    }

    @PropertyName("free-trial-starts-at")
    public String getFreeTrialStartsAt() {
        return freeTrialStartsAt;
    }

    /**
     * Lower-cases with Locale.US so the result does not depend on the device locale; for example,
     * "YEARLY" becomes "yearly". This expects period to be non-null.
     */
    @PropertyName("period")
    public String getPeriod() {
        return period.toLowerCase(Locale.US);
    }

    @PropertyName("processor")
    public String getProcessor() {
        return processor;
    }

    @PropertyName("itunes-id")
    public String getProductId() {
        return productId;
    }

    public boolean isPresent() {
        return present;
    }

    /**
     * True only when expiryDate, productId and processor are all non-null. The other fields are
     * not checked.
     */
    public Boolean isValid() {
        return (null != expiryDate && null != productId && null != processor);
    }

    /**
     * Reduces any string containing a known authority to that constant. The checks run in order
     * client, firebase, uda, so "firebase-client" becomes "client". A null value, or one that
     * matches none of them, leaves the current authority unchanged.
     */
    @PropertyName("authority")
    public void setAuthority(String authority) {
        if (authority == null) {
            return;
        }
        if (authority.contains(AUTHORITY_CLIENT)) {
            this.authority = AUTHORITY_CLIENT;
        } else if (authority.contains(AUTHORITY_FIREBASE)) {
            this.authority = AUTHORITY_FIREBASE;
        } else if (authority.contains(AUTHORITY_UDA)) {
            this.authority = AUTHORITY_UDA;
        }
    }

    @PropertyName("auto-renewing")
    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    @PropertyName("expiry-date")
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @PropertyName("free-trial-ends-at")
    public void setFreeTrialEndsAt(String freeTrialEndsAt) {
        this.freeTrialEndsAt = freeTrialEndsAt;
    }

    @PropertyName("free-trial-starts-at")
    public void setFreeTrialStartsAt(String freeTrialStartsAt) {
        this.freeTrialStartsAt = freeTrialStartsAt;
    }

    @PropertyName("period")
    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * "lifetime" is checked before "month". Any other non-null id falls back to yearly:
     * "x.monthly" gives monthly, while "x.weekly" or an empty string gives yearly. A null id
     * leaves period unchanged.
     */
    public void setPeriodFromProductId(String productId) {
        if (productId == null) {
            return;
        }

        if (productId.contains(PERIOD_LIFETIME)) {
            setPeriod(PERIOD_LIFETIME);
        } else if (productId.contains("month")) {
            setPeriod(PERIOD_MONTHLY);
        } else {
            setPeriod(PERIOD_YEARLY);
        }
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    @PropertyName("processor")
    public void setProcessor(String processor) {
        this.processor = processor;
    }

    @PropertyName("itunes-id")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "Subscription{" +
                "present=" + present +
                ", expiryDate='" + expiryDate + '\'' +
                ", processor='" + processor + '\'' +
                ", period='" + period + '\'' +
                ", freeTrialStartsAt='" + freeTrialStartsAt + '\'' +
                ", freeTrialEndsAt='" + freeTrialEndsAt + '\'' +
                ", autoRenewing=" + autoRenewing +
                ", productId='" + productId + '\'' +
                ", authority='" + authority + '\'' +
                '}';
    }
}
