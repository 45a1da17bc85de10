/*
 * Robolectric tests for SoundGrid. A helper gives a vertical LinearLayout a measured width that
 * holds an exact number of sound buttons per row, builds a SoundGrid on it and adds every
 * SoundCategory. The tests then walk each group's TableLayout to count buttons per row, and check
 * which button keeps the pressed background after highlightSound.
 */
package net.zentetor.babysleep.ui;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import java.util.ArrayList;
import java.util.List;
import com.relaxfm.babysleep.R;
import net.zentetor.babysleep.AppHost;
import net.zentetor.babysleep.sounds.Sound;
import net.zentetor.babysleep.sounds.SoundCategory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundGridTest {

    private final AppHost host = new AppHost();

    private SoundGrid grid(LinearLayout box, int columns) {
        box.setId(R.id.box_sounds);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(10, 0, 20, 0);
        // Horizontal padding totals 30, and each column needs one button plus its minimum margin.
        // With columns = 1 the inner width is 2 * cell - 1, one pixel short of a second column.
        int cell = (int) host.app.getResources().getDimension(R.dimen.sounds_button_size)
                + (int) host.app.getResources().getDimension(R.dimen.sounds_button_min_margin);
        int width = 30 + (columns + 1) * cell - 1; // room for the columns, not one more
        // Measuring and laying out first gives the box its real width before SoundGrid is built on
        // it.
        box.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        box.layout(0, 0, width, box.getMeasuredHeight());
        SoundGrid grid = new SoundGrid(box);
        grid.addGroups(SoundCategory.values(), v -> {});
        return grid;
    }

    @Test
    public void oneColumnWhenOnlyOneFits() {
        LinearLayout box = new LinearLayout(host.app);
        grid(box, 1);
        assertEquals(SoundCategory.values().length, box.getChildCount());
        TableLayout table = box.getChildAt(0).findViewById(R.id.group_table);
        assertEquals(1, ((ViewGroup) table.getChildAt(0)).getChildCount());
    }

    @Test
    public void fillsRowsByWidthAndHighlightsOneSound() {
        LinearLayout box = new LinearLayout(host.app);
        SoundGrid grid = grid(box, 5);
        StringBuilder rows = new StringBuilder();
        List<View> buttons = new ArrayList<>();
        for (int g = 0; g < box.getChildCount(); g++) {
            TableLayout table = box.getChildAt(g).findViewById(R.id.group_table);
            for (int r = 0; r < table.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) table.getChildAt(r);
                rows.append(row.getChildCount());
                for (int b = 0; b < row.getChildCount(); b++) {
                    buttons.add(row.getChildAt(b).findViewById(R.id.sound_background));
                }
            }
            rows.append(' ');
        }
        // One digit per row and a space after each group. With five columns the first group has
        // rows of 5 and 3, and the second a single row of 4.
        assertEquals("53 4 53 3 4 ", rows.toString());
        // The second call must clear the first, so only FOREST may end up marked.
        grid.highlightSound(Sound.RAIN);
        grid.highlightSound(Sound.FOREST);
        // Drawables from one resource share a ConstantState, so == finds the backgrounds set from
        // the pressed drawable.
        Drawable.ConstantState pressed =
                host.app.getDrawable(R.drawable.bg_circle_sound_pressed).getConstantState();
        String marked = "";
        for (View v : buttons) {
            if (v.getBackground().getConstantState() == pressed) marked += v.getTag(R.id.tag_sound);
        }
        assertEquals("FOREST", marked);
    }
}
