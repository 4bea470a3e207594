/*
 * Abstract transport for BaseMessage requests; process reports whether the request went out and
 * its response parsed.
 */
package com.pay.hrsdk.net.route;

import com.pay.hrsdk.request.BaseMessage;
import com.pay.hrsdk.utils.ActivityHelper;

public abstract class PayChannel {
    protected static final ActivityHelper log = new ActivityHelper();

    public abstract boolean process(BaseMessage request);
}
