/*
 * On creation, parses the default URL with UrlParser, turns the params map into a string and walks
 * its entries, discarding every result.
 */
package com.example.urlparser;

import android.app.Activity;
import android.os.Bundle;

import java.net.URISyntaxException;
import java.util.Map;
import java.util.Objects;

import unnamed.UrlParser;

public class UrlParserExampleActivity extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A URISyntaxException is caught and ignored, so onCreate returns normally after a parse
        // failure.
        try {
            final Map<String, String> defaultParams = UrlParser.parseDefaultUrl().params;

            Objects.toString(defaultParams);

            for (Map.Entry<String, String> entry: defaultParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

            }

        } catch (URISyntaxException e) {

        }

    }
}
