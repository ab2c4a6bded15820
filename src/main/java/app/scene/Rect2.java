/*
 * A float rectangle made of an origin point and a size, with copy, point test and intersection.
 */
package app.scene;

/**
 * 类似AWT和Swing中的Rect
 *
 */
public final class Rect2 {

    // 原点,尺寸
    public Point origin;
    public Size size;

    /**
     * 构造函数类型1
     */
    public Rect2() {
        this(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * 构造函数类型2
     */
    public Rect2(float width, float height) {
        this(0.0f, 0.0f, width, height);
    }

    /**
     * 构造函数类型3
     */
    public Rect2(float x, float y, float width, float height) {
        origin = new Point(x, y);
        size = new Size(width, height);
    }

    public Rect2(Rect2 rest) {
        this(rest.origin.x, rest.origin.y, rest.size.width, rest.size.height);
    }

    /**
     * 赋值
     */
    public final void set(Rect2 rest) {
        // Copies into the existing origin and size objects, so anything holding them sees the new
        // values.
        origin.x = rest.origin.x;
        origin.y = rest.origin.y;
        size.width = rest.size.width;
        size.height = rest.size.height;
    }

    /**
     * 判断点是否在矩形内
     */
    public final boolean contains(float x, float y) {
        // Edges count as inside: (0,0,10,10) contains both (0,0) and (10,10).
        return ((origin.x <= x) && (origin.y <= y)
                && (origin.x + size.width >= x) && (origin.y
                + size.height >= y)) ? true : false;
    }

    public final Rect2 intersect(Rect2 other) {
        Rect2 result = new Rect2();
        // Working on copies leaves both input rectangles unchanged.
        Rect2 _this = new Rect2(this);
        Rect2 _that = new Rect2(other);

        // Only this rectangle's negative width or height is flipped to positive; other is used as
        // given.
        if (_this.size.width < 0.0F) {
            _this.origin.x = (_this.origin.x + _this.size.width);
            _this.size.width = (_this.size.width * -1.0F);
        }
        if (_this.size.height < 0.0F) {
            _this.origin.y = (_this.origin.y + _this.size.height);
            _this.size.height = (_this.size.height * -1.0F);
        }
        // Rectangles that only touch at an edge count as disjoint, and the result is then the
        // all-zero rectangle.
        if ((_that.origin.x >= _this.origin.x + _this.size.width)
                || (_that.origin.x + _that.size.width <= _this.origin.x)
                || (_that.origin.y >= _this.origin.y + _this.size.height)
                || (_that.origin.y + _that.size.height <= _this.origin.y)) {
            return result;
        }

        // For (0,0,10,10) and (5,5,10,10), the result is origin (5,5) and size (5,5).
        result.origin.x = Math.max(_this.origin.x, _that.origin.x);
        result.origin.y = Math.max(_this.origin.y, _that.origin.y);
        result.size.width = ((float) Math.min(_this.origin.x
                + _this.size.width, _that.origin.x + _that.size.width) - result.origin.x);
        result.size.height = ((float) Math.min(_this.origin.y
                + _this.size.height, _that.origin.y + _that.size.height) - result.origin.y);

        return result;
    }

    @Override
    public final String toString() {
        String buf = ("Rectangle " + origin.x + "," + origin.y + " " + size.width + "," + size.height);

        return buf;
    }
}
