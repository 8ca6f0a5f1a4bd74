// Stand-in for AndroidX VectorDrawable AnimatorInflaterCompat: only its path-morphing evaluator (private in the library, flattened by R8).
package androidx.vectordrawable.graphics.drawable;

import android.animation.TypeEvaluator;

import androidx.core.graphics.PathParser;

public class AnimatorInflaterCompat {

    private AnimatorInflaterCompat() {
    }

    public static class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {

        public PathDataEvaluator() {
        }

        @Override
        public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] startPathData,
                PathParser.PathDataNode[] endPathData) {
            if (!PathParser.canMorph(startPathData, endPathData)) {
                throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
            }
            // Builds a new node array on every call, whereas the library keeps one array and
            // reuses it for as long as it can still morph with the start path.
            PathParser.PathDataNode[] nodes = PathParser.deepCopyNodes(startPathData);
            for (int i = 0; i < nodes.length; i++) {
                nodes[i].interpolatePathDataNode(startPathData[i], endPathData[i], fraction);
            }
            return nodes;
        }
    }
}
