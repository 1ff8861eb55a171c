/*
 * Runs a health questionnaire one question at a time in a RecyclerView, fetching the questions by
 * a Volley POST built from customer details passed in as fragment arguments. Fetched questions are
 * split between answeredQuestions, which the adapter shows, and pendingQuestions, which are not
 * yet shown; once every shown question has a selected option, the next pending one is appended and
 * scrolled to. A scroll listener and the forward and back buttons keep a counter text and progress
 * bar in step with the first fully visible item, and they hold the user on a question whose text
 * input is empty. When everything is answered, submit returns the answers as JSON to the host
 * activity, or first opens sign-in and submits on a successful result. The answer and button
 * handlers read both lists, so a successful fetch must have completed before they run.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.CustomLinearLayoutManager;
import com.tortarex.main.tortarex.databinding.FragmentHealthScoreQuestionListBinding;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.HealthScoreQuestionsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class HealthScoreQueFragment extends Fragment implements View.OnClickListener,
        HealthScoreQuestionsAdapter.NextButtonListener, HealthScoreQuestionsAdapter.AnswerListener {

    /**
     * Recorded at drag start as the first completely visible position; elsewhere it is only
     * printed in the fab handler.
     */
    int scrollPosition;
    /**
     * Static, so it is shared by every instance; it holds the number of shown questions with at
     * least one selected option, is recomputed on each option change and is reset on each
     * successful fetch.
     */
    public static int answeredCount;
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * One or less gives a single-column linear list; anything larger gives a grid with that many
     * columns.
     */
    private int mColumnCount = 1;
    /**
     * Copied from the arguments in onCreate, sent with the question request and put back into the
     * result intent.
     */
    private String customerId, customerEmail, customerDob, customerName, customerWeight,
            customerHeight, customerAge, customerGender;
    private ProgressBar progressBar;
    private int previousProgress = 0;
    private int progressScore = 0;
    /**
     * Static count of fetched questions whose lifestyle flag is "1"; it decides whether the back
     * button may appear and when the lifestyle flag is set.
     */
    public static int lifestyleCount;

    private OnListFragmentInteractionListener mListener;
    private HealthScoreQuestionsAdapter mAdapter;
    private MaterialButton submitButton, fab, fabLeft;

    /**
     * Grows by one question per reveal; onOptionSelected appends to it and then only notifies the
     * adapter of the insert instead of calling setQuestions again.
     */
    private ArrayList<HealthScoreQuestionsModel.Datum> answeredQuestions;

    /**
     * Becomes true when answeredCount equals lifestyleCount and is not cleared within this class.
     */
    private boolean allLifestyleAnswered = false;
    /**
     * Set at drag start when the current question's text input is empty; when scrolling settles it
     * forces the forward button back into view.
     */
    private boolean blockScroll = false;

    private FragmentHealthScoreQuestionListBinding binding;

    /**
     * Size of the fetched list, taken before the first question moves to answeredQuestions; it is
     * the divisor of the progress bar.
     */
    private int mTotalQuestions = 0;
    /**
     * One-based number shown in the counter; zero until questions arrive.
     */
    private int mCurrentQuestion = 0;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public HealthScoreQueFragment() {
    }

    /**
     * Packs every value into the arguments bundle so the fragment manager can recreate the
     * fragment with them; the keys must match those read in onCreate.
     */
    public static HealthScoreQueFragment newInstance(int columnCount, String cust_id, String name,
                                                     String age, String email, String gender,
                                                     String weight, String height, String dob) {
        HealthScoreQueFragment fragment = new HealthScoreQueFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putString("cust_id", cust_id);
        args.putString("name", name);
        args.putString("age", age);
        args.putString("email", email);
        args.putString("gender", gender);
        args.putString("weight", weight);
        args.putString("height", height);
        args.putString("dob", dob);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the column key is absent, which still selects the linear layout.
        if (getArguments() != null) {
            customerId = getArguments().getString("cust_id");
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            customerName = getArguments().getString("name");
            customerAge = getArguments().getString("age");
            customerEmail = getArguments().getString("email");
            customerGender = getArguments().getString("gender");
            customerWeight = getArguments().getString("weight");
            customerHeight = getArguments().getString("height");
            customerDob = getArguments().getString("dob");
        }
    }

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Layout views are looked up directly while binding serves only the counter texts.
        View view = inflater.inflate(R.layout.fragment_healthscoreque_list, container, false);
        binding = FragmentHealthScoreQuestionListBinding.bind(view);
        // Set the adapter
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        progressBar = view.findViewById(R.id.progressBar);
        submitButton = view.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);
        // Submit stays hidden until every question is answered; onOptionSelected shows it.
        submitButton.setVisibility(View.GONE);
        fab = view.findViewById(R.id.fab);
        fabLeft = view.findViewById(R.id.fab_left);
        fab.setOnClickListener(this);
        fabLeft.setOnClickListener(this);

        if (recyclerView != null) {
            Context context = view.getContext();
            if (mColumnCount <= 1) {
                final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // The adapter starts empty and gets data from fetchQuestions; mListener is already set
            // here because onAttach runs before onCreateView and throws if the host lacks the
            // interface.
            mAdapter = new HealthScoreQuestionsAdapter(new ArrayList<HealthScoreQuestionsModel.Datum>(),
                    mListener, this, this);
            recyclerView.setAdapter(mAdapter);
            // Snap one question at a time into view
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);

        }


        // Before any data arrives this shows "0/0"; later updates split the number and the total
        // between two text views.
        int currentQ = mCurrentQuestion;
        int totalQ = mTotalQuestions;
        binding.titleText.setText(currentQ + "/" + totalQ);

        // Runs on every view creation, so a recreated view refetches and resets the counts and
        // both lists.
        fetchQuestions();


        return view;
    }


    /**
     * Shows the current number alone and the total with a leading slash, e.g. question 3 of 10
     * gives "3" and "/10"; any exception is ignored.
     */
    void updateCounterText() {


        try {
            int currentQ = mCurrentQuestion;
            int totalQ = mTotalQuestions;
            binding.titleText.setText(String.valueOf(currentQ));
            binding.footerText.setText("/" + totalQ);

        } catch (Exception ignore) {

        }
    }

    /**
     * Total is shown plus pending, e.g. 2 shown and 5 pending gives 7, so this can only be true
     * after all pending questions have been revealed and answered; both lists must exist.
     */
    private boolean checkAllAnswered() {
        int allQ = pendingQuestions.size() + answeredQuestions.size();
        return answeredCount == allQ;
    }

    /**
     * Called by the adapter; the button is hidden only when disabling while all questions are
     * answered, and otherwise shown. Scale is animated along with visibility because the
     * back-button check reads scale.
     */
    @Override
    public void setNextButtonEnabled(boolean enable) {

        try {
            if (!enable && checkAllAnswered()) {
                DebugLog.debug("Alex", "false");
                fab.setVisibility(View.GONE);

                ViewCompat.animate(fab).scaleY(0).scaleX(0).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
            } else {
                fab.setVisibility(View.VISIBLE);

                ViewCompat.animate(fab).scaleY(1).scaleX(1).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    /**
     * findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, which
     * counts as not at the top.
     */
    boolean isAtTop() {
        LinearLayoutManager myLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return myLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 ? true : false;
    }

    boolean isAtBottom() {
        LinearLayoutManager myLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // True when the last adapter item is fully visible; with a single item this is true as
        // soon as item 0 is fully visible.
        return myLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1 ? true : false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Added on each start and removed in onStop, so only one listener is attached while the
        // fragment is started.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);

                // When a drag begins, the question in view is checked; an empty text input stops
                // the scroll and shows a prompt.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    blockScroll = false;
                    LinearLayoutManager layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                    scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (scrollPosition >= 0) {
                        if (mAdapter.isTextInputEmpty(scrollPosition)) {

                            // Keep the user on the current question until it is answered
                            blockScroll = true;
                            Snackbar.make(submitButton, "Please answer this question.", Snackbar.LENGTH_SHORT).show();
                            recyclerView.stopScroll();
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Forward button hides at the last item or when all are answered; the next two
                    // checks can show it again, so their order matters.
                    if (isAtBottom() || checkAllAnswered()) {
                        fab.setVisibility(View.GONE);
                        ViewCompat.animate(fab).scaleY(0).scaleX(0).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
                    } else {
                        fab.setVisibility(View.VISIBLE);
                        ViewCompat.animate(fab).scaleY(1).scaleX(1).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
                    }

                    if (blockScroll) {
                        fab.setVisibility(View.VISIBLE);
                        ViewCompat.animate(fab).scaleY(1).scaleX(1).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
                    }

                    LinearLayoutManager linearLayoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                    int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        // A question with a visible text input keeps the forward button until
                        // everything is answered.
                        if ((mAdapter.isTextInputVisible(position) && !checkAllAnswered())) {
                            fab.setVisibility(View.VISIBLE);
                            ViewCompat.animate(fab).scaleY(1).scaleX(1).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
                        }
                        // Position is zero-based, so position 2 gives question 3 in the counter
                        // and progress bar.
                        mCurrentQuestion = position + 1;
                        updateCounterText();
                        updateProgressBar(mCurrentQuestion, mCurrentQuestion);
                    }
                    if (isAtTop()) {
                        fabLeft.setVisibility(View.GONE);
                        ViewCompat.animate(fabLeft).scaleY(0).scaleX(0).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
                    } else {
                        // Away from the top the back button is shown only when there is at least
                        // one lifestyle question; otherwise its state is left unchanged.
                        if (lifestyleCount > 0) {
                            fabLeft.setVisibility(View.VISIBLE);
                            ViewCompat.animate(fabLeft).scaleY(1).scaleX(1).setStartDelay(200).setInterpolator(new DecelerateInterpolator()).start();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every scroll listener, including the one added in onStart.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtils.hideSoftKeyboard(getView());
    }

    /**
     * Must be implemented by the activity that hosts this fragment.
     */
    public interface OnListFragmentInteractionListener {
        void onQuestionSelected(HealthScoreQuestionsModel.Datum question);
    }

    /**
     * Null until the first successful fetch; its head is removed each time a question is revealed.
     */
    private List<HealthScoreQuestionsModel.Datum> pendingQuestions;


    /**
     * Builds the request from the customer fields, posts it through the shared request queue, and
     * on success fills the two lists and resets counters and progress.
     */
    public void fetchQuestions() {

        HashMap<String, String> params = new HashMap<String, String>();
        final ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(), "Fetching questions...");

        params.put("catId", "1");
        params.put("age", customerAge);
        params.put("gender", customerGender);
        // Height or weight is left out only when it is exactly "0.0"; values such as "0" or "0.00"
        // are still sent.
        if (!"0.0".equalsIgnoreCase(customerHeight)) {
            params.put("height", customerHeight);
        }
        if (!"0.0".equalsIgnoreCase(customerWeight)) {
            params.put("weight", customerWeight);
        }
        params.put("dob", customerDob);
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        GsonPostRequest questionRequest = new GsonPostRequest("customer/account/getQuestions",
                HealthScoreQuestionsModel.class, new Response.Listener<HealthScoreQuestionsModel>() {
            @Override
            public void onResponse(HealthScoreQuestionsModel questionsResponse) {
                // If the fragment is no longer attached, the response is dropped without touching
                // the dialog or views.
                if (getActivity() == null) {
                    return;
                }
                progressDialog.dismiss();
                if (questionsResponse.getStatus()) {
                    // An empty or missing list returns here, leaving the counter at its earlier
                    // value and the lists untouched.
                    if (questionsResponse.getData() == null || questionsResponse.getData().isEmpty()) {
                        return;
                    }

                    pendingQuestions = questionsResponse.getData();
                    if (pendingQuestions != null) {
                        mTotalQuestions = pendingQuestions.size();
                        mCurrentQuestion = 1;
                        updateCounterText();
                    }
                    // Both statics are reset before counting so values from an earlier fetch or
                    // instance do not carry over.
                    lifestyleCount = 0;
                    answeredCount = 0;
                    for (int i = 0; i < pendingQuestions.size(); i++) {
                        // Only an exact "1", ignoring case, counts as a lifestyle question.
                        // lifestyleCount is static, so it is reset before counting.
                        if ("1".equalsIgnoreCase(pendingQuestions.get(i).getIsLifeStyleQue())) {
                            lifestyleCount++;
                        }
                    }

                    // Questions are revealed one by one, starting with the first
                    answeredQuestions = new ArrayList<>();
                    // Only the first question is shown at first; e.g. 8 fetched gives 1 shown and
                    // 7 pending, total 8.
                    answeredQuestions.add(pendingQuestions.get(0));
                    pendingQuestions.remove(0);
                    mAdapter.setQuestions(answeredQuestions);

                    previousProgress = 0;
                    previousProgress = 0;
                    progressScore = 0;
                    // With question 1 of 8 this sets the bar to 1 * 100 / 8 = 12.
                    updateProgressBar(mCurrentQuestion, mCurrentQuestion);

                } else {
                    // A false status shows the server's message and leaves the list empty.
                    Toast.makeText(getActivity(), questionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                progressDialog.dismiss();
                AppUtils.showVolleyErrorOnUi(getActivity(), error);
            }
        }, params);

        // The dialog is shown before the request is queued; each listener dismisses it.
        progressDialog.show();
        TortarexApplication.getRequestQueue().add(questionRequest);

    }

    /**
     * Recounts answers by scanning each shown question for any selected option; the break makes a
     * question with several selections count once.
     */
    @Override
    public void onOptionSelected(HealthScoreQuestionsModel.Datum question) {

        answeredCount = 0;
        for (int i = 0; i < mAdapter.getQuestions().size(); i++) {
            for (int y = 0; y < mAdapter.getQuestions().get(i).getOptions().size(); y++) {
                if (mAdapter.getQuestions().get(i).getOptions().get(y).isSelected()) {
                    answeredCount++;
                    break;
                }
            }
        }

        DebugLog.debug("questionsAdapter", "mNoOfQuestionsAnswered " + answeredCount);
        if (pendingQuestions.size() != 0 && !pendingQuestions.isEmpty()) {

            // Reveal the next question once every shown question is answered
            if (answeredCount == answeredQuestions.size()) {
                answeredQuestions.add(pendingQuestions.get(0));
                pendingQuestions.remove(0);
                mAdapter.notifyItemInserted(answeredCount);

                // After 500 ms the counter advances and the list scrolls; the runnable reads
                // answeredCount when it runs, not when it is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentQuestion = mCurrentQuestion + 1;
                        updateCounterText();
                        recyclerView.smoothScrollToPosition(answeredCount);

                    }
                }, 500);

            }
        }


        int allQ = pendingQuestions.size() + answeredQuestions.size();
        previousProgress = progressScore;
        // Integer division per question, e.g. 3 answered of 7 gives 3 * (10000 / 7) = 3 * 1428 =
        // 4284; the bar itself is driven by mCurrentQuestion.
        progressScore = answeredCount * (10000 / allQ);
        updateProgressBar(mCurrentQuestion, mCurrentQuestion);


        boolean answeredAll = checkAllAnswered();
        // Submit is shown or hidden with both visibility and scale so it matches the animated
        // state.
        if (answeredAll) {
            submitButton.setVisibility(View.VISIBLE);

            ViewCompat.animate(submitButton).scaleY(1).scaleX(1).setStartDelay(300).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            submitButton.setVisibility(View.GONE);

            ViewCompat.animate(submitButton).scaleY(0).scaleX(0).setStartDelay(300).setInterpolator(new DecelerateInterpolator()).start();
        }

        checkLifestyleComplete();


    }

    /**
     * Percentage of the way through by question number, e.g. question 3 of 8 gives 37; with zero
     * total questions the division throws and the exception is only logged.
     */
    private void updateProgressBar(int currentQuestion, int position) {
        try {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progress_bar));
            progressBar.setMax(100);

            int progress = (currentQuestion)* 100/ mTotalQuestions;
            progressBar.setProgress(progress);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Matches only on equality, e.g. 5 lifestyle questions and exactly 5 answered; once set, the
     * flag stays true.
     */
    private void checkLifestyleComplete() {

        if (answeredCount == lifestyleCount) {
            if (!allLifestyleAnswered) {
                allLifestyleAnswered = true;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9000 is the request code used when submit opens sign-in; answers go out only after a
        // successful sign-in result.
        if (resultCode == Activity.RESULT_OK && requestCode == 9000) {
            if (TortarexApplication.isLoggedIn()) {
                submitResult();
            }
        }
    }

    /**
     * Hands all customer fields plus the answers JSON back to the host with result code 4001 and
     * closes it; on any exception it is logged and the activity stays open.
     */
    private void submitResult() {

        try {

            Intent intent = new Intent();
            intent.putExtra("customer_id", customerId);
            intent.putExtra("customer_name", customerName);
            intent.putExtra("customer_age", customerAge);
            intent.putExtra("customer_gender", customerGender);
            intent.putExtra("customer_email", customerEmail);
            intent.putExtra("customer_height", customerHeight);
            intent.putExtra("customer_weight", customerWeight);
            intent.putExtra("customer_question", buildAnswersJson().toString());
            intent.putExtra("customer_dob", customerDob);
            requireActivity().setResult(4001, intent);
            requireActivity().finish();

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Builds one entry per shown question with its id and chosen option; types other than "0" and
     * "1" add no entry.
     */
    private JSONArray buildAnswersJson() {

        JSONArray answersArr = new JSONArray();
        for (int i = 0; i < mAdapter.getQuestions().size(); i++) {

            JSONObject jsonObject1 = new JSONObject();
            try {


                jsonObject1.put("question_id", mAdapter.getQuestions().get(i).getQuestionId());


                // Single choice: the first selected option gives id and remark; with none selected
                // no entry is added.
                if ("0".equalsIgnoreCase(mAdapter.getQuestions().get(i).getQuestionType())) {
                    for (int z = 0; z < mAdapter.getQuestions().get(i).getOptions().size(); z++) {
                        if (mAdapter.getQuestions().get(i).getOptions().get(z).isSelected()) {
                            jsonObject1.put("option_id", mAdapter.getQuestions().get(i).getOptions().get(z).getOptionId());
                            jsonObject1.put("option_remark", mAdapter.getQuestions().get(i).getOptions().get(z).getText_option());
                            answersArr.put(jsonObject1);
                            break;
                        }
                    }
                } else if ("1".equalsIgnoreCase(mAdapter.getQuestions().get(i).getQuestionType())) {

                    // Multiple choice: selected option ids joined by commas
                    String temp = "";
                    // Each selected id is followed by a comma, e.g. 4 and 7 give "4,7,", and the
                    // remark is overwritten, so the last selected remark is kept.
                    for (int z = 0; z < mAdapter.getQuestions().get(i).getOptions().size(); z++) {
                        if (mAdapter.getQuestions().get(i).getOptions().get(z).isSelected()) {

                            jsonObject1.put("option_remark", mAdapter.getQuestions().get(i).getOptions().get(z).getText_option());


                            temp += mAdapter.getQuestions().get(i).getOptions().get(z).getOptionId() + ",";
                        }
                    }
                    // Drops the trailing comma; with nothing selected the string is empty and
                    // substring throws an exception that is not a JSONException, so it leaves this
                    // method and reaches the catch in submitResult.
                    jsonObject1.put("option_id", temp.substring(0, temp.length() - 1));
                    answersArr.put(jsonObject1);
                }
            } catch (JSONException e) {
                AppUtils.logException(e);
            }

        }

        return answersArr;
    }

    @Override
    public void onClick(View v) {

        // Set only when the question in view has an empty text input, which blocks submission.
        boolean isTextBoxEmpty = false;

        switch (v.getId()) {
            case R.id.button_submit:
                LinearLayoutManager layoutManager1 = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                int position1 = layoutManager1.findFirstCompletelyVisibleItemPosition();
                if (position1 >= 0) {
                    if (mAdapter.isTextInputEmpty(position1)) {
                        isTextBoxEmpty = true;
                    }
                }

                if (isTextBoxEmpty) {
                    Snackbar.make(submitButton, "Please answer all questions.", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // With all answered, a signed-in user submits straight away; otherwise sign-in
                // opens and onActivityResult submits on return.
                if (checkAllAnswered()) {
                    if (TortarexApplication.isLoggedIn()) {
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Health_Karma_Questions", "Get_your_score", null));
                        submitResult();
                    } else {
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        intent.putExtra("name", customerName);
                        startActivityForResult(intent, 9000);
                    }
                } else {
                    int allQ = pendingQuestions.size() + answeredQuestions.size();
                    // Reports how many remain, e.g. 7 total and 5 answered gives "2 questions left
                    // unanswered".
                    if (allQ - answeredCount == 1) {
                        String message = "1 question left unanswered";
                        Snackbar.make(submitButton, message, Snackbar.LENGTH_SHORT).show();
                    } else {
                        String message = (allQ - answeredCount) + " questions left unanswered";
                        Snackbar.make(submitButton, message, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.fab:

                // The counter jumps to the target, so a target index of 2 shows question 3.
                int whereToScroll = findNextUnansweredIndex();
                DebugLog.debug("Sam", "position whereToScroll() : " + whereToScroll);
                mCurrentQuestion = whereToScroll + 1;

                System.out.println("You Question no.:fab:" + mCurrentQuestion);
                updateCounterText();

                LinearLayoutManager layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();

                try {

                    LinearLayoutManager linearLayoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                    int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    System.out.println("Your quest position fab::" + scrollPosition);

                    // The question in view is validated only past the first position; a failed
                    // check stops here before any scroll.
                    if (position > 0) {
                        boolean isTextBoxEmpty1 = false;
                        isTextBoxEmpty1 = mAdapter.validateQuestion(position);
                        if (isTextBoxEmpty1) {
                            Snackbar.make(submitButton, "Please answer this question.", Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                    }


                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                // Scrolls when there is a target, not everything is answered, and the target is
                // not already the fully visible item or no item is fully visible.
                if (whereToScroll != -1 && answeredCount != mAdapter.getQuestions().size()
                        && (layoutManager.findFirstCompletelyVisibleItemPosition() == -1
                        || layoutManager.findFirstCompletelyVisibleItemPosition() != whereToScroll)) {
                    recyclerView.smoothScrollToPosition(whereToScroll);
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == whereToScroll) {
                    String message = "Please answer this question.";
                    Snackbar.make(submitButton, message, Snackbar.LENGTH_SHORT).show();
                } else if (answeredCount == mAdapter.getQuestions().size()) {
                    recyclerView.smoothScrollToPosition(mAdapter.getQuestions().size());
                } else {
                    String message = "Please click on Get your Lifestyle score";
                    Snackbar.make(submitButton, message, Snackbar.LENGTH_SHORT).show();
                }

                updateProgressBar(mCurrentQuestion, mCurrentQuestion);

                break;

            case R.id.fab_left:

                LinearLayoutManager linearLayoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // The zero-based position equals the one-based number of the previous question,
                // e.g. position 3 shows 3 while moving back from question 4.
                mCurrentQuestion = position;
                System.out.println("You Question no.:fab_left:" + mCurrentQuestion);
                updateCounterText();

                if (position >= 0) {
                    boolean isTextBoxEmpty1 = false;
                    isTextBoxEmpty1 = mAdapter.isTextInputEmpty(position);
                    if (isTextBoxEmpty1) {
                        Snackbar.make(submitButton, "Please answer this question.", Snackbar.LENGTH_SHORT).show();
                        recyclerView.stopScroll();
                        return;
                    }
                }

                // Only scroll back while the button is actually shown
                if (fabLeft.getScaleX() != 0 && fabLeft.getScaleY() != 0) {
                    layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                    position = layoutManager.findFirstCompletelyVisibleItemPosition() - 1;

                    if (position >= 0) {
                        recyclerView.smoothScrollToPosition(position);
                    }
                }

                updateProgressBar(mCurrentQuestion, mCurrentQuestion);
                break;
        }

    }

    /**
     * Returns the first shown question not marked answered; if all are answered and
     * answeredQuestions is at least the adapter's size, it returns that size, one past the end,
     * e.g. 4 shown all answered gives 4. Otherwise, or with an empty list, it returns -1.
     */
    private int findNextUnansweredIndex() {
        int index = -1;
        for (int i = 0; i < mAdapter.getQuestions().size(); i++) {
            if ((!mAdapter.getQuestions().get(i).isAnswered())) {
                index = i;
                break;
            }
            if (i == mAdapter.getQuestions().size() - 1) {
                if (answeredQuestions.size() >= mAdapter.getQuestions().size()) {
                    index = (i + 1);
                    break;
                } else {
                    index = -1;
                }
            }
        }

        return index;
    }
}
