/*
 * Extends the Getui SDK PushService unchanged, giving the app its own service class.
 */
package com.bd.xqb.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
