/*
 * Gives the point on a quadratic Bezier curve through three fixed control points for an animation
 * fraction. It ignores the animator's own start and end values.
 */
package dramerix;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;

/**
 * 贝赛尔曲线，由三个控制点计算
 * 计算点坐标公式  p=p0x(1-t)^2+2xp1xt(1-t)+p2xt^2
 */

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF[] points;

    /**
     * @param points 移动过程中需要用到的控制点集合
     */
    public BezierEvaluator(PointF... points) {
        if (points.length != 3) {
            throw new IllegalArgumentException("只演示三次方贝赛尔曲线");
        }
        this.points = points;
    }


    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        PointF[] _p = points;
        return new PointF(
                (float) (_p[0].x * Math.pow(1-fraction,2)
                        + _p[1].x * 2*fraction * Math.pow(1-fraction,1)
                        + _p[2].x * Math.pow(fraction,2))

                , (float) (_p[0].y*Math.pow(1-fraction,2)
                +_p[1].y * 2 *fraction *Math.pow(1-fraction,1)
                 +_p[2].y *Math.pow(fraction,2))

                );

    }
}
