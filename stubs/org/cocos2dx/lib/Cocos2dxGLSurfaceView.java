/* Stand-in for the cocos2d-x engine's GL view: a plain GLSurfaceView with no renderer, since the
 * engine's renderer is not rebuilt here. */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		// Sets no GLES 2 context version and no touch focus, both of which the engine's view sets
		// when it is created.
		super(context);
	}

	@Override
	public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
		Log.d("Cocos2dxGLSurfaceView", "setEGLConfigChooser " + red + " " + green + " " + blue + " "
				+ alpha + " " + depth + " " + stencil);
		super.setEGLConfigChooser(red, green, blue, alpha, depth, stencil);
	}
}
