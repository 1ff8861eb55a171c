/*
 * One parameter-count slab; ParameterAdapter shows pCount and sets isSelected when its card is
 * tapped.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SmartSlabs(
    val pCount: Int,
    var isSelected: Boolean
) : BaseRequestClass()
