/*
 * Callback contract that hands its implementer a loaded list whose element type is left open.
 */
package com.tortarex.main.tortarex.hrebved.interfaces;

import java.util.List;

public interface HerbvedListCallback {
    void onListLoaded(List<?> data);
}
