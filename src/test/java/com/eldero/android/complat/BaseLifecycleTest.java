/*
 * Checks the lifecycle hooks of the app's base screens under Robolectric by subclassing a real
 * activity and a real fragment and logging each hook before calling super. The activity test
 * records whether the layout and a bound view field exist when setPresenter runs, and checks that
 * the presenter's view is cleared after destroy. The fragment test logs the first-visible, visible
 * and invisible hooks while pages switch in a ViewPager and while a fragment added directly is
 * hidden and shown. Portal.start runs once before all tests.
 */
package com.eldero.android.complat;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;
import com.eldero.android.product.component.infolist.fragment.InfoListFragment;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** BaseActivity's start-up order and BaseLazyFragment's hooks, through app screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseLifecycleTest {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    /**
     * Reads a private field by reflection from the class that declares it, since getDeclaredField
     * does not search superclasses; any failure fails the test.
     */
    private static Object field(Object o, Class<?> owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static class Msg extends MessageActivity {
        final List<String> log = new ArrayList<>();

        @Override
        public void setPresenter() {
            // Logs whether the content view and the view field are already there and whether the
            // presenter is still unset, so the assertion pins setPresenter after view binding.
            log.add("setPresenter view=" + (findViewById(R.id.top_toolbar) != null)
                    + " bound=" + (field(this, MessageActivity.class, "mJmTopBar") != null) + " presenter=" + presenter);
            super.setPresenter();
        }

        @Override
        protected void initView() {
            // Shows that the presenter is attached to this activity before initView runs.
            log.add("initView attached=" + (presenter.getView() == this));
            super.initView();
        }

        @Override
        protected void initData() {
            log.add("initData");
            super.initData();
        }
    }

    @Test
    public void activityStartsInOrderAndDetaches() {
        ActivityController<Msg> c = Robolectric.buildActivity(Msg.class).setup();
        // setup runs create, start and resume, so each of the three hooks has run exactly once, in
        // this order.
        assertEquals(Arrays.asList("setPresenter view=true bound=true presenter=null", "initView attached=true", "initData"), c.get().log);
        Drive.settle();
        c.pause().stop().destroy();
        // After destroy the presenter must hold no view; the field is read from BaseActivity,
        // where it is declared.
        assertNull(((com.eldero.android.complat.base.BasePresenter<?, ?>) field(c.get(), com.eldero.android.complat.base.BaseActivity.class, "presenter")).getView());
    }

    public static class Page extends InfoListFragment {
        final List<String> log = new ArrayList<>();

        @Override
        protected void initView() {
            log.add("initView");
            super.initView();
        }

        @Override
        protected void initData() {
            log.add("initData");
            super.initData();
        }

        @Override
        protected void onFirstUserVisible() {
            log.add("first");
            super.onFirstUserVisible();
        }

        @Override
        protected void onUserVisible() {
            log.add("visible");
            super.onUserVisible();
        }

        @Override
        public void onUserInvisible() {
            log.add("invisible");
            super.onUserInvisible();
        }
    }

    private static Page page() {
        Page p = new Page();
        // Copies the arguments of a factory-built instance, so the logging subclass starts with
        // the same arguments newInstance sets.
        p.setArguments(InfoListFragment.newInstance("r", "", 0).getArguments());
        return p;
    }

    @Test
    public void lazyHooksInPagerAndAddedDirectly() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity a = c.get();
        ViewPager pager = new ViewPager(a);
        // Existing resource ids give the pager and the container the ids that the fragment pager
        // adapter and the fragment transaction need.
        pager.setId(R.id.general_recycler_view);
        FrameLayout box = new FrameLayout(a);
        box.setId(R.id.general_status_view);
        FrameLayout root = new FrameLayout(a);
        root.addView(pager);
        root.addView(box);
        a.setContentView(root);
        Page p0 = page(), p1 = page(), direct = page();
        List<Fragment> pages = Arrays.asList(p0, p1);
        pager.setAdapter(new BaseFragmentPagerAdapter(a.getSupportFragmentManager(), a, pages, Arrays.asList("0", "1")));
        Drive.settle();
        // Only the current page p0 reports first visible; the pager also creates its neighbour p1,
        // which has not yet been visible.
        assertEquals(Arrays.asList("initView", "initData", "first"), p0.log);
        assertEquals(Arrays.asList("initView", "initData"), p1.log);
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        Drive.settle();
        // Going to page 1 gives p1 its first visible call; coming back makes p1 invisible again,
        // while p0 goes invisible and then visible.
        assertEquals(Arrays.asList("initView", "initData", "first", "invisible", "visible"), p0.log);
        assertEquals(Arrays.asList("initView", "initData", "first", "invisible"), p1.log);

        // commitNow applies each transaction at once, so its hooks run before the next line.
        a.getSupportFragmentManager().beginTransaction().add(box.getId(), direct).commitNow();
        a.getSupportFragmentManager().beginTransaction().hide(direct).commitNow();
        a.getSupportFragmentManager().beginTransaction().show(direct).commitNow();
        c.pause();
        // Adding gives first visible, hide gives invisible, show gives visible, and pausing the
        // activity gives invisible once more.
        assertEquals(Arrays.asList("initView", "initData", "first", "invisible", "visible", "invisible"), direct.log);
    }
}
