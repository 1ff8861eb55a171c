package com.tortarex.main.tortarex.blog.viewModels;

import androidx.lifecycle.n0;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public final class BlogViewModel extends n0 {
}
