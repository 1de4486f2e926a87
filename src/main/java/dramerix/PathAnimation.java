/*
 * Moves the animated view along a Path by translating it to the point reached at each time step.
 */
package dramerix;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PathAnimation extends Animation {
    private float pos[] = new float[2];
    private PathMeasure measure;

    public PathAnimation(Path path) {
        measure = new PathMeasure(path, false);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Maps the fraction to a distance along the path; a length of 300 at time 0.5 gives 150.
        // getPosTan writes that point's x and y into the reused pos array.
        measure.getPosTan(interpolatedTime * measure.getLength(), pos, null);
        Matrix matrix = t.getMatrix();
        matrix.setTranslate(pos[0], pos[1]);
    }
}
