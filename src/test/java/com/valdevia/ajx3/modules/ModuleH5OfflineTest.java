package com.valdevia.ajx3.modules;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that asks for an H5 offline update without naming what to update gets code 3 at once.
 */
public class ModuleH5OfflineTest {

    @Test
    public void requestWithoutParamsAnswersCodeThree() throws Exception {
        final List<Object> answers = new ArrayList<>();
        new ModuleH5Offline(null).downH5OfflineResource("", args -> {
            answers.add(args[0]);
            return null;
        });

        assertEquals(1, answers.size());
        assertEquals(3, new JSONObject((String) answers.get(0)).getInt("code"));
    }
}
