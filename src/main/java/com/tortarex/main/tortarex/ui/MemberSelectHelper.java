/*
 * Static hooks that take a select-member listener plus either a member list and selected index or
 * a package slab and its position. Neither body calls the listener or reads its arguments, so both
 * return at once.
 */
package com.tortarex.main.tortarex.ui;

import com.tortarex.main.tortarex.home.models.MultiMemberResponse;

import java.util.List;

/**
 * Empty default callbacks for {@link SelectMemberFragment.OnSelectMemberFragListener}.
 */
public abstract class MemberSelectHelper {

    public static void notifyMembersSelected(SelectMemberFragment.OnSelectMemberFragListener listener,
                                             List items, int selectedIndex) {
    }

    public static void notifySlabSelected(SelectMemberFragment.OnSelectMemberFragListener listener,
                                          MultiMemberResponse.MultiCouponPackageSlab slab, Integer position) {
    }
}
