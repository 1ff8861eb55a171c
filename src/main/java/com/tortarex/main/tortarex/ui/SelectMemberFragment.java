/*
 * Lets the user pick members, optionally for a multi-member package priced in slabs. onCreate
 * reads the factory arguments, which decide which MemberSelectAdapter constructor builds the
 * member list. Member-list events are relayed to the host's OnSelectMemberFragListener, which is
 * set in onAttach and cleared in onDetach. When slabs are passed, a horizontal slab list starts at
 * the first slab flagged selected. Each slab pick moves that flag, notifies the host and fills a
 * price card with the count, prices, discount and a per-person price taken from the next slab.
 * openCustomerPicker pushes an add-member screen and sends its result to the host as either a
 * selection or an added member.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.MemberSelectAdapter;
import com.tortarex.main.tortarex.adpaters.ItemBinder;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.home.adapters.MultiMemberSlabAdapter;
import com.tortarex.main.tortarex.home.models.MultiMemberResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * interface.
 */
public class SelectMemberFragment extends Fragment implements MemberSelectAdapter.MemberActionListener {

	/**
	 * ARG_PARAM1 holds the member items, ARG_PARAM2 the discount flag and ARG_PARAM3 the
	 * multi-member flag.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final String ARG_PARAM3 = "param3";
	private OnSelectMemberFragListener listener;
	private List mItems;
	private MemberSelectAdapter selectAdapter;
	private boolean isMultiMember;
	/**
	 * Index into multiMemberSlabs of the currently selected slab; setupMultiMemberList sets it and
	 * the slab callback keeps it in step with the slabs' selected flags.
	 */
	private int selectedIndex = 0;
	/**
	 * When true, the short adapter constructor is used and the choose_member toolbar title is
	 * skipped.
	 */
	private boolean isMemberOnly;

	private boolean isFromConsultation = false;
	private static final String FROMCONSULTATION = "fromConsultation";
	private static final String MULTI_MEMBER_SLAB = "multi_member_slab";
	private static final String PACKAGE_NAME = "package_name";
	private ConstraintLayout packageCardLayout;
	private TextView packageNameView;
	private TextView actualPrice;
	private TextView memberCount, memberSaving, groupText, memberString, chooseMembers, discountPercentage;
	private StrikeTextView mrp;
	private ConstraintLayout offLayout;
	/**
	 * Each element is cast to MultiCouponPackageSlab; when this is null or empty, the whole
	 * multi-member panel is hidden.
	 */
	private ArrayList multiMemberSlabs;
	private ImageView addMemberOfferImage;
	private List<CustomerResponse.Customer> customers;
	private String pckageName;


	private boolean isDiscountEnabled;

	public SelectMemberFragment() {
	}

