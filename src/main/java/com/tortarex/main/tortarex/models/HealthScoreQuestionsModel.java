/*
 * Holds a health-score questionnaire from JSON: a status, a message and a list of questions, each
 * with a type, a lifestyle marker and a list of options. The same object can travel as a Parcel or
 * through Java serialization. In the Parcel, status goes out as one byte and the message as a
 * string. The whole question list goes through writeList, which writes each Serializable Datum,
 * with its options, by serialization. Questions and options also carry local flags, isAnswered and
 * isSelected, that are changed through setters.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HealthScoreQuestionsModel implements Parcelable, Serializable {

    public static final Parcelable.Creator<HealthScoreQuestionsModel> CREATOR = new Parcelable.Creator<HealthScoreQuestionsModel>() {
        @Override
        public HealthScoreQuestionsModel createFromParcel(Parcel in) {
            return new HealthScoreQuestionsModel(in);
        }

        @Override
        public HealthScoreQuestionsModel[] newArray(int size) {
            return new HealthScoreQuestionsModel[size];
        }
    };
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Datum> data = null;

    /**
     * Reads back in writer order: first the status byte, where any nonzero value is true, then the
     * message, then the list.
     */
    protected HealthScoreQuestionsModel(Parcel in) {
        status = in.readByte() != 0;
        message = in.readString();
        data = in.readArrayList(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Worked example: true writes byte 1 and false writes byte 0, and the constructor turns
        // byte 1 back into true.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        // writeList writes each element with writeValue. A Datum is neither Parcelable nor a basic
        // type, so it goes out as a Serializable, nested options included.
        dest.writeList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Inner, not static, and Serializable. Serializing a Datum also serializes the enclosing
     * HealthScoreQuestionsModel it refers to, which works only while the outer class stays
     * Serializable.
     */
    public class Datum implements Serializable {

        /**
         * Kept as the String from is_lifestyle_question and not parsed to a boolean here.
         */
        @SerializedName("is_lifestyle_question")
        private String isLifeStyleQue;
        @SerializedName("question_id")
        private String questionId;
        @SerializedName("question_type")
        private String questionType;
        @SerializedName("question")
        private String question;
        @SerializedName("options")
        private List<Option> options = null;
        /**
         * Has no annotation, so it defaults to false unless the JSON carries a key named
         * isAnswered.
         */
        private boolean isAnswered;

        public boolean isAnswered() {
            return isAnswered;
        }

        public void setAnswered(boolean answered) {
            isAnswered = answered;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<Option> getOptions() {
            return options;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
        }

        public String getIsLifeStyleQue() {
            return isLifeStyleQue;
        }

        public void setIsLifeStyleQue(String value) {
            isLifeStyleQue = value;
        }
    }

    /**
     * Inner and Serializable like Datum. isSelected has no annotation and starts false unless set
     * through setSelected or a JSON key of that name.
     */
    public class Option implements Serializable {
        private boolean isSelected;
        @SerializedName("option_id")
        private String optionId;
        @SerializedName("option")
        private String option;
        @SerializedName("dependent_option_type")
        private String dependent_option_type;
        @SerializedName("text_option")
        private String text_option;

        public String getText_option() {
            return text_option;
        }

        public void setText_option(String text_option) {
            this.text_option = text_option;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getDependent_option_type() {
            return dependent_option_type;
        }

        public void setDependent_option_type(String dependent_option_type) {
            this.dependent_option_type = dependent_option_type;
        }
    }

}
