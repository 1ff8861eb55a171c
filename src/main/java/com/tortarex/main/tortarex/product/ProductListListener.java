package com.tortarex.main.tortarex.product;

import com.tortarex.main.tortarex.models.AddOnData;

import java.util.List;

/**
 * Callbacks for product list clicks: opening a product's details, adding a product to the cart,
 * and adding a product to the cart together with add-on data.
 */
public interface ProductListListener {
    /**
     * data is the adapter's list as given, not a copy, and parentPosition is an index into it.
     */
    void onDetailClick(List data, int parentPosition);

    void onAddToCartClick(List data, int parentPosition);
    /**
     * ProductAdapter calls this instead of onAddToCartClick only when addOnData has a customer id.
     */
    void onAddOnAddToCartClick(List data, int parentPosition,AddOnData addOnData);
}
