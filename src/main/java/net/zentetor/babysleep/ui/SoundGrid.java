/*
 * Builds the sound picker inside the box_sounds container. For each category it inflates a titled
 * group and a table whose rows hold round sound buttons, and it maps each Sound to its clickable
 * background view. Column count and spacing come from the container's measured width, so addGroups
 * needs isLaidOut to be true first. highlightSound uses the map to reset every button to the
 * normal background and mark one as pressed.
 */
package net.zentetor.babysleep.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.sounds.Sound;
import net.zentetor.babysleep.sounds.SoundCategory;

import java.util.HashMap;
import java.util.Map;

public class SoundGrid {

    private final ViewGroup container;
    /**
     * Filled by addGroups. A sound listed in two categories keeps only the view added last.
     */
    private Map<Sound, View> soundViews;

    public SoundGrid(View parent) {
        container = parent.findViewById(R.id.box_sounds);
        soundViews = new HashMap<>();
    }

    public View getContainer() {
        return container;
    }

    /**
     * A width of 0 means layout has not run yet.
     */
    public boolean isLaidOut() {
        return container.getWidth() > 0;
    }

    public void addGroups(SoundCategory[] groups, View.OnClickListener soundClickListener) {
        Context context = container.getContext();
        // Usable width excludes left and right padding.
        int groupWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        int buttonSize = (int) context.getResources().getDimension(R.dimen.sounds_button_size);
        int minMargin = (int) context.getResources().getDimension(R.dimen.sounds_button_min_margin);
        // Example: width 1000, button 150, minimum margin 40 gives 1000 / 190 = 5 columns.
        // Math.max keeps one column when the container is narrower than a button plus margin.
        int columns = Math.max(1, groupWidth / (buttonSize + minMargin));
        // The leftover width is shared among the gaps between columns, so (1000 - 750) / 4 = 62.
        // A single column keeps the minimum margin.
        int margin = columns > 1 ? (groupWidth - columns * buttonSize) / (columns - 1) : minMargin;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (SoundCategory category : groups) {
            ViewGroup group = (ViewGroup) inflater.inflate(R.layout.viewgroup_sounds, container, false);
            ImageView groupTitle = group.findViewById(R.id.group_title);
            TableLayout groupTable = group.findViewById(R.id.group_table);
            groupTitle.setImageResource(category.getIconResId());
            container.addView(group);
            // Example: 7 sounds in 3 columns need ceil(7 / 3) = 3 rows.
            int rowCount = (int) Math.ceil(((double) category.getSounds().length) / columns);
            for (int currentRow = 0; currentRow < rowCount; currentRow++) {
                TableRow row = new TableRow(groupTable.getContext());
                row.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                groupTable.addView(row);
                for (int column = 0; column < columns; column++) {
                    int currentIndex = currentRow * columns + column;
                    // Skips the empty cells of the last row, e.g. indexes 7 and 8 in the 7-sound,
                    // 3-column case.
                    if (currentIndex < category.getSounds().length) {
                        Sound sound = category.getSounds()[currentIndex];
                        FrameLayout buttonBackground = (FrameLayout) inflater.inflate(R.layout.view_sound_circle, row, false);
                        ImageView button = buttonBackground.findViewById(R.id.sound_icon);
                        button.setImageResource(sound.getIconResId());
                        TableRow.LayoutParams params = (TableRow.LayoutParams) buttonBackground.getLayoutParams();
                        // Only right and bottom margins are set, so the gaps fall after and below
                        // each button.
                        params.setMargins(0, 0, margin, margin);
                        row.addView(buttonBackground, params);
                        // The inner background view carries the Sound tag and the click listener,
                        // and SoundClickListener reads the sound back through tag_sound.
                        View boundView = buttonBackground.findViewById(R.id.sound_background);
                        boundView.setTag(R.id.tag_sound, sound);
                        boundView.setOnClickListener(soundClickListener);
                        soundViews.put(sound, boundView);
                    }
                }
            }
        }
    }

    public void highlightSound(Sound sound) {
        // Every button is reset first, so a null or unknown sound leaves none marked.
        for (View v : soundViews.values()) {
            v.setBackgroundResource(R.drawable.bg_circle_sound);
        }
        View pressed = soundViews.get(sound);
        if (pressed != null) {
            pressed.setBackgroundResource(R.drawable.bg_circle_sound_pressed);
        }
    }

}
