/*
 * Finishes a delayed switch: when the sequence built in changeScene reaches it, it switches
 * app.scene.SceneManager to sceneId and starts music_bg1.ogg.
 */
package com.jallatro.scene2;

import app.action.Callback;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class SceneSwitchTask extends Callback {
  final SceneManager owner;
  final int sceneId;

  SceneSwitchTask( SceneManager owner , int sceneId ) {
    super();
    this.owner = owner;
    this.sceneId = sceneId;
  }

  @Override
  public final void run() {
    app.scene.SceneManager.getInstance().switchScene( sceneId );
    MusicManager.playMusic( "music_bg1.ogg" );

    // Set only now, so until this task runs, changeScene still sees the previous scene as current.
    GameConfig.currentSceneId = sceneId;

    // With lowMemoryMode, texture cache state is restored after the switch.
    if( GameConfig.lowMemoryMode ) {
      GameManager.getInstance().textureCache.restoreState();
    }
  }
  
}
