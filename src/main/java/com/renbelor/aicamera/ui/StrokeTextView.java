/*
 * Draws outlined text by keeping a second TextView built from the same attributes whose paint
 * strokes in white, 6 px wide, and drawing it beneath this view's normal text. Measure, layout and
 * layout params are passed to the inner view so that both copies of the text line up.
 */
package com.renbelor.aicamera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView控件
 */
public class StrokeTextView extends AppCompatTextView {


    public TextView textView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context, attrs);
        applyStrokeStyle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context, attrs, defStyleAttr);
        applyStrokeStyle();

    }

    /**
     * 进行描线
     */
    public void applyStrokeStyle(){
        TextPaint tp=textView.getPaint();
        tp.setStrokeWidth(6);
        tp.setStyle(Paint.Style.STROKE);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // Gravity is copied once, at construction; later changes are not mirrored.
        textView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first, then the filled text on top of it.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the inner view the same bounds this view received.
        textView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence charSequence = textView.getText();
        // Copies the text only when it differs, then redraws so the outline matches.
        if (charSequence == null || !charSequence.equals(getText())) {
            textView.setText(getText());
            postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params){
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }
}
