/*
 * Packs a template position and a favorite flag into events. As a Function, each kind builds a new
 * FavoriteEvent holding the two stored values. Kind 0 casts its input to Boolean and any other
 * kind casts it to TemplateFavorite, so an input of the wrong type fails with ClassCastException.
 * As a ListenerSet event, it passes the same two values to a Player.Listener.
 */
package app.scan2;

import com.renbelor.network.bean.template.TemplateFavorite;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import app.filtrate.FavoriteEvent;

import androidx.arch.core.util.Function;

/**
 * Carries a row position and favorite state. apply turns any input into a FavoriteEvent with these
 * two values, and dispatch passes them to a listener.
 */
public final class FavoriteStateMapper implements Function, ListenerSet.Event {

    /**
     * Selects which cast apply performs. It never changes the stored values.
     */
    public final int kind;

    /**
     * The row position of the template.
     */
    public final int templateId;

    /**
     * The favorite state.
     */
    public final boolean favorite;

    /**
     * All three branches assign the two fields the same way, so kind only matters later in apply.
     */
    public FavoriteStateMapper(int templateId, boolean favorite, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.templateId = templateId;
                this.favorite = favorite;
                return;
            }
            this.templateId = templateId;
            this.favorite = favorite;
            return;
        }
        this.templateId = templateId;
        this.favorite = favorite;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                int templateId = this.templateId;
                boolean favorite = this.favorite;
                Boolean bool = (Boolean) obj;
                FavoriteEvent favoriteEvent = new FavoriteEvent();
                favoriteEvent.position = templateId;
                favoriteEvent.favorite = favorite;
                return favoriteEvent;
            case 1:
                TemplateFavorite templateFavorite = (TemplateFavorite) obj;
                FavoriteEvent favoriteEvent2 = new FavoriteEvent();
                favoriteEvent2.position = this.templateId;
                favoriteEvent2.favorite = this.favorite;
                return favoriteEvent2;
            default:
                TemplateFavorite templateFavorite2 = (TemplateFavorite) obj;
                FavoriteEvent favoriteEvent3 = new FavoriteEvent();
                favoriteEvent3.position = this.templateId;
                favoriteEvent3.favorite = this.favorite;
                return favoriteEvent3;
        }
    }

    /**
     * The position goes in as the int argument and the flag as the boolean. For example, position
     * 3 and true become onDeviceVolumeChanged(3, true).
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onDeviceVolumeChanged(this.templateId, this.favorite);
    }
}
