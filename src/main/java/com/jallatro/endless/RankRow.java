/*
 * One 340 by 47 row of last week's ranking, built once for the given rank. It holds a badge, a
 * number for ranks past the third, and a name and score read from EndlessData.
 */
package com.jallatro.endless;

import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

final class RankRow extends SceneNode {
    final EndlessRankPanel owner;
    private TextNode rankBadge = null;
    private TextBlock numberText = null;
    private TextBlock weekText = null;
    private TextBlock scoreText = null;
    private int rank = 0;

    public RankRow(EndlessRankPanel owner, int rank) {
        this.owner = owner;
        setSize(340.0f, 47.0f);
        this.rank = rank;
        // Ranks 0 to 2 use the textures Endless_Rank1 to Endless_Rank3. From rank 3 on, a number
        // badge shows rank + 1, so rank 3 shows 4.
        if (rank < 3) {
            this.rankBadge = new TextNode(new StringBuilder().append("Endless_Rank").append(rank + 1).toString(), 24.0f, 6.0f);
            addChild(this.rankBadge);
        } else {
            this.rankBadge = new TextNode("Endless_NumBack", 12.0f, -5.0f);
            addChild(this.rankBadge);
            this.numberText = new TextBlock(new StringBuilder().append(rank + 1).toString(), new Point(20.0f, 5.0f), new Size(50.0f, 47.0f), 54, 20, 1, 1);
            addChild(this.numberText);
        }
        this.weekText = new TextBlock("", new Point(90.0f, 3.0f), new Size(160.0f, 47.0f), 43, 18, 1, 1);
        addChild(this.weekText);
        this.scoreText = new TextBlock("", new Point(250.0f, 3.0f), new Size(90.0f, 47.0f), 43, 18, 1, 1);
        addChild(this.scoreText);
        if (this.weekText != null) {
            // Name and score are read only here; nothing in this class writes them again.
            this.weekText.setText(EndlessData.getInstance().getLastName(this.rank));
        }
        if (this.scoreText != null) {
            this.scoreText.setText(new StringBuilder().append(EndlessData.getInstance().getLastScore(this.rank)).toString());
        }
    }
}
