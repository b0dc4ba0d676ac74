// Stand-in for Emojicon 1.3.1's EmojiconsFragment (the served AAR's fragments extend the old
// support-library Fragment, which cannot live in an androidx FragmentManager; the AAR stays in the
// build for its resources and its views, EmojiconHandler and emoji data): the emoji panel, one grid
// of the library's people, nature, objects, places and symbols emojicons; a tap reports the
// emojicon to the OnEmojiconClickedListener. The library's sticker and recents pages are not part
// of this stand-in.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiconsFragment extends Fragment {

    private EmojiconGridFragment.OnEmojiconClickedListener onEmojiconClickedListener;

    public void setOnEmojiconClickedListener(EmojiconGridFragment.OnEmojiconClickedListener listener) {
        this.onEmojiconClickedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Emojicon> all = new ArrayList<>();
        for (Emojicon[] group : new Emojicon[][]{People.DATA, Nature.DATA, Objects.DATA, Places.DATA, Symbols.DATA}) {
            all.addAll(Arrays.asList(group));
        }
        return EmojiconGridFragment.createGrid(inflater, all.toArray(new Emojicon[0]), emojicon -> {
            if (onEmojiconClickedListener != null) {
                onEmojiconClickedListener.onEmojiconClicked(emojicon);
            }
        });
    }

    /** Puts the emoji into the edit text in place of its selection. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable text = editText.getText();
        if (start < 0) {
            text.append(emojicon.getEmoji());
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }
}
