/*
 * Draws the entered text itself: onDraw paints FIELDS outlined squares across the view's width and
 * one character centred in each, without calling the EditText's own drawing. The constructor hides
 * the cursor and background so only the cells show. The two colour setters keep the fields read by
 * onDraw and the view's own text colour in step.
 */
package app.framework.common.ui.settings.email.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The email-code input: one square cell a character, FIELDS cells. The cells' outline takes the
 * highlight paint colour and the characters the text paint colour (the forms turn both red for a
 * rejected code).
 */
public class SquarePinField extends AppCompatEditText {
    public static final int FIELDS = 5;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int highlightPaintColor = Color.parseColor("#FF333333");
    private int textPaintColor = Color.parseColor("#FF333333");

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * density);
        // The length filter caps input at FIELDS characters, so no character lacks a cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIELDS)});
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setCursorVisible(false);
        setBackground(null);
        // The minimum size is one 48dp square per cell: with density 2, 480 by 96 pixels.
        setMinWidth((int) (FIELDS * 48 * density));
        setMinHeight((int) (48 * density));
        setTextColor(textPaintColor);
    }

    public int getHighlightPaintColor() {
        return highlightPaintColor;
    }

    public void setHighlightPaintColor(int color) {
        highlightPaintColor = color;
        // Invalidating redraws the outlines in the new colour.
        invalidate();
    }

    public int getTextPaintColor() {
        return textPaintColor;
    }

    public void setTextPaintColor(int color) {
        textPaintColor = color;
        // setTextColor keeps the view's text colour equal to the one onDraw paints with.
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) FIELDS;
        // Each square is as wide as its cell or the view's height, whichever is less, minus twice
        // the stroke: for 500 by 120 pixels with a 4-pixel stroke, cell is 100, side 92 and top
        // 14.
        float side = Math.min(cell, getHeight()) - boxPaint.getStrokeWidth() * 2;
        float top = (getHeight() - side) / 2;
        boxPaint.setColor(highlightPaintColor);
        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        Paint textPaint = getPaint();
        textPaint.setColor(textPaintColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < FIELDS; i++) {
            float left = i * cell + (cell - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, boxPaint);
            if (i < text.length()) {
                // ascent is negative, so subtracting half of descent plus ascent from the square's
                // middle puts the glyphs' vertical centre there.
                float y = top + side / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), left + side / 2, y, textPaint);
            }
        }
    }
}
