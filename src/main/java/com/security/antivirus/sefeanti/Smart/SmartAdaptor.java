package com.security.antivirus.sefeanti.Smart;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.antivirus.sefeanti.FontUtils;
import com.security.antivirus.sefeanti.Models.smartModel;
import com.security.antivirus.sefeanti.Pref_DB;
import com.security.antivirus.sefeanti.R;

import java.util.ArrayList;

public class SmartAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static AdapterView.OnItemClickListener mItemClickListener;
    private int smart1 = 1, smart2 = 2;
    public Context context;
    public ArrayList<smartModel> data;
    public Pref_DB db;

    public SmartAdaptor(Context context, ArrayList<smartModel> data) {
        this.context = context;
        this.data = data;
        db = new Pref_DB(context);
    }

    public void SetOnItemClickListener(final AdapterView.OnItemClickListener mItemClickListener) {
        SmartAdaptor.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        smartModel smart = data.get(position);
        if (smart.getType() == smart1) {
            return smart1;
        }
        if (smart.getType() == smart2) {
            return smart2;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


        smartModel smt = data.get(position);
        if (smt.getType() == smart1 || smt.getType() == smart2) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.titleText.setText(smt.getTitle());
            holder.titleText.setTypeface(FontUtils.getFonts(context, "Roboto-Regular.ttf"));
            holder.descriptionText.setText(smt.getDes());
            holder.descriptionText.setTypeface(FontUtils.getFonts(context, "Roboto-Light.ttf"));
            holder.iconImage.setImageResource(smt.getIcon());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview;
        if (viewType == smart1) {
            itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_main_smart1, parent, false);
        } else {
            itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_main_smart2, parent, false);
        }
        ViewHolder mainViewHolder = new ViewHolder(itemview);
        return mainViewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, descriptionText;
        ImageView iconImage;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.smart_Text);
            descriptionText = itemView.findViewById(R.id.smart_text1);
            iconImage = itemView.findViewById(R.id.smart_icon_photo);
            cardView = itemView.findViewById(R.id.smart_cv);

        }
    }


    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener) {
            this.clickListener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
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
