/*
 * Full-screen reward layer at depth 101 that shows one or two rows of LotteryRewardView tiles.
 * showScores and showScoreSets call show, detach tiles left from an earlier call, add new tiles to
 * chartLayer in reverse order, then call buildChart to run the shrink, grow and spread animation
 * and to reveal the OK button after a delay. All of these use chartLayer, titleImage and okButton,
 * which registerSlot creates. The OK button pauses the layer and then calls onPrizeClosed.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.CallAction;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.TextNode;
import com.jallatro.audio.MusicManager;
import com.jallatro.ui.stage.LotteryRewardView;

/**<p>
 * 功能：奖励图块展示界面，图块以动画方式排列
 * 
 * 使用方法：打开后调用showScores或showScoreSets添加图块
 * 
 * 继承：点击确定按钮后关闭界面并回调onPrizeClosed，子类可重写该函数
 */
public class ChartDialog extends LayerNode
{
	/**
	 * Backing node that every tile is added to, so tile start points such as (190, 85) are
	 * relative to it; the tile sequences are also run on it.
	 */
	private TextNode chartLayer = null;

	private Button2 okButton = null;		//确定按钮
	
	private LotteryRewardView[] barsA = null;
	private LotteryRewardView[] barsB = null;
	
	private TextNode titleImage = null;		//标题图
	
	public ChartDialog()
	{
		//设置层深为101
		super(101);
	}

	/**
	 * 设置完图块后，播放图块排列的动画
	 */
	private void buildChart()
	{
		//一个Spawn表示同时执行的动作，若干个Spawn构成依次执行的Sequence序列
		Spawn spawn1 = new Spawn();
		Spawn spawn2 = new Spawn();
		Spawn spawn3 = new Spawn();
		float scale;
		float beginScale;
		//图块之间的间距
		float addY = 5;
		// Both branches take the tile size from barsA[0], so barsA must hold at least one tile,
		// and an empty array throws ArrayIndexOutOfBoundsException.
		if(barsB == null) {
			// Example for one row of 4 tiles, each 100 wide and 100 high: scale = (600 - 20) / 400
			// = 1.45 and beginScale = 200 / 100 = 2, so the cap below keeps 1.45.
			scale = (600 - barsA.length * addY) / (barsA.length * barsA[0].getSize().width);
			beginScale = 200 / barsA[0].getSize().height;
		} else {
			//横向至少按6个图块的宽度计算
			int num = 6 > barsA.length ? 6 : barsA.length;
			//图块横向缩放
			scale = (600 - barsA.length * addY) / (num * barsA[0].getSize().width);
			//图块纵向缩放
			beginScale = 200 / barsA[0].getSize().height;
		}
		//横向缩放不超过纵向缩放
		if (scale > beginScale) {
			scale = beginScale;
		}
		//相邻图块中心之间的距离
		float width = (scale * barsA[0].getSize().width) + addY;
		for (int i = 0; i < barsA.length; i++) {
			//先把所有图块缩到0.01倍
			spawn1.add(new ScaleTo(0.01f, 0.01f, 0.01f), barsA[i]);
			//以0.2秒按beginScale缩放
			spawn2.add(new ScaleTo(0.2f, beginScale, beginScale), barsA[i]);
			//以0.4秒把图块以中间为对称左右排开
			spawn3.add(new MoveBy(0.4f, (i - (barsA.length - 1) / 2.0f) * width, 0), barsA[i]);
			//图块在移动的同时调整缩放
			spawn3.add(new ScaleTo(0.4f, scale, scale), barsA[i]);
		}
		// The three Spawn stages run one after another: snap to 0.01, grow to beginScale in 0.2 s,
		// then spread out and settle at scale in 0.4 s.
		Sequence seq = new Sequence(spawn1, spawn2);
		seq.add(spawn3);
		ActionRunner.getInstance().runAction(chartLayer, seq);
  
		//第二组图块做同样的动画
		if(barsB != null) {
			// The second row reuses scale, beginScale and width from barsA, so both rows share one
			// column spacing.
			Spawn spawn11 = new Spawn();
			Spawn spawn12 = new Spawn();
			Spawn spawn13 = new Spawn();
			for(int i = 0; i < barsB.length; i++) {
				spawn11.add(new ScaleTo(0.01f, 0.01f, 0.01f), barsB[i]);
				spawn12.add(new ScaleTo(0.2f, beginScale, beginScale), barsB[i]);
				spawn13.add(new MoveBy(0.4f, (i - (barsB.length - 1) / 2.0f) * width, 0), barsB[i]);
				spawn13.add(new ScaleTo(0.4f, scale, scale), barsB[i]);
			}
			Sequence seq2 = new Sequence(spawn11, spawn12);
			seq2.add(spawn13);
			ActionRunner.getInstance().runAction(chartLayer, seq2);
		} 

		//确定按钮先隐藏，延时后显示并缩放
		okButton.setAlpha(0);
		DelayAction delay = new DelayAction(0.2f);
		
		okButton.setVisible(false);
		Sequence okSeq = new Sequence(delay, new CallAction(false));
		okSeq.add(new ScaleTo(0.2f, 20));
		ActionRunner.getInstance().runAction(okButton, okSeq);
		MusicManager.playSoundThrottled(56);

	}
	

	
	/**
	 * 点击确定按钮时调用，可在子类中重写进行扩充
	 */
	public void onPrizeClosed()
	{
	}
	
