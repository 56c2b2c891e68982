/*
 * Keeps a last list position in LiveData, which starts at -1 until setRvLastPosition assigns a
 * value.
 */
package app.thenote.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class VmRvPosition @Inject constructor() : ViewModel() {

    val rvLastPosition: MutableLiveData<Int> =  MutableLiveData(-1)

    /**
     * Assigns through value, so it must be called on the main thread.
     */
    fun setRvLastPosition(position: Int){
        rvLastPosition.value = position
    }


}
