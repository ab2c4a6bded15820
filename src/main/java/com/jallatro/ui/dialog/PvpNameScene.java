/*
 * Shared layer for entering and redeeming a code. registerSlot builds the panel with its hint,
 * input field button, text label, confirm and close buttons. The input field button opens a
 * NameInputDialog2, whose text returns through setInputText into pendingCode and the label. The
 * confirm button sends a non-empty pendingCode to CsManager.exchangeCode. applyItemList applies
 * rewards from a result string and shows them in a ChartDialog, while leaveScene pauses the layer
 * and shows an error prompt instead.
 */
package com.jallatro.ui.dialog;

import android.view.inputmethod.InputMethodManager;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

import com.nortetra.CsManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import java.lang.reflect.Array;

public final class PvpNameScene extends LayerNode
{
  public static PvpNameScene instance = null;
  public TextNode greyBackground = null;
  protected TextNode nameBackground = null;
  protected TextBlock nameHint = null;
  protected TextBlock nameText = null;
  protected Button2 nameInputButton = null;
  protected Button2 sureButton = null;
  protected Button2 closeButton = null;
  NameInputDialog2 nameDialog = null;
  /**
   * Last text received from the dialog. It stays empty until setInputText runs, and
   * submitExchangeCode sends nothing while it is empty.
   */
  private String pendingCode = "";

  public PvpNameScene()
  {
    super(117);
  }

  /**
   * Creates the instance on the first call and returns that same object afterwards.
   */
  public static PvpNameScene getInstance()
  {
    if (instance == null)
      instance = new PvpNameScene();
    return instance;
  }

  @Override
  protected final void onUpdate(long paramLong, Object paramObject)
  {
    super.onUpdate(paramLong, paramObject);
    // nameDialog keeps the last opened dialog. Its canDismiss is false again after dismiss, so an
    // already closed dialog is not dismissed a second time.
    if (this.nameDialog != null)
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)GameManager.getMainActivity().getSystemService("input_method");
      // Both conditions must hold: the two-second guard has passed, and
      // InputMethodManager.isActive() reports no active view.
      if ((this.nameDialog.canDismiss) && (!localInputMethodManager.isActive()))
        this.nameDialog.dismiss();
    }
  }

  public final void setInputText(String paramString)
  {
    this.pendingCode = paramString;
    this.nameText.setText(paramString);
  }

  /**
   * Splits on ';' and then ':'. Entries without exactly two parts, or whose parts fail to parse as
   * integers, are skipped silently, so j counts only the rewards actually applied.
   */
  public final void applyItemList(String paramString)
  {
    String[] arrayOfString1 = paramString.split(";");
    int i = arrayOfString1.length;
    // Sized for every entry, including ones that may be skipped; only the first j rows get filled.
    int[][] arrayOfInt1 = (int[][])Array.newInstance(Integer.TYPE, new int[] { i, 3 });
    int j = 0;
    for (int k = 0; k < i; k++)
    {
      // each entry is "id:count", where id = type * 100 + index
      String[] arrayOfString2 = arrayOfString1[k].split(":");
      if (arrayOfString2.length == 2)
      {
        try
        {
          // For example, "305:2" gives m 305, n 5 (index), i1 3 (type) and i2 2 (count). The
          // reward is applied before its row is stored, so a failure in applyReward also skips the
          // row.
          int m = Integer.valueOf(arrayOfString2[0]).intValue();
          int n = m % 100;
          int i1 = m / 100;
          int i2 = Integer.valueOf(arrayOfString2[1]).intValue();
          GameManager.getGameState().applyReward(i1, n, i2);
          arrayOfInt1[j][0] = i1;
          arrayOfInt1[j][1] = n;
          arrayOfInt1[j][2] = i2;
          j++;
        }
        catch (Exception localException)
        {
        }
      }
    }
    // Trimmed array of exactly j rows. The rows themselves are shared with the first array, not
    // copied.
    int[][] arrayOfInt2 = (int[][])Array.newInstance(Integer.TYPE, new int[] { j, 3 });
    for (int i3 = 0; i3 < j; i3++)
      arrayOfInt2[i3] = arrayOfInt1[i3];
    if (isRunning())
      super.pause();
    // Shown even when no entry parsed, with an empty array.
    new ChartDialog().showScores(arrayOfInt2);
  }

  /**
   * Builds an 800x480 layer with the grey backdrop and the panel background. All panel controls
   * are children of that background, so their coordinates are relative to its position at (166,
   * 135).
   */
  @Override
  public final void registerSlot()
  {
    super.registerSlot();
    setSize(800.0F, 480.0F);
    this.greyBackground = new TextNode("grey", 0.0F, 0.0F);
    this.greyBackground.setScale(400.0F, 240.0F);
    addChild(this.greyBackground);
    this.nameBackground = new TextNode("Pvp_name_bg", 166.0F, 135.0F);
    addChild(this.nameBackground);
    this.nameHint = new TextBlock(GameConfig.redeemCodePrompt, new Point(174.0F, 27.0F), new Size(150.0F, 16.0F), 4);
    this.nameBackground.addChild(this.nameHint);
    this.nameInputButton = new NameInputButton2(this, "pvp_name_input", 104.0F, 65.0F);
    // Each button gets this layer's slot as its priority, as the confirm and close buttons do
    // below.
    this.nameInputButton.setPriority(this.slot);
    this.nameBackground.addChild(this.nameInputButton);
    // Label that setInputText fills with the typed code. Its width of 239 matches the EditText
    // width set in the dialog.
    this.nameText = new TextBlock("", new Point(111.0F, 69.0F), new Size(239.0F, 14.0F), 4);
    this.nameBackground.addChild(this.nameText);
    this.sureButton = new NameSureButton(this, "pvp_name_btn_sure", 183.0F, 134.0F);
    this.sureButton.setPressedText("pvp_name_btn_surepre");
    this.sureButton.setPriority(this.slot);
    this.nameBackground.addChild(this.sureButton);
    this.closeButton = new NameCloseButton(this, "Common_BtnCloseX", 422.0F, 7.0F);
    this.closeButton.setPressedText("Common_BtnCloseX_pre");
    this.closeButton.setPriority(this.slot);
    this.nameBackground.addChild(this.closeButton);
  }

  protected final void submitExchangeCode()
  {
    if (!this.pendingCode.equals(""))
      CsManager.getInstance(GameManager.getMainActivity().context).exchangeCode(this.pendingCode);
  }

  protected final void showNameDialog()
  {
    // Creates a new dialog on every call and replaces the previous reference polled by onUpdate.
    this.nameDialog = new NameInputDialog2(this, GameManager.getMainActivity());
    this.nameDialog.show();
  }

  public final void leaveScene()
  {
    if (isRunning())
      super.pause();
    ConfirmDialog.getInstance().show(GameConfig.redeemCodeError, 1);
  }
}
