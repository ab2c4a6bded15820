/*
 * A bar made from two copies of one label texture: the label itself, and an indicator placed
 * inside a child node that starts padding to the right of the label. The indicator's x shifts left
 * in proportion to the unfilled fraction value/maxValue. It is set directly by setValue, or moved
 * through an ActionRunner translation by setIndicatorX and setValueAt, which first stop any
 * running action on it.
 */
package app.scene;

import app.action.ActionRunner;
import app.action.Translation;

/**
 * 简单播放条
 */
public final class ProgressBar extends SceneNode {

    private TextNode label = null;  //文字精灵句柄

    private Size labelSize = null;  //文字精灵分辨率缓存

    private float offset = 0f;      //位置偏移基准
    private float maxValue = 1f;    //播放条最大值
    private float value = 0f;       //播放条当前值

    private String labelText = "";  //播放条标签文字
    /**
     * Horizontal inset of the bar node inside the label and of the indicator inside the bar.
     */
    private float padding = 0.0F;

    private SceneNode bar;

    private TextNode indicator;

    public ProgressBar(String text, float value, float maxValue, float x, float y, float padding) {
        labelText = text;
        this.value = value;
        this.maxValue = maxValue;
        this.padding = padding;

        setSize(800f, 480f);
        label = new TextNode(labelText, 0, 0);
        labelSize = new Size(label.getSize().width, label.getSize().height);
        addChild(label);

        bar = new SceneNode();
        bar.setPosition(padding, 0);
        bar.disableClipping(false);
        // The bar is the label's width minus the padding, and the label's own size is then cut
        // down to just the padding.
        bar.setSize(label.getSize().width - padding,
                label.getSize().height);
        label.addChild(bar);
        label.setSize(padding, label.getSize().height);

        indicator = new TextNode(labelText,
                -padding,
                0);
        bar.addChild(indicator);


        setValue(this.value);

        setPosition(x, y);

    }


    public final void setValue(float value) {
        this.value = value;
        // With label width 200, padding 0, value 50 and max 100, x = -100, so the indicator sits
        // half its width to the left.
        indicator.setPosition(-padding - labelSize.width * (1.0f - this.value / maxValue),
                label.getY());
    }

    public final void setMaxValue(float maxValue) {
        // Nothing moves until the next setValue or animation call.
        this.maxValue = maxValue;
    }

    public final void setIndicatorX(float speed) {
        TextNode node = indicator;
        ActionRunner.getInstance().stopActions(node);
        // Jumps to a start position computed from padding, then animates to the current value's
        // position; speed is passed to Translation as given.
        indicator.setX(label.getX() - labelSize.width *
                (1.0f - padding / labelSize.width / maxValue));
        node = indicator;
        Translation translation = new Translation(speed,
                -padding - labelSize.width * (1.0f - value / maxValue),
                label.getY());
        ActionRunner.getInstance().runAction(node, translation);

    }

    public final void setValueAt(float x, float value) {
        // The value is stored at once, while the indicator moves there from wherever it currently
        // is.
        this.value = value;
        TextNode node = indicator;
        ActionRunner.getInstance().stopActions(node);
        node = indicator;
        Translation translation = new Translation(
                x,
                -padding - labelSize.width * (1.0f - value / maxValue),
                label.getY());
        ActionRunner.getInstance().runAction(node,translation);
    }
}
