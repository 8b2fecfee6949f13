/*
 * On creation, parses a default URL with two parser classes, UrlParser and then UrlParserLegacy.
 * For each result it reads the params map's size and every key and value without using them.
 */
package com.example.urlparser;

import android.app.Activity;
import android.os.Bundle;

import java.net.URISyntaxException;
import java.util.Map;

import unnamed.UrlParser;
import unnamed.UrlParserLegacy;

public class UrlParserDemoActivity extends Activity {


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Only the UrlParser call can throw URISyntaxException. The empty catch swallows it, so
        // the legacy parse below still runs.
        try {
            final Map<String, String> defaultParams = UrlParser.parseDefaultUrl().params;

            defaultParams.size();

            for (Map.Entry<String, String> entry: defaultParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

            }

        } catch (URISyntaxException e) {

        }

        // Sits outside the try, so any unchecked exception from the legacy parser leaves onCreate.
        final Map<String, String> defaultParams = UrlParserLegacy.parseDefaultUrl().params;

        defaultParams.size();

        for (Map.Entry<String, String> entry: defaultParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

        }


    }
}
