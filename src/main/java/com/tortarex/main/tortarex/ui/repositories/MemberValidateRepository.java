/*
 * Eagerly created singleton that validates a family member's mobile number. Each call builds a new
 * MemberValidateApiRequest typed to MemberValidateResponse and returns that request's LiveData.
 * The tag argument is not read.
 */
package com.tortarex.main.tortarex.ui.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.ui.models.MemberValidateRequest;
import com.tortarex.main.tortarex.ui.models.MemberValidateResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MemberValidateRepository {

    private MemberValidateRepository() {
    }

    @NotNull
    public final MutableLiveData<Resource<?>> validateFamilyMember(@Nullable String tag,@Nullable MemberValidateRequest memberValidateRequest) {
        // A fresh request object, and so a fresh LiveData, is created on each call.
        return (new MemberValidateApiRequest(memberValidateRequest, MemberValidateResponse.class)).getData$app_release();
    }

    public static final MemberValidateRepository instance = new MemberValidateRepository();
}
