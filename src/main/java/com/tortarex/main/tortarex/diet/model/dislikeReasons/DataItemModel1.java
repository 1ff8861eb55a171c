/*
 * Holds the same description, reason id and selected flag as DataItem, but has no Gson annotations
 * and no Parcel support. The flag starts as false and is set through a primitive setter.
 */
package com.tortarex.main.tortarex.diet.model.dislikeReasons;

public class DataItemModel1 {


    private String description;

    private String reason_id;

    /**
     * Starts as false, so getSelected returns false until setSelected is called.
     */
    private Boolean selected = false;


    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    /**
     * Labels itself DataItem and leaves out the selected flag, so two instances that differ only
     * in selection print the same text.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "description = '" + description + '\'' +
                        ",reason_id = '" + reason_id + '\'' +
                        "}";
    }


    public String getDescription() {
        return description;
    }

    public String getReasonId() {
        return reason_id;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReasonId(String reason_id) {
        this.reason_id = reason_id;
    }

}
