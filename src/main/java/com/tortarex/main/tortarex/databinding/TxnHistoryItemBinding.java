/*
 * Maps a root LinearLayout and nine child views by id, hands the children to WalletTxnItemBinding,
 * and accepts one variable, a WalletBalanceResponse.TxnHistory. setVariable routes only id 4 to
 * setTxnHistory, which stores the value. executeBindings only clears the dirty flags and pushes
 * nothing into the views.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

public class TxnHistoryItemBinding extends WalletTxnItemBinding
{
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // These entries fill slots 1 to 9 of the mapBindings array; slot 0 is the root, so the
        // array size is 10.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.linearLayout16, 2);
        sViewsWithIds.put(R.id.credit_amount, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.linearLayout17, 5);
        sViewsWithIds.put(R.id.close_price, 6);
        sViewsWithIds.put(R.id.card_redeem, 7);
        sViewsWithIds.put(R.id.redeem_txt, 8);
        sViewsWithIds.put(R.id.liiine, 9);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public TxnHistoryItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TxnHistoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 7
        // (card_redeem) goes first as a MaterialCardView, and slot 9 is passed as a plain View.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // The root, slot 0, is not among the base constructor arguments, so this class keeps it in
        // its own field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. hasPendingBindings tests for any nonzero value, so the
                // binding reads as pending until executeBindings zeroes the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 returns false, telling the caller this binding did not take the
        // value.
        if (4 == variableId) {
            setTxnHistory((com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse.TxnHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTxnHistory(@androidx.annotation.Nullable com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse.TxnHistory TxnHistory) {
        // Only the reference is stored; mDirtyFlags is left unchanged and no rebind is requested.
        this.mTxnHistory = TxnHistory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