	/**
	 * Sets neither the flags nor the slabs, so they read back as false or null and no slab panel
	 * appears.
	 */
	public static SelectMemberFragment newInstance(ArrayList items, boolean isMemberOnly) {
		SelectMemberFragment fragment = new SelectMemberFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(ARG_PARAM1, items);
		args.putBoolean("is_member_only", isMemberOnly);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The discount flag goes under ARG_PARAM2 and the multi-member flag under ARG_PARAM3.
	 * is_member_only is not set, so it reads false and the six-argument adapter constructor is
	 * used.
	 */
	public static SelectMemberFragment newInstanceWithSlabs(ArrayList items, boolean isMultiMember,
															boolean disCountType,
															boolean isFromConsultation, ArrayList slabs,
															String packageName) {
		SelectMemberFragment fragment = new SelectMemberFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(ARG_PARAM1, items);
		args.putBoolean(ARG_PARAM2, disCountType);
		args.putBoolean(ARG_PARAM3, isMultiMember);
		args.putBoolean(FROMCONSULTATION, isFromConsultation);
		args.putParcelableArrayList(MULTI_MEMBER_SLAB, slabs);
		args.putString(PACKAGE_NAME,packageName);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The host must implement OnSelectMemberFragListener, otherwise attaching throws.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnSelectMemberFragListener) {
			listener = (OnSelectMemberFragListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnSelectMemberFragListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// A missing key yields null for the lists and the name, and false for the booleans.
			mItems = getArguments().getParcelableArrayList(ARG_PARAM1);
			isMultiMember = getArguments().getBoolean(ARG_PARAM3);
			isDiscountEnabled = getArguments().getBoolean(ARG_PARAM2);
			isMemberOnly = getArguments().getBoolean("is_member_only");
			isFromConsultation = getArguments().getBoolean(FROMCONSULTATION);
			multiMemberSlabs = getArguments().getParcelableArrayList(MULTI_MEMBER_SLAB);
			pckageName = getArguments().getString(PACKAGE_NAME);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_member, container, false);

		// Set the adapter

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
		Context context = view.getContext();
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		try {
			addMemberOfferImage = view.findViewById(R.id.add_member_offer_image);

		} catch (Exception e) {
			AppUtils.logException(e);
		}


		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(layoutManager);

		// The price-card views are looked up inside this layout, so it must contain all of them.
		LinearLayout layout = view.findViewById(R.id.multiMemberLayout);

		packageCardLayout = layout.findViewById(R.id.packageNameCardLayout);
		packageNameView = layout.findViewById(R.id.packageName);
		actualPrice = layout.findViewById(R.id.actualPrice);
		mrp = layout.findViewById(R.id.mrp);
		mrp.setAddStrike(true);
		mrp.setStrikeColor(Color.parseColor("#B7E8EB"));
		memberCount = layout.findViewById(R.id.memberCount);
		memberSaving = layout.findViewById(R.id.memberSavingString);
		groupText = layout.findViewById(R.id.groupTxt);
		memberString = layout.findViewById(R.id.memberString);
		chooseMembers = layout.findViewById(R.id.chooseMembers);
		discountPercentage = layout.findViewById(R.id.dPercentage);
		offLayout = layout.findViewById(R.id.offLayout);


		// The member-only constructor ignores the multi-member, discount and consultation flags.
		if (isMemberOnly) {
			selectAdapter = new MemberSelectAdapter(getActivity(), mItems, this, isMemberOnly);
		} else {
			selectAdapter = new MemberSelectAdapter(getActivity(), mItems, this, isMultiMember, isDiscountEnabled, isFromConsultation);

		}
		recyclerView.setAdapter(selectAdapter);
		try {
			// The slab panel and package card appear only when slabs were passed; an exception
			// here is logged and leaves the panel's visibility unchanged.
			if (multiMemberSlabs != null && multiMemberSlabs.size() > 0) {
				setupMultiMemberList(multiMemberSlabs, view);
				layout.setVisibility(View.VISIBLE);
				packageCardLayout.setVisibility(View.VISIBLE);
			} else {
				layout.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			AppUtils.logException(e);
		}

		try {
			loadFamilyImage();
		} catch (Exception e) {
			AppUtils.logException(e);
		}

		return view;
	}

	/**
	 * Picks the first slab whose isSelected is Boolean.TRUE, so a null flag counts as unselected.
	 * If none matches, selectedIndex keeps its value, 0 initially; a cast failure resets it to 0.
	 * The adapter then starts at that slab and scrolls to it.
	 */
	private void setupMultiMemberList(ArrayList slabs, View view) {
		try {
			for (int i = 0; i < slabs.size(); i++) {
				if (Boolean.TRUE.equals(((MultiMemberResponse.MultiCouponPackageSlab) slabs.get(i)).isSelected())) {
					selectedIndex = i;
					break;
				}
			}
		} catch (Exception e) {
			AppUtils.logException(e);
			selectedIndex = 0;
		}

		try {
			RecyclerView multiMemberRecyclerView = view.findViewById(R.id.multiMemberRecyclerView);

			MultiMemberSlabAdapter adapter = new MultiMemberSlabAdapter(requireActivity(), slabs, new MultiMemberSlabAdapter.OnSlabSelectedListener() {
				@Override
				public void onSlabSelected(MultiMemberResponse.MultiCouponPackageSlab slab, Integer position) {
					try {
						// The package card is filled only when a package name was passed.
						if(pckageName != null) {
							packageNameView.setText(pckageName);
							packageCardLayout.setVisibility(View.VISIBLE);
						}

						// Clears the flag on the previously selected slab before setting the new
						// one, so the old pick stops being marked. A null position skips this and
						// all the per-position text below, but the host is still notified.
						if (position != null) {
							Boolean isSel = true;
							((MultiMemberResponse.MultiCouponPackageSlab) slabs.get(selectedIndex)).setSelected(false);
							((MultiMemberResponse.MultiCouponPackageSlab) slabs.get(position)).setSelected(isSel);
							selectedIndex = position;
						}

						// The host hears of the pick before the card updates; after onDetach the
						// listener is null, and the resulting exception is caught and logged.
						listener.onSlabSelected(slab, position);





						// A count above 1 gives plural text, e.g. 3 yields "3 Members" and
						// "(Choose 3 Members)"; a count of 1 stays singular.
						String text = " Member";
						if (slab != null) {

							if (slab.getCustomerCount() != null && slab.getCustomerCount() > 1)
								text = " Members";
							memberCount.setText("" + slab.getCustomerCount() + text);
							actualPrice.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), "" + (slab.getDiscountPrice())));
							mrp.setText(String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), "" + (slab.getTortarexPrice())));
							chooseMembers.setText(String.format("(Choose %d%s)", slab.getCustomerCount(), text));

							try {
								// The off badge appears only for a positive discount, e.g. 20
								// shows "20%\nOFF".
								if (slab.getDiscountValue() != null && slab.getDiscountValue() > 0) {
									offLayout.setVisibility(View.VISIBLE);
									discountPercentage.setText(slab.getDiscountValue() + "%\nOFF");
								} else {
									offLayout.setVisibility(View.GONE);
								}
							} catch (Exception e) {
								AppUtils.logException(e);
							}

							// The per-person price comes from the next slab, or from this slab
							// when it is the last one. For example, a price of 1000 for 3 members
							// gives round(333.33) = 333. A count of 0 or missing values leaves it
							// at 0.
							int amt = 0;
							if (position != null) {
								MultiMemberResponse.MultiCouponPackageSlab nextSlab;
								if (position + 1 < slabs.size()) {
									nextSlab = (MultiMemberResponse.MultiCouponPackageSlab) slabs.get(position + 1);
								} else {
									nextSlab = (MultiMemberResponse.MultiCouponPackageSlab) slabs.get(position);
								}

								if (nextSlab != null && nextSlab.getDiscountPrice() != null && nextSlab.getCustomerCount() != null) {
									int price = nextSlab.getDiscountPrice();
									int count = nextSlab.getCustomerCount();
									amt = count > 0 ? Math.round(price / (float) count) : 0;
								}

								// The last slab shows the complete text, the first hides the group
								// text, and a middle slab leaves memberString as it was. With a
								// single slab, position 0 is also the last, so the first branch
								// wins.
								if (position == slabs.size() - 1) {
									groupText.setText("Group Complete! \ud83e\udd73");
									memberString.setText("Price Locked:");
									groupText.setVisibility(View.VISIBLE);
								} else if (position == 0) {
									memberString.setText("+ Add 1 more");
									groupText.setVisibility(View.GONE);
								} else {
									groupText.setText("Group discount unlocked ");
									groupText.setVisibility(View.VISIBLE);
								}

								// Builds "Pay " plus the formatted amount plus "/person!".
								String pay = "Pay ";
								String myString = String.format(requireActivity().getResources().getString(R.string.rupees_sign_with_amount), "" + amt);
								pay = pay + myString + "/person!";
								memberSaving.setText(pay);
							}
						}


					} catch (Exception e) {
						AppUtils.logException(e);
					}
				}
			}, selectedIndex);
			// The slab list scrolls horizontally, and it scrolls to the preselected slab so that
			// slab is in view.
			multiMemberRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
			multiMemberRecyclerView.setNestedScrollingEnabled(false);
			multiMemberRecyclerView.setAdapter(adapter);
			multiMemberRecyclerView.smoothScrollToPosition(selectedIndex);
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	/**
	 * Shows the offer image only when the preference flag is true and the stored URL is non-empty;
	 * otherwise it is hidden. A Glide failure is logged.
	 */
	private void loadFamilyImage() {
		try {
			boolean flag = AppPreferences.getInstance().getMemberImageFlag(requireActivity());
			if (flag) {
				String url = AppPreferences.getInstance().getStringForKey("member_my_family_image", requireActivity());

				if (url != null && !url.isEmpty()) {
					try {
						addMemberOfferImage.setVisibility(View.VISIBLE);
						Glide.with(requireActivity()).load(
								Uri.parse(url)
						).into(addMemberOfferImage);

					} catch (Exception e) {
						AppUtils.logException(e);
					}
				} else {
					addMemberOfferImage.setVisibility(View.GONE);
				}
			} else {
				addMemberOfferImage.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			AppUtils.logException(e);
		}

	}

	/**
	 * The adapter's add action only tells the host to clear its selection; no picker is opened
	 * here.
	 */
	@Override
	public void onAddMemberClick() {
		listener.onSelectionCleared();

	}

	/**
	 * Checking members is reported to the host as a removal, passing the adapter's list and index
	 * through unchanged.
	 */
	@Override
	public void onMemberChecked(List mSelectedIds, int selectedIndex) {
		listener.onMembersRemoved(mSelectedIds, selectedIndex);
	}

	@Override
	public void onMemberClick(List mSelectedIds, int selectedIndex) {

		// Runs before the host is notified of the selection.
		ItemBinder.bindItems(this, mSelectedIds, selectedIndex);

		listener.onMembersSelected(mSelectedIds, selectedIndex);
	}

	/**
	 * Does nothing unless the host is a BaseActivity; any failure is logged.
	 */
	public void openCustomerPicker() {
		try {
			if (getActivity() instanceof BaseActivity) {

				AddMemberFragment addMemberFragment = AddMemberFragment.newInstance(false, false);
				addMemberFragment.setListener(new AddMemberFragment.OnMemberAddedListener() {
					@Override
					public void onMemberAdded(CustomerResponse.Customer customer) {
						try {
							// From a consultation, the new member is sent as a one-item selection
							// at index 0; otherwise it is reported as an added member.
							if (isFromConsultation) {
								customers = new ArrayList<>();
								customers.add(customer);

								listener.onMembersSelected(customers, 0);
							} else {
								listener.onMemberAdded(customer);
							}
						} catch (Exception e) {
							AppUtils.logException(e);
						}

					}
				});
				((BaseActivity) getActivity()).pushFragmentWithBackStack(addMemberFragment);
			}
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}


	/**
	 * Needs onCreateView to have run first, since selectAdapter is only created there.
	 */
	public void refreshMembers(List items) {
		selectAdapter.setMembers(items);
	}

	/**
	 * Clears the listener, so later callbacks that reach it throw; the slab and add-member paths
	 * catch and log this.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * choose_member is set unless the fragment is member-only, then replaced by select_member_txt
	 * when slabs exist, so the slab title wins.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (getActivity() instanceof BaseActivity) {
				if (!isMemberOnly)
					((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.choose_member));
				if (multiMemberSlabs != null && multiMemberSlabs.size() > 0)
					((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.select_member_txt));
			}
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	/**
	 * The int parameter named size receives the adapter's selected index, or 0 on the consultation
	 * add path.
	 */
	public interface OnSelectMemberFragListener {
		void onMembersSelected(List customerList, int size);

		void onMembersRemoved(List customerList, int size);

		void onSelectionCleared();

		void onMemberAdded(CustomerResponse.Customer customer);

		void onSlabSelected(MultiMemberResponse.MultiCouponPackageSlab slab, Integer position);
	}
}
