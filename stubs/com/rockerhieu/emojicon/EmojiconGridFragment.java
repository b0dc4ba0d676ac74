// Stand-in for Emojicon 1.3.1's EmojiconGridFragment (the served AAR's fragments extend the old
// support-library Fragment, which cannot live in an androidx FragmentManager; the AAR stays in the
// build for its resources and its views, EmojiconHandler and emoji data): a grid of emojicons that
// reports the one tapped.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);

        /** A sticker of the app's sticker panel was picked (the app's panel adds stickers to the emoji). */
        default void onStickerClicked(String categoryId, com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData stickerData) {
        }
    }

    private Emojicon[] data = new Emojicon[0];
    private OnEmojiconClickedListener onEmojiconClickedListener;

    public static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        fragment.data = emojicons;
        return fragment;
    }

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        this.onEmojiconClickedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createGrid(inflater, data, emojicon -> {
            if (onEmojiconClickedListener != null) {
                onEmojiconClickedListener.onEmojiconClicked(emojicon);
            }
        });
    }

    /** A grid of emojicon cells; a tap on a cell reports its emojicon. */
    static GridView createGrid(LayoutInflater inflater, Emojicon[] emojicons, OnEmojiconClickedListener listener) {
        GridView grid = new GridView(inflater.getContext());
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        grid.setColumnWidth((int) (44 * density));
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.length;
            }

            @Override
            public Object getItem(int position) {
                return emojicons[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EmojiconTextView cell = convertView instanceof EmojiconTextView
                        ? (EmojiconTextView) convertView : new EmojiconTextView(parent.getContext());
                cell.setGravity(android.view.Gravity.CENTER);
                cell.setTextSize(26);
                cell.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
                cell.setText(emojicons[position].getEmoji());
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> listener.onEmojiconClicked(emojicons[position]));
        return grid;
    }
}
