/*
 * Binds a screen made of a CoordinatorLayout root, a Toolbar that hosts the toolbar_textview_final
 * include, and a FrameLayout container. mapBindings fills four slots: 0 for the root, 1 for the
 * toolbar, 2 for the included binding and 3 for the container found by id. With no variables or
 * observed fields, the class's own dirty flag only marks the pending first pass. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to the toolbar include so
 * it stays in step.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

public class ToolbarContainerBinding2 extends ActivityHomeCollectionBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  private long mDirtyFlags = -1L;

  @NonNull
  private final ToolbarTextviewFinalBinding toolbarBinding;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    // Slot 1, the toolbar, includes toolbar_textview_final, and that binding is placed in slot 2.
    INCLUDES.setIncludes(1, new String[]{"toolbar_textview_final"}, new int[]{2}, new int[]{R.layout.toolbar_textview_final
        });
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.container, 3);
  }

  public ToolbarContainerBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  private ToolbarContainerBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
    // Declared in this class, so it is assigned after super returns; setContainedBinding then
    // links it so its changes reach this parent.
    this.toolbarBinding = (com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding) bindings[2];
    setContainedBinding(this.toolbarBinding);
    this.toolbar.setTag(null);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks this binding dirty; the include is invalidated next so that its views are
        // redone as well.
        mDirtyFlags = 0x1L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Asked after the lock is released, so this object is not held while the include checks its
    // own state.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared first, so a change raised while the include runs is kept for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }
}
