/*
 * Settings overlay panel that wires four menu rows to a SettingsListener through small click
 * listeners. refresh reads the ADS_REMOVED preference. When it is set, refresh hides both the
 * remove-ads row and the more-lullabies row together with their delimiters, then calls the base
 * refresh. setRemoveAdsPrice fills the remove-ads label with a price string.
 */
package net.zentetor.babysleep.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.utils.Prefs;

public class SettingsView extends OverlayPanel {

    final SettingsListener listener;
    private View removeAdsDelimiter;
    private TextView removeAdsItem;
    private View moreLullabiesDelimiter;
    private View moreLullabiesItem;

    public interface SettingsListener {

        void onLanguageClick();
        void onTermsClick();
        void onRemoveAdsClick();
        void onMoreLullabiesClick();
    }

    public SettingsView(ViewGroup container, SettingsListener listener) {
        super(container);
        this.listener = listener;
        // The row fields are looked up here once and must be set before refresh or
        // setRemoveAdsPrice use them.
        initViews();
    }

    private void setRemoveAdsVisible(boolean value) {
        removeAdsDelimiter.setVisibility(value ? View.VISIBLE : View.GONE);
        removeAdsItem.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        getView().findViewById(R.id.settings_item_language)
           .setOnClickListener(new LanguageClickListener(this));
        moreLullabiesDelimiter = getView().findViewById(R.id.more_lullabies_delimiter);
        moreLullabiesItem = getView().findViewById(R.id.settings_item_more_lullabies);
        moreLullabiesItem.setOnClickListener(new MoreLullabiesClickListener(this));
        getView().findViewById(R.id.settings_item_terms_of_use)
           .setOnClickListener(new TermsClickListener(this));
        removeAdsDelimiter = getView().findViewById(R.id.remove_ads_delimiter);
        removeAdsItem = getView().findViewById(R.id.settings_item_remove_ads);
        removeAdsItem.setOnClickListener(new RemoveAdsClickListener(this));
    }

    @Override
    public void refresh() {
        // Both optional rows follow one flag: purchased hides both rows, otherwise both are
        // visible.
        boolean removeAdsPurchased = Prefs.get(Prefs.ADS_REMOVED);
        setRemoveAdsVisible(!removeAdsPurchased);
        setMoreLullabiesVisible(!removeAdsPurchased);
        super.refresh();
    }

    private void setMoreLullabiesVisible(boolean value) {
        moreLullabiesDelimiter.setVisibility(value ? View.VISIBLE : View.GONE);
        moreLullabiesItem.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void setRemoveAdsPrice(String price) {
        // The price is passed as the format argument of the string resource.
        removeAdsItem.setText(removeAdsItem.getContext().getResources()
                                           .getString(R.string.remove_ads_button_with_price, price));
    }

    @Override
    protected int getIndicatorId() {
        return R.id.btn_three_dots_pressed;
    }
}
