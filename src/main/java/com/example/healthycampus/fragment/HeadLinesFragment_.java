/*
 * Subclass of HeadLinesFragment that inflates its layout, binds twenty view fields and routes taps
 * on ten views to one shared handler, then starts the parent's setup. Registration happens in
 * onCreate under a temporarily installed notifier. The lookups and wiring happen in onViewChanged
 * once onViewCreated fires that notifier, and onDestroyView drops every bound reference. The
 * nested builder yields an instance of this subclass carrying its arguments.
 */
package com.example.healthycampus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadLinesFragment_
  extends HeadLinesFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ must run while this fragment's notifier is installed so that its listener registration
    // lands there; the prior notifier is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups fail softly: before onCreateView or after onDestroyView this returns null, and so
    // would every binding in onViewChanged.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Falls back to inflating the headlines layout only when the parent produced no view;
      // attachToRoot is false because the fragment manager attaches it.
      contentView_ = inflater.inflate(R.layout.fragment_headlines, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Each field set in onViewChanged is cleared here so the old view tree is not kept alive; any
    // use of these fields before the next onViewChanged sees null.
    contentView_ = null;
    ry_horizontal = null;
    ry_data = null;
    tv_health_Clock_in = null;
    tv_message = null;
    banner = null;
    tv_clockIn = null;
    ry_left = null;
    ry_today = null;
    bt_save = null;
    refreshLayout = null;
    empty = null;
    scl_view = null;
    ry_clockIn = null;
    refreshLayout2 = null;
    empty2 = null;
    bt_float = null;
    ll_huodong = null;
    ll_shipu = null;
    ll_daka = null;
    ll_toutiao = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static HeadLinesFragment_.FragmentBuilder_ builder() {
    return new HeadLinesFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    ry_horizontal = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_horizontal));
    ry_data = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_data));
    tv_health_Clock_in = ((TextView) hasViews.internalFindViewById(R.id.tv_health_Clock_in));
    tv_message = ((TextView) hasViews.internalFindViewById(R.id.tv_message));
    banner = ((Banner) hasViews.internalFindViewById(R.id.banner));
    tv_clockIn = ((TextView) hasViews.internalFindViewById(R.id.tv_clockIn));
    ry_left = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_left));
    // Field names and ids differ here: ry_today comes from the view with id recyclerView, and
    // ry_clockIn below comes from recyclerView2.
    ry_today = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
    bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
    refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
    // Each lookup is an unchecked cast, so a view of another type under this id fails with
    // ClassCastException at this point.
    empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
    scl_view = ((ScrollView) hasViews.internalFindViewById(R.id.scl_view));
    ry_clockIn = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView2));
    refreshLayout2 = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout2));
    empty2 = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty2));
    bt_float = ((ImageView) hasViews.internalFindViewById(R.id.bt_float));
    ll_huodong = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_huodong));
    ll_shipu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_shipu));
    ll_daka = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_daka));
    ll_toutiao = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_toutiao));
    {
      // Views such as tv_more_diet are wired for clicks but never stored in a field; the null
      // check silently skips wiring when the id is missing from the layout.
      View view = hasViews.internalFindViewById(R.id.tv_more_diet);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            // Every listener passes the tapped view itself, so the single onClickAction can tell
            // the ten sources apart by the view it receives.
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tv_modify);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      // tv_clockIn is found twice, once for its field and again here; both lookups return the same
      // view, so the field and the listener refer to one widget.
      View view = hasViews.internalFindViewById(R.id.tv_clockIn);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.message_more);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      // bt_save, tv_health_Clock_in and bt_float are likewise both bound to fields and given the
      // shared click handler.
      View view = hasViews.internalFindViewById(R.id.bt_save);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tv_health_Clock_in);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      // ll_record and ll_search get a listener only; the fragment keeps no reference to them.
      View view = hasViews.internalFindViewById(R.id.ll_record);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.ll_search);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.bt_float);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tv_dibu);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            onClickAction(view);
          }

        }
        );
      }
    }
    // Runs the parent's no-argument onCreateView only after every lookup and listener step above,
    // so the parent's setup starts with bound views.
    onCreateView();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<HeadLinesFragment_.FragmentBuilder_, HeadLinesFragment>
  {


    @Override
    public HeadLinesFragment build() {
      // Returns the subclass so the bindings above apply, carrying any arguments set on the
      // builder.
      HeadLinesFragment_ fragment_ = new HeadLinesFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
