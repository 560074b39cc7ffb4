/*
 * Turns a list of spec entries into two display strings, one for the cash price and one for the
 * points price. Each public method prints a single value when the list has exactly one entry.
 * Otherwise it scans the list twice, once for the minimum and once for the maximum. It prints one
 * value when the two are equal, or joins them with "-" as a range.
 */
package com.jaltevel.constructure.utils;

import com.jaltevel.constructure.pojo.response.SpecsResponse;

import java.util.List;

public class PriceUtils {
    /**
     * 获取最低价格
     */
    private static double getLowerPrice(List<SpecsResponse> specsResponses) {
        // Starts at Integer.MAX_VALUE so that any real price replaces it; an empty list returns
        // this start value unchanged.
        double lower = Integer.MAX_VALUE;
        for (int i = 0; i < specsResponses.size(); i++) {
            SpecsResponse specsResponse = specsResponses.get(i);
            if (lower > specsResponse.getCashPrice()) {
                lower = specsResponse.getCashPrice();
            }
        }
        return lower;
    }

    /**
     * 获取最高价格
     */
    private static double getHigherPrice(List<SpecsResponse> specsResponses) {
        // Starts at 0, so prices at or below zero never replace it.
        double higher = 0;
        for (int i = 0; i < specsResponses.size(); i++) {
            SpecsResponse specsResponse = specsResponses.get(i);
            if (higher < specsResponse.getCashPrice()) {
                higher = specsResponse.getCashPrice();
            }
        }
        return higher;
    }

    public static String getGoodsPrice(List<SpecsResponse> specsResponses) {
        String price = "";
        // Exactly one spec skips both scans. A null list throws NullPointerException here.
        if (specsResponses.size() == 1) {
            price = "¥" + specsResponses.get(0).getCashPrice();
        } else {
            double lower = getLowerPrice(specsResponses);
            double higher = getHigherPrice(specsResponses);
            // Example: cash prices 12.5, 8.0 and 12.5 give lower 8.0 and higher 12.5, so the
            // result is "¥8.0-¥12.5"; prices 9.9 and 9.9 collapse to "¥9.9".
            price = lower == higher ? "¥" + lower : "¥" + lower + "-" + "¥" + higher;
        }
        return price;
    }

    /**
     * Same maximum scan as getHigherPrice, but over getIntegralPrice, so it also starts at 0.
     */
    private static double getHigherScore(List<SpecsResponse> specsResponses) {
        double higher = 0;
        for (int i = 0; i < specsResponses.size(); i++) {
            SpecsResponse specsResponse = specsResponses.get(i);
            if (higher < specsResponse.getIntegralPrice()) {
                higher = specsResponse.getIntegralPrice();
            }
        }
        return higher;
    }

    private static double getLowerScore(List<SpecsResponse> specsResponses) {
        double lower = Integer.MAX_VALUE;
        for (int i = 0; i < specsResponses.size(); i++) {
            SpecsResponse specsResponse = specsResponses.get(i);
            if (lower > specsResponse.getIntegralPrice()) {
                lower = specsResponse.getIntegralPrice();
            }
        }
        return lower;
    }

    public static String getGoodsScore(List<SpecsResponse> specsResponses) {
        String score = "";
        if (specsResponses.size() == 1) {
            score = specsResponses.get(0).getIntegralPrice() + "积分";
        } else {
            double lower = getLowerScore(specsResponses);
            double higher = getHigherScore(specsResponses);
            // Both bounds are doubles on this path, so points 100 and 200 print as
            // "100.0积分-200.0积分"; the single-spec branch above prints whatever type
            // getIntegralPrice returns.
            score = lower == higher ? lower + "积分" : lower + "积分" + "-" + higher + "积分";
        }
        return score;
    }
}
