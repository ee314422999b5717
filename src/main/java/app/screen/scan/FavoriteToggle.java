/*
 * Consumer that applies a favourite toggle to a scan item model: it sets the flag and moves the
 * favourite count one step in the matching direction.
 */
package app.screen.scan;

import com.renbelor.network.bean.scan.ScreenScanItemModel;

import java.util.function.Consumer;

public final class FavoriteToggle implements Consumer {
    public final boolean isFavorite;

    public FavoriteToggle(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public final void accept(Object value) {
        boolean favorite = this.isFavorite;
        ScreenScanItemModel screenScanItemModel = (ScreenScanItemModel) value;
        int defaultValue = TemplateListFragment.DEFAULT_VALUE;
        screenScanItemModel.setFavorite(favorite);
        long favoriteNum = screenScanItemModel.getFavoriteNum();
        // For example, a count of 10 becomes 11 when favourited and 9 when unfavourited.
        screenScanItemModel.setFavoriteNum(favorite ? favoriteNum + 1 : favoriteNum - 1);
    }
}
