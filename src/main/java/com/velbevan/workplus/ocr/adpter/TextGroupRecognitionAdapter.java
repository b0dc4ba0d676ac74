/*
 * Shows recognized text as rows, each row a FlowLayout of word tags, and keeps each word's
 * selected flag on its TextRecognitionEntity. Binding records in flowViewMaps which FlowLayout
 * shows which row, and a tap toggles one word and reports it to the listener. A drag comes in
 * through selectRangeChange with the start row, the current row and the finger position: inside
 * the start row it hit-tests word views, and once the row changes it sets whole rows, steered by
 * the direction of the first row change. That drag state lasts across calls until resetFlag clears
 * it.
 */
package com.velbevan.workplus.ocr.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.character.recognition.R;
import com.velbevan.workplus.ocr.model.TextRecognitionEntity;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 单个段落文字适配器
 */

public class TextGroupRecognitionAdapter extends RecyclerView.Adapter<TextGroupRecognitionAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<ArrayList<TextRecognitionEntity>> items;


    /**
     * Keyed by adapter position and overwritten on each bind, so it holds the layout that last
     * showed that row; the drag hit test reads it.
     */
    public HashMap<Integer, FlowLayout> flowViewMaps = new HashMap<>();
    /**
     * Read without a null check in the tap handlers, so it has to be set through
     * setTextCognitionListener before any word or row is tapped.
     */
    public TextRecognitionListener mListener;
    /**
     * One shared instance that gives single-space words a fixed 16dp width, since a plain space
     * tag would wrap to almost nothing.
     */
    LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(16.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

    public TextGroupRecognitionAdapter(Context context, ArrayList<ArrayList<TextRecognitionEntity>> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_group_text_recognition, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((FlowLayout) holder.itemView).removeAllViews();

        ArrayList<TextRecognitionEntity> entityArrayList = items.get(position);

        flowViewMaps.put(position, holder.flTextRecognition);
        for (int i = 0; i < entityArrayList.size(); i++) {
            TextRecognitionEntity model = entityArrayList.get(i);

            View words = LayoutInflater.from(inflater.getContext()).inflate(R.layout.item_text_recognition_tag, null);
            TextView tvWords = words.findViewById(R.id.textView);
            tvWords.setText(model.getText());
            if (model.getText().equals(" ")) {
                tvWords.setLayoutParams(emptyParams);
            }

            if (model.isSelected()) {
                tvWords.setBackgroundResource(R.drawable.item_text_recognition_select);
            } else {
                tvWords.setBackgroundResource(R.drawable.item_text_recognition_normal);
            }

            // The flag is toggled first and the negation is sent, so the listener gets the state
            // before the tap: an unselected word becomes selected and onClick receives false.
            tvWords.setOnClickListener(onClickListener-> {
                    model.setSelected(!model.isSelected());
                    mListener.onClick(position,!model.isSelected());
                    notifyItemChanged(position);
            });

            tvWords.setOnLongClickListener(onClickListener-> {
                    model.setSelected(!model.isSelected());
                    mListener.onLongClick(position,!model.isSelected());
                    notifyItemChanged(position);
                return false;
            });

            // Taps on the row outside any word tag report onItemSpaceClick; this is set again for
            // every word but always does the same.
            holder.itemView.setOnClickListener(v -> {
                mListener.onItemSpaceClick();
            });

            ((FlowLayout) holder.itemView).addView(words);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Drag state shared by the methods below. lastEnd is the row the finger was last in, isOneFlag
     * marks that the row has changed at least once, startJ is the last word hit in the start row
     * before that, touchStartJ the first word hit, and the left, right, top and bottom fields
     * track how far the selection has reached in each direction.
     */
    int lastEnd = 0;
    boolean isOneFlag = false;
    boolean isScrollUpInit = false;
    boolean scrollUp = true;
    boolean diffStartEnd = false;
    int startJ = -1;
    int recordUpLastIndex = -1;
    int recordDownLastIndex = -1;
    boolean isTouch = false;
    int touchStartJ = -1;
    int lastRightStart = 0;
    int lastLeftStart = 0;
    boolean isReachRightIndex = false;
    boolean isReachLeftIndex = false;
    boolean isReachTopIndex = false;
    boolean isReachBottomIndex = false;
    int lastBottomStart = -1;
    int lastTopStart = -1;

    /**
     * 调用此方法来得到当前手指滑动到的下标
     *
     * @param starIndex 起始下标
     * @param endIndex  终止下标
     * @param isSelect  当前手指是否处于选中文字的状态
     * @param x         当前手指的x坐标
     * @param y         当前手指的y坐标
     */
    public void selectRangeChange(int starIndex, int endIndex, boolean isSelect, float x, float y) {
        // Only the lower bound of the start row and the upper bound of the current row are checked
        // before the state is updated.
        if (starIndex >= 0 && endIndex < items.size()) {
            updateSelect(starIndex, endIndex, isSelect, x, y);
        }
    }

    /**
     * 获取到当前下标，改变选中状态
     * 手指一直处于滚动状态，会根据当前滚动的在起始位置之上还是之下进行判断,以保证之前选中的，取消之后被乱选的语句能被正确取消
     */
    private void updateSelect(int starIndex, int endIndex, boolean isSelect, float x, float y) {
        // Same row: each word view is hit-tested against the finger, using its translation for x
        // and the FlowLayout's y offset for y.
        if (starIndex == endIndex) {
            FlowLayout flowLayout = flowViewMaps.get(starIndex);
            if (flowLayout != null) {
                int childCount = flowLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childAt = flowLayout.getChildAt(j);
                    float translationX = childAt.getTranslationX();

                    if (x >= childAt.getLeft() + translationX && x <= childAt.getRight() + translationX &&
                            y >= flowLayout.getY() + childAt.getY() && y <= flowLayout.getY() + childAt.getY() + childAt.getHeight()) {
                        TextRecognitionEntity entityCurrent = items.get(starIndex).get(j);
                        // Until the row first changes, startJ follows the finger, so startNotEqEnd
                        // later splits the start row at the last word touched there.
                        if (!isOneFlag) {
                            startJ = j;
                        }
                        if (!isTouch) {
                            isTouch = true;
                            touchStartJ = j;
                        }
                        // The first word hit keeps the gesture's value and resets both reach
                        // markers to itself, so sliding sideways is measured from that word.
                        if (touchStartJ == j) {
                            entityCurrent.setSelected(isSelect);
                            lastRightStart = j;
                            lastLeftStart = j;
                        } else {
                            leftAndRightSlide(j, entityCurrent, isSelect, starIndex);
                        }
                        notifyItemChanged(starIndex);
                    }
                }
            }

            // Once the drag has left the start row, endIndex equals starIndex here, so the start
            // row is set as a whole using the last row-change direction, overriding the word-level
            // result above.
            if (diffStartEnd) {
                diffStartAndEnd(endIndex, isSelect);
            }

            if (!isOneFlag) {
                lastEnd = endIndex;
            }
        } else {
            startNotEqEnd(endIndex, starIndex, isSelect);
        }
    }

    /**
     * 当初始坐标与滚动的坐标行数不同时，重点在于控制好具体哪个范围的内容需要被选中，哪个范围内容的字体颜色需要恢复
     */
    private void startNotEqEnd(int endIndex, int starIndex, boolean isSelect) {
        //手指触摸屏幕后的第一次行数变化时需要做的处理，主要是初始段落部分的内容设置
        if (!isOneFlag) {
            // First row change of the gesture. lastEnd still holds the start row, so a higher
            // current row sets isScrollUpInit. Example: start row has 5 words and startJ is 2;
            // moving to a higher row sets words 2 to 4, moving to a lower row sets words 0 and 1.
            isOneFlag = true;
            if (endIndex > lastEnd) {
                isScrollUpInit = true;
            }
            ArrayList<TextRecognitionEntity> entityArrayListStart = items.get(starIndex);
            if (isScrollUpInit && startJ != -1) {
                for (int k = startJ; k < entityArrayListStart.size(); k++) {
                    TextRecognitionEntity entityStart = entityArrayListStart.get(k);
                    entityStart.setSelected(isSelect);
                }
            } else {
                for (int k = 0; k < startJ; k++) {
                    TextRecognitionEntity entityStart = entityArrayListStart.get(k);
                    entityStart.setSelected(isSelect);
                }
            }
            notifyItemChanged(starIndex);
        }

        // Moving to a higher row: the current row gets isSelect if the first change also went
        // higher, otherwise the opposite value, so going back toward the start undoes rows. A row
        // recorded at the top edge is set the same way and then forgotten.
        if (endIndex > lastEnd) {
            //出现手指向上滚动的现象
            scrollUp = true;
            diffStartEnd = true;
            ArrayList<TextRecognitionEntity> entityArrayList = items.get(endIndex);
            for (TextRecognitionEntity textRecognitionEntity : entityArrayList) {
                if (isScrollUpInit) {
                    textRecognitionEntity.setSelected(isSelect);
                } else {
                    textRecognitionEntity.setSelected(!isSelect);
                }
                notifyItemChanged(endIndex);
            }
            lastEnd = endIndex;

            isReachBottomIndex = true;
            lastBottomStart = endIndex;
            if (isReachTopIndex && lastTopStart != -1) {
                isReachTopIndex = false;
                ArrayList<TextRecognitionEntity> entityArrayList1 = items.get(lastTopStart);
                for (TextRecognitionEntity textRecognitionEntity : entityArrayList1) {
                    if (isScrollUpInit) {
                        textRecognitionEntity.setSelected(isSelect);
                    } else {
                        textRecognitionEntity.setSelected(!isSelect);
                    }
                    notifyItemChanged(lastTopStart);
                    lastTopStart = -1;
                }
            }

        } else if (lastEnd > endIndex) {
            //出现手指向下滚动的现象
            scrollUp = false;
            diffStartEnd = true;
            ArrayList<TextRecognitionEntity> entityArrayList = items.get(endIndex);
            for (TextRecognitionEntity textRecognitionEntity : entityArrayList) {
                if (isScrollUpInit) {
                    textRecognitionEntity.setSelected(!isSelect);
                } else {
                    textRecognitionEntity.setSelected(isSelect);
                }
                notifyItemChanged(endIndex);
            }
            lastEnd = endIndex;

            isReachTopIndex = true;
            lastTopStart = endIndex;
            if (isReachBottomIndex && lastBottomStart != -1) {
                isReachBottomIndex = false;
                ArrayList<TextRecognitionEntity> entityArrayList1 = items.get(lastBottomStart);
                for (TextRecognitionEntity textRecognitionEntity : entityArrayList1) {
                    if (isScrollUpInit) {
                        textRecognitionEntity.setSelected(!isSelect);
                    } else {
                        textRecognitionEntity.setSelected(isSelect);
                    }
                    notifyItemChanged(lastBottomStart);
                    lastBottomStart = -1;
                }
            }
        }
    }


    /**
     * 同一行内手指左右滑动时，更新触摸起点两侧文字的选中状态
     */
    private void leftAndRightSlide(int nowIndex, TextRecognitionEntity recognitionEntity, boolean isSelect, int index) {
        // Example with touchStartJ 2: hitting word 3 and then word 4 sets both and moves
        // lastRightStart to 4. Returning to word 3 reverts word 4, because the reach flag is set,
        // and word 3 too. An index equal to lastRightStart matches no branch.
        if (nowIndex > touchStartJ && nowIndex > lastRightStart) {
            lastRightStart = nowIndex;
            recognitionEntity.setSelected(isSelect);
            isReachRightIndex = true;
        } else if (nowIndex > touchStartJ && nowIndex < lastRightStart) {
            if (isReachRightIndex) {
                isReachRightIndex = false;
                ArrayList<TextRecognitionEntity> entityArrayListChange = items.get(index);
                entityArrayListChange.get(lastRightStart).setSelected(!isSelect);
            }
            lastRightStart = nowIndex;
            recognitionEntity.setSelected(!isSelect);
        } else if (nowIndex < touchStartJ && nowIndex < lastLeftStart) {
            lastLeftStart = nowIndex;
            recognitionEntity.setSelected(isSelect);
            isReachLeftIndex = true;
        } else if (nowIndex < touchStartJ && nowIndex > lastLeftStart) {
            if (isReachLeftIndex) {
                isReachLeftIndex = false;
                ArrayList<TextRecognitionEntity> entityArrayListChange = items.get(index);
                entityArrayListChange.get(lastLeftStart).setSelected(!isSelect);
            }
            lastLeftStart = nowIndex;
            recognitionEntity.setSelected(!isSelect);
        }
    }


    /**
     * 末尾行与开头行不同时需要做出的一系列处理
     *
     * @param endIndex 末尾坐标
     * @param isSelect 是否处于被选中的状态
     */
    private void diffStartAndEnd(int endIndex, boolean isSelect) {
        // The row is always set as a whole: scrollUp says whether the last row change went to a
        // higher row, and isScrollUpInit says whether the first one did; when they differ, the
        // inverse of isSelect is written.
        ArrayList<TextRecognitionEntity> entityArrayListStart = items.get(endIndex);
        if (scrollUp == true) {
            for (TextRecognitionEntity textRecognitionEntity : entityArrayListStart) {
                if (isScrollUpInit) {
                    textRecognitionEntity.setSelected(isSelect);
                } else {
                    textRecognitionEntity.setSelected(!isSelect);
                }
                notifyItemChanged(endIndex);
            }
        } else {
            for (TextRecognitionEntity textRecognitionEntity : entityArrayListStart) {
                if (isScrollUpInit) {
                    textRecognitionEntity.setSelected(!isSelect);
                } else {
                    textRecognitionEntity.setSelected(isSelect);
                }
                notifyItemChanged(endIndex);
            }
        }
    }

    /**
     * 相关标志flag重置
     */
    public void resetFlag() {
        // Restores the initial drag state; without it, isOneFlag, touchStartJ and the reach
        // markers from one gesture would steer the next one.
        lastEnd = 0;
        isOneFlag = false;
        isScrollUpInit = false;
        scrollUp = true;
        diffStartEnd = false;
        startJ = -1;
        recordUpLastIndex = -1;
        recordDownLastIndex = -1;
        isTouch = false;
        touchStartJ = -1;

        lastRightStart = 0;
        lastLeftStart = 0;
        isReachRightIndex = false;
        isReachLeftIndex = false;

        isReachTopIndex = false;
        isReachBottomIndex = false;
        lastBottomStart = -1;
        lastTopStart = -1;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private final FlowLayout flTextRecognition;

        public ViewHolder(View view) {
            super(view);

            // Looked up by id in the inflated row, while binding adds the word tags to the
            // itemView itself.
            flTextRecognition = view.findViewById(R.id.view_group_text_recognition);
        }
    }

    public interface TextRecognitionListener {
        void onClick(int position, boolean isSelected);

        void onItemSpaceClick();

        void onLongClick(int position, boolean isSelected);
    }

    public void setTextCognitionListener(TextRecognitionListener textCognitionListener) {
        mListener = textCognitionListener;
    }

}
