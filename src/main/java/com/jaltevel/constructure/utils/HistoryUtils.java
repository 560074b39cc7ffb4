/*
 * Keeps search history as one comma-separated string stored through SpUtils under HISTORY_TAGS.
 * New tags go at the end, so the list reads oldest first. putHistoryTags checks isExist before
 * writing, so each tag is stored once. getHistoryTags splits the string into a fresh list, and
 * clearHistory removes the key.
 */
package com.jaltevel.constructure.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 历史记录搜索工具
 */
public class HistoryUtils {

    //历史标签
    public static final String HISTORY_TAGS = "historyTags";

    /**
     * 获取历史标签
     */
    public static List<String> getHistoryTags() {
        List<String> historyTagList = new ArrayList<>();

        String historyTags = SpUtils.getString(HISTORY_TAGS);
        if(!TextUtils.isEmpty(historyTags)) {
            // The trailing comma leaves no empty last element, because String.split drops trailing
            // empty strings: "a,b," gives [a, b].
            historyTagList.addAll(Arrays.asList(historyTags.split(",")));
        }
        return historyTagList;
    }

    /**
     * put标签
     */
    public static void putHistoryTags(String str) {
        if(isExist(str)) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String historyTags = SpUtils.getString(HISTORY_TAGS);
        if(!TextUtils.isEmpty(historyTags)) {
            stringBuilder.append(historyTags);
        }

        // Each tag is followed by a comma, so adding "a" then "b" stores "a,b,".
        stringBuilder.append(str).append(",");

        SpUtils.putString(HISTORY_TAGS, stringBuilder.toString());
    }

    private static boolean isExist(String str) {
        String historyTags = SpUtils.getString(HISTORY_TAGS);
        if(!TextUtils.isEmpty(historyTags)) {
            String[] tags = historyTags.split(",");
            for(int i = 0; i < tags.length; ++i) {
                // The match is exact and case-sensitive against each stored tag.
                if(str.equals(tags[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 清空记录
     */
    public static void clearHistory() {
        SpUtils.removeString(HISTORY_TAGS);
    }
}
