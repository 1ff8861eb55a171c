/*
 * Declares no methods; BlogFragment implements it as a plain marker.
 */
package com.tortarex.main.tortarex.blog;

public interface BlogSelectionListener {
}
