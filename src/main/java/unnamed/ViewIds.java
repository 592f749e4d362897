package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.R;

/**
 * The views of the colour dialog's layout.
 */
public final class ViewIds {
    public static final int hashtext = R.id.hashtext;
    public static final int hashtag = R.id.hashtag;
    public static final int rgb = R.id.rgb;
    public static final int alpha = R.id.alpha;
    public static final int hex = R.id.hex;
    public static final int a = R.id.a;
    public static final int r = R.id.r;
    public static final int g = R.id.g;
    public static final int b = R.id.b;
    public static final int alphatize = R.id.alphatize;
    public static final int first = R.id.first;
    public static final int second = R.id.second;
    public static final int third = R.id.third;
    public static final int valuesView = R.id.valuesView;
    public static final int red = R.id.red;
    public static final int pink = R.id.pink;
    public static final int purple = R.id.purple;
    public static final int deepPurple = R.id.deepPurple;
    public static final int indigo = R.id.indigo;
    public static final int blue = R.id.blue;
    public static final int lightBlue = R.id.lightBlue;
    public static final int cyan = R.id.cyan;
    public static final int teal = R.id.teal;
    public static final int green = R.id.green;
    public static final int lightGreen = R.id.lightGreen;
    public static final int lime = R.id.lime;
    public static final int yellow = R.id.yellow;
    public static final int amber = R.id.amber;
    public static final int orange = R.id.orange;
    public static final int deepOrange = R.id.deepOrange;
    public static final int brown = R.id.brown;
    public static final int grey = R.id.grey;
    public static final int blueGrey = R.id.blueGrey;
    public static final int darkGrey = R.id.darkGrey;
}
