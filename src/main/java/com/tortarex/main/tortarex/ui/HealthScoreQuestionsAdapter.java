/*
 * Shows a list of health questions in a RecyclerView and records the answers directly on the
 * question model objects. Each row's answer controls are built in code at bind time. Question type
 * "0" becomes a group of radio buttons and type "1" a column of checkboxes. Any option whose
 * dependent type is "textarea" gets a hidden multi-line field that is shown when that option is
 * chosen. The click, check and text handlers set each option's selected flag and text and the
 * question's answered flag, recolour the question header, and the click and check handlers also
 * report the question to the listener. bindQuestion also casts that listener to Context for
 * building views and colours. The host reads results back through validateQuestion,
 * isTextInputEmpty and isTextInputVisible. The last two depend on the shared currentTextInput,
 * which bind and the handlers keep pointing at the newest or last-edited text field.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.HealthScoreQuestionsModel;

import java.util.List;

/**
 * Apart from a few shared fields, the answers are stored on the Datum objects in questions. The
 * list passed to the constructor or to setQuestions is therefore changed in place, and the caller
 * reads the answers from it.
 */
public class HealthScoreQuestionsAdapter extends RecyclerView.Adapter {
    /**
     * Cast to Context throughout bindQuestion to create views, drawables and colours. Whatever is
     * passed here has to be a Context as well as a listener, or binding throws a
     * ClassCastException that nothing catches.
     */
    private final HealthScoreQueFragment.OnListFragmentInteractionListener listener;
    /**
     * Held by reference, not copied, so the handlers write selections and text straight into these
     * items.
     */
    private List<HealthScoreQuestionsModel.Datum> questions;
    private NextButtonListener nextButtonListener;
    private AnswerListener answerListener;

    /**
     * This one field is shared by all rows. It holds the textarea box most recently built or
     * touched in any row, and isTextInputEmpty and isTextInputVisible read it
     * whatever position they are given.
     */
    public EditText currentTextInput;
    /**
     * Set to the clicked row's question on every radio click, including clicks that return early.
     * validateQuestion passes it on, and it stays null until the first such click.
     */
    public HealthScoreQuestionsModel.Datum selectedQuestion;
    private int lastQuestionPosition, lastOptionIndex;

