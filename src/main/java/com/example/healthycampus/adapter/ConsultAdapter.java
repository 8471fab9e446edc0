/*
 * Shows a consultation thread as a RecyclerView list of ProblemBean rows in three layouts chosen
 * by each bean's type. Type 1 rows show an avatar and the question text, type 3 rows show a nested
 * child list with a pair of useful/useless buttons, and every other type shows a title with an
 * optional nested list. getItemViewType maps the type to a view-type constant, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder picks its branch by the holder's
 * class. Button taps go to the callback given to setBaseOnItemClick, which must be set before any
 * tap.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseBlooeanClick;
import com.example.healthycampus.base.BaseProblemChildClick;
import com.example.healthycampus.bean.ProblemBean;
import com.example.healthycampus.bean.ProblemChildBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class ConsultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing rows shared with the caller and read by position on every bind and view-type query,
     * so changes to it must be followed by a RecyclerView notify call.
     */
    private List<ProblemBean> list;
    private List<ProblemChildBean> childBeans;
    private static int RIGHT_VIEW = 0;
    private static int LEFT_VIEW = 1;
    private static int LEFT_OTHER = 2;
    /**
     * Holds only the child adapter created by the most recent bind; each nested list keeps its own
     * adapter through setAdapter.
     */
    private ProblemChildAdapter adapter;

    /**
     * Receives useful/useless taps from type 3 rows; the click listeners call it without a null
     * check.
     */
    private BaseBlooeanClick onItemClick;

    public ConsultAdapter(Context context, List<ProblemBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than RIGHT_VIEW and LEFT_OTHER falls through to the left layout, so
        // LEFT_VIEW needs no branch of its own.
        if (viewType == RIGHT_VIEW){
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_consult1, viewGroup, false);
            return new BaseRightViewHodler(inflate);
        }else if (viewType == LEFT_OTHER){
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_consult3, viewGroup, false);
            return new BaseOtherViewHodler(inflate);
        }else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_consult2, viewGroup, false);
            return  new BaseLeftViewHodler(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHodler, int position) {
        // The branch follows the holder's class rather than the bean's type; the two agree because
        // getItemViewType and onCreateViewHolder share the same constants.
        if (viewHodler instanceof BaseRightViewHodler){
            GlideRounded.setGlidePhoto(context,list.get(position).getHeartUrl(),((BaseRightViewHodler) viewHodler).iv_right);
            ((BaseRightViewHodler) viewHodler).tv_right_title.setText(list.get(position).getProblem());
        }else if (viewHodler instanceof BaseOtherViewHodler){
            // A fresh child adapter is built on every bind from this row's child beans, its
            // position and its type.
            adapter = new ProblemChildAdapter(context, list.get(position).getBeans(),position,list.get(position).getType());
            ((BaseOtherViewHodler) viewHodler).ry_shuju.setAdapter(adapter);
            ((BaseOtherViewHodler) viewHodler).tv_left_title.setVisibility(View.GONE);

            ((BaseOtherViewHodler)viewHodler).tv_useless.setBackgroundResource(R.drawable.car_blue);
            ((BaseOtherViewHodler)viewHodler).tv_useless.setTextColor(Color.parseColor("#ffffff"));
            ((BaseOtherViewHodler)viewHodler).tv_useful.setTextColor(Color.parseColor("#ffffff"));
            ((BaseOtherViewHodler)viewHodler).tv_useful.setBackgroundResource(R.drawable.car_blue);
            // Both buttons were first reset to the blue style because a recycled holder may still
            // show a grey button from another row. Only one button is greyed: if both flags are
            // true, the useless button wins and the useful one stays blue.
            if (list.get(position).isUselessIsClick()){
                ((BaseOtherViewHodler)viewHodler).tv_useless.setBackgroundResource(R.drawable.button_bg);
                ((BaseOtherViewHodler)viewHodler).tv_useless.setTextColor(Color.parseColor("#9a9a9a"));
            }else if (list.get(position).isUsefulIsClick()){
                ((BaseOtherViewHodler)viewHodler).tv_useful.setTextColor(Color.parseColor("#9a9a9a"));
                ((BaseOtherViewHodler)viewHodler).tv_useful.setBackgroundResource(R.drawable.button_bg);
            }

            ((BaseOtherViewHodler)viewHodler).tv_useless.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time, while the flag is read when
                    // tapped, so the callback gets the row's current state, e.g. false for a row
                    // not yet marked.
                    onItemClick.onItemClick(view,position,list.get(position).isUselessIsClick());
                }
            });
            ((BaseOtherViewHodler)viewHodler).tv_useful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view,position,list.get(position).isUsefulIsClick());
                }
            });

        }else {
            // A null or empty child list hides the nested RecyclerView and shows only the
            // question.
            if (list.get(position).getBeans() != null && list.get(position).getBeans().size() > 0){
                ((BaseLeftViewHodler) viewHodler).ry_shuju.setVisibility(View.VISIBLE);

                adapter = new ProblemChildAdapter(context, list.get(position).getBeans(),position,list.get(position).getType());
                // The constructor's context must implement BaseProblemChildClick, otherwise this
                // cast throws ClassCastException when a row with child items is bound.
                adapter.setBaseOnItemClick((BaseProblemChildClick) context);
                ((BaseLeftViewHodler) viewHodler).ry_shuju.setAdapter(adapter);
                ((BaseLeftViewHodler) viewHodler).tv_left_title.setVisibility(View.VISIBLE);
                ((BaseLeftViewHodler) viewHodler).tv_left_title.setText(list.get(position).getProblem());
            }else {
                ((BaseLeftViewHodler) viewHodler).tv_left_title.setText(list.get(position).getProblem());
                ((BaseLeftViewHodler) viewHodler).ry_shuju.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 1 gives RIGHT_VIEW (0), type 3 gives LEFT_OTHER (2), and type 2 or any
        // other value gives LEFT_VIEW (1).
        if (list.get(position).getType() == 1){
            return RIGHT_VIEW;
        }else if (list.get(position).getType() == 3){
            return LEFT_OTHER;
        }else {
            return LEFT_VIEW;
        }
    }

    public void setBaseOnItemClick(BaseBlooeanClick onItemClick){
        this.onItemClick = onItemClick;
    }

    class BaseRightViewHodler extends RecyclerView.ViewHolder{
        private TextView tv_right_title;
        private ImageView iv_right;
        public BaseRightViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_right_title = itemView.findViewById(R.id.tv_right_title);
            iv_right = itemView.findViewById(R.id.iv_right);
        }
    }

    class BaseLeftViewHodler extends RecyclerView.ViewHolder{
         private TextView tv_left_title;
         private RecyclerView ry_shuju;

        public BaseLeftViewHodler(@NonNull View itemView) {
            super(itemView);
             tv_left_title = itemView.findViewById(R.id.tv_left_title);
             ry_shuju = itemView.findViewById(R.id.ry_shuju);
             // The layout manager is set once per holder, so each bind only swaps the nested
             // adapter.
             ry_shuju.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    class BaseOtherViewHodler extends RecyclerView.ViewHolder{
        private TextView tv_left_title;
        private RecyclerView ry_shuju;
        private LinearLayout ll_evaluation;
        private TextView tv_useful;
        private TextView tv_useless;
        public BaseOtherViewHodler(@NonNull View itemView) {
            super(itemView);
            // The type 3 layout has its own view ids, so these fields share names with the left
            // holder but read different views.
            tv_left_title = itemView.findViewById(R.id.tv_other_title);
            ry_shuju = itemView.findViewById(R.id.ry_shuju_other);
            ry_shuju.setLayoutManager(new LinearLayoutManager(context));
            ll_evaluation = itemView.findViewById(R.id.ll_evaluation);
            tv_useless = itemView.findViewById(R.id.tv_useless);
            tv_useful = itemView.findViewById(R.id.tv_useful);
        }
    }
}
