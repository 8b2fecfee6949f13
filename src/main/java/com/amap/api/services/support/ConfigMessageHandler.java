/*
 * Runs on a Handler and drives a config fetch through shared static state in LocationMessenger,
 * keyed by message code. Code 1001 marks delivery done and delivers the current configs. Code 1002
 * checks a response's signature, stores its configs sorted and delivers if nothing was delivered
 * yet. Code 1003 cancels the queued 1004 and, unless a timeout already happened, sends a request
 * on a new executor. Code 1004 sets the timed-out flag and sends a request unconditionally. The
 * delivered and timedOut flags decide which paths still act.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.utils.UPUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UnionPaySecurityUtils;

public final class ConfigMessageHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {

        switch (message.what) {
            case 1001:
                // Setting delivered before delivering makes any later 1002 skip storing and
                // delivering its configs.
                LocationMessenger.delivered = true;
                LocationMessenger.deliverConfigs(LocationMessenger.configs, LocationMessenger.requestType);
                return true;
            case 1002:
                // Every break out of this labelled block falls through to the delivery below. So a
                // response that is null, malformed or fails the signature check still delivers
                // whatever configs LocationMessenger already holds, unless delivery already
                // happened.
                handleConfig:
                {
                    String payConf;
                    try {
                        if (message.obj == null) {
                            break handleConfig;
                        }
                        JSONObject response = new JSONObject((String) message.obj);
                        String sign = com.amap.api.services.a.JsonFieldReader.readString("sign", response);

                        int configIndex;
                        try {
                            // Parsing an empty string always throws, so configIndex is always 0
                            // here.
                            configIndex = Integer.parseInt("");
                        } catch (Exception e) {
                            configIndex = 0;
                        }

                        // Flag 2 is Base64.NO_WRAP. A missing "configs" key throws and jumps to
                        // the catch, which breaks out of the block.
                        byte[] decoded = Base64.decode(response.getString("configs"), 2);
                        String configs = new String(decoded);
                        // A missing sePayConf counts as an empty string, so the signed text is
                        // then just the configs.
                        if (response.has("sePayConf")) {
                            decoded = Base64.decode(response.getString("sePayConf"), 2);
                            payConf = new String(decoded);
                        } else {
                            payConf = "";
                        }

                        if (TextUtils.isEmpty(payConf)) {
                            payConf = "";
                        }

                        // hex-encoded SHA-1 of the configs and the pay config, compared with the signed value
                        String signedText = configs + payConf;
                        // If hashing throws, digest stays null when it is passed on to bytesToHex.
                        String digest = null;
                        try {
                            // getBytes uses the platform default charset, so the hash of non-ASCII
                            // text depends on that encoding.
                            byte[] bytes = signedText.getBytes();
                            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                            sha1.reset();
                            sha1.update(bytes);
                            byte[] hash = sha1.digest();
                            StringBuilder hex = new StringBuilder(hash.length * 2);
                            for (byte b : hash) {
                                // Masking with 0xff turns the signed byte into 0..255. For
                                // example, byte -1 becomes 255, and its high and low nibbles give
                                // "ff".
                                int value = b & 0xff;
                                hex.append("0123456789abcdef".charAt(value >> 4));
                                hex.append("0123456789abcdef".charAt(value & 0xf));
                            }
                            digest = hex.toString();
                        } catch (Throwable e) {
                        }
                        // The decoded signature is compared with this converted value, not with
                        // the raw hex digest.
                        String expected = UnionPaySecurityUtils.bytesToHex(digest);

                        String verified = null;
                        try {
                            // The sign field is decoded with index 0. A null result or a failed
                            // UTF-8 decode gives an empty string, and a thrown error leaves
                            // verified null.
                            byte[] signBytes = UPUtils.forConfig(configIndex, sign);
                            if (signBytes != null) {
                                try {
                                    verified = new String(signBytes, "utf-8");
                                } catch (Throwable e) {
                                    verified = "";
                                }
                            } else {
                                verified = "";
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // A null, empty or mismatched value rejects the response and leaves the
                        // stored configs unchanged.
                        if (TextUtils.isEmpty(verified) || !verified.equals(expected)) {
                            break handleConfig;
                        }

                        // Once delivery has happened, a late verified response is not stored.
                        if (LocationMessenger.delivered) {
                            break handleConfig;
                        }

                        JSONArray configArray = new JSONArray(configs);
                        ArrayList configList = new ArrayList();

                        // optJSONObject yields null for entries that are not objects, and those
                        // nulls still go into the list before sorting.
                        for (int index = 0; index < configArray.length(); ++index) {
                            configList.add(configArray.optJSONObject(index));
                        }

                        // The configs are sorted by ConfigComparator and rebuilt as a new
                        // JSONArray that replaces LocationMessenger.configs.
                        Collections.sort(configList, new ConfigComparator());
                        JSONArray sorted = new JSONArray();

                        for (int index = 0; index < configList.size(); ++index) {
                            sorted.put((JSONObject) configList.get(index));
                        }

                        LocationMessenger.configs = sorted;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break handleConfig;
                    }

                    try {
                        JSONObject payConfJson = new JSONObject(payConf);
                        payConfJson.getString("titleLogo");
                        payConfJson.getString("loadingLogo");
                        payConfJson.getString("backGroundColor");
                        payConfJson.getString("textColor");
                    } catch (Exception e) {
                        ;
                    }
                }

                // This is the shared delivery for every exit from the labelled block above.
                if (!LocationMessenger.delivered) {
                    LocationMessenger.deliverConfigs(LocationMessenger.configs, LocationMessenger.requestType);
                }

                return true;
            case 1003:
                // Drops any queued 1004, so the timeout path does not also send a request.
                LocationMessenger.handler.removeMessages(1004);
                byte requestFlag = 0;

                try {
                    // Only an Integer object equal to 1 selects request flag "1". Anything else,
                    // including null, keeps "0".
                    if (message.obj instanceof Integer && (Integer) message.obj == 1) {
                        requestFlag = 1;
                    }
                } catch (Exception e) {
                    ;
                }

                // After 1004 has run, a late 1003 sends nothing, because the timeout path already
                // sent its own request.
                if (!LocationMessenger.timedOut) {
                    int urlIndex;
                    try {
                        urlIndex = Integer.parseInt("");
                    } catch (Exception e) {
                        urlIndex = 0;
                    }

                    String url = UPUtils.o0o0o00o0o00oo(urlIndex);
                    "url: ".concat(String.valueOf(url));
                    LocationMessenger.urlHolder = new UrlHolder(url);
                    // When the body builder returns null, urlHolder keeps the body set by its
                    // constructor.
                    String body = LocationMessenger.buildRequestBody((String) null, requestFlag == 0 ? "0" : "1", false);
                    if (body != null) {
                        LocationMessenger.urlHolder.body = body;
                    }
                    // Recreates the handler with the shared callback when it is null, so a handler
                    // exists before the send task runs.
                    if (LocationMessenger.handler == null) {
                        LocationMessenger.handler = new Handler(LocationMessenger.callback);
                    }

                    // Each request runs on a fresh single-thread executor, and this handler only
                    // prepares urlHolder.
                    DelayedSendTask sendTask = new DelayedSendTask();
                    Executors.newSingleThreadExecutor().execute(sendTask);
                }

                return true;
            case 1004:
                LocationMessenger.timedOut = true;

                int timeoutUrlIndex;
                try {
                    timeoutUrlIndex = Integer.parseInt("");
                } catch (Exception e) {
                    timeoutUrlIndex = 0;
                }

                String timeoutUrl = UPUtils.o0o0o00o0o00oo(timeoutUrlIndex);
                "url: ".concat(String.valueOf(timeoutUrl));
                LocationMessenger.urlHolder = new UrlHolder(timeoutUrl);
                // The timeout path always sends flag "0", whatever flag a 1003 would have used.
                String timeoutBody = LocationMessenger.buildRequestBody((String) null, "0", false);
                if (timeoutBody != null) {
                    LocationMessenger.urlHolder.body = timeoutBody;
                }
                if (LocationMessenger.handler == null) {
                    LocationMessenger.handler = new Handler(LocationMessenger.callback);
                }

                DelayedSendTask timeoutTask = new DelayedSendTask();
                Executors.newSingleThreadExecutor().execute(timeoutTask);
            // Code 1004 falls through into default. Every code, known or not, returns true, so
            // each message counts as handled.
            default:
                return true;
        }
    }
}
