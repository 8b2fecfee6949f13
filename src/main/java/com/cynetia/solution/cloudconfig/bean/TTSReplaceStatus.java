/*
 * Holds one replacement entry built by DriverTTSConfig: the order statuses it applies to and an
 * ordered list of regex rules that rewrite broadcast text. Callers check containsOrderStatus and
 * then pass text through getReplace.
 */
package com.cynetia.solution.cloudconfig.bean;

import androidx.annotation.NonNull;

import com.amap.api.services.support.BusinessLog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TTSReplaceStatus {
    private final ArrayList<Integer> orderStatusList = new ArrayList<>();
    private final ArrayList<TTSReplaceRules> ttsReplaceRules = new ArrayList<>();


    public void addOrderStatus(int orderStatus) {
        orderStatusList.add(orderStatus);
    }

    public void addTTSReplaceRules(TTSReplaceRules replaceRules) {
        ttsReplaceRules.add(replaceRules);
    }

    public boolean containsOrderStatus(int status) {
        // The int is boxed, so the lookup compares by value; duplicate statuses are allowed in the
        // list.
        return orderStatusList.contains(status);
    }

    public String getReplace(String ttsText) {
        String resultText = ttsText;
        for (TTSReplaceRules rules : ttsReplaceRules) {
            // Each pattern is compiled on every call, and an invalid one throws
            // PatternSyntaxException out of this method.
            Pattern pattern = Pattern.compile(rules.pattern);
            // Every rule is matched against the original ttsText, not the previous result, so only
            // the last matching rule's output is returned. For "AB" with rules A→X then B→Y, the
            // result is "AY".
            Matcher matcher = pattern.matcher(ttsText);
            if (matcher.find()) {
                resultText = matcher.replaceAll(rules.replace);
                BusinessLog.info("sctxPlayTTS", "ttsReplace", "origin : " + ttsText + " | replace : " + resultText);
            }
        }
        return resultText;
    }

    @Override
    public String toString() {
        return "{" +
                "orderStatusList=" + orderStatusList +
                ", ttsReplaceRules=" + ttsReplaceRules +
                '}';
    }

    public static class TTSReplaceRules {
        public String pattern;
        public String replace;

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "pattern='" + pattern + '\'' +
                    ", replace='" + replace + '\'' +
                    '}';
        }
    }
}
