/*
 * Leaf node that draws one text texture. Its size is the texture width and height reported for the
 * text, and rendering hands the clipped world bounds to the sprite drawer.
 */
package app.scene;

import com.threed.jpct.FrameBuffer;
import com.jallatro.main.GameManager;
import com.jallatro.tools.SpriteDrawer;

public class TextNode extends SceneNode {
	private String text;

	public TextNode(String text, float posX, float posY) {
		this.text = new String();
		// The zero size is a placeholder; setText below replaces it with the text's texture size.
		super.initLayout(new Point(posX, posY), new Size(0.0f, 0.0f), 1.0f, 1.0f);

		setText(text);
	}

	public TextNode(String text, float posX, float posY, float scaleX, float scaleY) {
		this.text = new String();
		super.initLayout(new Point(posX, posY), new Size(0.0f, 0.0f), 1.0f, 1.0f);

		setText(text);
		setScale(scaleX, scaleY);
	}

	@Override
	public final void render(Object canvas) {
		if (isDrawable()) {
			try {
				// The source offset and size are the clipped world bounds mapped back into
				// unscaled texture pixels; e.g. at scale 2 with the clip starting 10 units right
				// of the origin, drawing starts at texture x 5. Drawing errors are swallowed, so
				// children still render.
				SpriteDrawer.drawTexture((FrameBuffer) canvas, this.text, (int) ((this.worldBounds.origin.x - getTransform().origin.x) / this.scaleX), (int) ((this.worldBounds.origin.y - getTransform().origin.y) / this.scaleY), this.worldBounds.origin.x, this.worldBounds.origin.y, (int) (this.worldBounds.size.width / this.scaleX), (int) (this.worldBounds.size.height / this.scaleY), this.worldBounds.size.width, this.worldBounds.size.height, this.alpha, false, null);
			} catch (Exception e) {
			}
			super.render(canvas);
		}
	}

	public final void setText(String text) {
		this.text = text;
		Size size = new Size(GameManager.getInstance().payManager.getTextureWidth(text), GameManager.getInstance().payManager.getTextureHeight(text));
		setSize(size.width, size.height);
	}

	public final String getText() {
		return this.text;
	}
}
