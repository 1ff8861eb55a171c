/*
 * Single-method callback with no arguments and no result; implementers decide what completion
 * means.
 */
package com.tortarex.main.tortarex.giftCard.interfaces;

public interface GiftCardActionListener {
    void onActionComplete();
}
