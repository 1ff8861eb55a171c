/*
 * Empty abstract class with no fields or methods, so subclasses inherit no behaviour from it.
 */
package com.tortarex.main.tortarex.product;

public abstract class ProductListBase {
}
