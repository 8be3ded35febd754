/*
 * Shows a two-button confirmation dialog and reports the choice through an RxJava Single.
 * showDialog stores the string resource ids and the cancelable flag, replaces any dialog already
 * tagged "sbt_dialog", and returns the Single. onCreateDialog builds the view from those ids. Each
 * button pushes true or false into the captured emitter and then dismisses.
 */
package org.alsanix.app.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.alsanix.app.databinding.DialogMediaConfirmExitBinding
import org.alsanix.app.view.activity.BaseActivity

class ConfirmExitDialog : DialogFragment() {

    private var titleRes: Int = 0
    private var messageRes: Int = 0
    private var positiveRes: Int = 0
    private var negativeRes: Int = 0
    private var cancelable = true
    /**
     * Set by the create lambda only when something subscribes to result, and null until then, so a
     * button press before subscription only dismisses.
     */
    var singleEmitter: SingleEmitter<DialogResults>? = null
    private val result: Single<DialogResults> = Single.create<DialogResults> {
        singleEmitter = it
    }

    fun showDialog(
        activity: BaseActivity,
        titleRes: Int,
        messageRes: Int,
        positiveRes: Int,
        negativeRes: Int,
        cancelable: Boolean
    ): Single<DialogResults> {

        this.titleRes = titleRes
        this.messageRes = messageRes
        this.positiveRes = positiveRes
        this.negativeRes = negativeRes
        this.cancelable = cancelable
        val mFragmentManager = activity.supportFragmentManager
        val ft = mFragmentManager.beginTransaction()
        // Removing the earlier instance with the same tag in the same transaction leaves only one
        // such dialog showing.
        val prev = mFragmentManager.findFragmentByTag("sbt_dialog")

        if (prev != null) {
            ft.remove(prev)
        }
        show(ft, "sbt_dialog")
        return result
    }

    data class DialogResults(val buttonResult: Boolean)

    /**
     * Only the four resource ids are saved. The cancelable flag and the emitter are not, so a
     * re-created instance falls back to cancelable = true and has no emitter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("titleRes", titleRes)
        outState.putInt("messageRes", messageRes)
        outState.putInt("positiveRes", positiveRes)
        outState.putInt("negativeRes", negativeRes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = DialogMediaConfirmExitBinding.inflate(layoutInflater)

        savedInstanceState?.let {
            // The current field is the fallback, so a missing key keeps the value set by
            // showDialog.
            titleRes = it.getInt("titleRes", titleRes)
            messageRes = it.getInt("messageRes", messageRes)
            positiveRes = it.getInt("positiveRes", positiveRes)
            negativeRes = it.getInt("negativeRes", negativeRes)
        }

        binding.dialogTitle.text = getString(titleRes)
        binding.dialogMessage.text = getString(messageRes)

        binding.dialogPositiveButton.text = getString(positiveRes)
        binding.dialogNegativeButton.text = getString(negativeRes)

        binding.dialogPositiveButton.setOnClickListener {
            singleEmitter?.onSuccess(DialogResults(true))
            dismiss()
        }

        binding.dialogNegativeButton.setOnClickListener {
            singleEmitter?.onSuccess(DialogResults(false))
            dismiss()
        }

        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        // Dismissing by back press or outside touch never calls the emitter, so a cancel emits
        // nothing on the Single.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        return dialog
    }
}
