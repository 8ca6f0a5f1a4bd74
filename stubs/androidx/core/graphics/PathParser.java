// Stand-in for AndroidX Core PathParser: splits SVG path data into command nodes; Path building is delegated to the framework parser.
package androidx.core.graphics;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PathParser {

    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    private PathParser() {
    }

    public static Path createPathFromPathData(String pathData) {
        if (createNodesFromPathData(pathData) == null) {
            return null;
        }
        try {
            return android.util.PathParser.createPathFromPathData(pathData);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing " + pathData, e);
        }
    }

    public static PathDataNode[] createNodesFromPathData(String pathData) {
        if (pathData == null) {
            return null;
        }
        ArrayList<PathDataNode> list = new ArrayList<>();
        int start = -1;
        for (int i = 0; i <= pathData.length(); i++) {
            char c = i < pathData.length() ? pathData.charAt(i) : 'Z';
            boolean command = Character.isLetter(c) && c != 'e' && c != 'E';
            if (command || i == pathData.length()) {
                if (start >= 0) {
                    ArrayList<Float> values = new ArrayList<>();
                    // Characters the number pattern does not match are dropped silently; AndroidX
                    // PathParser throws RuntimeException on a number it cannot parse.
                    Matcher m = NUMBER.matcher(pathData.substring(start + 1, i));
                    while (m.find()) {
                        values.add(Float.parseFloat(m.group()));
                    }
                    float[] params = new float[values.size()];
                    for (int k = 0; k < params.length; k++) {
                        params[k] = values.get(k);
                    }
                    list.add(new PathDataNode(pathData.charAt(start), params));
                }
                start = i;
            }
        }
        return list.toArray(new PathDataNode[0]);
    }

    public static boolean canMorph(PathDataNode[] nodesFrom, PathDataNode[] nodesTo) {
        if (nodesFrom == null || nodesTo == null || nodesFrom.length != nodesTo.length) {
            return false;
        }
        for (int i = 0; i < nodesFrom.length; i++) {
            if (nodesFrom[i].type != nodesTo[i].type || nodesFrom[i].params.length != nodesTo[i].params.length) {
                return false;
            }
        }
        return true;
    }

    public static PathDataNode[] deepCopyNodes(PathDataNode[] source) {
        if (source == null) {
            return null;
        }
        PathDataNode[] copy = new PathDataNode[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathDataNode(source[i].type, source[i].params.clone());
        }
        return copy;
    }

    public static class PathDataNode {

        private final char type;
        private final float[] params;

        PathDataNode(char type, float[] params) {
            this.type = type;
            this.params = params;
        }

        public void interpolatePathDataNode(PathDataNode nodeFrom, PathDataNode nodeTo, float fraction) {
            for (int i = 0; i < nodeFrom.params.length; i++) {
                // Only the params change here; AndroidX also copies nodeFrom's command type into
                // this node.
                params[i] = nodeFrom.params[i] * (1 - fraction) + nodeTo.params[i] * fraction;
            }
        }
    }
}
