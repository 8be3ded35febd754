package org.alsanix.app.view.activity.journeys_day

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JourneysDayViewModel    : ViewModel() {

    private val states: MutableLiveData<ViewState> = InitialStateFactory.invoke()

    @MainThread
    fun getState(): LiveData<ViewState> = states

    fun setTitle(title: String) = updateState {
        copy(title = title)
    }

    fun setColor(color: String) = updateState {
        copy(color = color)
    }

    private fun getCurrentState() = states.value
        ?: throw RuntimeException("state must not be null")

    private fun updateState(block: ViewState.() -> ViewState) =
        states.postValue(
            getCurrentState().block()
        )

    /**
     * Create an initial viewstate
     */
    private object InitialStateFactory : () -> MutableLiveData<ViewState> {
        override fun invoke() = MutableLiveData<ViewState>().apply {
            value = ViewState()
        }
    }
}
