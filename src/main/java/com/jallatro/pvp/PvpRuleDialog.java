/*
 * Singleton overlay that shows the PvP rules: getInstance creates it on first use, and
 * registerSlot builds an 800×480 layer with a grey background, the rules title image, a close
 * button and the rule lines. The rule text comes from PvpHonorManager's notice, with a built-in
 * fallback when that is null or empty. Each line becomes its own TextBlock, and CloseButton calls
 * resume on this dialog when pressed.
 */
package com.jallatro.pvp;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

public final class PvpRuleDialog extends LayerNode
{
	private static PvpRuleDialog instance = null;
	private TextNode titleImage;
	private Button2 closeButton;
	private TextBlock ruleText;
	/**
	 * Layout values for the rule lines: lineHeight is each block's height, lineSpacing the
	 * vertical step between lines, and textWidth and textAlign are passed unchanged to every
	 * TextBlock.
	 */
	private int lineHeight;
	private int textWidth;
	private int textAlign;
	/**
	 * textX and textY start at 0 and are set to 39 and 60 in registerSlot before the first line is
	 * placed.
	 */
	private float textX;
	private float textY;
	private int lineSpacing;
	
	private PvpRuleDialog()
	{
		super(121);
		this.titleImage = null;
		this.closeButton = null;
		this.ruleText = null;
		this.lineHeight = 13;
		this.textWidth = 420;
		this.textAlign = 53;
		this.textX = 0.0f;
		this.textY = 0.0f;
		this.lineSpacing = 18;
	}
	
	/**
	 * Created lazily on the first call; later calls return the same object.
	 */
	public static PvpRuleDialog getInstance()
	{
		if (instance != null)
		{
			return instance;
		}
		instance = new PvpRuleDialog();
		return instance;
	}
	
	@Override
    protected final void registerSlot()
    {
        super.registerSlot();
        this.setSize(800.0f, 480.0f);
        TextNode greyBg = new TextNode("grey", 0.0f, 0.0f, 401.0f, 241.0f);
        greyBg.setX(0);
        this.addChild(greyBg);
        this.titleImage = new TextNode("pvp_rule", 141.0f, 48.0f);
        this.addChild(this.titleImage);
        this.closeButton = new CloseButton(this, "Login_Btn_Close", 448.0f, 0.0f);
        this.closeButton.setPressedText("Login_Btn_Close_pre");
        // The close button takes the dialog's slot as its priority and is attached to the title
        // image, so it moves with it.
        this.closeButton.setPriority(this.slot);
        this.titleImage.addChild(this.closeButton);
        String notice = PvpHonorManager.getInstance().getNoticeText();

        if ((notice == null) || (notice.length() == 0))
        {
            notice = "1.\u8363\u8a89\u7ade\u6280\u80dc\u5229\u5931\u8d25\u6761\u4ef6: \u6d88\u706d\u5bf9\u624b\u4e94\u6b21\u83b7\u80dc,\u6b7b\u4ea1\u4e94\u6b21\u5373\u5931\u8d25\n2.\u79ef\u5206\u7531\u4e09\u4e2a\u5206\u6570\u7ec4\u6210: \u80dc\u5229\u79ef\u5206\u3001\u6d88\u706d\u79ef\u5206\u3001\u4efb\u52a1\u79ef\u5206\n3.\u80dc\u5229\u79ef\u5206: \u7531\u51c0\u6d88\u706d\u6570\u4e58\u4ee510\u6240\u5f97,\u51c0\u6d88\u706d\u6570\u662f\u6d88\u706d\u6570\u51cf\u53bb\n  \u88ab\u6d88\u706d\u6570\u6240\u5f97,\u53ea\u6709\u80dc\u5229\u624d\u53ef\u83b7\u5f97\u6b64\u79ef\u5206\n4.\u6d88\u706d\u79ef\u5206: \u6bcf\u6b21\u6d88\u706d\u7684\u5f97\u5206\u7684\u603b\u548c,\u7cbe\u51c6\u5c04\u51fb\u6d88\u706d\u4e00\u6b21\u5f9710\u5206,\u666e\n  \u901a\u6d88\u706d\u4e00\u6b21\u5f975\u5206\n5.\u4efb\u52a1\u79ef\u5206: \u6e38\u620f\u4e2d\u4f1a\u51fa\u73b0\u968f\u673a\u4efb\u52a1,\u5b8c\u6210\u4efb\u52a1\u53ef\u83b7\u5f97\u4efb\u52a1\u79ef\u5206\n6.\u53ea\u6709\u5728\u8054\u7f51\u60c5\u51b5\u4e0b\u624d\u53ef\u4ee5\u8fdb\u884c\u771f\u5b9e\u5bf9\u6218\u5e76\u83b7\u5f97\u79ef\u5206,\u65e0\u7f51\u7edc\n  \u72b6\u6001\u4e0b\u5c06\u4e0eAI\u8fdb\u884c\u5bf9\u6218\u5e76\u65e0\u6cd5\u83b7\u5f97\u79ef\u5206\n7.\u6bcf\u5468\u4e09\u665a23\u70b9\u523024\u70b9\u8fdb\u884c\u6392\u540d\u7ed3\u7b97\u548c\u5bf9\u5e94\u5956\u52b1\u7684\u53d1\u653e,\u5728\u6b64\n  \u65f6\u95f4\u5185\u65e0\u6cd5\u4e0a\u4f20\u79ef\u5206,\u7ed3\u7b97\u5b8c\u6bd5\u540e\u79ef\u5206\u4f1a\u6e05\u96f6\u5e76\u91cd\u65b0\u5f00\u59cb\u6392\u540d\n8.\u53ea\u6709\u5728\u8054\u7f51\u72b6\u6001\u4e0b\u624d\u53ef\u9886\u53d6\u5956\u52b1\u3002\u5956\u52b1\u5728\u7ed3\u7b97\u540e\u7684\u4e03\u4e2a\u5de5\u4f5c\u65e5\u4e4b\u5185\u8fdb\u884c\u53d1\u653e,\u5982\u60a8\u9047\u5230\u4ec0\u4e48\u95ee\u9898,\u8bf7\u8054\u7cfb\u6211\u4eec\u7684\u5ba2\u670d";
        }

        // Each newline starts a new TextBlock; the first line anchors at (textX, textY) and the
        // others become its children.
        final String[] split = notice.split("\\n");
        this.textX = 39.0f;
        this.textY = 60.0f;
        this.ruleText = new TextBlock(split[0], new Point(this.textX, this.textY), new Size(this.textWidth, this.lineHeight), this.textAlign, 16);
        this.titleImage.addChild(this.ruleText);
        for (int i = 1; i < split.length; ++i)
        {
            // Line i sits lineSpacing * i below the first line's box: with the default spacing of
            // 18, the third line (i = 2) is 36 units down.
            final TextBlock line = new TextBlock(split[i], new Point(0.0f, this.ruleText.getFirstLineBox().y + this.lineSpacing * i), new Size(this.textWidth, this.lineHeight), this.textAlign, 16);
            this.ruleText.addChild(line);
        }
    }
}
