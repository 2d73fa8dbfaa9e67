/*
 * A base activity that wraps each layout passed to setContentView(int) in a SwipeBackLayout. That
 * layout sits over a full-size ImageView filled with the primary colour. The activity registers
 * itself as the layout's swipe listener. Subclasses reach the layout through getSwipeBackLayout or
 * setDragEdge.
 */
package com.security.antivirus.sefeanti;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackLayout.SwipeBackListener {

    private SwipeBackLayout swipeBackLayout;
    private ImageView ivShadow;

    private View getContainer() {
        RelativeLayout container = new RelativeLayout(this);

        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);

        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(ivShadow, params);
        // Added after the coloured view, so it is drawn on top of it.
        container.addView(swipeBackLayout);
        return container;
    }


    public void setContentView(int layoutResID) {
        super.setContentView(getContainer());
        // The layout is inflated only after getContainer has created swipeBackLayout. setDragEdge
        // and getSwipeBackLayout likewise need setContentView to have run first, or the field is
        // still null.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        swipeBackLayout.addView(view);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        swipeBackLayout.setDragEdge(dragEdge);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }


    public void onViewPositionChanged(float fractionAnchor,
            float fractionScreenToAnchor) {
    }
}
