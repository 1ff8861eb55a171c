package com.tortarex.main.tortarex.hrebved.models;

import com.tortarex.main.tortarex.home.models.BaseRequestClass;

import java.util.ArrayList;

/**
 * Body of Add_to_herbved_cart: the member and the ids of the Herbved products to put in the cart.
 */
public class HerbvedCartRequest extends BaseRequestClass {

    private String user_id;
    private String customer_id;
    private ArrayList<Integer> product_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setProduct_id(ArrayList<Integer> product_id) {
        this.product_id = product_id;
    }
}
