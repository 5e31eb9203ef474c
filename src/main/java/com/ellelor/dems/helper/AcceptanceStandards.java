/*
 * Scores acceptance-inspection batches and their measured readings. A batch's dominant-item
 * verdict is read from checkboxes in a layout, general-item pass values are multiplied together,
 * and the two are combined into a total verdict as "1"/"0" strings. For measured readings,
 * calScore, calOverRange and singleScore branch on the item's calculate-type letter. They take the
 * allowed bounds either straight from the expression strings or by putting editH into the
 * expression with formatExpression and evaluating it with JEval. calScore gives each in-range
 * reading an equal share of 100 and returns 0 when a reading passes the multiplied outer limit,
 * while calOverRange returns only that 0/1 limit verdict. The other static helpers average scores,
 * turn samples into differences from a baseline and turn percentages into rates.
 */
package com.ellelor.dems.helper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.DominantItemInfo;
import com.ellelor.dems.model.bean.accept.GeneralItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;

/**
 * 验收报审类型合规性判断
 */

public class AcceptanceStandards {

    /**
     * 主控项 判断该批次是否合格
     */
    public static String dominantItemCheckResult(BatchInfo item, LinearLayout llDominantItem) {
        // Rows are found by view id 100 + index, so the layout must have been built with those ids
        // in the same order as getDominantItem(); if a row is missing, itemView is null and the
        // next call throws.
        List<DominantItemInfo> dominantItems = item.getDominantItem();
        if (dominantItems != null) {
            for (int i = 0; i < dominantItems.size(); i++) {
                View itemView = llDominantItem.findViewById(100 + i);
                CheckBox cbItem = (CheckBox) itemView.findViewById(R.id.cb_dominant_item);
                CheckBox cbItemOk = (CheckBox) itemView.findViewById(R.id.cb_dominant_item_ok);
                // A row only counts when its item box is checked, and a checked item whose ok box
                // is unchecked fails the whole batch at once. Unchecked items are ignored, so a
                // list with nothing checked passes.
                if (cbItem.isChecked()) {
                    if (!cbItemOk.isChecked()) {
                        return "0";
                    }
                }
            }
            return "1";
        } else {
            // A null item list fails with "0", while an empty list reaches the loop and passes
            // with "1".
            return "0";
        }
    }

    /**
     * 一般项 各子项结果连乘
     */
    public static String generalItemCheckResult(String[] generalItem, List<String> data) {
        // The empty case looks at data, not generalItem: no data passes with "1" even when
        // generalItem holds "0" entries.
        if (data.size() == 0) {
            return "1";
        } else {
            int product = 1;
            for (int i = 0; i < generalItem.length; i++) {
                // Null entries are skipped and so act as 1. With 0/1 entries the product is "1"
                // only if every non-null entry is "1", e.g. {"1", null, "0"} gives "0". A
                // non-integer entry throws NumberFormatException.
                if (generalItem[i] != null) {
                    product *= Integer.parseInt(generalItem[i]);
                }
            }
            return product + "";
        }
    }

    /**
     * 主控项×一般项
     */
    public static String totalCheckResult(String dominantItem, String generalItem) {
        // Both strings must parse as integers; with 0/1 inputs this acts as a logical AND, e.g.
        // "1" and "0" give "0".
        return (Integer.parseInt(dominantItem) * Integer.parseInt(generalItem)) + "";
    }


    /**
     * 数据落在 ±singleArea 范围内的得分（百分制）
     */
    @Deprecated
    public static int calScore(ArrayList<String> dataList, int singleArea) {
        // The score is the sum of equal integer shares for readings inside the inclusive band
        // [-singleArea, singleArea]; with singleArea 5, both -5 and 5 score.
        int score = 0;
        try {
            int n = dataList.size();
            if (n <= 0) {
                return score;
            }
            // Integer division drops the remainder, so full marks need n to divide 100: with 3
            // readings each is worth 33 and the best score is 99.
            int singleScore = 100 / n;
            for (int i = 0; i < dataList.size(); i++) {
                if (Float.parseFloat(dataList.get(i)) >= singleArea * -1 && Float.parseFloat(dataList.get(i)) <= singleArea) {
                    score = score + singleScore;
                }
            }

        } catch (NumberFormatException e) {
            // A non-numeric reading stops the loop, and the score built up to that point is
            // returned.
            e.printStackTrace();
        }
        return score;
    }

