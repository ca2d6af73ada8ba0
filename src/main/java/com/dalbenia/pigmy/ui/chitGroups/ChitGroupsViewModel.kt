/*
 * Holds the chit group list and dues as LiveData, along with the group last selected, for the
 * fragments that share this view model.
 */
package com.dalbenia.pigmy.ui.chitGroups

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalbenia.pigmy.models.chitGroupDues.ChitGroupDues
import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponse
import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponseData
import com.dalbenia.pigmy.repository.PigmyRepository

class ChitGroupsViewModel : ViewModel() {

    val chitGroupsResponse = MutableLiveData<ChitGroupsResponse>()
    val chitGroupDues = MutableLiveData<ChitGroupDues>()

    fun getChitGroups(
        branch: String, empId: String
    ) {
        // The LiveData itself is passed in, so results reach observers of chitGroupsResponse
        // rather than coming back as a return value.
        PigmyRepository.getChitGroups(branch, empId, chitGroupsResponse)
    }

    fun getChitGroupDues(
        branch: String, empId: String, groupId: String
    ) {
        PigmyRepository.getChitGroupDues(branch, empId, groupId, chitGroupDues)
    }

    /**
     * Null until setChitGroupData runs.
     */
    var chitResponseData: ChitGroupsResponseData? = null

    fun setChitGroupData(chitGroupsResponseData: ChitGroupsResponseData) {
        chitResponseData = chitGroupsResponseData
    }
}
