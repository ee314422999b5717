/*
 * Feeds a ViewPager2 with one fragment per ListItem. An item of type 2 becomes the closing
 * ShotTestView page, and any other type becomes a TipPage. A TipPage gets the item's title, hint
 * and value through its argument Bundle and reads them back when its view is made. When value is
 * set, the page builds an ExoPlayer for it that loops, plays while the page is resumed, pauses on
 * pause and is released when the view goes.
 */
package app.tips;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.renbelor.aicamera.R;

import app.databinding.PlayerBinding;
import item.ListItem;
import shottest.ShotTestView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the first-run tips: type 1 items become a tip page, type 2 the closing page.
 */
public class TipsAdapter extends FragmentStateAdapter {
    public List<ListItem> items = new ArrayList<>();

    public TipsAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        ListItem item = items.get(position);
        // Only type 2 is checked; any other type, not just 1, becomes a tip page.
        if (item.type == 2) {
            return new ShotTestView();
        }
        return TipPage.newInstance(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One tip: its title and hint, and its video when the tip has one.
     */
    public static class TipPage extends Fragment {
        public PlayerBinding binding;

        public ExoPlayer player;

        /**
         * The item is copied into arguments, so a page the adapter recreates from saved state is
         * rebuilt from its Bundle alone.
         */
        public static TipPage newInstance(ListItem item) {
            Bundle args = new Bundle();
            args.putString("title", item.title);
            args.putString("hint", item.hint);
            args.putString("value", item.value);
            TipPage page = new TipPage();
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, R.layout.app_fragment_app_tips_video, container, false);
            Bundle args = requireArguments();
            binding.textTitle.setText(args.getString("title"));
            binding.textSubtitle.setText(args.getString("hint"));
            String value = args.getString("value");
            // Without a value no player exists, and the lifecycle methods below skip it by
            // checking for null.
            if (value != null) {
                player = new ExoPlayer.Builder(requireContext()).build();
                binding.playerView.setPlayer(player);
                player.setMediaItem(MediaItem.fromUri(Uri.parse(value)));
                player.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
                // Prepare only loads the media; playback starts in onResume.
                player.prepare();
            }
            return binding.getRoot();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (player != null) {
                player.play();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (player != null) {
                player.release();
                // Clearing the field keeps a later onResume from touching a released player; a new
                // view builds a fresh one in onCreateView.
                player = null;
            }
        }
    }
}
