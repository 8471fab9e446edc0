/*
 * Feeds a BaseAdapter-based list whose items may be any of several bean types, showing one title
 * string per row. The getter used for that string is chosen from the item's runtime type. Rows are
 * recycled through convertView, with a ViewHolder kept in the view's tag. Every row gets the same
 * background and blue text whatever its position or content.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.FramilyBean;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.ScaleTypeBean;
import com.example.healthycampus.bean.SchoolNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * T is not checked against the list passed in, because the constructor takes a raw List and
 * getView casts each item to T.
 */
public class ScaleTypeAdapter<T> extends BaseAdapter {

    private BaseOnItemClick onItemClick;
    /**
     * The empty list set here is always replaced by the constructor argument.
     */
    private List<T> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Stores the caller's list itself, so later changes to it show up once the adapter is told to
     * redraw.
     */
    public ScaleTypeAdapter(Context context, List objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects ;
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new row is inflated only when there is no view to reuse. Its holder goes into the tag
        // so the lookups in ViewHolder run once per view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_scale_type, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // An unchecked cast to T. Items are matched by instanceof in initializeViews, so the cast
        // itself decides nothing.
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    /**
     * The first matching instanceof wins. An item of a type not listed here leaves tv_title
     * holding whatever text the recycled view last showed.
     */
    private void initializeViews(T object, final ViewHolder holder, int position) {
        if (object instanceof ScaleTypeBean) {
            ScaleTypeBean bean = (ScaleTypeBean) object;
            holder.tv_title.setText(bean.getName());
        }else if (object instanceof SchoolNameBean){
            SchoolNameBean bean = (SchoolNameBean) object;
            holder.tv_title.setText(bean.getSchoolName());
        }else if (object instanceof FramilyBean){
            FramilyBean bean = (FramilyBean) object;
            holder.tv_title.setText(bean.getFamilyName());
        }else if (object instanceof ClassBean){
            ClassBean bean = (ClassBean) object;
            holder.tv_title.setText(bean.getClassName());
        }else if (object instanceof GradeBean){
            GradeBean bean = (GradeBean) object;
            holder.tv_title.setText(bean.getGradeName());
        }
        // Applied to every row unconditionally, after the title is set.
        holder.ll_bg.setBackgroundResource(R.drawable.dailog_bg_top_black);
        holder.tv_title.setTextColor(Color.parseColor("#4083D5"));

    }

    protected class ViewHolder {
        private TextView tv_title;
        private LinearLayout ll_bg;
        private ImageView iv;
        public ViewHolder(View itemView) {
            tv_title = itemView.findViewById(R.id.tv_title);
            iv = itemView.findViewById(R.id.iv);
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }
    }

}
