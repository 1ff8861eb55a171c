/*
 * Declares the callbacks a diet list raises when a planned diet item or a consumed diet item is
 * tapped, or when the set of diets changes.
 */
package com.tortarex.main.tortarex.dietPlanner.ui;

import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;

public interface DietItemListener {
    void onDietClicked(DayWiseResponse.DietData id, int itemType, String dietName, String fullName);

    void onConsumedDietClicked(DayWiseResponse.ConsumedDietData id, int itemType, String dietName, String fullName);

    void onDietsChanged(DayWiseResponse.Diets diets, String fullName);
}
