/*
 * Dialog that lists a booking's members as check boxes, plus an "All members" box. Picked rows are
 * tracked by list position in selected, which both the row adapter and the all box read and write.
 * The all box rewrites the set and redraws. Each row toggle updates the set and then re-derives
 * the all box. Submit turns the positions, in ascending order, into Customer objects and gives
 * them to the BookingDetailFragment in the host's R.id.container.
 */
package com.tortarex.main.tortarex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CancelMemberRowBinding
import com.tortarex.main.tortarex.models.CustomerResponse

/**
 * Lets the user pick which members of a booking to cancel. Submit hands the picked members to the
 * open BookingDetailFragment, which then asks for the cancel reason.
 */
class MemberSelectionFragment : DialogFragment() {

    companion object FACTORY {
        fun newInstance(members: ArrayList<CustomerResponse.Customer>?): MemberSelectionFragment {
            val fragment = MemberSelectionFragment()
            val args = Bundle()
            // A null list is stored as null, and onCreate then falls back to an empty list.
            args.putParcelableArrayList("members", members)
            fragment.arguments = args
            return fragment
        }
    }

    private var members: ArrayList<CustomerResponse.Customer> = arrayListOf()
    /**
     * Holds positions into members, not customers; being a set, re-checking a row adds no
     * duplicate, and it keeps tap order.
     */
    private val selected = linkedSetOf<Int>()
    private var binding: CancelMemberRowBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty list: no rows, the all box selects nothing, and submit
        // shows the toast.
        members = arguments?.getParcelableArrayList("members") ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = CancelMemberRowBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.titleText.text = "Select the members whose tests you want to cancel"
        binding.checkBox.text = "All members"
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = MemberRowAdapter()
        // A click listener, not a checked-change one, so only a user tap rewrites the set; setting
        // isChecked from a row toggle below leaves it alone.
        binding.checkBox.setOnClickListener {
            selected.clear()
            // Example: with three members, checking gives {0, 1, 2} and unchecking gives an empty
            // set.
            if (binding.checkBox.isChecked) selected.addAll(members.indices)
            // Redraws so every visible row takes the new state in onBindViewHolder.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener { onSubmitClicked() }
        return binding.root
    }

    private fun onSubmitClicked() {
        try {
            if (selected.isEmpty()) {
                Toast.makeText(requireActivity(), "Please select at least one member", Toast.LENGTH_SHORT).show()
                return
            }
            val picked = ArrayList<CustomerResponse.Customer>()
            // Sorting turns tap order into list order. Example: tapping rows 2 then 0 gives picked
            // = [members[0], members[2]].
            for (index in selected.sorted()) picked.add(members[index])
            // Looked up before dismiss, so the call below goes to whatever fragment the container
            // is showing.
            val detail = requireActivity().supportFragmentManager.findFragmentById(R.id.container)
            // If the container holds another fragment type, the cast below yields null and the
            // dialog just closes.
            dismiss()
            (detail as? BookingDetailFragment)?.fetchCancelReasons(null, picked)
        } catch (e: Exception) {
            // Logged only, for example requireActivity on a detached dialog.
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, row toggles still update the set but no longer touch the all box.
        binding = null
    }

    /** One check box a member, "name (relation)". */
    private inner class MemberRowAdapter : RecyclerView.Adapter<MemberRowAdapter.RowHolder>() {

        /**
         * The row view is the check box itself, with no layout file.
         */
        inner class RowHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val checkBox = CheckBox(parent.context)
            checkBox.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RowHolder(checkBox)
        }

        override fun getItemCount(): Int = members.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val member = members[position]
            val relation = member.relation
            // Example: a member with relation "Spouse" shows as "name (Spouse)"; a null or empty
            // relation shows the name alone.
            holder.checkBox.text = if (relation.isNullOrEmpty()) member.customerName else "${member.customerName} ($relation)"
            // A recycled holder still carries the previous row's listener; setting isChecked with
            // it attached would add or remove the old position.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = selected.contains(position)
            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selected.add(position) else selected.remove(position)
                // Example: with three members, checking the third of them checks the all box, and
                // unchecking any one clears it.
                binding?.checkBox?.isChecked = selected.size == members.size
            }
        }
    }
}