    // Constructor to pass the listener
    public HealthScoreQuestionsAdapter(List items, HealthScoreQueFragment.OnListFragmentInteractionListener listener, NextButtonListener nextButtonListener,
                                       AnswerListener answerListener) {
        // A raw List is accepted and stored as given. Elements that are not Datum objects fail
        // only when bindQuestion reads them.
        this.questions = items;
        this.listener = listener;
        this.nextButtonListener = nextButtonListener;
        this.answerListener = answerListener;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row; the option controls are added to answer_list in code by
        // bindQuestion.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_healthscoreque, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is not overridden, so every holder comes from onCreateViewHolder and
        // this cast holds.
        QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
        bindQuestion(questionHolder, position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Carries the row's views plus the state the handlers read when they fire. textInput is
     * reassigned for each textarea option built, so after binding it refers to the last such field
     * in the row.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        private final TextView questionText;
        /**
         * Gets the same question text as questionText, but only questionText is recoloured to show
         * the answered state.
         */
        private TextView newQuestionText;
        public final LinearLayout answerList;
        public HealthScoreQuestionsModel.Datum currentQuestion;
        public EditText textInput;

        public QuestionViewHolder(View view) {
            super(view);
            root = view;
            questionText = view.findViewById(R.id.question);
            answerList = view.findViewById(R.id.answer_list);
            newQuestionText = view.findViewById(R.id.question_new);
        }
    }

    /**
     * Returns the live list, so the caller sees the selections and text written by the handlers.
     */
    public List<HealthScoreQuestionsModel.Datum> getQuestions() {
        return questions;
    }

    /**
     * Rebuilds the row's answer controls from the model on every bind, so a rebind after
     * notifyItemChanged or notifyDataSetChanged shows the current selections and text. Each lookup
     * uses holder.getAdapterPosition() rather than position, which is only logged, and the
     * handlers repeat that call when they fire.
     */
    public void bindQuestion(QuestionViewHolder holder, int position) {
        DebugLog.debug("questionsAdapter", "pos " + position);
        // The handlers report this captured question to the listener, not a fresh lookup.
        holder.currentQuestion = questions.get(holder.getAdapterPosition());
        (holder).questionText.setText(questions.get(holder.getAdapterPosition()).getQuestion());
        (holder).newQuestionText.setText(questions.get(holder.getAdapterPosition()).getQuestion());
        (holder).questionText.setBackgroundColor(ContextCompat.getColor((Context) listener, R.color.inactive_background_color));
        // Null options leave the count at 0, so no option views are built for either type.
        int noOfOptions = 0;
        if (questions.get(holder.getAdapterPosition()
        ).getOptions() != null) {
            noOfOptions =
                    questions.get(holder.getAdapterPosition()).getOptions().size();
        }
        (holder).answerList.removeAllViews();
        // "0" is single choice and "1" is multiple choice. Any other value, or a null type, leaves
        // the answer list empty.
        if ("0".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getQuestionType())) {
            try {
                RadioGroup radioGroup = new RadioGroup((Context) listener);
                radioGroup.setOrientation(RadioGroup.VERTICAL);
                DebugLog.debug("questionsAdapter", "noOfOptions " + String.valueOf(noOfOptions));
                // Loop through each option for the current question
                for (int i = 0; i < noOfOptions; i++) {
                    MaterialCardView cardView = new MaterialCardView((Context) listener);

                    ViewGroup.MarginLayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(32, 16, 32, 16);
                    cardView.setLayoutParams(params);
                    int SDK_INT = Build.VERSION.SDK_INT;
                    cardView.setOutlineProvider(ViewOutlineProvider.BOUNDS);

                    cardView.setPadding(16, 16, 16, 16);

                    // setOutlineSpotShadowColor exists only from API 28, so older devices keep the
                    // default shadow colour.
                    if (SDK_INT >= 28) {
                        cardView.setOutlineSpotShadowColor(Color.parseColor("#FAFAFA"));
                    }

                    cardView.setCardElevation(30);
                    cardView.setRadius(12);

                    // This white card holds the option's text field and is added to the group only
                    // for textarea options.
                    MaterialCardView card = new MaterialCardView((Context) listener);
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    cardParams.setMargins(32, 16, 32, 16);
                    card.setLayoutParams(cardParams);
                    card.setRadius(12);

                    card.setCardBackgroundColor(Color.WHITE);
                    card.setElevation(5);
                    // An option whose dependent type is "textarea", in any case, gets its own
                    // explanation field.
                    boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(i).getDependent_option_type());
                    if (hasDependent) {
                        holder.textInput = new TextInputEditText((Context) listener);
                        holder.textInput.setHint("Briefly explain your medical condition...");
                        LinearLayout.LayoutParams textInputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.textInput.setLayoutParams(textInputParams);
                        holder.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        holder.textInput.setBackgroundColor(0);
                        holder.textInput.setMaxLines(6);
                        holder.textInput.setMinLines(4);
                        holder.textInput.setLines(4);
                        holder.textInput.setPadding(15, 15, 15, 15);
                        holder.textInput.setSingleLine(false);
                        holder.textInput.setGravity(Gravity.TOP);

                        // Starts hidden. The selected-state restore below or a click on its radio
                        // button makes it visible.
                        holder.textInput.setVisibility(View.GONE);
                        card.addView(holder.textInput);
                        // Binding itself moves the shared field. After the visible rows are bound,
                        // it points at the last textarea field built in any of them.
                        currentTextInput = holder.textInput;
                    }
                    // Create RadioButton with the current option text
                    RadioButton radioButton = new RadioButton((Context) listener);
                    DebugLog.debug("questionsAdapter", "Option Number " + String.valueOf(i));
                    // The view id is the numeric option id, which is how the RadioGroup keeps one
                    // button checked. A non-numeric id throws NumberFormatException, the catch at
                    // the end of this branch logs it, and the group is never added, so the row
                    // shows no options.
                    radioButton.setId(Integer.parseInt(questions.get(holder.getAdapterPosition()).getOptions().get(i).getOptionId()));
                    radioButton.setText(questions.get(holder.getAdapterPosition()).getOptions().get(i).getOption());
                    radioButton.setPadding(0, 0, 0, 0);
                    RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                    // Right-to-left layout direction moves the radio circle to the right-hand side
                    // of the row.
                    radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    radioParams.setMargins(32, 16, 32, 16);
                    radioButton.setTextAppearance((Context) listener, R.style.TextStyle12Semi);
                    radioButton.setLayoutParams(radioParams);

                    Drawable white = ContextCompat.getDrawable((Context) listener, R.drawable.rounded_corner_with_grey_color);

                    ContextCompat.getDrawable((Context) listener
                            , R.drawable.rounded_corner_with_light_brand_color);
                    radioButton.setElevation(10);
                    DebugLog.debug("questionsAdapter", "is selected " +
                            questions.get(holder.getAdapterPosition()).getOptions().get(i).isSelected());

                    // i keeps changing, so the inner classes capture this copy to know which
                    // option they belong to.
                    int index = i;
                    if (hasDependent) {
                        // Attached before the saved text is restored below, so restoring non-empty
                        // text runs afterTextChanged once. That run marks the option selected
                        // again and sets colorPrimary, which the header colour set right after
                        // then replaces.
                        holder.textInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                lastOptionIndex = index;
                                lastQuestionPosition = holder.getAdapterPosition();
                                // Typing makes this field the shared one, so the host's emptiness
                                // and visibility checks look at the field last edited.
                                currentTextInput = holder.textInput;
                                Log.d("tester---", "s1--" + questions.get(holder.getAdapterPosition()).getOptions().get(index).getText_option());
                                // Clearing the text clears the stored text but leaves the selection
                                // and the answered flag as they were. Only non-empty text updates them.
                                if (!TextUtils.isEmpty(holder.textInput.getText().toString())) {
                                    (questions.get(holder.getAdapterPosition()).getOptions().get(index)).setText_option(holder.textInput.getText().toString());
                                    (questions.get(holder.getAdapterPosition()).getOptions().get(index)).setSelected(true);
                                    questions.get(holder.getAdapterPosition()).setAnswered(true);
                                    holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener, R.color.colorPrimary));
                                    Log.d("tester---", "afterTextChanged");
                                } else {
                                    (questions.get(holder.getAdapterPosition()).getOptions().get(index)).setText_option("");
                                }
                            }
                        });
                    }
                    // Restores the saved state. A selected option is checked and, for a textarea
                    // option, its field is shown holding the saved text.
                    if (questions.get(holder.getAdapterPosition()).getOptions().get(index).isSelected()) {
                        radioButton.setChecked(true);
                        Log.d("tester---", "" + questions.get(holder.getAdapterPosition()).getOptions().get(index).isSelected());
                        if (holder.textInput != null) {
                            boolean hasDependents = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(index).getDependent_option_type());
                            if (hasDependents) {
                                holder.textInput.setVisibility(View.VISIBLE);
                                holder.textInput.setText(questions.get(holder.getAdapterPosition()).getOptions().get(index).getText_option());
                                currentTextInput = holder.textInput;
                            }
                        }

                        holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener, R.color.colorPrimaryDark));
                    } else {
                        radioButton.setChecked(false);
                    }
                    try {
                        lastOptionIndex = i;
                        lastQuestionPosition = holder.getAdapterPosition();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // A click listener rather than a check-change listener, so restoring checked
                    // state during bind does not run it. By the time onClick runs, the button has
                    // already updated its checked state, and clicking a RadioButton never unchecks
                    // it.
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DebugLog.debug("questionsAdapter", "Option Selected i " + index);
                            DebugLog.debug("questionsAdapter", "Que Number " + holder.getAdapterPosition());
                            lastOptionIndex = index;
                            lastQuestionPosition = holder.getAdapterPosition();
                            if (radioButton.isChecked()) {
                                DebugLog.debug("questionsAdapter", "is checked");
                                int noOfOptions = 0;
                                if (questions.get(holder.getAdapterPosition()).getOptions() != null) {
                                    noOfOptions =
                                            questions.get(holder.getAdapterPosition()).getOptions().size();
                                }
                                // Clears every option first, so only the clicked one ends up
                                // selected, matching the RadioGroup. Each textarea option met on
                                // the way hides holder.textInput.
                                for (int k = 0; k < noOfOptions; k++) {
                                    questions.get(holder.getAdapterPosition())
                                            .getOptions().get(k).setSelected(false);
                                    boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(k).getDependent_option_type());
                                    if (hasDependent && holder.textInput != null) {
                                        holder.textInput.setVisibility(View.GONE);
                                    }
                                }
                                // A plain option answers the question straight away. A textarea
                                // option opens the field, and the option is selected and the
                                // question answered before any text exists.
                                boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(index).getDependent_option_type());
                                if (!hasDependent) {
                                    questions.get(holder.getAdapterPosition())
                                            .getOptions().get(index).setSelected(true);
                                    questions.get(holder.getAdapterPosition()).setAnswered(true);
                                    holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener
                                            , R.color.colorPrimaryDark));
                                    // When the question has a textarea option anywhere in its
                                    // list, picking a plain option disables the host's next
                                    // button. The loop stops at the first such option.
                                    for (int i = 0; i < noOfOptions; i++) {
                                        boolean hasDependent1 = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(i).getDependent_option_type());
                                        if (hasDependent1) {
                                            nextButtonListener.setNextButtonEnabled(false);
                                            break;
                                        }
                                    }
                                } else {
                                    if (holder.textInput != null)
                                        holder.textInput.setVisibility(View.VISIBLE);
                                    questions.get(holder.getAdapterPosition())
                                            .getOptions().get(index).setSelected(true);
                                    questions.get(holder.getAdapterPosition()).setAnswered(true);
                                    currentTextInput = holder.textInput;
                                }
                            } else {
                                // Reached when the button reports unchecked after the click. The
                                // option is deselected, its field hidden and the question marked
                                // unanswered.
                                DebugLog.debug("questionsAdapter", "not checked");
                                boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(index).getDependent_option_type());
                                if (hasDependent && holder.textInput != null) {
                                    holder.textInput.setVisibility(View.GONE);
                                }
                                questions.get(holder.getAdapterPosition())
                                        .getOptions().get(index).setSelected(false);
                                questions.get(holder.getAdapterPosition()).setAnswered(false);
                                holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener
                                        , R.color.inactive_background_color));
                            }
                            // Recorded before the early return below, so validateQuestion sees
                            // this question even when the listener is not told.
                            selectedQuestion = holder.currentQuestion;
                            if (listener != null) {
                                try {
                                    boolean hasDependents = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(index).getDependent_option_type());
                                    // For a textarea option whose field is visible, the next
                                    // button is enabled. With an empty field the method returns
                                    // here, so no text is stored and the listener is not called.
                                    if (hasDependents) {
                                        if (holder.textInput != null) {
                                            if (holder.textInput.getVisibility() == View.VISIBLE) {
                                                // text input visible true
                                                if (TextUtils.isEmpty(holder.textInput.getText().toString())) {
                                                    currentTextInput = holder.textInput;
                                                    nextButtonListener.setNextButtonEnabled(true);
                                                    return;
                                                } else {
                                                    currentTextInput = holder.textInput;
                                                    nextButtonListener.setNextButtonEnabled(true);
                                                }
                                            }
                                            // Saves whatever the field holds on the clicked
                                            // textarea option, whether or not the field is
                                            // visible.
                                            questions.get(holder.getAdapterPosition()).getOptions().get(index).setText_option(holder.textInput.getText().toString());
                                        }
                                    }
                                    // Reached for plain options, and for textarea options whose
                                    // field is hidden or already holds text.
                                    listener.onQuestionSelected(holder.currentQuestion);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                    DebugLog.debug("questionsAdapter", "error");
                                }
                            }
                        }
                    });

                    radioButton.setBackground(white);
                    // Add the RadioButton to the RadioGroup
                    radioGroup.addView(radioButton);

                    // The card goes directly after its radio button inside the group, so the field
                    // appears under the option it explains.
                    if (hasDependent) {
                        radioGroup.addView(card);
                    }
                }

                // Add the RadioGroup to the container
                holder.answerList.addView(radioGroup);

            } catch (Exception exception) {
                // Any failure while building the options drops the whole group. Nothing is added
                // to the row, and the exception is only logged.
                AppUtils.logException(exception);
            }
        } else if ("1".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getQuestionType
                ())) {

            // Multiple choice: each option becomes a checkbox, followed directly by its text field
            // when it is a textarea option.
            for (int k = 0; k < noOfOptions; k++) {
                try {
                    boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(k).getDependent_option_type());
                    if (hasDependent) {
                        holder.textInput = new TextInputEditText((Context) listener);
                        LinearLayout.LayoutParams textInputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.textInput.setLayoutParams(textInputParams);
                        holder.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        holder.textInput.setBackgroundResource(R.drawable.grey_border_rounded_corner_white);
                        holder.textInput.setMaxLines(6);
                        holder.textInput.setMinLines(4);
                        holder.textInput.setLines(4);
                        holder.textInput.setPadding(15, 15, 15, 15);
                        holder.textInput.setSingleLine(true);
                        holder.textInput.setVerticalScrollBarEnabled(true);
                        holder.textInput.setVisibility(View.GONE);
                        // As in the single-choice branch, binding moves the shared field to the
                        // newest textarea field.
                        currentTextInput = holder.textInput;
                    }
                    CheckBox checkBox = new CheckBox((Context) listener);
                    // A non-numeric option id throws here and is handled by the catch at the end
                    // of the loop.
                    checkBox.setId(Integer.parseInt(questions.get(holder.getAdapterPosition()).getOptions().get(k).getOptionId()));
                    checkBox.setText((questions.get(holder.getAdapterPosition()).getOptions().get(k).getOption()));
                    checkBox.setPadding(0, 15, 0, 15);
                    // Checked state is set before the change listener is attached below, so
                    // restoring it does not fire that listener.
                    if (questions.get(holder.getAdapterPosition()).getOptions().get(k).isSelected()) {
                        checkBox.setChecked(true);
                        if (hasDependent) {
                            EditText dependentInput = holder.textInput;
                            int optionIndex = k;
                            dependentInput.setVisibility(View.VISIBLE);
                            dependentInput.setText(questions.get(holder.getAdapterPosition()).getOptions().get(k).getText_option());
                            // Added only when the option is selected at bind time, and after the
                            // saved text is restored, so restoring does not fire it. A newly
                            // checked option gets its visible field and watcher through the rebind
                            // that the check listener requests.
                            dependentInput.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    currentTextInput = dependentInput;
                                    // Unlike the single-choice watcher, this stores every edit,
                                    // including empty text, and leaves the selected and answered
                                    // flags alone.
                                    questions.get(holder.getAdapterPosition()).getOptions().get(optionIndex).setText_option(s.toString());
                                }
                            });
                        }
                        holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener
                                , R.color.colorPrimaryDark));
                    } else {
                        checkBox.setChecked(false);
                        Log.d("tester---", "multi else false");
                    }

                    lastOptionIndex = k;
                    lastQuestionPosition = holder.getAdapterPosition();

                    // Makes the header dark when any option is selected and inactive otherwise. It
                    // runs again for each option with the same outcome.
                    for (int p = 0; p < noOfOptions; p++) {
                        if (questions.get(holder.getAdapterPosition()).getOptions().get(p).isSelected()) {
                            holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener, R.color.colorPrimaryDark));

                            break;
                        } else {
                            holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener, R.color.inactive_background_color));

                        }
                    }

                    lastOptionIndex = k;
                    lastQuestionPosition = holder.getAdapterPosition();

                    int index = k;
                    // noOfOptions is reassigned above, so it is not effectively final; the
                    // listener captures this copy.
                    int finalNoOfOptions = noOfOptions;
                    // Each change updates the model first and then requests rebinds. The rebinds
                    // rebuild every checkbox from the selected flags instead of editing the views
                    // in place.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            try {
                                lastOptionIndex = index;
                                lastQuestionPosition = holder.getAdapterPosition();
                                // Checking "No" clears every other option, checking any other option clears "No"
                                if ("No".equalsIgnoreCase(checkBox.getText().toString()) && isChecked) {
                                    // Example with options Yes, Maybe and No: checking No while
                                    // Yes is selected deselects Yes and hides the row's text field
                                    // if Yes is a textarea option. It then selects No and rebinds
                                    // the row.
                                    for (int i = 0; i < finalNoOfOptions; i++) {

                                        if (!"No".equalsIgnoreCase((questions.get(holder.getAdapterPosition()).getOptions().get(i).getOption())) && questions.get(holder.getAdapterPosition()).getOptions().get(i).isSelected()) {
                                            questions.get(holder.getAdapterPosition())
                                                    .getOptions().get(i).setSelected(false);
                                            boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(i).getDependent_option_type());
                                            if (hasDependent && holder.textInput != null) {
                                                holder.textInput.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    questions.get(holder.getAdapterPosition())
                                            .getOptions().get(index).setSelected(true);
                                    notifyItemChanged(holder.getAdapterPosition());

                                } else if (isChecked) {
                                    // Checking any other option deselects a selected No the same
                                    // way and then selects this option.
                                    try {
                                        for (int i = 0; i < finalNoOfOptions; i++) {
                                            if ("No".equalsIgnoreCase((questions.get(holder.getAdapterPosition()).getOptions().get(i).getOption())) && questions.get(holder.getAdapterPosition()).getOptions().get(i).isSelected()) {
                                                questions.get(holder.getAdapterPosition())
                                                        .getOptions().get(i).setSelected(false);
                                                boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(holder.getAdapterPosition()).getOptions().get(i).getDependent_option_type());
                                                if (hasDependent && holder.textInput != null) {
                                                    holder.textInput.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                        questions.get(holder.getAdapterPosition())
                                                .getOptions().get(index).setSelected(true);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    } catch (Exception exception) {
                                        AppUtils.logException(exception);
                                    }

                                } else {
                                    // Unchecking clears only this option's flag; any text it holds
                                    // stays stored on the model.
                                    questions.get(holder.getAdapterPosition())
                                            .getOptions().get(index).setSelected(false);
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                // Sets answered to whether any option is now selected. The loop
                                // stops at the first selected one; otherwise the last iteration
                                // leaves answered false. With no options the loop does nothing and
                                // answered keeps its previous value.
                                for (int i = 0; i < finalNoOfOptions; i++) {
                                    if (questions.get(holder.getAdapterPosition()).getOptions().get(i).isSelected()) {

                                        holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener, R.color.colorPrimaryDark));
                                        questions.get(holder.getAdapterPosition()).setAnswered(true);
                                        break;

                                    } else {
                                        holder.questionText.setBackgroundColor(ContextCompat.getColor((Context) listener, R.color.inactive_background_color));
                                        questions.get(holder.getAdapterPosition()).setAnswered(false);
                                    }
                                }
                                // Rebinds every row after the single-row rebind above, then tells
                                // the listener about this row's question.
                                notifyDataSetChanged();
                                if (listener != null) {
                                    listener.onQuestionSelected(holder.currentQuestion);
                                }
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }
                        }
                    });

                    // Indents the checkbox column; it is set again for each option with the same
                    // value.
                    holder.answerList.setPadding(32, 0, 0, 0);
                    holder.answerList.addView(checkBox);
                    if (hasDependent) {
                        holder.answerList.addView(holder.textInput);
                    }
                } catch (Exception exception) {
                    AppUtils.logException(exception);
                    // A failing option, such as one with a non-numeric id, stops the loop. Options
                    // added before it stay on screen, and later ones are not built.
                    break;
                }
            }
        }

    }

    /**
     * Told when an option of a question is chosen; the adapter only stores the reference.
     */
    public interface AnswerListener {
        void onOptionSelected(HealthScoreQuestionsModel.Datum question);
    }

    /**
     * Lets the host's next button be switched by the single-choice click handler. It passes false
     * when a plain option is picked in a question that has a textarea option, and true when a
     * textarea option is clicked while its field is visible.
     */
    public interface NextButtonListener {

        void setNextButtonEnabled(boolean isEnabled);
    }

    /**
     * Returns true only when the question has a selected textarea option whose stored text is
     * blank. Whitespace-only text counts as blank because of trim. If that option is selected
     * and holds text, this marks that option selected and the question answered, reports
     * selectedQuestion to the listener, and returns false. An empty options list gives false, and
     * so does any exception, such as null options.
     */
    public boolean validateQuestion(int position) {
        try {
            // Textarea options are checked in list order, and the method returns at the first
            // selected one. A later selected textarea option is never reached.
            for (int i = 0; i < (questions.get(position)).getOptions().size(); i++) {
                boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(position).getOptions().get(i).getDependent_option_type());
                if (hasDependent) {
                    boolean optionSelected = questions.get(position).getOptions().get(i).isSelected();
                    String explanation = questions.get(position).getOptions().get(i).getText_option();
                    boolean blank = explanation == null || explanation.trim().isEmpty();
                    if (optionSelected && blank) {
                        Log.d("tester---", " onValidation true");
                        return true;
                    }
                    if (optionSelected && !blank) {
                        // The option is already selected here, so this call changes nothing. The
                        // answered flag and the listener call are what take effect.
                        questions.get(position).getOptions().get(i).setSelected(true);
                        questions.get(position).setAnswered(true);
                        // A null listener throws here. The catch logs it and false is returned,
                        // the same result as for a filled field.
                        listener.onQuestionSelected(selectedQuestion);
                        return false;
                    }
                }
            }
            Log.d("tester---", " onNextButton false");
            return false;
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        return false;
    }

    /**
     * Returns true only when the question has a textarea option and currentTextInput is visible
     * and blank after trimming. A question without a textarea option, or any exception, gives
     * false.
     */
    public boolean isTextInputEmpty(int position) {
        try {
            for (int i = 0; i < (questions.get(position)).getOptions().size(); i++) {
                boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(position).getOptions().get(i).getDependent_option_type());
                if (hasDependent) {
                    if (currentTextInput != null && currentTextInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty((currentTextInput.getText()).toString().trim())) {
                        Log.d("tester---", " onValidation true");
                        return true;
                    } else {
                        Log.d("tester---", " onValidation false");
                    }
                    // Returns after the first textarea option whatever the result, so later
                    // options are never looked at.
                    return false;

                }
            }
            Log.d("tester---", " outside false");
            return false;
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        return false;
    }

    /**
     * Same test as isTextInputEmpty without the blank check: true when the question has a textarea
     * option and currentTextInput is visible.
     */
    public boolean isTextInputVisible(int position) {

        try {
            for (int i = 0; i < (questions.get(position)).getOptions().size(); i++) {
                boolean hasDependent = "textarea".equalsIgnoreCase(questions.get(position).getOptions().get(i).getDependent_option_type());
                if (hasDependent) {
                    if (currentTextInput != null && currentTextInput.getVisibility() == View.VISIBLE) {
                        Log.d("tester---", " onValidation true");
                        return true;
                    } else {
                        Log.d("tester---", " onValidation false");
                    }
                    return false;

                }
            }
            return false;
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        // Unlike the other checks, a failure here reports true.
        return true;
    }


    // Method to set questions data and notify the adapter
    public void setQuestions(List questions) {
        // The new list is used as given and every row is rebound, so the views show whatever
        // selections its items already carry.
        this.questions = questions;
        notifyDataSetChanged();  // Refresh the adapter with new data
    }

}
