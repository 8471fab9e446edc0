/*
 * Lists students with name, a gender icon, age, and two editable fields for height and weight.
 * Each edit is written straight back into the matching StudentBean of the list given to the
 * constructor, so the caller reads the entered values from its own list. onBindViewHolder detaches
 * the watchers a recycled row carried, fills the fields, then attaches fresh watchers through
 * setEd.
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
import com.example.healthycampus.base.ClickOnItemClick;
import com.example.healthycampus.bean.StudentBean;

import java.util.List;

public class BMIRecordedAdapter extends RecyclerView.Adapter<BMIRecordedAdapter.BaseViewHodler>{
    private Context context;
    private List<StudentBean> list;
    private ClickOnItemClick onItemClick;

    public BMIRecordedAdapter(Context context, List<StudentBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_bmi_record,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        // a recycled view still carries the watchers of its previous position: remove them before
        // the setText calls below, or they write this row's values into the previous row's bean
        if (hodler.ed_height.getTag() instanceof TextWatcher){
            hodler.ed_height.removeTextChangedListener((TextWatcher) hodler.ed_height.getTag());
        }
        if (hodler.ed_weight.getTag() instanceof TextWatcher){
            hodler.ed_weight.removeTextChangedListener((TextWatcher) hodler.ed_weight.getTag());
        }
        hodler.tv_name.setText(list.get(position).getStudentName());

        // Gender "0" shows the woman icon; any other value, including an unexpected code, shows
        // the man icon.
        if (list.get(position).getGender().equals("0")){
            hodler.iv_sex.setImageResource(R.mipmap.wonman);
        }else {
            hodler.iv_sex.setImageResource(R.mipmap.man);
        }

        // Age is shown with the 岁 suffix, so an age of 18 displays as 18岁.
        hodler.tv_age.setText(list.get(position).getAge() + "岁");
        // Null or empty height and weight both show as an empty field. These setText calls run
        // while no watcher is attached, so filling the fields writes nothing back into any bean.
        hodler.ed_height.setText(list.get(position).getHeight()==null || list.get(position).getHeight().isEmpty() ? "" : list.get(position).getHeight());
        hodler.ed_weight.setText(list.get(position).getWeight()==null || list.get(position).getWeight().isEmpty() ? "" : list.get(position).getWeight());
        // Watchers are attached only after the text is set. Attaching them first would copy the
        // displayed text back into the bean on every bind.
        setEd(hodler.ed_height,position,1);
        setEd(hodler.ed_weight,position,2);

    }

    /**
     * type 1 writes the text to height and any other value writes it to weight, for the bean at
     * the position given at bind time. The watcher is kept in the view's tag so the next bind can
     * remove it.
     */
    private void setEd(EditText editText, int position,int type){
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change replaces the stored value with the field's full text. Clearing the
                // field stores an empty string, not null.
                if (type == 1){
                    list.get(position).setHeight(s.toString());
                }else {
                    list.get(position).setWeight(s.toString());
                }

            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    private void setOnFouse(EditText editText, EditText height, EditText weight, int position,int type){

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                 if (!hasFocus){
                    if (height.getText().toString().isEmpty() && !weight.getText().toString().isEmpty()){
                        onItemClick.onItemClick(v,position,type);
                    }else if (weight.getText().toString().isEmpty() && !height.getText().toString().isEmpty()){
                        onItemClick.onItemClick(v,position,type);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(ClickOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{

        private TextView tv_name;
        private ImageView iv_sex;
        private TextView tv_age;
        private EditText ed_height;
        private EditText ed_weight;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_age = itemView.findViewById(R.id.tv_age);
            ed_height = itemView.findViewById(R.id.ed_height);
            ed_weight = itemView.findViewById(R.id.ed_weight);
        }
    }

}
