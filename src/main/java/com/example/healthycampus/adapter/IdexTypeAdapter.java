/*
 * Backs a ListView of UserDetail rows, each inflated from item_idex_type. A row shows the student
 * name, age, join date, grade and class, and an icon chosen by gender. getView reuses convertView
 * and the ViewHolder stored in its tag, then initializeViews fills the row. A letter header from
 * Util.getIndex on the student name appears only where that letter differs from the previous
 * row's. Each letter therefore shows once only if the list is already ordered by that letter. Row
 * taps are passed to the BaseOnItemClick set through setBaseOnItemClick, with the row position.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.until.indexeslist.Util;

import java.util.ArrayList;
import java.util.List;

public class IdexTypeAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, and every lookup below
     * reads that reference.
     */
    private List<UserDetail> objects = new ArrayList<>();

    private LayoutInflater layoutInflater;
    private Context context;
    private BaseOnItemClick onItemClick;
    private int type;

    public IdexTypeAdapter(Context context, List<UserDetail> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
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
        // Row ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView supplies no recycled view. The ViewHolder is
        // kept as the view's tag, so later binds of the same view skip the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_idex_type, null);

            convertView.setTag(new ViewHolder(convertView));

        }
        // The tag is always a ViewHolder here, because every inflated view gets one before it is
        // returned.
        initializeViews((UserDetail) objects.get(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    /**
     * 初始化视图
     */
    private void initializeViews(final UserDetail object, ViewHolder holder, final int position) {
        holder.userNameTextView.setText(object.getStudentName());
        // Show the index letter only on the first entry of each letter group
        char index = Util.getIndex(object.getStudentName());
        // Worked example: for names indexed A, A, B, row 0 shows "A" because it is first. Row 1
        // hides its header because it matches row 0, and row 2 shows "B". The visibility is set in
        // both branches because rows are recycled.
        if (position == 0 || Util.getIndex(objects.get(position - 1).getStudentName()) != index) {
            holder.indexTextView.setVisibility(View.VISIBLE);
            holder.indexTextView.setText(String.valueOf(index));
        } else {
            holder.indexTextView.setVisibility(View.GONE);
        }
        // The age is followed by the unit 岁 (years).
        holder.tv_age.setText(object.getAge() + "岁");
        holder.tv_time.setText(object.getJoinDate());
        // The grade name and class name are joined with no separator.
        holder.tv_grade.setText(object.getGradeName() + object.getClassName());
        // Only the exact string "0" selects the wonman icon; null or any other value shows the man
        // icon. The null check comes first so that a missing gender does not throw.
        if (object.getGender() != null && object.getGender().equals("0")) {
            holder.image.setImageResource(R.mipmap.wonman);
        } else {
            holder.image.setImageResource(R.mipmap.man);
        }

        // The listener is replaced on every bind, so a recycled row reports its current position,
        // not the one it was first created for.
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view, position);
            }
        });
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    protected class ViewHolder {
        private TextView indexTextView;
        private TextView userNameTextView;
        private TextView tv_age;
        private TextView tv_time;
        private TextView tv_grade;
        private ImageView image;
        private LinearLayout ll_click;

        public ViewHolder(View itemView) {
            indexTextView = (TextView) itemView.findViewById(R.id.index);
            userNameTextView = (TextView) itemView.findViewById(R.id.username);
            tv_age =  itemView.findViewById(R.id.tv_age);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_grade = (TextView) itemView.findViewById(R.id.tv_grade);
            image = itemView.findViewById(R.id.image);
            ll_click =  itemView.findViewById(R.id.ll_click);

        }
    }
}
