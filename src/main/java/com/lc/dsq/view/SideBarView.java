package com.lc.dsq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lc.dsq.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Vertical A–Z index bar. It reports the letter under the finger while the bar is pressed or
 * dragged.
 */
public class SideBarView extends View {

    private String strings[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};

    private Bitmap letterBitmap;
    private Paint paint;
    private float itemHeight = -1;

    private OnLetterTouchListener letterTouchListener;

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = -1;
        paint = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //显示的总高度除以分成的item数目 strings.length
        if (itemHeight == -1) {
            // This uses integer division and is computed on the first draw after each size change. A 530 px tall
            // view gives 530 / 26 = 20, so rows are 20 px and the bottom 10 px hold no letter.
            itemHeight = getHeight() / strings.length;
        }
        if (paint == null) {
            paint = new Paint();
            // 设置字体大小
            paint.setTextSize(ScaleScreenHelperFactory.getInstance().getSize(20));
            // 设置字体颜色
            paint.setColor(getResources().getColor(R.color.yellow));
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // The letters are painted once per size (onSizeChanged clears paint) into an offscreen
            // bitmap sized to the view, and every later frame just copies that bitmap.
            Canvas c = new Canvas();
            // 创建新的位图
            letterBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // 将字体画布赋值给新创建的图片
            c.setBitmap(letterBitmap);
            // 单个text水平居中的起始位置
            float x = getMeasuredWidth() / 2f;
            for (int i = 0; i < strings.length; i++) {
                /**
                 * x:当前画布水平居中的位置
                 * paint.measureText(strings[i]) / 2f:当前文字的长度的一半
                 * x - paint.measureText(strings[i]) / 2f:当前每个text开始的位置
                 * itemHeight * i:当前text的顶部位置
                 * itemHeight:test 文字的底部位置就通一个itemHeight
                 */
                c.drawText(strings[i], x - paint.measureText(strings[i]) / 2f, itemHeight * i + itemHeight, paint);
            }
        }
        if (letterBitmap != null) {
            canvas.drawBitmap(letterBitmap, 0, 0, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Without a listener the gesture is left unconsumed.
        if (letterTouchListener == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                letterTouchListener.onActionUp();
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The row comes from the touch height. With 20 px rows, y = 45 gives 2, which is
                // "C". Touches above or below the letters fall outside 0..25 and are dropped.
                int index = (int) (event.getY() / itemHeight);
                if (index >= 0 && index < strings.length) {
                    letterTouchListener.onLetterTouch(strings[index], index);
                }
                // Consuming ACTION_DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            default:
                return false;
        }
    }

    public void setOnLetterTouchListener(OnLetterTouchListener letterTouchListener) {
        this.letterTouchListener = letterTouchListener;
    }

    /**
     * 侧边栏触摸选中字母接口
     */
    public interface OnLetterTouchListener {
        //滑动到侧边那个选项
        void onLetterTouch(String letter, int position);

        //手指抬起
        void onActionUp();
    }

}
