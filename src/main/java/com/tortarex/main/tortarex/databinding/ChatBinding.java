/*
 * Maps a root LinearLayout and fourteen child views into FragmentSentiChatBotScreenBinding,
 * binding no data to them. Among the fourteen are two ConstraintLayouts, two RecyclerViews, a
 * TextInputEditText, a MaterialCardView, a NestedScrollView and a LottieAnimationView. mapBindings
 * fills a fifteen-slot array by the id table, and the constructor casts each slot to the type the
 * superclass parameter expects. No variables or observed fields exist, so only invalidateAll sets
 * the dirty flag and executeBindings clears it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_senti_chat_bot_screen: finds its views by id and hands them to FragmentSentiChatBotScreenBinding. */
public class ChatBinding extends FragmentSentiChatBotScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the superclass parameter order: rootConstraintLayout at 1 is the first
    // view argument and botIcon at 14 the last.
    sViewsWithIds.put(R.id.rootConstraintLayout, 1);
    sViewsWithIds.put(R.id.secondaryConstraintLayout, 2);
    sViewsWithIds.put(R.id.chatRecyclerView, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.subtitleText, 5);
    sViewsWithIds.put(R.id.hintText, 6);
    sViewsWithIds.put(R.id.messageInput, 7);
    sViewsWithIds.put(R.id.inputCard, 8);
    sViewsWithIds.put(R.id.suggestionRecyclerView, 9);
    sViewsWithIds.put(R.id.scrollContainer, 10);
    sViewsWithIds.put(R.id.sendIcon, 11);
    sViewsWithIds.put(R.id.statusText, 12);
    sViewsWithIds.put(R.id.loadingAnimation, 13);
    sViewsWithIds.put(R.id.botIcon, 14);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root at 0 plus fourteen ids at 1 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real type; messageInput at slot 7 must be a
    // TextInputEditText and loadingAnimation at 13 a LottieAnimationView, or the cast throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (com.airbnb.lottie.LottieAnimationView) bindings[13]
        , (android.widget.ImageView) bindings[14]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Taken under the binding's lock so this write cannot interleave with executeBindings reading
    // and clearing the flag.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
