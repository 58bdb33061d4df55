/*
 * Keeps two lazily created integer LiveData flags across configuration changes; observers act only
 * on the value 1.
 */
package com.evlevex.files.ui.getFilesdeepactivity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FileScanningViewModel : ViewModel() {
    val dataCollected: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val isFinished: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
}
