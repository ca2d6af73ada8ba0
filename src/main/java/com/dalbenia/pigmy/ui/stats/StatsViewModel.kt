/*
 * Holds the stats LiveData that StatsFragment observes, and hands it with the agent id to
 * PigmyRepository.fetchStats on each request.
 */
package com.dalbenia.pigmy.ui.stats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalbenia.pigmy.models.statsResponse.StatsResponse
import com.dalbenia.pigmy.repository.PigmyRepository

class StatsViewModel : ViewModel() {

    var statsObserver: MutableLiveData<StatsResponse> = MutableLiveData()

    fun getAgentStats(agentId: String) {
        PigmyRepository.fetchStats(agentId, statsObserver)
    }

}
