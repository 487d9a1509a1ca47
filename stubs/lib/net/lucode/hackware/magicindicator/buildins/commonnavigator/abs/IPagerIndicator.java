// Stand-in for MagicIndicator's IPagerIndicator (a tab-indicator library not served by any
// registry here): the mark a CommonNavigator draws over its title row, told the titles and where
// the pager is: positionOffset of the way from page position to page position + 1.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
