/*
 * Builds six HomePageModel pages in a fixed order, each with a drawable, a title and a subtitle.
 * It hands them to a ViewPager through HomePageAdapter and wires the shared bottom navigation.
 * onStart checks the Home item again, which keeps the bar right when the user comes back here from
 * another screen.
 */
package com.alterio.myneta.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alterio.myneta.R;
import com.alterio.myneta.adapters.HomePageAdapter;
import com.alterio.myneta.models.HomePageModel;
import com.alterio.myneta.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: a pager of the six categories, each page opening its screen through
 * HomePageAdapter, whose cases the titles here must match. Home sits at menu index 0.
 */
public class MainActivity extends AppCompatActivity {
    ViewPager homePager;
    BottomNavigationView bottomNavigationView;
    List<HomePageModel> homePageModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order of the adds is the swipe order, so recent elections is page 0 and parties is
        // the last page.
        homePageModels.add(new HomePageModel(R.drawable.home_recent, "Recent Elections", "Candidates of the latest elections"));
        homePageModels.add(new HomePageModel(R.drawable.home_loksabha, "Lok Sabha", "Elections to the House of the People"));
        homePageModels.add(new HomePageModel(R.drawable.home_rajyasabha, "Rajya Sabha", "Members of the Council of States"));
        homePageModels.add(new HomePageModel(R.drawable.home_assembly, "State Assemblies", "Assembly elections, state by state"));
        homePageModels.add(new HomePageModel(R.drawable.home_localbody, "Local Body Elections", "Municipal and other local elections"));
        homePageModels.add(new HomePageModel(R.drawable.home_parties, "Political Parties", "Donations, income and expenditure of parties"));
        homePager = findViewById(R.id.homePager);
        homePager.setAdapter(new HomePageAdapter(homePageModels, this));
        bottomNavigationView = findViewById(R.id.bottmnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(AppUtils.navigation(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, not only on creation, so the check is
        // applied again after another screen's bar marked its own item.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
    }
}
