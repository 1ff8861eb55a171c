/*
 * Gives one entry point for five referral server calls: adding a referral, reading the referral
 * code, the referral list and the awards list, and changing a scratch status. Each instance method
 * builds a new request object from this package with the caller's params and the matching response
 * class, then returns that request's LiveData, so results arrive by observation rather than as a
 * return value. The object holds no state; INSTANCE is created when the class loads, and the
 * private constructor prevents other instances. The static methods ending in $default fill omitted
 * arguments from a bit mask and then delegate to the matching instance method.
 */
package com.tortarex.main.tortarex.referEarn.repositories;

import androidx.lifecycle.LiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.referEarn.models.AddReferResponse;
import com.tortarex.main.tortarex.referEarn.models.AwardListResponse;
import com.tortarex.main.tortarex.referEarn.models.ReferCodeResponse;
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse;
import com.tortarex.main.tortarex.referEarn.models.ReferScratchResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReferEarnRepository {

    @NotNull
    public static final ReferEarnRepository INSTANCE = new ReferEarnRepository();

    private ReferEarnRepository() {
    }

    /**
     * Bit 1 of mask resets tag to an empty string and bit 2 resets params to null. Mask 3 applies
     * both, while mask 2 keeps the given tag but sends no params.
     */
    public static /* synthetic */ LiveData addReferral$default(ReferEarnRepository referEarnRepository, String tag, ApiPostRequest params, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return referEarnRepository.addReferral(tag, params);
    }

    @NotNull
    public final LiveData addReferral(@Nullable String tag, @Nullable ApiPostRequest params) {
        return new AddReferralRequest(params, AddReferResponse.class).getData$app_release();
    }

    /**
     * Same mask rules as addReferral$default.
     */
    public static /* synthetic */ LiveData getReferralCode$default(ReferEarnRepository referEarnRepository, String tag, ApiPostRequest params, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return referEarnRepository.getReferralCode(tag, params);
    }

    @NotNull
    public final LiveData getReferralCode(@Nullable String tag, @Nullable ApiPostRequest params) {
        return new ReferralCodeRequest(params, ReferCodeResponse.class).getData$app_release();
    }

    /**
     * Same mask rules as addReferral$default.
     */
    public static /* synthetic */ LiveData getReferralList$default(ReferEarnRepository referEarnRepository, String tag, ApiPostRequest params, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return referEarnRepository.getReferralList(tag, params);
    }

    @NotNull
    public final LiveData getReferralList(@Nullable String tag, @Nullable ApiPostRequest params) {
        return new ReferralListRequest(params, ReferListResponse.class).getData$app_release();
    }

    /**
     * Same mask rules as addReferral$default.
     */
    public static /* synthetic */ LiveData getAwardsList$default(ReferEarnRepository referEarnRepository, String tag, ApiPostRequest params, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return referEarnRepository.getAwardsList(tag, params);
    }

    @NotNull
    public final LiveData getAwardsList(@Nullable String tag, @Nullable ApiPostRequest params) {
        return new AwardListRequest2(params, AwardListResponse.class).getData$app_release();
    }

    /**
     * Same mask rules as addReferral$default.
     */
    public static /* synthetic */ LiveData changeScratchStatus$default(ReferEarnRepository referEarnRepository, String tag, ApiPostRequest params, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = "";
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return referEarnRepository.changeScratchStatus(tag, params);
    }

    @NotNull
    public final LiveData changeScratchStatus(@Nullable String tag, @Nullable ApiPostRequest params) {
        return new ScratchStatusRequest(params, ReferScratchResponse.class).getData$app_release();
    }
}
