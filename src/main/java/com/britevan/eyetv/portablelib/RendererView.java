package com.britevan.eyetv.portablelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The video view of the play screens (id opengl_renderer). Its tag holds its PlayerController.
 */
public class RendererView extends SurfaceView {
    public RendererView(Context context) {
        super(context);
        setTag(new PlayerController(this));
    }

    public RendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag(new PlayerController(this));
    }
}
