/*
 * A multiple-choice question with four options and its answer text, built from a JSON array whose
 * elements are themselves arrays. CreateList reads each inner array by position, so the order of
 * the data, not any key name, decides which field gets which string.
 */
package com.dorderen.quicklearnenglish.objects;

import java.util.ArrayList;

import org.json.JSONArray;

//-------------------------------------------------------------------------

public class ObjectTestQuestions
{
    private String Question;
    private String OptionA;
    private String OptionB;
    private String OptionC;
    private String OptionD;
    private String Answer;

    //-------------------------------------------------------------------------

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOptionA() {
        return OptionA;
    }

    public void setOptionA(String optionA) {
        OptionA = optionA;
    }

    public String getOptionB() {
        return OptionB;
    }

    public void setOptionB(String optionB) {
        OptionB = optionB;
    }

    public String getOptionC() {
        return OptionC;
    }

    public void setOptionC(String optionC) {
        OptionC = optionC;
    }

    public String getOptionD() {
        return OptionD;
    }

    public void setOptionD(String optionD) {
        OptionD = optionD;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    //-------------------------------------------------------------------------

    public static ArrayList<ObjectTestQuestions> CreateList(String data) {
        ArrayList<ObjectTestQuestions> objectsList = new ArrayList<ObjectTestQuestions>();

        try {
            JSONArray arr = new JSONArray(data);

            for (int i = 0; i < arr.length(); i++) {
                // Each element must be an inner array; a JSON object here fails the cast.
                JSONArray obj = (JSONArray) arr.get(i);

                ObjectTestQuestions question = new ObjectTestQuestions();
                // Positions are fixed: 0 is the question, 1 the answer, and 2 to 5 options A to D.
                // For ["Q","x","a","b","c","d"] the answer is "x". A row shorter than six entries
                // throws from getString.
                question.Question = obj.getString(0);
                question.Answer = obj.getString(1);
                question.OptionA = obj.getString(2);
                question.OptionB = obj.getString(3);
                question.OptionC = obj.getString(4);
                question.OptionD = obj.getString(5);

                objectsList.add(question);
            }
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so one bad row discards every question.
            throw new RuntimeException(e);
        } return objectsList;
    }

    //-------------------------------------------------------------------------

}

//-------------------------------------------------------------------------
