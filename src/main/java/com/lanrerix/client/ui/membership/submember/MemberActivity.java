/*
 * Hosts the member screen by inflating a layout with a fl_exchange container and placing a new
 * MemberFragment into it during onCreate.
 */
package com.lanrerix.client.ui.membership.submember;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrerix.shop5_sm8641.R;

public class MemberActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_exchangefragment);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any fragment already in fl_exchange, and commit schedules the change
        // rather than running it at once.
        ft.replace(R.id.fl_exchange, new MemberFragment());
        ft.commit();
    }
}
