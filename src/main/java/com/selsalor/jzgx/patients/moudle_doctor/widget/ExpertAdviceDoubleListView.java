/*
 * Shows a two-level tree of DoubleListBean nodes in two RecyclerViews: the left lists top-level
 * rows, the right shows the child list of the selected top-level row. A top-level tap makes that
 * row the only selected one and loads its children; a child tap clears child selections across the
 * whole tree, marks the tapped child and writes the list back into its parent. currPositionLevel1
 * links the two lists, and OnSelectedItemListener hears of each finished choice.
 */
package com.selsalor.jzgx.patients.moudle_doctor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

import java.util.ArrayList;
import java.util.List;

public class ExpertAdviceDoubleListView extends LinearLayout {

  private MyAdapter level1Adapter;
  private MyAdapter level2Adapter;

  /**
   * Index of the selected top-level row, -1 for none. Both listeners and setNewData keep it naming
   * the row whose children the right list shows; the child listener calls data.get on it, so level
   * 2 must hold rows only while it is a valid index.
   */
  private int currPositionLevel1 = -1;

  private OnSelectedItemListener onSelectedItemListener;

  /**
   * leve2Position is -1 when a childless top-level row was tapped; regionId is the id of the
   * tapped node at whichever level finished the choice.
   */
  public interface OnSelectedItemListener {
    void onItemSelected(int leve1Position, int leve2Position, String regionId);
  }

  public ExpertAdviceDoubleListView(Context context) {
    super(context);
    initView(context);
  }

  public ExpertAdviceDoubleListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ExpertAdviceDoubleListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public ExpertAdviceDoubleListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  private void initView(Context context) {
    // Inflated with this view as root, so the layout's views become children of this LinearLayout.
    View inflate = LayoutInflater.from(context).inflate(R.layout.view_double_list_layout, this);

    RecyclerView recyclerViewLevel1 = inflate.findViewById(R.id.recycler_view_level1);
    RecyclerViewUtils.initLinearNotLineV(context, recyclerViewLevel1);
    level1Adapter = new MyAdapter(true);
    recyclerViewLevel1.setAdapter(level1Adapter);

    RecyclerView recyclerViewLevel2 = inflate.findViewById(R.id.recycler_view_level2);
    RecyclerViewUtils.initLinearV(context, recyclerViewLevel2, R.color.COLOR_WHITE_F2F2F2, R.dimen.dip1);
    level2Adapter = new MyAdapter(false);
    recyclerViewLevel2.setAdapter(level2Adapter);

    // 一级列表条目点击监听
    level1Adapter.setOnItemClickListener((adapter, view, position) -> {
      // Single-select over top-level rows: with three rows and position 1 tapped, rows 0 and 2
      // become false and row 1 true.
      List<DoubleListBean> data = level1Adapter.getData();
      // 只选中当前点击的一级条目
      for (int i = 0; i < data.size(); i++) {
        DoubleListBean dData = data.get(i);
        if (i == position) {
          dData.setSelected(true);
        } else {
          dData.setSelected(false);
        }
      }

      // 更新当前一级列表选中的条目下面的二级列表数据
      DoubleListBean doubleListBean = data.get(position);
      List<DoubleListBean> child = doubleListBean.getChild();
      currPositionLevel1 = position;

      // A childless top-level row is itself the final choice, so the right list is emptied and the
      // listener fires at once with -1 for level 2; a row with children fires nothing until a
      // child is tapped.
      if (child == null || child.size() == 0) {
        level2Adapter.setNewData(new ArrayList<DoubleListBean>());
        if (null != onSelectedItemListener) {
          onSelectedItemListener.onItemSelected(position, -1, doubleListBean.getId());  // 执行回调函数
        }
      } else {
        level2Adapter.setNewData(child);
      }
      
      // Rebinding the list redraws every top-level row so the white background and left line
      // follow the new selection.
      level1Adapter.setNewData(data);
    });

    // 二级列表条目单击监听
    level2Adapter.setOnItemClickListener((adapter, view, position) -> {
      // Clears children under every top-level row, not just the shown one, so a child picked
      // earlier under another row loses its mark.
      List<DoubleListBean> data = level1Adapter.getData();
      // 将所有二级列表的选中状态都置为false
      for (DoubleListBean doubleListBean : data) {
        List<DoubleListBean> childList = doubleListBean.getChild();
        if (null != childList && childList.size() > 0) {
          for (DoubleListBean doubleListBeanChild : childList) {
            doubleListBeanChild.setSelected(false);
          }
        }
      }

      List<DoubleListBean> data1 = level2Adapter.getData();

      for (int i = 0; i < data1.size(); i++) {
        DoubleListBean dData = data1.get(i);
        if (i == position) {
          dData.setSelected(!dData.isSelected());
        } else {
          dData.setSelected(false);
        }
      }

      // 将二级的数据更新到一级的bean中
      DoubleListBean doubleListBean1 = data1.get(position);

      // 执行回调函数
      if (null != onSelectedItemListener) {
        // Reports the current top-level index with the tapped child's position and id, e.g. (2, 0,
        // id of child 0) after choosing the first child of the third row.
        onSelectedItemListener.onItemSelected(currPositionLevel1, position, doubleListBean1.getId());
      }

      // Stores the right-hand list as the current parent's child list, so the child selection
      // survives switching rows and is visible through getData.
      DoubleListBean doubleListBean = data.get(currPositionLevel1);
      doubleListBean.setChild(data1);
      level1Adapter.setNewData(data);

      level2Adapter.setNewData(data1);
    });
  }

