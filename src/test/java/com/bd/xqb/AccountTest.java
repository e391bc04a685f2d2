package com.bd.xqb;

import com.bd.xqb.act.MainActivity;
import com.bd.xqb.tools.AppDriver;
import com.bd.xqb.tools.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AccountTest extends AppTest {
    @Test
    public void firstStartLogsInAsVisitorAndOpensMain() {
        AppDriver d = app().start().settle(5000);
        assertEquals(MainActivity.class, d.activity().getClass());
    }
}
