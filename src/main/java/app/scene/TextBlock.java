/*
 * Lays out wrapped text as a stack of line sprites. Each line is rendered into its own texture and
 * scaled so its drawn size matches the measured text size. Changing the text, font size, style or
 * width discards the old line textures and wraps and renders again. Alignment or spacing changes
 * only move the existing lines. render re-creates line textures that are no longer loaded and
 * redoes scaling and layout once whenever laidOut has been reset.
 */
package app.scene;

import com.threed.jpct.TextureManager;

import com.jallatro.main.SceneRenderer;

import com.jallatro.text.TextLayout;
import com.jallatro.text.TextTextures;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextBlock extends SceneNode {

    private String text = "";
    private float fontSize = 0.0F;
    /**
     * Passed unchanged to the text renderer and the texture removal call.
     */
    private int fontStyle = 2;
    /**
     * One TextNode per wrapped line, in the same order as lines.
     */
    private ArrayList lineSprites = new ArrayList();
    private ArrayList lines = new ArrayList();
    private float lineSpacing = 0.0F;
    /**
     * Reset whenever textures are created or re-created; render then rescales every line once and
     * sets it back to true.
     */
    private boolean laidOut = false;
    private String lastText = null;
    private int spare = 0;
    private int align = 0;
    private int verticalAlign = 0;

    public TextBlock(String text, Point position,
                     Size size,
                     int style) {
        // The font size is taken from the box height.
        fontSize = size.height;
        // Lines are spaced at 1.2 times the font size, so a 10-pixel font puts line tops 12 apart.
        lineSpacing = ((float) (fontSize * 1.2D));
        setPosition(position.x, position.y);
        setSize(size.width, size.height);
        setScaleX(1.0F, true);
        setScaleY(1.0F, true);
        fontStyle = style;
        setText(text);
    }

    public TextBlock(String text, Point position, Size size, int style, int align) {
        fontSize = size.height;
        lineSpacing = ((float) (fontSize * 1.2D));
        setPosition(position.x, position.y);
        setSize(size.width, size.height);
        setScaleX(1.0F, true);
        setScaleY(1.0F, true);
        fontStyle = style;
        // verticalAlign still has its default of 0 here, so this constructor always aligns to the
        // top.
        setAlignment(align, verticalAlign);
        setText(text);
    }

    public TextBlock(String text, Point position, Size size,
                     int style,
                     int fontSize,
                     int align,
                     int verticalAlign) {
        this.fontSize = fontSize;
        lineSpacing = ((float) (this.fontSize * 1.2D));
        setPosition(position.x, position.y);
        setSize(size.width, size.height);
        setScaleX(1.0F, true);
        setScaleY(1.0F, true);
        fontStyle = style;
        setAlignment(align, verticalAlign);
        setText(text);
    }

    private void setTextInternal(String text, boolean force) {
        // Equal text is a no-op unless force is set, which is how font and width changes make it
        // wrap again.
        if ((this.text.compareTo(text) != 0) || (force)) {
            laidOut = false;
            this.text = text;
            lines.clear();
            for (int i = 0; i < lineSprites.size(); i++) {
                TextNode s = (TextNode) lineSprites.get(i);
                // Each old line's texture is unloaded before its sprite is detached.
                if (TextureManager.getInstance().containsTexture(
                        s.getText())) {
                    TextureManager.getInstance().removeAndUnload(
                            s.getText(), SceneRenderer.frameBuffer);
                }
                s.removeFromParent();
            }

            lineSprites.clear();
            if (!this.text.equalsIgnoreCase("")) {
                // Wraps to the current width at the current font size.
                lines = TextLayout.wrap(this.text, fontSize, getSize().width);
                Iterator i = lines.iterator();

                while (i.hasNext()) {
                    String t = (String) i.next();

                    try {
                        String textureIndex = TextTextures.renderText(t, fontStyle, fontSize);
                        TextNode s = new TextNode(textureIndex, 0.0F, 0.0F);
                        Size sizeB = TextTextures.measureText(t, fontSize);

                        // Scaling to the measured size: a 256-wide texture for a 180-wide line
                        // gets scale 180/256 times scaleX.
                        s.setScale(scaleX * sizeB.width
                                / s.getSize().width, scaleY
                                * sizeB.height / s.getSize().height);
                        lineSprites.add(s);
                        // A line that throws is skipped, so lineSprites can end up shorter than
                        // lines.
                        addChild(s);
                    } catch (Exception e) {
                    }
                }

                layoutLines();
            }
        }
    }

    private void layoutLines() {
        // align 2 is right, 1 is centre and anything else is left, all measured in scaled widths.
        if (align == 2) {
            for (TextNode ts : (Iterable<TextNode>)lineSprites) {
                ts.setX(getSize().width * scaleX
                        - ts.getSize().width * ts.getScaleX());
            }
        } else if (align == 1) {
            for (TextNode ts : (Iterable<TextNode>)lineSprites) {
                ts.setX(getSize().width * scaleX / 2.0F
                        - ts.getSize().width * ts.getScaleX() / 2.0F);
            }
        } else {
            for (TextNode ts : (Iterable<TextNode>)lineSprites) {
                ts.setX(0.0F);
            }
        }

        float yx = 0.0F;

        if (verticalAlign == 4) {
            // Bottom alignment puts the last line's top at height minus fontSize. With height 100,
            // 3 lines, spacing 12 and font 10, the tops are 66, 78 and 90.
            yx = ((getTransform().size.height - lines.size()
                    * lineSpacing + lineSpacing - fontSize) * scaleY);

            for (TextNode ts : (Iterable<TextNode>)lineSprites) {
                ts.setY(yx);
                yx += lineSpacing * scaleY;
            }
        } else if (verticalAlign == 1) {
            // Same formula halved, which centres the block vertically.
            yx = ((getTransform().size.height - lines.size()
                    * lineSpacing + lineSpacing - fontSize) / 2.0F * scaleY);

            for (TextNode ts : (Iterable<TextNode>)lineSprites) {
                ts.setY(yx);
                yx += lineSpacing * scaleY;
            }
        } else {
            for (TextNode ts : (Iterable<TextNode>)lineSprites) {
                ts.setY(yx);
                yx += lineSpacing * scaleY;
            }
        }
    }

    @Override
    public final void clearChildren() {
        super.clearChildren();
        // Line textures are removed under the font size truncated to an integer.
        for (Iterator i = lines.iterator(); i.hasNext(); ) {
            String line = (String)i.next();
            TextTextures.removeTexture(line, (float) (int) fontSize, fontStyle);
        }
    }

    public final void setFontSize(float size) {
        // Only an actual change triggers a rebuild.
        if (this.fontSize != size) {
            this.fontSize = size;
            setTextInternal(text, true);
        }
    }

    public final void setFontStyle(int style) {
        if (this.fontStyle != style) {
            fontStyle = style;
            setTextInternal(text, true);
        }
    }

    public final void setAlignment(int aline, int vertical) {
        align = aline;
        verticalAlign = vertical;
        layoutLines();
    }


    @Override
    public final void render(Object param) {
        int i = 0;
        int k = 0;
        for (TextNode s : (Iterable<TextNode>)lineSprites) {
            // A line whose texture is no longer loaded is rendered again and forces one rescale
            // pass.
            if (!TextureManager.getInstance().containsTexture(s.getText())) {

                laidOut = false;
                String textureIndex = TextTextures.renderText((String) lines.get(k),fontStyle, fontSize);
                if (textureIndex.length() > 3) {
                    s.setText(textureIndex);
                }
            }
            k++;
        }
        if (!laidOut) {
            laidOut = true;
            // Only indices present in both lists are rescaled, which covers lines skipped after an
            // exception.
            for (; i < Math.min(lineSprites.size(), lines.size()); i++) {
                try {
                    TextNode s = (TextNode) lineSprites.get(i);
                    s.setText(s.getText());
                    Size sizeA = TextTextures.measureText((String)lines.get(i), fontSize);
                    s.setScale(scaleX * sizeA.width
                            / s.getSize().width, scaleY
                            * sizeA.height / s.getSize().height);
                } catch (Exception e) {
                }
            }

            layoutLines();
        }
        super.render(param);
    }

    public final void setText(String text) {
        setTextInternal(text, false);
    }

    public final String updateIndices() {
        return text;
    }

    @Override
    public final void setSize(float w, float h) {
        // A width change re-wraps the text; a height-only change just repositions the lines.
        float oldWidth = getSize().width;
        super.setSize(w, h);
        if (w != oldWidth) {
            setTextInternal(text, true);
        } else {
            layoutLines();
        }
    }

    public final Point getFirstLineBox() {
        if ((lineSprites == null) || (lineSprites.isEmpty())) {
            return null;
        }

        // Returns the first line's position, or null when there are no lines.
        return ((TextNode) lineSprites.get(0)).getPosition();
    }

    public final void setLineSpacing(float textLen, float spacing) {
        lineSpacing = spacing;
        layoutLines();
    }
}
