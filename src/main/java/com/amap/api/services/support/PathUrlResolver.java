package com.amap.api.services.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves "path://" references of overlay and map DSL text to files under the bundle root.
 */
public final class PathUrlResolver {
    public final Pattern pattern = Pattern.compile("path://[^\"'\\s<>)]+");
    /**
     * Folder that the bundles are unpacked in; null leaves the references as they are.
     */
    public volatile String root;

    public static final class Holder {
        public static final PathUrlResolver INSTANCE = new PathUrlResolver();
    }

    /**
     * Replaces each "path://" reference in the text by the file it names.
     */
    public static String resolve(String text) {
        PathUrlResolver resolver = PathUrlResolver.Holder.INSTANCE;
        if (text == null || resolver.root == null || !text.contains("path://")) {
            return text;
        }
        StringBuffer out = new StringBuffer();
        Matcher matcher = resolver.pattern.matcher(text);
        while (matcher.find()) {
            String relative = matcher.group(0).substring("path://".length());
            matcher.appendReplacement(out, Matcher.quoteReplacement("file://" + resolver.root + "/" + relative));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
