/*
 * Turns ISO-style period strings into labels, e.g. P1W gives 1-Week and P3D gives 3-Day; W is
 * checked before D, and D before M.
 */
package org.alsanix.app.common

class TrialPeriodFormatter {
    fun formatTrialPeriod(rawTrial: String) : String {
        var trial = rawTrial.replace("P", "")
        return when {
            trial.contains("W") -> trial.replace("W", "-Week")
            trial.contains("D") -> trial.replace("D", "-Day")
            trial.contains("M") -> trial.replace("M", "-Month")
            else -> ""
        }
    }

    /**
     * Returns 7 when the string still contains 1W after P is removed (e.g. P1W), otherwise 0.
     */
    fun isOneWeekTrial(rawTrial: String) : Int {
        var trial = rawTrial.replace("P", "")
        return when {
            trial.contains("1W") -> 7
            else -> 0
        }
    }
}
