/*
 * Lists installed-app models as rows showing app name, package name, icon and a checkbox, and
 * copies each checkbox tap into the shared Utils.smartCheckedData list that the saving screens
 * read when their fix button is pressed. onCreateViewHolder inflates a row, and ViewHolder looks
 * up its four views once so that onBindViewHolder only has to fill them for a position. The models
 * list passed in is stored as the same object, so selection flags written here are visible to the
 * activity that owns it. RecyclerTouchListener is a separate helper that turns taps and long
 * presses on a RecyclerView into ClickListener callbacks carrying the adapter position.
 */
package com.security.antivirus.sefeanti.Smart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.antivirus.sefeanti.FontUtils;
import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.ArrayList;

public class Smart_Advanced_Adaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Same list object the activity passed in; rows, counts and selection flags all go through it.
     */
    ArrayList<ListInstalledAppModel> models;

    public Smart_Advanced_Adaptor(Context context, ArrayList<ListInstalledAppModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ListInstalledAppModel model = models.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.appNameText.setText(model.getAppName());
        holder.appNameText.setTypeface(FontUtils.getFonts(context, "Roboto-Regular.ttf"));
        holder.pkgNameText.setText(model.getPkgName());
        holder.pkgNameText.setTypeface(FontUtils.getFonts(context, "Roboto-Light.ttf"));
        holder.iconImage.setImageDrawable(model.getIcon());
        // Rows are recycled, so the listener left over from an earlier position is dropped before
        // the checked state is restored from the model and a new listener for this position is
        // attached.
        holder.selectCheckBox.setOnClickListener(null);
        holder.selectCheckBox.setChecked(models.get(position).isSelected());
        // The model is stored on the checkbox so the click handler can recover it from the clicked
        // view alone.
        holder.selectCheckBox.setTag(models.get(position));
        holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                ListInstalledAppModel mModel = (ListInstalledAppModel) cb.getTag();
                // The tagged model and models.get(position) are the same object as long as the
                // list has not changed since this row was bound, so both writes set one flag.
                mModel.setSelected(cb.isChecked());
                models.get(position).setSelected(cb.isChecked());
                // Checking adds the model to the shared selection and unchecking removes one
                // matching entry, so the shared list follows what the user ticks.
                if (cb.isChecked()) {
                    Utils.smartCheckedData.add(models.get(position));
                } else {
                    Utils.smartCheckedData.remove(models.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_smart_advanced, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Callback used by RecyclerTouchListener; position is the adapter position of the touched row.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView appNameText, pkgNameText;
        ImageView iconImage;
        CheckBox selectCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            appNameText = itemView.findViewById(R.id.smart_advanced_icon_Text);
            pkgNameText = itemView.findViewById(R.id.smart_advanced_icon_text1);
            iconImage = itemView.findViewById(R.id.smart_advanced_icon_photo);
            selectCheckBox = itemView.findViewById(R.id.smart_advanced_checkbox);
        }
    }

    /**
     * Lets a screen react to row taps without the adapter setting listeners on each row view.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report a completed single tap, which
                    // onInterceptTouchEvent treats as a click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the row under the press point; a press over empty space gives null and
                    // no callback.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // A click fires only when a row is under the finger, a listener exists and the
            // detector reports a finished tap, so down and move events do not trigger it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never intercepting leaves the events with the rows, so their checkboxes still
            // receive taps.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

}
