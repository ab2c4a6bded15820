package app.engine.widget;

import app.scene.SceneNode;

/**
 * An entry of a ScrollList.
 */
public class ListItem extends SceneNode {
}
