/*
 * Carries the user id for a diet plan list request and extends BaseRequestClass.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DietPlanListRequest(
    var user_id: String? = null
) : BaseRequestClass()
