/*
 * Lets one home list hold either a care-plan row or a HearClear row, each wrapping its own
 * response data.
 */
package com.tortarex.main.tortarex.homePages.models

import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse

sealed class HomeRowItem {
    data class CarePlan(val data: HomePageFirstResponse.Data) : HomeRowItem()
    data class HearClear(val data: HearClearDataResponse.Data) : HomeRowItem()
}
