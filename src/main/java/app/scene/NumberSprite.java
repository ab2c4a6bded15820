/*
 * Shows an int or a string as a row of glyph textures, each named prefix plus one character, with
 * one TextNode child per character placed at a fixed spacing. Every setter that changes the text
 * or alignment clears the old children and lays the glyphs out again. updateIndices rebuilds the
 * shown text from whichever stored value valueType selects.
 */
package app.scene;

import com.jallatro.main.GameManager;

/**
 * 数字精灵类，用于显示游戏中的各类数字
 */
public final class NumberSprite extends SceneNode {

    //私有变量字段，用于记录显示字符串或各类数字
    private int intValue = 0;
    private float floatValue = 0f;
    private double doubleValue = 0.0D;
    private String stringValue = "";

    private String displayText = "";       //当前显示文本字符串

    private float spacing = 0.0f;          //数字字符相邻间隔
    private String prefix = "base_num_";   //数字字符前缀
    private int valueType = 0;             //当前显示值类型
    /**
     * 0 puts the first glyph at x 0, 1 centres the row on x 0, and 2 ends the row at x 0.
     */
    private int alignment = 0;             //当前对齐方式

    /**
     * 构造函数类型1
     *
     * @param prefix  数字字符前缀
     * @param value   数字字符值
     * @param x       X坐标
     * @param y       Y坐标
     * @param spacing 数字字符相邻间隔
     */
    public NumberSprite(String prefix, int value, float x, float y, float spacing) {
        this.prefix = prefix;
        intValue = value;
        valueType = 0;
        displayText = String.valueOf(intValue);
        this.spacing = spacing;
        setPosition(x, y);
        layoutGlyphs();
    }

    public NumberSprite(String prefix, String value, float x, float y, float spacing) {
        this.prefix = prefix;
        stringValue = value;
        valueType = 3;
        displayText = stringValue;
        this.spacing = spacing;
        setPosition(x, y);
        layoutGlyphs();
    }

    /**
     * 布局显示
     */
    private void layoutGlyphs() {


        // Null or empty text has no glyphs to lay out.
        if ((displayText == null) || displayText.isEmpty()) {
            // Empty or null text leaves no children and keeps the previous size.
            return;
        }
        float x = 0;
        if (alignment == 1) {
            // For spacing 20 and "123", centring gives x=30, so glyphs sit at -30, -10 and 10.
            x = spacing * displayText.length() / 2.0f;
        } else if (alignment == 2) {
            x = spacing * displayText.length();
        }
        float scaleX = getScaleX();
        float scaleY = getScaleY();

        // Layout runs at scale 1, and the caller's scale is put back afterwards.
        super.setScale(1.0F, 1.0F, true);
        //这里类似AWT的字体测量类
        float height = GameManager.getInstance().payManager.getTextureHeight(prefix + displayText.charAt(0));
        for (int i = 0; i < displayText.length(); i++) {
            // The y offset is the first glyph's height minus this glyph's height, which lines up
            // the bottom edges of glyphs of different heights.
            addChild(new TextNode(prefix + displayText.charAt(i),
                    spacing * i - x,
                    height - GameManager.getInstance().payManager
                            .getTextureHeight(prefix + displayText.charAt(i))));
        }

        setSize(spacing * displayText.length(), height);

        super.setScale(scaleX, scaleY, true);

    }

    @Override
    public final void setScale(float scaleX, float scaleY, boolean set) {
        // The flag is ignored; the call always goes up with true.
        super.setScale(scaleX, scaleY, true);

    }

    /**
     * 设置数字值精灵显示值
     *
     * @param value
     */
    public final void setValue(int value) {
        intValue = value;
        displayText = String.valueOf(intValue);
        // Without clearing, the old glyph children would stay next to the new ones.
        clearChildren();
        layoutGlyphs();
    }

    public final void setText(String value) {
        stringValue = value;
        displayText = stringValue;

        clearChildren();
        layoutGlyphs();

    }

    public final String updateIndices() {
        String text = "";
        // Type 0 is the int, 1 the float, 2 the double and 3 the string; any other type returns an
        // empty string.
        switch (valueType) {
            case 0:
                text = text + intValue;
                break;
            case 1:
                text = text + floatValue;
                break;
            case 2:
                text = text + doubleValue;
                break;
            case 3:
                text = text + stringValue;
                break;
        }
        return text;
    }

    public final void setAlignment(int align) {
        alignment = align;

        clearChildren();
        layoutGlyphs();
    }

    public final float getCharSpacing() {
        return spacing;
    }

}
