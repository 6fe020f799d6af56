/*
 * Shows a HomeFragment inside the fl_exchange container of main_exchangefragment. Before
 * committing the transaction, it copies the static weid and name into this activity's own intent
 * as extras of the same names.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrerix.shop5_sm8641.R;

public class HomeFragment_Main extends FragmentActivity {
    public static String weid ;
    public static String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_exchangefragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_exchange, new HomeFragment());
        getIntent().putExtra("weid", weid);
        getIntent().putExtra("name", name);
        ft.commit();
    }
}
