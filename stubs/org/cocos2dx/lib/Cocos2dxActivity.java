/* Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: like the engine's, it
 * sets the content to the view that onCreateView returns. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets no renderer on the view, unlike the engine's activity.
		Cocos2dxGLSurfaceView view = onCreateView();
		Log.d("Cocos2dxActivity", "setContentView " + view);
		setContentView(view);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
