// Stand-in for vivo push's UnvarnishedMessage: a pass-through message with its parameters. This
// stand-in's service delivers none, so nothing creates one.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UnvarnishedMessage {
    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
