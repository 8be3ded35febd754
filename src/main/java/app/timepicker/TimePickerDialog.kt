package app.timepicker

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TimePicker
import org.alsanix.app.R

/**
 * A simple dialog containing an [android.widget.TimePicker].
 */
class TimePickerDialog(
     context: Context,
     themeResId: Int,
     private val timeSetListener: OnTimeSetListener,
     hourOfDay: Int,
     minute: Int,
     is24HourView: Boolean
) : AlertDialog(context, resolveThemeResId(context, themeResId)), DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {
    companion object {

        /**
         * Falls back to the current theme's time picker dialog theme when no theme was given.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private fun resolveThemeResId(context: Context, themeResId: Int): Int {
            var themeResId = themeResId
            val themeResIdValid = themeResId != 0
            // A theme of 0 means none was given. If the attribute does not resolve, resourceId
            // stays 0 and the default theme applies.
            if (!themeResIdValid) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.timePickerDialogTheme, outValue, true)
                themeResId = outValue.resourceId
            }

            return themeResId
        }
    }

     /**
      * Must stay above the init block, because init uses this view and Kotlin runs property
      * initializers and init blocks in the order they are written.
      */
     private val timePicker: TimePicker = LayoutInflater.from(this.context).inflate(R.layout.time_picker,null) as TimePicker

    /**
     * The callback interface used to indicate the user is done filling in
     * the time (e.g. they clicked on the 'OK' button).
     *
     *
     * The callback for [android.widget.TimePicker] changes
     * can be set through [TimePicker.setOnTimeChangedListener].
     */
    interface OnTimeSetListener {

        /**
         * Called when the user is done setting a new time and the dialog has
         * closed.
         *
         * @param view the view associated with this listener
         * @param hourOfDay the hour that was set (0-23)
         * @param minute the minute that was set (0-59)
         */
       fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int)
    }

    init {

        val context = this.context

        timePicker.setIs24HourView(is24HourView)
        timePicker.currentHour = hourOfDay
        timePicker.currentMinute = minute
        timePicker.setOnTimeChangedListener(this)
        setView(timePicker)
        // Both buttons route to onClick() in this class.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun isInputValid(): Boolean {
        // validateInput() exists only from API 26, so older releases always count the input as
        // valid.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && timePicker.validateInput()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            // When the input is invalid, the listener is not called.
            DialogInterface.BUTTON_POSITIVE -> if (isInputValid()) {
                // Clearing focus commits a value still being typed before the hour and minute are
                // read.
                timePicker.clearFocus()
                timeSetListener.onTimeSet(timePicker, timePicker.currentHour, timePicker.currentMinute)
            }
        }
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Stub.
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // These keys must match the ones written in onSaveInstanceState(). A missing key reads as
        // 0 or false.
        val hour = savedInstanceState.getInt("hour")
        val minute = savedInstanceState.getInt("minute")

        timePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"))
        timePicker.currentHour = hour
        timePicker.currentMinute = minute
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()

        state.putInt("hour", timePicker.currentHour)
        state.putInt("minute", timePicker.currentMinute)
        state.putBoolean("is24hour", timePicker.is24HourView())

        return state
    }
}
