package com.nordevio.hailiangls.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the main screen and its pages: ringTab switches the main pager to the home tab,
 * billChange tells that a ring list changed.
 */
class MainViewModel : ViewModel() {
    val ringTab = MutableLiveData<Int>()
    val billChange = MutableLiveData<Int>()
}
