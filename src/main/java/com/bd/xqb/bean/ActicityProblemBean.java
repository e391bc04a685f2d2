/*
 * Holds one question with a title, four choice strings, an integer answer, an order value and
 * parsing text.
 */
package com.bd.xqb.bean;

//答题
public class ActicityProblemBean {
    public int answer, order;
    public String title, choice_one, choice_two, choice_three, choice_four, parsing;
}
