/*
 * Declares a lifecycle ViewModel subclass that holds no state and adds no methods.
 */
package com.tortarex.main.tortarex.blog.viewModels;

import androidx.lifecycle.ViewModel;

public final class BlogViewModel extends ViewModel {
}
