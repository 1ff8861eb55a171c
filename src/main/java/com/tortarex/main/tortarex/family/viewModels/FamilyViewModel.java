/*
 * ViewModel that hands family-member requests to the shared FamilyMembersRepository singleton and
 * returns the repository's MutableLiveData straight to the caller, so observers watch whatever
 * holder the repository gives back rather than any of the four holders declared here.
 */
package com.tortarex.main.tortarex.family.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tortarex.main.tortarex.family.Repositories.FamilyMembersRepository;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

import java.util.HashMap;

public final class FamilyViewModel extends ViewModel {
    private MutableLiveData membersLiveData = new MutableLiveData();
    private MutableLiveData addMemberLiveData = new MutableLiveData();
    private MutableLiveData removeMemberLiveData = new MutableLiveData();
    private MutableLiveData updateMemberLiveData = new MutableLiveData();

    public final MutableLiveData fetchFamilyMembers(ApiPostRequest apiPostRequest) {
        // Forwards the request object as given, with an empty string as the fixed first argument.
        return FamilyMembersRepository.INSTANCE.fetchFamilyMembers("", apiPostRequest);
    }

    public final MutableLiveData addFamilyMember(HashMap hashMap) {
        return FamilyMembersRepository.INSTANCE.updateFamilyMember(hashMap);
    }
}
