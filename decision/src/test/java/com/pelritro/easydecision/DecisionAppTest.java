package com.pelritro.easydecision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import launch.Launcher;

/** Each job of the decision app, run from its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class DecisionAppTest {
    private static final List<String> SAMPLE = Arrays.asList("张三", "李四", "王五");

    /** The app's singletons outlive a test in Robolectric's class loader: drop them, as a new process would. */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {AppInfoSPManager.class, DaoManager.class, DaoUtilsStore.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    @Test
    public void tabsPageAndTheSelectedOneIsRed() throws Exception {
        MainActivity a = (MainActivity) Launcher.launch().get();
        click(a.findViewById(R.id.rl_3));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        assertEquals(0xFFD92636, ((TextView) a.findViewById(R.id.tv_main_3)).getCurrentTextColor());
        assertEquals(0xFF929292, ((TextView) a.findViewById(R.id.tv_main_1)).getCurrentTextColor());
        assertEquals(0xFFD92636, iconColor(a.findViewById(R.id.iv_main_3)));
        assertEquals(0xFF929292, iconColor(a.findViewById(R.id.iv_main_1)));
        click(a.findViewById(R.id.rl_2));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        assertEquals(0xFFD92636, iconColor(a.findViewById(R.id.iv_main_2)));
    }

    @Test
    public void wheelLandsOnTheSectorUnderThePointerAndVibratesWhenSwitchedOn() throws Exception {
        List<String> options = Arrays.asList("rice", "noodles", "soup", "salad");
        AppInfoSPManager.getInstance().setSelectId(save("Lunch", String.join(",", options)));
        MainActivity a = (MainActivity) Launcher.launch().get();
        click(a.findViewById(R.id.rl_3));
        click(page(a, ThirdFragment.class).findViewById(R.id.sw_shock));
        click(a.findViewById(R.id.rl_1));
        View tab = page(a, MainFragment.class);
        WheelSurfView wheel = tab.findViewById(R.id.wheelSurfView2);
        click(wheel.getChildAt(1));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // sector i spans [i, i + 1) quarters clockwise from the top; the disc's rotation brings one under the pointer
        float rotation = wheel.getChildAt(0).getRotation();
        String landed = options.get((int) (((-rotation % 360 + 360) % 360) / 90));
        TextView end = tab.findViewById(R.id.tv_end);
        assertEquals(landed, end.getText().toString());
        assertEquals(landed, dialogText(a));
        assertEquals(500, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        click(tab.findViewById(R.id.tv_cz));
        assertEquals("", end.getText().toString());
    }

    @Test
    public void aListOfOnlyBlankRowsLeavesTheWheelStill() throws Exception {
        // two blank rows are stored as "," and split into no option
        AppInfoSPManager.getInstance().setSelectId(save("Blank", ","));
        MainActivity a = (MainActivity) Launcher.launch().get();
        View tab = page(a, MainFragment.class);
        WheelSurfView wheel = tab.findViewById(R.id.wheelSurfView2);
        click(wheel.getChildAt(1));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0f, wheel.getChildAt(0).getRotation(), 0f);
        assertEquals("", ((TextView) tab.findViewById(R.id.tv_end)).getText().toString());
    }

    @Test
    public void gridTapShowsOneOfTheOptions() throws Exception {
        MainActivity a = (MainActivity) Launcher.launch().get();
        click(a.findViewById(R.id.rl_2));
        View tab = page(a, SecondFragment.class);
        RecyclerView grid = tab.findViewById(R.id.rv_content);
        assertEquals(3, grid.getChildCount());
        click(grid.getChildAt(2));
        String end = ((TextView) tab.findViewById(R.id.tv_end)).getText().toString();
        assertTrue(end, SAMPLE.contains(end));
        assertEquals(end, dialogText(a));
    }

    @Test
    public void fallsBackFromTheSelectionToTheFirstRecordToTheSample() throws Exception {
        AppInfoSPManager.getInstance().setSelectId(99L);
        ActivityController<? extends Activity> main = Launcher.launch();
        MainActivity a = (MainActivity) main.get();
        assertEquals("谁去拿外卖", name(page(a, MainFragment.class)));
        long first = save("First", "a,b");
        save("Second", "c,d");
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("First", name(page(a, MainFragment.class)));
        assertEquals("First", name(page(a, SecondFragment.class)));
        assertEquals(first, (long) AppInfoSPManager.getInstance().getSelectId());
    }

    @Test
    public void selectingARecordShowsItOnBothTabs() throws Exception {
        save("First", "a,b");
        save("Second", "c,d,e");
        ActivityController<? extends Activity> main = Launcher.launch();
        MainActivity a = (MainActivity) main.get();
        click(page(a, MainFragment.class).findViewById(R.id.tv_name));
        main.pause();
        SettingDataActivity list = next(a, SettingDataActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.rv_data);
        assertEquals(2, rows.getChildCount());
        click(rows.getChildAt(1));
        assertTrue(list.isFinishing());
        main.resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Second", name(page(a, MainFragment.class)));
        assertEquals("Second", name(page(a, SecondFragment.class)));
        assertEquals(3, ((RecyclerView) page(a, SecondFragment.class).findViewById(R.id.rv_content)).getChildCount());
    }

    @Test
    public void addInsertsWithBlankRowsKeptAndEditUpdates() throws Exception {
        MainActivity a = (MainActivity) Launcher.launch().get();
        click(page(a, MainFragment.class).findViewById(R.id.tv_main_add));
        ActivityController<SettingDataActivity> list = next(a, SettingDataActivity.class);
        click(list.get().findViewById(R.id.tv_data_add));
        list.pause();
        AddActivity add = next(list.get(), AddActivity.class).get();
        for (int i = 0; i < 3; i++) {
            click(add.findViewById(R.id.tv_add_anniu));
        }
        RecyclerView rows = add.findViewById(R.id.rv_add);
        type(rows.getChildAt(0), R.id.et_item, "pizza");
        type(rows.getChildAt(2), R.id.et_item, "sushi");
        type(rows.getChildAt(3), R.id.et_item, "tacos");
        click(rows.getChildAt(2).findViewById(R.id.tv_delete));
        assertEquals(3, rows.getChildCount());
        type(add.getWindow().getDecorView(), R.id.et_add, "Dinner");
        click(add.findViewById(R.id.tv_add));
        assertTrue(add.isFinishing());
        assertEquals("Dinner pizza,,tacos", saved());

        list.resume();
        ShadowLooper.idleMainLooper();
        RecyclerView records = list.get().findViewById(R.id.rv_data);
        click(records.getChildAt(0).findViewById(R.id.tv_edit));
        AddActivity edit = next(list.get(), AddActivity.class).get();
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.rv_add)).getChildCount());
        type(edit.getWindow().getDecorView(), R.id.et_add, "Supper");
        click(edit.findViewById(R.id.tv_add));
        assertEquals("Supper pizza,,tacos", saved());
    }

    @Test
    public void shockSwitchIsStoredAndReadBackAfterARestart() throws Exception {
        ActivityController<? extends Activity> main = Launcher.launch();
        click(main.get().findViewById(R.id.rl_3));
        Checkable shock = page((MainActivity) main.get(), ThirdFragment.class).findViewById(R.id.sw_shock);
        assertFalse(shock.isChecked());
        click((View) shock);
        main.pause().stop().destroy();
        freshProcess();
        MainActivity a = (MainActivity) Launcher.launch().get();
        click(a.findViewById(R.id.rl_3));
        assertTrue(((Checkable) page(a, ThirdFragment.class).findViewById(R.id.sw_shock)).isChecked());
    }

    private static long save(String title, String name) {
        MyDataBean bean = new MyDataBean(null, title, name);
        DaoUtilsStore.getInstance().getUserDaoUtils().insert(bean);
        return bean.getId();
    }

    /** Every stored record as "title name", read from the database rather than the session's cache. */
    private static String saved() {
        DaoManager.getInstance().getDaoSession().clear();
        StringBuilder all = new StringBuilder();
        for (MyDataBean bean : DaoUtilsStore.getInstance().getUserDaoUtils().queryAll()) {
            all.append(all.length() > 0 ? "; " : "").append(bean.getTitle()).append(' ').append(bean.getName());
        }
        return all.toString();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static String name(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_name)).getText().toString();
    }

    private static View page(MainActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String dialogText(MainActivity a) {
        DialogFragment end = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("end");
        assertTrue(end.getDialog().isShowing());
        return ((TextView) end.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static int iconColor(ImageView icon) {
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return started;
    }
}
