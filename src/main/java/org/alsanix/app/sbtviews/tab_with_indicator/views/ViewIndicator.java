/*
 * Draws a filled shape along the bottom of the view: a band whose height depends on showFooter
 * and, when an arrow position is set, a triangle rising from the band's top edge at that x. The
 * shape is rebuilt into arrowPath on each layout pass and filled in onDraw with a paint that
 * carries a small upward shadow. setArrowPosition therefore requests a new layout to move the
 * arrow, while the color, shadow and footer setters rebuild the paint.
 */
package org.alsanix.app.sbtviews.tab_with_indicator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import org.alsanix.app.sbtviews.ShapeUtils;

public class ViewIndicator extends View {

    /**
     * -1 means no arrow is drawn and only the band is filled; any value above -1 is used as the x
     * coordinate of the arrow tip.
     */
    private int arrowPosition = -1;
    private Path arrowPath;
    private int indicatorColor = Color.WHITE;
    private Paint paint;
    private int shadowColor = Color.LTGRAY;
    private boolean showFooter = true;

    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void updatePath() {
        int wallHeight = getHeight();
        // Without a footer the band is 1dp tall and the triangle uses the rest of the height: a
        // 40px view at 3px per dp gives rectHeight 37, a band from y 37 to 40 and a triangle from
        // (x-37, 37) up to (x, 0).
        int rectHeight = wallHeight - ShapeUtils.dpToPx(1.0F, this.getResources());
        if (showFooter) {
            // With the footer the band takes the lower half, so a 40px view gets a 20px band and a
            // 20px-tall triangle whose base is 40px wide.
            rectHeight = wallHeight / 2;
        }
        int viewWidth = getWidth();

        arrowPath.reset();
        // The triangle and the band touch only along y = rectHeight, so even-odd filling still
        // leaves both solid.
        arrowPath.setFillType(Path.FillType.EVEN_ODD);
        if (arrowPosition > -1) {
            arrowPath.moveTo(arrowPosition - rectHeight, rectHeight);
            arrowPath.lineTo(arrowPosition, 0);
            arrowPath.lineTo(arrowPosition + rectHeight, rectHeight);
            arrowPath.lineTo(arrowPosition - rectHeight, rectHeight);
        }

        arrowPath.addRect(0, rectHeight, viewWidth, wallHeight, Path.Direction.CW);
        arrowPath.close();
    }

    private void initPaint() {
        // A software layer lets the shadow layer configured below be drawn around the path.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        float pxOffset = ShapeUtils.dpToPx(1.0F, this.getResources());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow blurs by 1dp and is shifted 1dp upward; a shadow color of 0 makes it fully
        // transparent.
        paint.setShadowLayer(pxOffset, 0, -pxOffset, shadowColor);
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        arrowPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(arrowPath, paint);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        updatePath();
    }

    /**
     * Sets the arrow's position on the screen.
     *
     * @param position New x coordinate, in pixel length, of this arrows position.
     */
    public void setArrowPosition(int position) {
        this.arrowPosition = position;

        // requestLayout leads to onLayout, which rebuilds the path at the new x, and invalidate
        // schedules the redraw.
        invalidate();
        requestLayout();
    }

    /**
     * Sets this indicator's background color.
     *
     * @param indicatorColor New background color of the arrow/footer.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // The color is fixed into the Paint when it is built, so the whole paint is rebuilt to
        // apply it.
        initPaint();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        initPaint();
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        initPaint();
    }
}
