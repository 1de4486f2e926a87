package dramerix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

/**
 * The "add to cart" ball: a small dot that flies on a curve from where the item was tapped to the
 * cart icon. The caller adds it to the window's decor view (so positions are window coordinates,
 * as from getLocationInWindow), sets the two ends and starts it; the view removes itself from its
 * parent when the flight ends.
 */
public class NXHooldeView extends View {

    private static final long DURATION = 600;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private Point mStartPosition;
    private Point mEndPosition;
    // Where the ball is drawn now; null until the flight starts.
    private PointF mCurrent;

    public NXHooldeView(Context context) {
        super(context);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        mRadius = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setStartPosition(Point startPosition) {
        // The ball starts at the centre of a radius-sized square at the tapped view's corner.
        this.mStartPosition = new Point(startPosition.x + mRadius, startPosition.y + mRadius);
    }

    public void setEndPosition(Point endPosition) {
        this.mEndPosition = new Point(endPosition.x + mRadius, endPosition.y + mRadius);
    }

    /**
     * Flies the ball along a quadratic Bézier curve (dramerix.BezierEvaluator) whose control point
     * sits above the higher of the two ends, half-way across, so the ball rises first and then
     * drops onto the cart. The view removes itself at the end.
     */
    public void startBeizerAnimation() {
        if (mStartPosition == null || mEndPosition == null) {
            removeSelf();
            return;
        }
        PointF start = new PointF(mStartPosition.x, mStartPosition.y);
        PointF end = new PointF(mEndPosition.x, mEndPosition.y);
        PointF control = new PointF((start.x + end.x) / 2f, Math.min(start.y, end.y) - 200f);

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(start, control, end), start, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrent = (PointF) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeSelf();
            }
        });
        mCurrent = start;
        animator.start();
    }

    private void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrent != null) {
            canvas.drawCircle(mCurrent.x, mCurrent.y, mRadius, mPaint);
        }
    }
}
