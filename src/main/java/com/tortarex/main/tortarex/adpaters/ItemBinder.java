/*
 * Declares an abstract class whose static bindItems method has an empty body.
 */
package com.tortarex.main.tortarex.adpaters;

import java.util.List;

public abstract class ItemBinder {
    public static void bindItems(MemberSelectAdapter.MemberActionListener listener, List items, int position) {
    }
}
