// Stand-in for GSYVideoPlayer (not served by the registry): the standard player. Its layout is the app's
// "video_layout_standard" when one exists; otherwise it builds the standard views itself (surface,
// thumb, top bar with back and title, bottom bar with progress and fullscreen, start button).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

// R of the library's package: the app code reads its ids (aapt writes it for this import)
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Uses the app's layout named video_layout_standard when getIdentifier finds one. Otherwise it
 * adds the standard views in code, each with the app's id of that name, or with a generated id
 * tagged with the name. The library's player always inflates its own bundled layout instead.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    @Override
    protected void initInflate(Context context) {
        if (getLayoutId() != 0) {
            super.initInflate(context);
            return;
        }
        addView(named(new FrameLayout(context), "surface_container"), match());
        addView(named(new RelativeLayout(context), "thumb"), match());
        LinearLayout top = named(new LinearLayout(context), "layout_top");
        top.addView(named(new ImageView(context), "back"));
        top.addView(named(new TextView(context), "title"));
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = named(new LinearLayout(context), "layout_bottom");
        bottom.addView(named(new TextView(context), "current"));
        SeekBar progress = named(new SeekBar(context), "progress");
        bottom.addView(progress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(named(new TextView(context), "total"));
        bottom.addView(named(new ImageView(context), "fullscreen"));
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(named(new ProgressBar(context), "loading"), new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(named(new ImageView(context), "start"), new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static LayoutParams match() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private <T extends View> T named(T view, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        view.setId(id != 0 ? id : View.generateViewId());
        if (id == 0) {
            view.setTag(idName);
        }
        return view;
    }
}
