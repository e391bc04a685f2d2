/*
 * Builds a new IntentFilter on each call, holding the six custom actions that the base activity
 * and fragment receivers switch on.
 */
package com.bd.xqb.broadcast;

import android.content.IntentFilter;

public class BroadcastFilters {

    public static IntentFilter create() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast_Block_Video");
        filter.addAction("Broadcast_Follow_User_Call_All");
        filter.addAction("Broadcast_PlayVideo_Comment_Add");
        filter.addAction("Broadcast_PlayVideo_Comment_Subtract");
        filter.addAction("Broadcast_PlayVideo_Praise_Add_Subtract");
        filter.addAction("Broadcast_Notify_User_Switch");
        return filter;
    }
}
