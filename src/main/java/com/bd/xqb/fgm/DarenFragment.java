/*
 * A ProjectFragment whose arguments set category to -1 and where to 0, and which returns its own
 * key from getCacheKey.
 */
package com.bd.xqb.fgm;

import android.os.Bundle;

public class DarenFragment extends ProjectFragment {

    public static DarenFragment setupViews() {
        DarenFragment fragment = new DarenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", -1);
        bundle.putInt("where", 0);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getCacheKey() {
        return "daRen_List";
    }
}
