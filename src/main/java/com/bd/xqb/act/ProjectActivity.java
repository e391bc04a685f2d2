/*
 * Shows a fixed project-details screen from the a_project layout, with a set title and a back
 * button.
 */
package com.bd.xqb.act;

import android.os.Bundle;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;

/**
 * 项目详情
 */
public class ProjectActivity extends TopBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_project);
        setTopTitle("项目详情");
        enableBack();
    }
}