  /**
   * 更新列表数据集，如果数据集中两级列表中都没有选择的状态，不能显示二级列表数据
   *
   * @param datas  数据集
   */
  public void setNewData(List<DoubleListBean> datas) {
    // A null list is ignored, leaving the previous rows, selection and currPositionLevel1 in
    // place.
    if (null != datas) {
      level1Adapter.setNewData(datas);

      // If several rows are selected, the last one wins. If none is, currPositionLevel1 goes back
      // to -1 and level 2 is emptied.
      currPositionLevel1 = -1;
      level2Adapter.setNewData(new ArrayList<DoubleListBean>());
      for (int i = 0; i < datas.size(); i++) {
        DoubleListBean dData = datas.get(i);
        if (dData.isSelected()) {
          currPositionLevel1 = i;
        }
      }

      // Scans the same rows as the index loop above, so the last selected row also supplies the
      // right-hand children, keeping level 2 in step with currPositionLevel1.
      for (DoubleListBean doubleListBean : datas) {
        if (doubleListBean.isSelected()) {
          level2Adapter.setNewData(doubleListBean.getChild());
        }
      }
    }
  }

  /**
   * Returns the left adapter's top-level list; after child taps it also carries child selections,
   * since the child listener writes them back into the parent.
   */
  public List<DoubleListBean> getData() {
    return level1Adapter.getData();
  }

  public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
    this.onSelectedItemListener = onSelectedItemListener;
  }
  
  /**
   * Node for both levels; a null or empty child list marks a leaf, which decides whether MyAdapter
   * can show the tick.
   */
  public static class DoubleListBean {

    private String id;
    private String name;
    private boolean isSelected = false;

    private List<DoubleListBean> child;

    private String parId;
    private String parName;

    private boolean isRegn;

    public boolean isRegn() {
      return isRegn;
    }

    public void setRegn(boolean regn) {
      isRegn = regn;
    }

    public String getParId() {
      return parId;
    }

    public void setParId(String parId) {
      this.parId = parId;
    }

    public String getParName() {
      return parName;
    }

    public void setParName(String parName) {
      this.parName = parName;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }

    public List<DoubleListBean> getChild() {
      return child;
    }

    public void setChild(List<DoubleListBean> child) {
      this.child = child;
    }
  }
  
  static class MyAdapter extends BaseQuickAdapter<DoubleListBean, BaseViewHolder> {

    private boolean isLevel1 = true;

    public MyAdapter(boolean isLevel1) {
      super(R.layout.item_recy_doctor_advice_double_list_layout);
      this.isLevel1 = isLevel1;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoubleListBean item) {
      TextView tvString = helper.getView(R.id.tv_string);
      ImageView ivPitchOn = helper.getView(R.id.iv_pitchOn);
      View viewLeftLine = helper.getView(R.id.view_left_line);
      LinearLayout llBg = helper.getView(R.id.ll_bg);

      llBg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

      // 如果是一级列表
      if (isLevel1) {
        // Top-level rows never show the tick; selection shows as a white background with the left
        // line, otherwise light grey with the line invisible but still laid out.
        ivPitchOn.setVisibility(GONE);

        // 如果是选中的状态，就显示出 左边的分割线，并把当前条目的背景色变成白色
        if (item.isSelected()) {
          llBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
          viewLeftLine.setVisibility(VISIBLE);
        } else {
          llBg.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_GRAY_F9F9F9));
          viewLeftLine.setVisibility(INVISIBLE);
        }
      } else {
        viewLeftLine.setVisibility(GONE);
        llBg.setBackgroundResource(R.drawable.selector_doctor_advice_double_list);
        List<DoubleListBean> child = item.getChild();
        // A leaf child shows the tick when selected; a child with its own children never does.
        if (null == child || child.size() < 1) { // 如果为空或者长度小于1，说明是末尾条目
          // 如果是两个列表都选中了的状态，就显示出 “√”，并且修改文本颜色
          if (item.isSelected()) {
            tvString.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            ivPitchOn.setVisibility(VISIBLE);
          } else {
            tvString.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLACK_333333));
            ivPitchOn.setVisibility(INVISIBLE);
          }
        } else {
          ivPitchOn.setVisibility(INVISIBLE);
        }

        // Replaces the text colour set above for every child row: unpressed text is 59A9FF if
        // selected or 333333 if not, and pressed text is FFFFFF in both cases.
        tvString.setTextColor(createColorSelector(item.isSelected()));
      }
      tvString.setText(item.getName());
    }

    /**
     * 创建可以改变颜色的selector
     *
     * @param status  当前的状态   true代表被选中了 false 代表没有被选中
     * @return  ColorStateList
     */
    private ColorStateList createColorSelector(boolean status) {
      // Builds a two-entry state list: the first spec uses a negated attribute, matching whenever
      // the row is not pressed, the second matches when pressed; the two never overlap, so each
      // state gets exactly one colour.
      int[][] states = new int[2][];
      int[] colors = new int[2];
      int[] state = new int[1];

      state[0] = - android.R.attr.state_pressed;             // 未点击状态
      states[0] = state;

      state = new int[1];
      state[0] = android.R.attr.state_pressed;               // 点击状态
      states[1] = state;

      if (status) {
        colors[0] = mContext.getResources().getColor(R.color.COLOR_BLUE_59A9FF);
        colors[1] = mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF);
      } else {
        colors[0] = mContext.getResources().getColor(R.color.COLOR_BLACK_333333);
        colors[1] = mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF);
      }

      return new ColorStateList(states, colors);
    }

  }
  
}
