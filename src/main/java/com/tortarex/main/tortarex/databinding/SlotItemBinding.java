/*
 * Binds one consultation slot row: a RoundLinerLayoutNormal container and a time text view. Its
 * single bindable slot is a ConsultationSlotModel.SlotsData.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel;
import com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal;

public abstract class SlotItemBinding extends ViewDataBinding {

  @NonNull
  public final RoundLinerLayoutNormal slotLayout;

  @NonNull
  public final TextView slotTime;

  @Bindable
  protected ConsultationSlotModel.SlotsData slot;

  protected SlotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RoundLinerLayoutNormal slotLayout, @NonNull TextView slotTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slotLayout = slotLayout;
    this.slotTime = slotTime;
  }

  /**
   * Abstract, so the concrete subclass stores the slot and schedules the rebind that updates the
   * views.
   */
  public abstract void setSlot(@Nullable ConsultationSlotModel.SlotsData slot);

  /**
   * Returns the stored slot, which may be null as the annotation states.
   */
  @androidx.annotation.Nullable
  public ConsultationSlotModel.SlotsData getSlot() {
    return slot;
  }

}
