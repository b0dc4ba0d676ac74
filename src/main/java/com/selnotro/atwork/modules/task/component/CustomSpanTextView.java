/*
 * Shows text in a TextView where every occurrence of given substrings, plus an optional trailing
 * more label, is colored and clickable. setSpecifiedTextsColor finds the occurrences, puts a color
 * span and a TextClick span on each, and sets the result as text. TextClick reports taps to
 * onCallClickListener with the stored position, and updateView rebuilds the text ellipsized to a
 * width. The isClickContent flag is shared between span taps and the view-wide click listener that
 * TextClick installs.
 */
package com.selnotro.atwork.modules.task.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velbevan.workplus.nanxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击变色textview
 */

@SuppressLint("AppCompatCustomView")
public class CustomSpanTextView extends TextView {

    /**
     * Item index passed back with each listener callback; in updateView, -1 selects the stored
     * full content instead of an ellipsized one.
     */
    private int mPosition = 0;



    String content = "";
    ArrayList<String> mSpecifiedTexts;
    int color;
    int lineCount;
    int contentLenght;
    /**
     * Span texts equal to one of these three labels get special handling in TextClick.onClick;
     * each constructor replaces openText with the bracketed localized string.
     */
    String openText = "[更多]";
    String closeText = "[收起]";
    String allText = "[全文]";

    boolean isClickContent = false;
    float availableTextWidth = 0;

    public onCallClickListener mListener;

    //构造方法

    public CustomSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        openText = "[" + context.getString(R.string.more) +"]";

