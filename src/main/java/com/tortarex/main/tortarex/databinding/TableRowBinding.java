/*
 * Holds ten view references for one table-row layout: four text cells, the TableRow itself, a view
 * named row, and the text views amount, name, number and rank. The class declares no variables, so
 * callers set text directly on these fields. The constructor assigns each field once from its
 * matching argument.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TableRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TableRow tableRow;
  public final android.view.View row;
  public final android.widget.TextView amount;
  public final android.widget.TextView name;
  public final android.widget.TextView number;
  public final android.widget.TextView rank;

  /**
   * The arguments are positional, so a subclass must pass the views in exactly this order or
   * fields will point at the wrong views.
   */
  protected TableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
      TableRow tableRow, android.view.View row, android.widget.TextView amount, android.widget.TextView name, android.widget.TextView number, android.widget.TextView rank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.tableRow = tableRow;
    this.row = row;
    this.amount = amount;
    this.name = name;
    this.number = number;
    this.rank = rank;
  }
}
