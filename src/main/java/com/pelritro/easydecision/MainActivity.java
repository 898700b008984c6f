/*
 * Host screen with three swipeable pages and a row of three tabs kept in step with them. The pages
 * are built once in the fragments array and handed out by position through a FragmentPagerAdapter.
 * A tab click highlights its tab and moves the pager. A swipe reaches onPageSelected, which calls
 * clearSelect too, so both paths end with the current page's tab highlighted.
 */
package com.pelritro.easydecision;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MainActivity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Array order must match tab order: index 0 is the wheel page and index 1 the grid page. The
     * adapter and the tab listeners use these indices directly.
     */
    private Fragment[] fragments = {MainFragment.newInstance(),SecondFragment.newInstance(),ThirdFragment.newInstance()};
    TextView textView1,textView2,textView3;
    ImageView imageView1,imageView2,imageView3;
    RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initUi();
    }

    private void initUi() {
        textView1 = findViewById(R.id.tv_main_1);
        textView2 = findViewById(R.id.tv_main_2);
        textView3 = findViewById(R.id.tv_main_3);
        imageView1 = findViewById(R.id.iv_main_1);
        imageView2 = findViewById(R.id.iv_main_2);
        imageView3 = findViewById(R.id.iv_main_3);
        relativeLayout1 = findViewById(R.id.rl_1);
        relativeLayout2 = findViewById(R.id.rl_2);
        relativeLayout3 = findViewById(R.id.rl_3);
        // Highlights the first tab before the pager exists, matching the pager's starting page 0.
        clearSelect(0);
        viewPager = findViewById(R.id.vp);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(final int position)
            {
                // position stays within 0..2 because getCount returns the array length.
                return fragments[position];
            }

            @Override
            public int getCount()
            {
                return fragments.length;
            }
        });
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem also fires onPageSelected when the page changes, so clearSelect
                // runs twice. It sets every tab each time, so the result is the same.
                clearSelect(0);
                viewPager.setCurrentItem(0);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect(1);
                viewPager.setCurrentItem(1);
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect(2);
                viewPager.setCurrentItem(2);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                clearSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Resets all three tabs to the plain text color and deselected icon, then highlights only the
     * tab at position. For example, position 1 leaves tabs 0 and 2 plain and tab 1 highlighted.
     * Any position outside 0..2 leaves every tab plain.
     */
    private  void clearSelect(final int position){
        textView1.setTextColor(Color.parseColor("#929292"));
        textView2.setTextColor(Color.parseColor("#929292"));
        textView3.setTextColor(Color.parseColor("#929292"));
        imageView1.setSelected(false);
        imageView2.setSelected(false);
        imageView3.setSelected(false);
        switch (position){
            case 0:
                textView1.setTextColor(Color.parseColor("#D92636"));
                imageView1.setSelected(true);
                break;
            case 1:
                textView2.setTextColor(Color.parseColor("#D92636"));
                imageView2.setSelected(true);
                break;
            case 2:
                textView3.setTextColor(Color.parseColor("#D92636"));
                imageView3.setSelected(true);
                break;
            default: break;
        }
    }
}