        // Loaded from the app's assets when built through this or the one-argument constructor; a
        // direct call to the three-argument constructor skips it.
        Typeface typeFace =Typeface.createFromAsset(getResources().getAssets(),"skin-theme/default/theme/BMWGroup_Cond_Regular.ttf");
        this.setTypeface(typeFace);

    }

    public CustomSpanTextView(Context context) {
        this(context, null);
        openText = "[" + context.getString(R.string.more) +"]";
    }

    public CustomSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        openText = "[" + context.getString(R.string.more) +"]";
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param text：要填入的文本
     * @param specifiedTexts：未变色之前，特殊字符的list
     */
    public void setSpecifiedTextsColor(String text, ArrayList<String> specifiedTexts, int newColor,
                                       int position, boolean hasMore, String moreString) {
        mPosition = position;
        SpannableStringBuilder spannableString;
        List<List<Integer>> startIndexs = new ArrayList<>();
        List<Integer> startLenghts = new ArrayList<>();
        String oldText = "";
        // Collects every non-overlapping start index of each specified string. Example: text "a@b
        // @b", item "@b": indexOf gives 1, preLength becomes 3, the rest " @b" gives 1, so 3+1=4,
        // preLength 6, the empty rest gives -1; starts are [1, 4].
        for(int i = 0 ; i < specifiedTexts.size() ; i++){
            List<Integer> startIndexItem = new ArrayList<>();
            oldText = text;
            int itemLength = specifiedTexts.get(i).length();
            int preLength = 0;
            int indexArr = 0;
            do{
                indexArr = oldText.indexOf(specifiedTexts.get(i));

                if(indexArr != -1){
                    indexArr = preLength + indexArr;
                    startIndexItem.add(indexArr);
                    preLength = indexArr + itemLength;
                    // The search resumes just after the match, so offsets found in oldText are
                    // relative and preLength turns them back into positions in text.
                    oldText = text.substring(preLength);
                }


            } while (!(indexArr== -1));
            startIndexs.add(startIndexItem);
            startLenghts.add(itemLength);
        }

        spannableString = new SpannableStringBuilder(text);
        for (int i = 0 ;i < startIndexs.size(); i++) {
            for (int j : startIndexs.get(i)) {
                spannableString.setSpan(new ForegroundColorSpan(newColor),
                        j,
                        j + startLenghts.get(i),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 通过指定的字符串使用指定的颜色

                // 支持连接跳转
                setMovementMethod(LinkMovementMethod.getInstance());//实现连续跳转多个超链接
                spannableString.setSpan(new TextClick(), j, j + startLenghts.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }



        // The last moreString.length() characters of text are taken as the more label, so callers
        // must put it at the very end, as updateView does with openText.
        if(hasMore && moreString.length() >0){
            spannableString.setSpan( new  ForegroundColorSpan(newColor),
                    spannableString.length()-moreString.length(),
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
            // 支持连接跳转
            setMovementMethod(LinkMovementMethod.getInstance());//实现连续跳转多个超链接
            spannableString.setSpan(new TextClick(), spannableString.length()-moreString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        //将文本替换为变色文本并显示
        setText(spannableString);


    }

    public void setCallClickListener(onCallClickListener listener){
        mListener = listener;
    }


    public interface onCallClickListener{
        public void clickContent(String text, int position);
        public void clickNoCallContent(String text, int position);
    }

    /**
     * Placed on each highlighted range; it reads its own start and end from the widget's text to
     * learn which label or string was tapped.
     */
    private class TextClick extends ClickableSpan{

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets the span's paint color and, by not calling super, leaves out the default link
            // color and underline.
            ds.setColor(Color.parseColor("#92A2BD"));
        }

        @Override
        public void onClick(View widget) {

          Spanned s = (Spanned) ((TextView) widget).getText();
          int start = s.getSpanStart(this);
          int end = s.getSpanEnd(this);
          Log.d("test", "onClick [" + s.subSequence(start,end) + "]");
            // Installed again on every span tap; later clicks on the view report the whole text
            // through clickNoCallContent unless isClickContent is set, and each such click clears
            // the flag.
            widget.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null && !isClickContent){
                        mListener.clickNoCallContent(s.toString(),mPosition);
                    }
                    isClickContent = false;
                }
            });

            if(s.subSequence(start,end).toString().equals(openText)){
                isClickContent = true;
                if(mListener != null){

                    mListener.clickContent(s.subSequence(start,end).toString(),mPosition);
                }
            }else if(s.subSequence(start,end).toString().equals(closeText)){
                isClickContent = true;
                if(mListener != null){

                    mListener.clickContent(s.subSequence(start,end).toString(),mPosition);
                }
                // After the close label, the text is rebuilt from the stored fields, ellipsized
                // again unless mPosition is -1.
                updateView(content,mSpecifiedTexts, mPosition,availableTextWidth, lineCount, contentLenght);
            }else if(s.subSequence(start,end).toString().equals(allText)){
                if(mListener != null){
                    mListener.clickContent(s.subSequence(start,end).toString(),mPosition);
                }
            }else{
                if(mListener != null){
                    // Any other span is a matched specified string; its "@" characters are removed
                    // first, so "@abc" is reported as "abc".
                    mListener.clickContent(s.subSequence(start,end).toString().replace("@",""),mPosition);
                }
            }
        }
    }

    /**
     * 刷新view
     * @param content
     * @param mSpecifiedTexts
     * @param position
     */
    private void updateView(String content, ArrayList<String> mSpecifiedTexts, int position,
                            float availableTextWidth, int i,int contentLenght) {
        TextPaint paint = this.getPaint();
        if(position == -1){
            // Uses the stored full content with hasMore true but an empty moreString, so no more
            // label is highlighted.
            setSpecifiedTextsColor(this.content, mSpecifiedTexts, color , position,true,"");
        }else{
            // Cuts content to availableTextWidth with a trailing ellipsis; a shorter result means
            // it was cut, so openText is appended and passed as moreString to become clickable.
            CharSequence ss = TextUtils.ellipsize(content, paint, availableTextWidth, TextUtils.TruncateAt.END);
            if (ss.length() < content.length()) {
                setSpecifiedTextsColor((ss+openText).toString(), mSpecifiedTexts, color , position,true,openText);
            }else{
                setSpecifiedTextsColor(content, mSpecifiedTexts, color , position,false,"");
            }
        }
    }
}