    /**
     * 数据落在 [min, max] 范围内的得分（百分制），超出 1.5 倍范围时得分为0
     */
    public static int calScore(ArrayList<String> dataList, int min, int max) {
        int score = 0;
        try {
            int n = dataList.size();
            if (n <= 0) {
                return score;
            }
            // Same integer share as the band version: 3 readings are worth 33 each.
            int singleScore = 100 / n;
            for (int i = 0; i < dataList.size(); i++) {
                if (Float.parseFloat(dataList.get(i)) >= min && Float.parseFloat(dataList.get(i)) <= max) {
                    score = score + singleScore;
                } else if (Float.parseFloat(dataList.get(i)) < min * 1.5 && Float.parseFloat(dataList.get(i)) < min) {
                    return 0;
                } else if (Float.parseFloat(dataList.get(i)) > max * 1.5) {
                    return 0;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return score;
    }

    /**
     * 返回绝对值最大的数据
     */
    public static String absoluteValue(ArrayList<String> dataList) {
        // The comparison is strict, so on ties the earliest reading wins, and the original string,
        // sign included, is returned: "-3", "2", "3" give "-3". An empty list fails at
        // absValues[0].
        float[] absValues = new float[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            absValues[i] = Math.abs(Float.parseFloat(dataList.get(i)));
        }
        float max = absValues[0];
        int maxIndex = 0;
        for (int i = 0; i < absValues.length; i++) {
            if (absValues[i] > max) {
                max = absValues[i];
                maxIndex = i;
            }
        }
        return dataList.get(maxIndex);
    }

    /**
     * 按计算类型计算一般项得分（百分制，保留两位小数），有数据超出允许倍数范围时得分为0
     */
    public static float calScore(ArrayList<String> dataList, GeneralItemInfo itemInfo) {
        // The expression strings hold the bounds, and allowMaxValue and allowMinValue are
        // multipliers that widen those bounds into the outer limit past which the whole score
        // drops to 0.
        String calculateType = itemInfo.getCalculateType();
        float allowMaxValue = itemInfo.getAllowMaxValue();
        float allowMinValue = itemInfo.getAllowMinValue();
        String allowMaxExpression = itemInfo.getAllowMaxExpression();
        String allowMinExpression = itemInfo.getAllowMinExpression();

        float itemScore = 0;
        int n = dataList.size();
        // Empty data scores 0 here, whereas generalItemCheckScore(List) reports 100 when there are
        // no scores.
        if (n <= 0) {
            return Float.parseFloat(String.format("%.2f", itemScore));
        }
        try {
            // Float shares avoid the integer loss of the older overloads: 3 readings add 33.333...
            // each, and the sum formats to 100.00 at the end.
            float singleScore = 100.0f / n;
            // Type A is a fixed lower bound, parsed from the min expression as a plain number with
            // no substitution.
            if (StringUtils.equals("A", calculateType)) {//允许最小值  长 >= x
                float allowMinV = Float.parseFloat(allowMinExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Float.parseFloat(dataList.get(i)) >= allowMinV) {
                        itemScore += singleScore;
                    } else {
                        // Below the bound but at or above allowMinV * allowMinValue, a reading
                        // only earns nothing; anything lower zeroes the score. E.g. bound 10,
                        // multiplier 0.8: 9 earns nothing, 7 returns 0.
                        if (Float.parseFloat(dataList.get(i)) >= allowMinV * allowMinValue) { // 允许的下限倍数范围内
                            continue;
                        } else {
                            if (Float.parseFloat(dataList.get(i)) < allowMinV) {
                                return 0;
                            }
                        }
                    }
                }
            } else if (StringUtils.equals("B", calculateType)) {//允许最大值  长 <= e1
                /* 带占位符的表达式 */
                String reFormatExpression = formatExpression(itemInfo.getEditH(), allowMaxExpression);
                // Type B's max expression may contain letters, which formatExpression replaces
                // with editH before JEval evaluates the result, e.g. "a/2" with editH "40" becomes
                // "40/2" and gives 20.
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reFormatExpression));
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Float.parseFloat(dataList.get(i)) <= allowMaxV) {
                            itemScore += singleScore;
                        } else {
                            //超出允许的上限倍数
                            if (Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                                // A reading over the bound but not past allowMaxV * allowMaxValue
                                // only earns nothing. E.g. bound 20, multiplier 1.5: 25 earns
                                // nothing, 31 returns 0.
                                return 0;
                            }
                        }
                    }
                } catch (EvaluationException e) {
                    // The exception is thrown while evaluating, before the loop, so an expression
                    // JEval cannot evaluate leaves the score at 0.
                    e.printStackTrace();
                }

            } else if (StringUtils.equals("C", calculateType)) {//允许范围值  e1 <=长<=e2
                // Type C puts editH into both bound expressions, so each bound can depend on the
                // same value.
                String editH = itemInfo.getEditH();
                /* 带占位符的表达式 */
                String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
                String reAllowMinFormatExpression = formatExpression(editH, allowMinExpression);
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                    float allowMinV = Float.parseFloat(evaluator.evaluate(reAllowMinFormatExpression));
                    // Readings within [min, max] inclusive score. Outside that, a reading zeroes
                    // the score when it is past max * allowMaxValue, or below both min and min *
                    // allowMinValue; && binds tighter than ||, which pairs the two lower tests.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Float.parseFloat(dataList.get(i)) >= allowMinV && Float.parseFloat(dataList.get(i)) <= allowMaxV) {
                            itemScore += singleScore;
                        } else {
                            //超出允许的上下限倍数
                            if (Float.parseFloat(dataList.get(i)) < allowMinV * allowMinValue && Float.parseFloat(dataList.get(i)) < allowMinV
                                    || Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                                return 0;
                            }
                        }

                    }
                } catch (EvaluationException e) {
                    e.printStackTrace();
                }
            } else if (StringUtils.equals("D", calculateType)) {//宽（w）、长（长)
                /* 带占位符的表达式 */
                String editH = itemInfo.getEditH();
                float allowMaxVal = itemInfo.getAllowMaxVal();
                String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
                String reAllowMinFormatExpression = formatExpression(editH, allowMinExpression);
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                    float allowMinV = Float.parseFloat(evaluator.evaluate(reAllowMinFormatExpression));
                    // Type D clamps the evaluated bounds by the item's allowMaxVal. The max is
                    // capped at it, and a min whose magnitude exceeds it becomes ±allowMaxVal with
                    // its sign kept. E.g. with allowMaxVal 30, bounds of 45 and -40 become 30 and
                    // -30, while a min of 25 is left as is.
                    allowMaxV = allowMaxV > allowMaxVal ? allowMaxVal : allowMaxV;
                    allowMinV = Math.abs(allowMinV) > allowMaxVal ? (allowMinV < 0 ? -allowMaxVal : allowMaxVal) : allowMinV;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Float.parseFloat(dataList.get(i)) >= allowMinV && Float.parseFloat(dataList.get(i)) <= allowMaxV) {
                            itemScore += singleScore;
                        } else {
                            //超出允许的上下限倍数
                            if (Float.parseFloat(dataList.get(i)) < allowMinV * allowMinValue && Float.parseFloat(dataList.get(i)) < allowMinV
                                    || Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                                return 0;
                            }
                        }
                    }
                } catch (EvaluationException e) {
                    e.printStackTrace();
                }


            } else if (StringUtils.equals("E", calculateType)) {//允许最大值，不超过 allowMaxVal
                String editH = itemInfo.getEditH();
                float allowMaxVal = itemInfo.getAllowMaxVal();
                String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                    // Type E caps the evaluated max at allowMaxVal and then scores like type B.
                    allowMaxV = allowMaxV > allowMaxVal ? allowMaxVal : allowMaxV;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Float.parseFloat(dataList.get(i)) <= allowMaxV) {
                            itemScore += singleScore;
                        } else {
                            //超出允许的上限倍数
                            if (Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                                return 0;
                            }
                        }
                    }
                } catch (EvaluationException e) {
                    e.printStackTrace();
                }
            } else if (StringUtils.equals("F", calculateType)) {//允许范围值
                // Type F parses both bounds as plain numbers with no substitution, then applies
                // the same range and outer-limit test as type C.
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                float allowMinV = Float.parseFloat(allowMinExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Float.parseFloat(dataList.get(i)) >= allowMinV && Float.parseFloat(dataList.get(i)) <= allowMaxV) {
                        itemScore += singleScore;
                    } else {
                        //超出允许的上下限倍数
                        if (Float.parseFloat(dataList.get(i)) < allowMinV * allowMinValue && Float.parseFloat(dataList.get(i)) < allowMinV
                                || Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                            return 0;
                        }
                    }
                }
            } else if (StringUtils.equals("G", calculateType)) {//允许最大值
                // Type G parses a plain-number max and then scores like type B.
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Float.parseFloat(dataList.get(i)) <= allowMaxV) {
                        itemScore += singleScore;
                    } else {
                        if (Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue && Float.parseFloat(dataList.get(i)) > allowMaxV) {
                            return 0;
                        }
                    }
                }
            } else if (StringUtils.equals("H", calculateType)) {
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                String[] doubleDataList = new String[dataList.size()];
                dataList.toArray(doubleDataList);
                CommUtil.getMinNum(doubleDataList);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Math.abs(Double.parseDouble(dataList.get(i))) <= Math.abs(allowMaxV)) {
                        itemScore += singleScore;
                    } else {
                        if (Math.abs(Float.parseFloat(dataList.get(i))) > Math.abs(allowMaxV * allowMaxValue)) {
                            return 0;
                        }
                    }
                }
            } else if (StringUtils.equals("I", calculateType)) {
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                String[] doubleDataList = new String[dataList.size()];
                dataList.toArray(doubleDataList);
                CommUtil.getMaxNum(doubleDataList);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Math.abs(Double.parseDouble(dataList.get(i))) <= Math.abs(allowMaxV)) {
                        itemScore += singleScore;
                    } else {
                        if (Math.abs(Float.parseFloat(dataList.get(i))) > Math.abs(allowMaxV * allowMaxValue)) {
                            return 0;
                        }
                    }
                }
            }

        } catch (NumberFormatException e) {
            // A non-numeric reading or bound ends scoring, and whatever was added before it is
            // rounded and returned.
            e.printStackTrace();
        }
        // An unknown calculate type matches no branch, adds nothing and so yields 0.0. Rounding to
        // two decimals works by formatting and parsing back.
        return Float.parseFloat(String.format("%.2f", itemScore));
    }

    /**
     * 占位符（字母）替换成真实值
     */
    public static String formatExpression(String editH, String formatExpression) {
        // Each single ASCII letter is replaced by editH, so a multi-letter name is substituted
        // letter by letter: "ab+1" with "3" becomes "33+1". editH is used as a replaceAll
        // replacement string, where '$' and '\' have special meaning.
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(formatExpression);
        return m.replaceAll(editH);
    }

    /**
     * Accepts an optional sign, then an integer without leading zeros, a decimal whose integer
     * part has no leading zero, or zeros followed by a fraction. "0" alone is accepted too:
     * "-12.5" and "+0.3" pass, while "012", "1.", ".5" and "-0" fail. An empty string throws at
     * charAt(0).
     */
    public static boolean isNumeric(String num) {
        boolean rtn = false;
        String digits = num;
        // The non-short-circuit | evaluates both sides, but the result is the same as ||.
        if (num.charAt(0) == '-' | num.charAt(0) == '+')
            digits = num.substring(1);
        rtn = digits.matches("^[1-9][0-9]*\\.[0-9]+$|^[1-9][0-9]*$|^0+\\.[0-9]+$");
        if (rtn == false) {
            if (num.equals("0"))
                rtn = true;
        }
        return rtn;
    }

    /**
     * 用于检测是否满足基本要求
     *
     * @return 1 为合格
     */
    public static int calOverRange(ArrayList<String> dataList, GeneralItemInfo itemInfo) {
        // Only the outer-limit part of calScore's rules is checked here, so readings between a
        // bound and its multiplied limit pass.
        String calculateType = itemInfo.getCalculateType();
        float allowMaxValue = itemInfo.getAllowMaxValue();
        float allowMinValue = itemInfo.getAllowMinValue();
        String allowMaxExpression = itemInfo.getAllowMaxExpression();
        String allowMinExpression = itemInfo.getAllowMinExpression();
        try {
            int n = dataList.size();
            if (n <= 0) {
                // Empty data counts as passing.
                return 1;
            }
            // Type A returns 0 only when a reading is below both the bound and bound *
            // allowMinValue.
            if (StringUtils.equals("A", calculateType)) {//允许最小值  长 >= x
                float allowMinV = Float.parseFloat(allowMinExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    //超出允许的下限倍数
                    if (Float.parseFloat(dataList.get(i)) < allowMinV * allowMinValue && Float.parseFloat(dataList.get(i)) < allowMinV) {
                        return 0;
                    }
                }
            } else if (StringUtils.equals("B", calculateType)) {//允许最大值  长 <= e1
                /* 带占位符的表达式 */
                String reFormatExpression = formatExpression(itemInfo.getEditH(), allowMaxExpression);
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reFormatExpression));
                    for (int i = 0; i < dataList.size(); i++) {
                        //超出允许的上限倍数
                        if (Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                            return 0;
                        }
                    }
                } catch (EvaluationException e) {
                    e.printStackTrace();
                }

            } else if (StringUtils.equals("C", calculateType)) {//允许范围值  e1 <=长<=e2
                String editH = itemInfo.getEditH();
                /* 带占位符的表达式 */
                String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
                String reAllowMinFormatExpression = formatExpression(editH, allowMinExpression);
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                    float allowMinV = Float.parseFloat(evaluator.evaluate(reAllowMinFormatExpression));
                    for (int i = 0; i < dataList.size(); i++) {
                        //超出允许的上下限倍数
                        if (Float.parseFloat(dataList.get(i)) < allowMinV * allowMinValue && Float.parseFloat(dataList.get(i)) < allowMinV
                                || Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                            return 0;
                        }

                    }
                } catch (EvaluationException e) {
                    e.printStackTrace();
                }
            } else if (StringUtils.equals("D", calculateType)) {//宽（w）、长（长)
                /* 带占位符的表达式 */
                String editH = itemInfo.getEditH();
                String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
                String reAllowMinFormatExpression = formatExpression(editH, allowMinExpression);
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                    float allowMinV = Float.parseFloat(evaluator.evaluate(reAllowMinFormatExpression));
                    // Types D and E cap the evaluated max at a fixed 30 here, instead of the
                    // item's allowMaxVal used by calScore, and D leaves the min unclamped.
                    allowMaxV = allowMaxV > 30 ? 30 : allowMaxV;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Float.parseFloat(dataList.get(i)) < allowMinV * allowMinValue && Float.parseFloat(dataList.get(i)) < allowMinV
                                || Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                            return 0;
                        }
                    }
                } catch (EvaluationException e) {
                    e.printStackTrace();
                }


            } else if (StringUtils.equals("E", calculateType)) {//允许最大值，不超过30
                String editH = itemInfo.getEditH();
                String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
                Evaluator evaluator = new Evaluator();
                try {
                    float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                    allowMaxV = allowMaxV > 30 ? 30 : allowMaxV;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                            return 0;
                        }
                    }
                } catch (EvaluationException e) {
                    e.printStackTrace();
                }
            } else if (StringUtils.equals("F", calculateType)) {//允许范围值
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                float allowMinV = Float.parseFloat(allowMinExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    //超出允许的上下限倍数
                    if (Float.parseFloat(dataList.get(i)) < allowMinV * allowMinValue && Float.parseFloat(dataList.get(i)) < allowMinV
                            || Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue) {
                        return 0;
                    }
                }
            } else if (StringUtils.equals("G", calculateType)) {//允许最大值
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue && Float.parseFloat(dataList.get(i)) > allowMaxV) {
                        return 0;
                    }
                }
            } else if (StringUtils.equals("H", calculateType)) {
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Math.abs(Float.parseFloat(dataList.get(i))) > Math.abs(allowMaxV * allowMaxValue) && Math.abs(Float.parseFloat(dataList.get(i))) > Math.abs(allowMaxV)) {
                        return 0;
                    }
                }
            } else if (StringUtils.equals("I", calculateType)) {
                float allowMaxV = Float.parseFloat(allowMaxExpression);
                for (int i = 0; i < dataList.size(); i++) {
                    if (Float.parseFloat(dataList.get(i)) > allowMaxV * allowMaxValue && Float.parseFloat(dataList.get(i)) > allowMaxV) {
                        return 0;
                    }

                }
            }
            // Reaching the end without a zero returns 1. A JEval error is caught inside its branch
            // and also arrives here, and a NumberFormatException falls through to the final 1, so
            // unparsable input counts as passing.
            return 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 一般项 求各得分的均值（取整）
     */
    public static int generalItemCheckScore(int[] maxNum) {
        if (maxNum.length == 0) {
            return 0;
        } else {
            int sum = 0;
            for (int i = 0; i < maxNum.length; i++) {
                sum += maxNum[i];
            }
            // Integer division truncates: 90, 85 and 80 sum to 255 and average 85, while 90 and 85
            // give 87.
            return sum / maxNum.length;
        }
    }

    /**
     * 一般项 求各得分的均值（保留两位小数），无数据时为100
     */
    public static String generalItemCheckScore(List<String> maxNum) {
        if (maxNum.size() == 0) {
            // No scores are reported as a full "100.00".
            return String.format("%.2f", 100f);
        } else {
            float sum = 0;
            for (int i = 0; i < maxNum.size(); i++) {
                sum += Float.parseFloat(maxNum.get(i));
            }
            // Each entry must parse as a float, and the mean is formatted to two decimals: "90"
            // and "85.5" give "87.75".
            return String.format("%.2f", sum / maxNum.size());
        }
    }

    /**
     * 一般符合率(Eligible rate)
     * 总的平均符合率
     */
    public static float calTotalEligibleRate(float[] eligibs) {
        if (eligibs.length == 0) {
            // An empty array returns 0 instead of dividing by zero.
            return 0;
        } else {
            float sum = 0;
            for (int i = 0; i < eligibs.length; i++) {
                sum += eligibs[i];
            }
            return sum / eligibs.length;
        }
    }

    /**
     * 计算单个数值的得分
     */
    public static String singleScore(String data, GeneralItemInfo itemInfo) {
        // Returns "1" when the single reading lies inside the bounds of its calculate type and "0"
        // otherwise; no outer tolerance band is applied.
        String calculateType = itemInfo.getCalculateType();
        String allowMaxExpression = itemInfo.getAllowMaxExpression();
        String allowMinExpression = itemInfo.getAllowMinExpression();
        float allowMaxValue = itemInfo.getAllowMaxValue();

        if (StringUtils.equals("A", calculateType)) {//允许最小值  长 >= x
            float allowMinV = Float.parseFloat(allowMinExpression);
            if (Float.parseFloat(data) >= allowMinV) {
                return "1";
            } else {
                return "0";
            }
        } else if (StringUtils.equals("B", calculateType)) {//允许最大值  长 <= e1
            /* 带占位符的表达式 */
            String reFormatExpression = formatExpression(itemInfo.getEditH(), allowMaxExpression);
            Evaluator evaluator = new Evaluator();
            try {
                float allowMaxV = Float.parseFloat(evaluator.evaluate(reFormatExpression));
                if (Float.parseFloat(data) <= allowMaxV) {
                    return "1";
                } else {
                    return "0";
                }
            } catch (EvaluationException e) {
                e.printStackTrace();
                return "0";
            }
        } else if (StringUtils.equals("C", calculateType)) {//允许范围值  e1 <=长<=e2
            String editH = itemInfo.getEditH();
            /* 带占位符的表达式 */
            String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
            String reAllowMinFormatExpression = formatExpression(editH, allowMinExpression);
            Evaluator evaluator = new Evaluator();
            try {
                float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                float allowMinV = Float.parseFloat(evaluator.evaluate(reAllowMinFormatExpression));
                if (Float.parseFloat(data) >= allowMinV && Float.parseFloat(data) <= allowMaxV) {
                    return "1";
                } else {
                    return "0";
                }
            } catch (EvaluationException e) {
                e.printStackTrace();
                return "0";
            }
        } else if (StringUtils.equals("D", calculateType)) {//宽（w）、长（长)
            /* 带占位符的表达式 */
            String editH = itemInfo.getEditH();
            String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
            String reAllowMinFormatExpression = formatExpression(editH, allowMinExpression);
            Evaluator evaluator = new Evaluator();
            try {
                float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                float allowMinV = Float.parseFloat(evaluator.evaluate(reAllowMinFormatExpression));
                // Types D and E cap the max at a fixed 30 here, as in calOverRange, and D leaves
                // the min unclamped.
                allowMaxV = allowMaxV > 30 ? 30 : allowMaxV;
                if (Float.parseFloat(data) >= allowMinV && Float.parseFloat(data) <= allowMaxV) {
                    return "1";
                } else {
                    return "0";
                }
            } catch (EvaluationException e) {
                e.printStackTrace();
                return "0";
            }
        } else if (StringUtils.equals("E", calculateType)) {//允许最大值，不超过30
            String editH = itemInfo.getEditH();
            String reAllowMaxFormatExpression = formatExpression(editH, allowMaxExpression);
            Evaluator evaluator = new Evaluator();
            try {
                float allowMaxV = Float.parseFloat(evaluator.evaluate(reAllowMaxFormatExpression));
                allowMaxV = allowMaxV > 30 ? 30 : allowMaxV;
                if (Float.parseFloat(data) <= allowMaxV) {
                    return "1";
                } else {
                    return "0";
                }
            } catch (EvaluationException e) {
                e.printStackTrace();
                return "0";
            }
        } else if (StringUtils.equals("F", calculateType)) {//允许范围值
            float allowMaxV = Float.parseFloat(allowMaxExpression);
            float allowMinV = Float.parseFloat(allowMinExpression);
            if (Float.parseFloat(data) >= allowMinV && Float.parseFloat(data) <= allowMaxV) {
                return "1";
            } else {
                return "0";
            }
        } else if (StringUtils.equals("G", calculateType)) {//允许最大值
            float allowMaxV = Float.parseFloat(allowMaxExpression);
            if (Float.parseFloat(data) <= allowMaxV) {
                return "1";
            } else {
                return "0";
            }
        } else if (StringUtils.equals("H", calculateType)) {
            float allowMaxV = Float.parseFloat(allowMaxExpression);
            if (Math.abs(Float.parseFloat(data)) <= Math.abs(allowMaxV)) {
                return "1";
            } else {
                return "0";
            }
        } else if (StringUtils.equals("I", calculateType)) {
            float allowMaxV = Float.parseFloat(allowMaxExpression);
            if (Math.abs(Float.parseFloat(data)) <= Math.abs(allowMaxV)) {
                return "1";
            }
        }
        // Unknown types return "0". JEval errors are turned into "0", but no branch catches
        // NumberFormatException, so a non-numeric reading or plain-number bound reaches the
        // caller.
        return "0";
    }

    /**
     * 以最小值（H 类型）或最大值为基准，计算各数据与基准的差值；基准值本身只剔除一次
     */
    public static List getSample(String[] data, String calculateType) {
        List sampleData = new ArrayList();
        // Null or empty input gives an empty list, and a single element is returned as is rather
        // than as a difference.
        if (data == null || data.length == 0) {
            return sampleData;
        } else if (data.length == 1) {
            sampleData.add(data[0]);
            return sampleData;
        }

        Double minNum = 0.0;

        // The baseline comes from CommUtil.getMinNum for type H and from CommUtil.getMaxNum for
        // every other type; the variable minNum holds whichever of the two was called.
        if (StringUtils.equals(calculateType, "H")) {
            minNum = CommUtil.getMinNum(data);
        } else {
            minNum = CommUtil.getMaxNum(data);
        }

        Double[] doubleData = new Double[data.length];
        boolean signal = false;
        for (int i = 0; i < data.length; i++) {
            doubleData[i] = Double.parseDouble(data[i]);
            // Only the first element equal to the baseline is skipped, so repeats stay in the list
            // as "0.0". E.g. type H with {"3", "5", "3"} and baseline 3 gives ["2.0", "0.0"].
            if (doubleData[i] - minNum == 0 && !signal) {
                signal = true;
                continue;
            }
            // Differences become strings by Double concatenation, so they carry ".0" or long
            // floating-point digits.
            sampleData.add(doubleData[i] - minNum + "");
        }
        return sampleData;
    }

    /**
     * 一般符合率(Eligible rate) 根据均值、子项个数、允许的偏离值上限计算该项是否符合
     */
    public static String calEligible(float singleEligib, int num, float deviation) {
        // The product singleEligib * num is compared with deviation, and a zero product fails
        // outright. E.g. a mean of 0.5 over 6 items gives 3.0, which passes for deviation 3 and
        // fails for 4.
        if (singleEligib * num == 0) {
            return "0";
        } else if (singleEligib * num < deviation) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * 百分数转换为比率
     */
    public static float calEligibleRate(float num) {
        // Divides by 100, e.g. 85 becomes 0.85.
        return num / 100;
    }


}
