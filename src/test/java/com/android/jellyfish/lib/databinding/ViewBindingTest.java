/*
 * Tests the generated view-binding classes under Robolectric with an AppCompat light theme. One
 * test scans the compiled package directory for every top-level binding class, inflates each
 * through reflection and checks that each public instance field resolves to a view inside the
 * root, collecting failures instead of stopping at the first. The other tests spot-check
 * findViewById agreement, included layouts, the platform tabhost id, merge layouts,
 * attachToParent, and the message that bind throws on an empty view.
 */
package com.android.jellyfish.lib.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every view-binding class inflates its own layout, and bind names the first missing view. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // AppCompat widgets refuse to inflate without a Theme.AppCompat theme, so a bare
        // application context would fail those layouts.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void everyBindingInflatesItsLayoutWithAllViewsBound() throws Exception {
        List<String> failures = new ArrayList<>();
        // The directory is found through one known binding's class file, so the scan works only
        // when the classes are loaded from a directory on disk, not from a jar.
        File dir = new File(ViewBindingTest.class.getResource("ActivityIntroScreenBinding.class").toURI()).getParentFile();
        int count = 0;
        for (String name : dir.list()) {
            // Names containing $ are nested or anonymous classes; other generated classes don't
            // end in Binding.class.
            if (!name.endsWith("Binding.class") || name.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            count++;
            try {
                checkBound(inflate(type));
            } catch (Throwable e) {
                // Method.invoke wraps whatever inflate throws in InvocationTargetException, so the
                // real cause is recorded.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        // The exact total guards the scan itself: a lookup that finds fewer or more binding
        // classes changes this count.
        assertEquals(406, count);
    }

    @Test
    public void bindingFindsTheViewsOfItsLayout() {
        ActivityIntroScreenBinding intro = ActivityIntroScreenBinding.inflate(inflater);
        assertSame(intro.introScreenCarouselPager, intro.getRoot().findViewById(com.dordavia.android.R.id.intro_screen_carousel_pager));

        // an include: the nested binding is bound to the included layout's root
        SearchLargeListViewBinding card = SearchLargeListViewBinding.inflate(inflater);
        assertSame(card.getRoot().findViewById(com.dordavia.android.R.id.cashbacklayout), card.cashbacklayout.getRoot());

        // the platform tab host id
        FragmentSearchResultBinding result = FragmentSearchResultBinding.inflate(inflater);
        assertEquals(android.R.id.tabhost, result.tabhost.getId());

        // a <merge> layout goes straight into its parent
        LinearLayout parent = new LinearLayout(context);
        CustomSelectBtnBinding select = CustomSelectBtnBinding.inflate(inflater, parent);
        assertSame(parent, select.getRoot());
        assertSame(parent, select.checkbox.getParent());

        // attachToParent adds the layout root to the parent
        FrameLayout frame = new FrameLayout(context);
        DrawerActivityBinding drawer = DrawerActivityBinding.inflate(inflater, frame, true);
        assertSame(drawer.getRoot(), frame.getChildAt(0));
    }

    @Test
    public void bindFailsNamingTheFirstMissingRequiredView() {
        try {
            ActivityIntroScreenBinding.bind(new FrameLayout(context));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.dordavia.android:id/intro_screen_carousel_indicator",
                    e.getMessage());
        }
    }

    private ViewBinding inflate(Class<?> type) throws Exception {
        try {
            // Layouts with an ordinary root have the three-argument inflate; with attachToParent
            // false, the FrameLayout only supplies layout params.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
        } catch (NoSuchMethodException merge) {
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) inflate.invoke(null, inflater, new LinearLayout(context));
        }
    }

    /** Every public view or nested binding is there, and lies inside the root. */
    private static void checkBound(ViewBinding binding) throws IllegalAccessException {
        View root = binding.getRoot();
        assertNotNull(root);
        // getFields returns only public fields, and static ones are skipped.
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(binding);
            // A nested binding from an include counts as its root view; a public field that is
            // neither would fail the cast, and that is recorded as a failure.
            View view = value instanceof ViewBinding ? ((ViewBinding) value).getRoot() : (View) value;
            assertNotNull(field.getName(), view);
            View up = view;
            // Climbs parents until it reaches the root or a non-View parent; a view outside the
            // hierarchy stops at its topmost ancestor, which then fails the equality check.
            while (up != root && up.getParent() instanceof View) {
                up = (View) up.getParent();
            }
            assertTrue(field.getName() + " outside the root", up == root);
        }
    }
}