	/**
	 * 显示单组图块
	 * @param scores
	 */
	public final void showScores(int[][] scores)
	{
		show();
		// Tiles from an earlier call are detached first, so repeated calls do not stack rows on
		// chartLayer.
		if(barsA != null) {
			for(LotteryRewardView bar : barsA) {
				bar.removeFromParent();
			}
			barsA = null;
		}
		
		barsA = new LotteryRewardView[scores.length];
		//倒序把图块加到页面上，后面会改变它们的位置
		for(int i = scores.length-1; i >= 0; i--) {
			// Every tile starts at the same point (190, 85); only the MoveBy in buildChart spreads
			// the tiles apart.
			barsA[i] = new LotteryRewardView(190.0f, 85.0f, scores[i]);
			//先加到chartLayer上，之后由动画排列
			chartLayer.addChild(barsA[i]);
		}
		//排列图块并播放动画
		buildChart();
	}
	
	/**
	 * 显示两组图块
	 * @param scoresA
	 * @param scoresB
	 */
	public final void showScoreSets(int[][] scoresA, int[][] scoresB)
	{
		// If either array is null, nothing is shown and any earlier tiles stay as they were.
		if(scoresA == null || scoresB == null) {
			return;
		}
		int[][] scores1 = null;
		int[][] scores2 = null;
		// Example: 3 + 4 = 7 tiles are merged into one row of 7 with scoresA first, while 4 + 4 =
		// 8 keeps two rows.
		if((scoresA.length + scoresB.length) < 8) {
			//两组合计少于8个时合并为一组显示
			scores1 = new int[scoresA.length + scoresB.length][scoresA[0].length];
			for (int i = 0; i < scoresA.length; i++) {
				for (int j = 0; j < scoresA[0].length; j++) {
					scores1[i][j] = scoresA[i][j];
				}
			}
			for (int i = scoresA.length; i < scoresA.length + scoresB.length; i++) {
				for (int j = 0; j < scoresB[0].length; j++) {
					scores1[i][j] = scoresB[i - scoresA.length][j];
				}
			}
		} else {
			//否则分两组显示
			scores1 = scoresA;
			scores2 = scoresB;
		}
		
		show();
		if(barsA != null) {
			for(LotteryRewardView bar : barsA) {
				bar.removeFromParent();
			}
			barsA = null;
		}
		
		if(barsB != null) {
			for(LotteryRewardView bar: barsB) {
				bar.removeFromParent();
			}
			barsB = null;
		}
		barsA = new LotteryRewardView[scores1.length];
		//分两组显示
		if(scores2 != null) {
			// In two-row mode, barsB tiles start at y 90 and barsA tiles at y 5, which puts the
			// rows 85 apart on chartLayer.
			barsB = new LotteryRewardView[scoresB.length];
			for(int i = scoresB.length-1; i >= 0; i--) {
				barsB[i] = new LotteryRewardView(185.0f, 90.0f, scoresB[i]);
				chartLayer.addChild(barsB[i]);
			}
			
			//标题上移30
			titleImage.setPosition(titleImage.getX(), titleImage.getY() - 30);
			for(int i = scoresA.length-1; i >= 0; i--) {
				barsA[i] = new LotteryRewardView(185.0f, 5.0f, scoresA[i]);
				//先加到chartLayer上，之后由动画排列
				chartLayer.addChild(barsA[i]);
			}
		} else {
			for (int i = scores1.length - 1; i >= 0; i--) {
				barsA[i] = new LotteryRewardView(185.0f, 85.0f, scores1[i]);
				chartLayer.addChild(barsA[i]);
			}
		}
		buildChart();
	}
	
	@Override
	public final void registerSlot()
	{
		super.registerSlot();
		
		//设置size
		setSize(800.0f, 480.0f);
		
		//灰色背景图，缩放铺满全屏
		TextNode grey = new TextNode("grey", 0.0f, 0.0f);
		grey.setScale(400.0f + 2.0f, 240.0f + 2.0f);
		addChild(grey);
		
		//图块的底板
		chartLayer = new TextNode("Commoon_LiBao_Back", 94+100, 161);
		addChild(chartLayer);
		
		titleImage = new TextNode("DlgCJ_Prize_Title", 148, 40);
		addChild(titleImage);
		//确定按钮
		okButton = new ChartOkButton(this, "Commons_Btn_OK", 400.0f - 90, 480 -140);
		okButton.setPressedText("Commons_Btn_OK_pre");
		okButton.setPriority(slot);
		addChild(okButton);
	}

	@Override
	public final void resume()
	{
	}
	
	@Override
	public void pause()
	{
		// ChartOkButton calls this before onPrizeClosed, so subclasses find barsA and barsB
		// already null.
		barsA = null;
		barsB = null;
		super.pause();
	}
	
}
