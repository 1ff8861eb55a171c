/*
 * Shows the tests of one scan category in a bottom sheet, lets the user tick some of them, and
 * opens the search results screen with the ticked tests. newInstance stores the category in the
 * arguments, onCreate reads it back into scanData, and onCreateView builds the list from it
 * through setupViews. After that, each change the adapter reports arrives at onCategoriesChanged,
 * which refreshes selectedTests and switches the proceed button on or off. Proceeding turns
 * selectedTests into Product objects and passes them to SearchResultNewActivity.
 */
package com.tortarex.main.tortarex.scans.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmantSuggestionScanBinding
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.scans.adapters.CategoryScanAdapter
import com.tortarex.main.tortarex.scans.adapters.SpacingItemDecoration
import com.tortarex.main.tortarex.scans.models.ScanCategoryResponse
import com.tortarex.main.tortarex.scans.models.TestMappedData
import com.tortarex.main.tortarex.scans.viewModels.ScanViewModel
import com.tortarex.main.tortarex.search.SearchResultNewActivity

class ScanBottomSheetFragment : BottomSheetDialogFragment(), CategoryScanAdapter.CategoryScanListener {
    private lateinit var binding: FragmantSuggestionScanBinding
    private val viewModel: ScanViewModel by viewModels()
    private var adapter: CategoryScanAdapter? = null
    /**
     * Holds only the items whose isAdded is true. It stays null until the adapter first calls
     * onCategoriesChanged.
     */
    private var selectedTests: List<TestMappedData>? = null
    private var scanData: ScanCategoryResponse.ScanData? = null
    private var isCghs: Boolean = false

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onProceedClicked(view: View) {
        try {
            // When nothing has been reported yet, selectedTests is null and the click does
            // nothing. The button is disabled in that state anyway.
            selectedTests?.let {
                // Every selected test is sent with the same product type, so a mixed selection
                // still goes out as radiology only.
                val selectedProducts = buildSelectedProducts("radiology")
                val intent = Intent(requireActivity(), SearchResultNewActivity::class.java)
                intent.putParcelableArrayListExtra("selected_search_packages", selectedProducts)
                intent.putExtra("is_cghs", isCghs)
                startActivity(intent)
                AppUtils.trackScreenEvent(
                    requireActivity(),
                    "user clicked on the \"Proceed\" on bottom screen after clicking on popular scan",
                    "popular_scans_proceed_click",
                    "HomePage",
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupViews() {
        try {

            // The adapter starts with an empty list and gets its rows later through updateItems.
            // Passing this fragment as the listener is what routes tick changes to
            // onCategoriesChanged.
            adapter = CategoryScanAdapter(requireActivity(), ArrayList(), this)
            binding.suggestionRecycler.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(SpacingItemDecoration(requireActivity(), R.dimen.scan_margin))
                adapter = this@ScanBottomSheetFragment.adapter
            }
            scanData?.let { data ->
                binding.titleText.text = data.category_name
                val tests = data.test_mapped
                // A null or empty test list shows contentLayout instead of filling the adapter. A
                // non-empty list hides contentLayout and fills the adapter.
                if (tests != null && tests.size > 0) {
                    // Clear selections kept from an earlier showing of the sheet
                    for (i in 0 until tests.size) {
                        if (tests[i].isAdded == true) {
                            tests[i].isAdded = false
                        }
                    }
                    binding.contentLayout.visibility = View.GONE
                    // The flags are cleared on the same objects held in scanData before they reach
                    // the adapter, so every showing starts with nothing ticked.
                    adapter?.updateItems(tests)
                } else {
                    binding.contentLayout.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns an empty list when selectedTests is null or empty, or when building fails part way.
     * Otherwise it makes one Product per test with only its type and id set. For example, two
     * ticked tests give two products, both typed with productType.
     */
    private fun buildSelectedProducts(productType: String): ArrayList<Product> {
        val products = ArrayList<Product>()
        try {
            selectedTests?.let { tests ->
                if (!tests.isEmpty()) {
                    for (test in tests) {
                        val product = Product()
                        product.setProductType(productType)
                        product.setProductId(test.productId)
                        products.add(product)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return products
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments scanData stays null, and setupViews then leaves the title and list
            // unchanged.
            scanData = it.getParcelable(ARG_PARAM1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        try {
            // The safe cast skips the peek height when the dialog is not a BottomSheetDialog. The
            // 500 dp height is converted to pixels for the current screen, and true animates the
            // change.
            val bottomSheetDialog = dialog as? BottomSheetDialog
            bottomSheetDialog?.behavior?.setPeekHeight(
                AppUtils.dpToPixels(requireActivity(), 500f),
                true
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // The binding must be set before setupViews runs, because setupViews writes to its
            // recycler and title views.
            binding = FragmantSuggestionScanBinding.inflate(inflater)
            setupViews()
            binding.backButton.setOnClickListener { view -> onCloseClicked(view) }
            binding.doneButton.setOnClickListener { view -> onProceedClicked(view) }
            // The button starts disabled with the same colours as the disabled branch of
            // onCategoriesChanged, which matches the state before anything is ticked.
            binding.doneButton.isEnabled = false
            binding.doneButton.backgroundTintList =
                ContextCompat.getColorStateList(requireActivity(), R.color.text_quaternary_new)
            binding.doneButton.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.text_tertiary_new)
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding.root
    }

    /**
     * Gives the dialog the app's bottom sheet style instead of the default theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * This is the way the category reaches the fragment. A fragment built with the plain
         * constructor has no arguments, so scanData stays null.
         */
        fun newInstance(data: ScanCategoryResponse.ScanData): ScanBottomSheetFragment {
            return ScanBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, data)
                }
            }
        }
    }

    /**
     * Recomputes the selection from the full list each time instead of tracking single changes.
     * For example, three rows with only one isAdded true give a selectedTests of size 1, which
     * enables the button. Zero ticked rows disable it again. The method reads binding, so it only
     * works after onCreateView has run.
     */
    override fun onCategoriesChanged(data: MutableList<TestMappedData>) {
        try {
            selectedTests = data.filter { it.isAdded == true }
            val isEnabled = selectedTests?.isNotEmpty() == true

            if (isEnabled) {
                binding.doneButton.isEnabled = true
                binding.doneButton.backgroundTintList =
                    ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary)
                binding.doneButton.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.white)
                )
            } else {
                binding.doneButton.isEnabled = false
                binding.doneButton.backgroundTintList =
                    ContextCompat.getColorStateList(requireActivity(), R.color.text_quaternary_new)
                binding.doneButton.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.text_tertiary_new)
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
