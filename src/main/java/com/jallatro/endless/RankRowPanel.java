/*
 * Leaderboard row for a zero-based rank. Ranks 0 to 2 get an image named with rank + 1, and later
 * ranks get a number background with the one-based number; for example, rank 4 shows 5. The middle
 * label shows the stored name and the right label the score, both filled by refreshRankText from
 * EndlessData.
 */
package com.jallatro.endless;

import app.engine.widget.ListItem;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

final class RankRowPanel extends ListItem {
   private TextNode rankBadge = null;
   private TextBlock rankNumberLabel = null;
   private TextBlock scoreLabel = null;
   private TextBlock rankLabel = null;
   private int rank = 0;
   final EndlessScreen scene;

   public RankRowPanel(EndlessScreen scene, int rank) {
      this.scene = scene;
      this.setSize(340.0F, 47.0F);
      this.rank = rank;
      if(rank < 3) {
         this.rankBadge = new TextNode("Endless_Rank" + (rank + 1), 24.0F, 6.0F);
         this.addChild(this.rankBadge);
      } else {
         this.rankBadge = new TextNode("Endless_NumBack", 12.0F, -5.0F);
         this.addChild(this.rankBadge);
         this.rankNumberLabel = new TextBlock("" + (rank + 1), new Point(20.0F, 5.0F), new Size(50.0F, 47.0F), 54, 20, 1, 1);
         this.addChild(this.rankNumberLabel);
      }

      this.scoreLabel = new TextBlock("", new Point(90.0F, 3.0F), new Size(160.0F, 47.0F), 43, 18, 1, 1);
      this.addChild(this.scoreLabel);
      this.rankLabel = new TextBlock("", new Point(250.0F, 3.0F), new Size(90.0F, 47.0F), 43, 18, 1, 1);
      this.addChild(this.rankLabel);
      this.refreshRankText();
   }

   /**
    * Can be called again after EndlessData's rows change; a rank beyond the five stored rows makes
    * the getters throw ArrayIndexOutOfBoundsException.
    */
   public final void refreshRankText() {
      if(this.scoreLabel != null) {
         this.scoreLabel.setText(EndlessData.getInstance().getRankName(this.rank));
      }

      if(this.rankLabel != null) {
         this.rankLabel.setText("" + EndlessData.getInstance().getRankScore(this.rank));
      }

   }
}
