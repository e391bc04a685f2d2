/*
 * Shows a quiz of problems with up to four choices each and records one selected choice per
 * problem in selectedAnswers, keyed by the problem's row position. selectChoice toggles or
 * replaces a selection, redraws, and tells the listener whether every row has a selection.
 * setShowParsing(true) snapshots the full list once into allProblems, switches the keys to
 * positions in that list and removes correctly answered problems from the data, leaving wrong or
 * unanswered ones with their explanations. setShowParsing(false) clears the selections and
 * restores the full list. isAllCorrect compares the selections with each problem's answer.
 */
package com.bd.xqb.adpt;

import android.text.TextUtils;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.ActivityProblemsHolder;
import com.bd.xqb.bean.ActicityProblemBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityProblemsAdapter extends BaseAdapter {

    /**
     * Receives, after each selection change, whether the number of selections equals the number of
     * rows.
     */
    private OnAnswerCheckListener listener;
    //选中答案
    private Map<Integer, Integer> selectedAnswers = new HashMap<>();
    /**
     * Snapshot of the full problem list, filled on the first switch into parsing and restored when
     * leaving it.
     */
    private List<ActicityProblemBean> allProblems;
    private List<ActicityProblemBean> remainingProblems;
    private boolean showParsing = false;

    /**
     * 去掉答对的，剩下的题目
     */
    private void removeAnsweredProblems() {
        remainingProblems.clear();
        // A selection is correct when its choice index equals bean.answer; for example key 2 with
        // value 1 removes allProblems[2] from the data if its answer is 1.
        for (Map.Entry<Integer, Integer> entry : selectedAnswers.entrySet()) {
            ActicityProblemBean bean = allProblems.get(entry.getKey());
            if (bean.answer == entry.getValue()) {
                // Removing by object instead of by position keeps earlier removals from shifting
                // the rows that later keys point to.
                getData().remove(bean);
            }
        }
        notifyDataSetChanged();
    }

    private void notifyAnswerState() {
        // With 3 rows and 3 selections this reports true; toggling one selection off drops it back
        // to false.
        listener.onAnswerStateChanged(selectedAnswers.size() == mData.size());
    }

    public ActivityProblemsAdapter(OnAnswerCheckListener listener) {
        super(R.layout.h_activity_problems);
        this.listener = listener;
        allProblems = new ArrayList<>();
        remainingProblems = new ArrayList<>();
    }

    public void selectChoice(int problemIndex, int choiceIndex) {
        // While parsing, selections are keyed by the row's position in the full list, as bind reads them.
        if (showParsing) {
            problemIndex = allProblems.indexOf(getItem(problemIndex));
        }
        // Picking the choice that is already selected clears it, and picking another replaces it,
        // so each problem keeps at most one selection.
        if (selectedAnswers.containsKey(problemIndex)) {
            if (selectedAnswers.get(problemIndex) == choiceIndex) {
                selectedAnswers.remove(problemIndex);
            } else {
                selectedAnswers.put(problemIndex, choiceIndex);
            }
        } else {
            selectedAnswers.put(problemIndex, choiceIndex);
        }
        notifyDataSetChanged();
        notifyAnswerState();
    }

    protected void bind(final ActivityProblemsHolder holder, ActicityProblemBean bean) {
        // Registers the four choice rows for the quick adapter's child-click callback, through
        // which the host receives taps on choices.
        holder.addOnClickListener(R.id.llChoiceOne);
        holder.addOnClickListener(R.id.llChoiceTwo);
        holder.addOnClickListener(R.id.llChoiceThree);
        holder.addOnClickListener(R.id.llChoiceFour);

        // The row's position in the full list while parsing, else in the data, matching the keys of selectedAnswers.
        int index = showParsing ? allProblems.indexOf(bean) : mData.indexOf(bean);
        holder.tvTitle.setText(bean.order + "、" + bean.title);

        holder.tvChoiceOne.setText(bean.choice_one);
        holder.tvChoiceTwo.setText(bean.choice_two);
        holder.tvChoiceThree.setText(bean.choice_three);
        holder.tvChoiceFour.setText(bean.choice_four);

        // Every checkmark is reset first, because a recycled holder may still show the previous
        // row's selection.
        holder.ivChoiceOne.setImageResource(R.drawable.icon_check_problem_n);
        holder.ivChoiceTwo.setImageResource(R.drawable.icon_check_problem_n);
        holder.ivChoiceThree.setImageResource(R.drawable.icon_check_problem_n);
        holder.ivChoiceFour.setImageResource(R.drawable.icon_check_problem_n);

        // Empty choices are hidden, so a problem with fewer than four options shows only the ones
        // it has.
        holder.llChoiceOne.setVisibility(TextUtils.isEmpty(bean.choice_one) ? View.GONE : View.VISIBLE);
        holder.llChoiceTwo.setVisibility(TextUtils.isEmpty(bean.choice_two) ? View.GONE : View.VISIBLE);
        holder.llChoiceThree.setVisibility(TextUtils.isEmpty(bean.choice_three) ? View.GONE : View.VISIBLE);
        holder.llChoiceFour.setVisibility(TextUtils.isEmpty(bean.choice_four) ? View.GONE : View.VISIBLE);

        if (showParsing && !TextUtils.isEmpty(bean.parsing)) {
            holder.tvParsing.setText("答题解析：" + bean.parsing);
            holder.tvParsing.setVisibility(View.VISIBLE);
        } else {
            holder.tvParsing.setVisibility(View.GONE);
        }

        if (selectedAnswers.containsKey(index)) {
            // Values 0 to 3 mark the first to fourth choice; any other value leaves every
            // checkmark unselected.
            switch (selectedAnswers.get(index)) {
                case 0:
                    holder.ivChoiceOne.setImageResource(R.drawable.icon_check_problem_p);

                    break;
                case 1:
                    holder.ivChoiceTwo.setImageResource(R.drawable.icon_check_problem_p);
                    break;
                case 2:
                    holder.ivChoiceThree.setImageResource(R.drawable.icon_check_problem_p);
                    break;
                case 3:
                    holder.ivChoiceFour.setImageResource(R.drawable.icon_check_problem_p);
                    break;
            }
        } else {
            holder.ivChoiceOne.setImageResource(R.drawable.icon_check_problem_n);
            holder.ivChoiceTwo.setImageResource(R.drawable.icon_check_problem_n);
            holder.ivChoiceThree.setImageResource(R.drawable.icon_check_problem_n);
            holder.ivChoiceFour.setImageResource(R.drawable.icon_check_problem_n);
        }
    }

    /**
     * 显示解析
     */
    public void setShowParsing(boolean showParsing) {
        this.showParsing = showParsing;
        if (this.showParsing) {
            // Filled only while empty, so later switches into parsing keep the original full list
            // and not the already filtered data.
            if (allProblems.isEmpty()) {
                allProblems.addAll(getData());
            }
            removeAnsweredProblems();
        } else {
            // Leaving parsing discards all selections, so the quiz restarts with nothing chosen.
            selectedAnswers.clear();
            remainingProblems.clear();
            // Copies the snapshot back into the data, bringing back the problems that were removed
            // while parsing.
            replaceAll(allProblems);
        }
    }

    /**
     * 判断所有题目用户都答对了没
     */
    public boolean isAllCorrect() {
        for (Map.Entry<Integer, Integer> entry : selectedAnswers.entrySet()) {
            // Compares with the item at the key's position in the full list while parsing, else in
            // the data. Unanswered problems never count as wrong, and with no selections the result is true.
            ActicityProblemBean bean = showParsing ? allProblems.get(entry.getKey()) : (ActicityProblemBean) getItem(entry.getKey());
            if (entry.getValue() != bean.answer) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        ActivityProblemsHolder h = (ActivityProblemsHolder) holder;
        bind(h, (ActicityProblemBean) item);
    }

    public interface OnAnswerCheckListener {

        void onAnswerStateChanged(boolean allAnswered);

    }

}
