/*
 * Shows a roster of StudentBean rows for entering one physical-test result per student, and writes
 * each edit straight back into the matching bean in the caller's list. physiqueItemId, fixed at
 * construction, selects which result field, ids 2 to 10, every row shows and edits.
 * onBindViewHolder detaches the row's old TextWatcher, fills name, gender icon, age and the
 * current value, then setNumber attaches a new watcher for this position and stores it in the
 * EditText's tag so the next bind can remove it.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.StudentBean;

import java.util.List;

public class EntryRecordedAdapter extends RecyclerView.Adapter<EntryRecordedAdapter.BaseViewHodler> {

    private Context context;
    private List<StudentBean> list;
    private BaseOnItemClick onItemClick;
    /**
     * Selects the result field for all rows; values outside 2 to 10 match no branch, so nothing is
     * prefilled or stored.
     */
    private int physiqueItemId;

    public EntryRecordedAdapter(Context context, List<StudentBean> list, int physiqueItemId) {
        this.context = context;
        this.list = list;
        this.physiqueItemId = physiqueItemId;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_entry_record, viewGroup, false);
        return new BaseViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler viewHodler, int position) {
        // a recycled view still carries the watcher of its previous position
        if (viewHodler.ed_number.getTag() instanceof TextWatcher){
            viewHodler.ed_number.removeTextChangedListener((TextWatcher) viewHodler.ed_number.getTag());
        }
        viewHodler.tv_name.setText(list.get(position).getStudentName());
        // Gender "0" shows the female icon and any other value the male one; a null gender throws
        // NullPointerException here.
        if (list.get(position).getGender().equals("0")){
            viewHodler.iv_sex.setImageResource(R.mipmap.wonman);
        }else {
            viewHodler.iv_sex.setImageResource(R.mipmap.man);
        }
        // The age is followed by the Chinese year unit, e.g. 19 becomes 19岁.
        viewHodler.tv_age.setText(list.get(position).getAge() + "岁");

        // A null field is shown as an empty string so the recycled EditText does not keep the
        // previous student's value.
        if (physiqueItemId == 2){
            viewHodler.ed_number.setText(list.get(position).getVitalCapacity() != null ? list.get(position).getVitalCapacity() : "");
        }else if (physiqueItemId == 3){
            viewHodler.ed_number.setText(list.get(position).getFiftyRun() != null ? list.get(position).getFiftyRun() : "");
        }else if (physiqueItemId == 4){
            viewHodler.ed_number.setText(list.get(position).getSittingCrook() != null ? list.get(position).getSittingCrook() : "");
        }else if (physiqueItemId == 5){
            viewHodler.ed_number.setText(list.get(position).getOneMinuteRopeSkipping() != null ? list.get(position).getOneMinuteRopeSkipping() : "");
        }else if (physiqueItemId == 6){
            viewHodler.ed_number.setText(list.get(position).getOneMinuteSitUp() != null ? list.get(position).getOneMinuteSitUp() : "");
        }else if (physiqueItemId == 7){
            viewHodler.ed_number.setText(list.get(position).getFiftyRunEight() != null ? list.get(position).getFiftyRunEight() : "");
        }else if (physiqueItemId == 8){
            viewHodler.ed_number.setText(list.get(position).getLongJump() != null ? list.get(position).getLongJump() : "");
        }else if (physiqueItemId == 9){
            viewHodler.ed_number.setText(list.get(position).getPullOneUp() != null ? list.get(position).getPullOneUp() : "");
        }else if (physiqueItemId == 10){
            viewHodler.ed_number.setText(list.get(position).getOneEightRun() != null ? list.get(position).getOneEightRun() : "");
        }
        // This must come after the prefill above: with a watcher already attached, setting the
        // text would be stored back into the bean as an edit.
        setNumber(physiqueItemId,viewHodler.ed_number,position);
    }

    /**
     * Builds a watcher tied to one fixed position and field; it writes on every change, so typing
     * 2, 2., 2.1 for item 8 leaves longJump as "2.1" on that student.
     */
    private void setNumber(final int physiqueItemId, EditText ed_number, final int position) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same id-to-field mapping as the prefill in onBindViewHolder; the two chains must
                // change together.
                if (physiqueItemId == 2){
                    list.get(position).setVitalCapacity(s.toString());
                }else if (physiqueItemId == 3){
                    list.get(position).setFiftyRun(s.toString());
                }else if (physiqueItemId == 4){
                    list.get(position).setSittingCrook(s.toString());
                }else if (physiqueItemId == 5){
                    list.get(position).setOneMinuteRopeSkipping(s.toString());
                }else if (physiqueItemId == 6){
                    list.get(position).setOneMinuteSitUp(s.toString());
                }else if (physiqueItemId == 7){
                    list.get(position).setFiftyRunEight(s.toString());
                }else if (physiqueItemId == 8){
                    list.get(position).setLongJump(s.toString());
                }else if (physiqueItemId == 9){
                    list.get(position).setPullOneUp(s.toString());
                }else if (physiqueItemId == 10){
                    list.get(position).setOneEightRun(s.toString());
                }
            }
        };
        ed_number.addTextChangedListener(watcher);
        // The tag is the only reference to the watcher, which onBindViewHolder reads back to
        // detach it before rebinding.
        ed_number.setTag(watcher);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private ImageView iv_sex;
        private TextView tv_age;
        private EditText ed_number;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_age = itemView.findViewById(R.id.tv_age);
            // The EditText, and with it its tag, travels with the holder across positions, which
            // is why the watcher has to be swapped on each bind.
            ed_number = itemView.findViewById(R.id.ed_number);
        }
    }
}
