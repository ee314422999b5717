/*
 * Abstract binding that holds a root layout, a title text, a subtitle text and a player view as
 * final fields, each assigned once from the constructor arguments a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final ConstraintLayout layoutRoot;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final PlayerView playerView;

    public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout layoutRoot, TextView textTitle, TextView textSubtitle, PlayerView playerView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.layoutRoot = layoutRoot;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.playerView = playerView;
    }
}
