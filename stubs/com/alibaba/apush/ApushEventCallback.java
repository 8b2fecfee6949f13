// Stand-in for the push client SDK's ApushEventCallback (not to be had here): told each event that
// arrives for a topic, with the acknowledgement to send back.
package com.alibaba.apush;

import com.alibaba.apush.socketio.Acknowledge;

import org.json.JSONObject;

public interface ApushEventCallback {
    void onEvent(ApushClient client, JSONObject data, Acknowledge acknowledge);
}
