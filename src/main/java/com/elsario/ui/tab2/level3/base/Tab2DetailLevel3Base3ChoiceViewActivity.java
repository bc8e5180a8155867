/*
 * Holds the filter state shared by the subclasses: the type, the page number, the load-more flag
 * and the four counts shown in the tab titles. initBarView binds the four tab views and their
 * click handlers. Each handler first resets all four tabs to the unselected look, then marks its
 * own tab and calls setRequestType with a type from "0" to "3". setRequestType resets paging and
 * calls onRequest, which a subclass overrides to send the request. initBarView must run before any
 * click or title update, because those methods use the views it binds.
 */
package com.elsario.ui.tab2.level3.base;

import android.view.View;
import android.widget.TextView;

import com.base.common.main.utils.ColorUtil;
import com.elsario.R;
import com.elsario.ui.BaseActivity;

public class Tab2DetailLevel3Base3ChoiceViewActivity extends BaseActivity {

    /**
     * Filter type sent with the list request, set to "0" through "3" by the four tab clicks; it
     * starts at "0".
     */
    public String type = "0";
    /**
     * Page to request, starting at 1; isLoadMore tells the reply handling whether to append rows
     * or replace them.
     */
    public int mPageNum = 1;
    public boolean isLoadMore = false;

    /**
     * Counts shown in the four tab titles; the subclass fills them from the totals of its per-type
     * replies.
     */
    public int count0 = 0;
    public int count1 = 0;
    public int count2 = 0;
    public int count3 = 0;

    //筛选关键字
    public View ll_bar_1;
    public View ll_bar_2;
    public View ll_bar_3;
    public View ll_bar_4;

    public View bar_bottom_1;
    public View bar_bottom_2;
    public View bar_bottom_3;
    public View bar_bottom_4;

    public TextView tv_bar_1;
    public TextView tv_bar_2;
    public TextView tv_bar_3;
    public TextView tv_bar_4;
    boolean isShowBar1 = false;
    boolean isShowBar2 = false;
    boolean isShowBar3 = false;
    boolean isShowBar4 = false;

    /**
     * 根据type 请求数据
     * @param t
     */
    public void setRequestType(String t) {
        // Switching type always goes back to the first page, in replace mode, before requesting.
        this.type = t;
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
    }

    /**
     * 回调获取数据
     */
    public void onRequest() {
    }

    public void initBarView() {
        ll_bar_1 = findViewById(R.id.ll_bar_1);
        ll_bar_2 = findViewById(R.id.ll_bar_2);
        ll_bar_3 = findViewById(R.id.ll_bar_3);
        ll_bar_4 = findViewById(R.id.ll_bar_4);

        bar_bottom_1 = findViewById(R.id.bar_bottom_1);
        bar_bottom_2 = findViewById(R.id.bar_bottom_2);
        bar_bottom_3 = findViewById(R.id.bar_bottom_3);
        bar_bottom_4 = findViewById(R.id.bar_bottom_4);

        tv_bar_1 = (TextView) findViewById(R.id.tv_bar_1);
        tv_bar_2 = (TextView) findViewById(R.id.tv_bar_2);
        tv_bar_3 = (TextView) findViewById(R.id.tv_bar_3);
        tv_bar_4 = (TextView) findViewById(R.id.tv_bar_4);

        ll_bar_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bar1Click();
            }
        });

        ll_bar_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bar2Click();
            }
        });

        ll_bar_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bar3Click();
            }
        });

        ll_bar_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bar4Click();
            }
        });


    }

    /**
     * Each title shows its label with the count in full-width brackets; for example, a count1 of 5
     * gives 满意（5）.
     */
    public void setTextTitle0() {
        tv_bar_1.setText("全部（" + count0 +"）");
    }
    public void setTextTitle1() {
        tv_bar_2.setText("满意（" + count1 + "）");
    }
    public void setTextTitle2() {
        tv_bar_3.setText("一般（" + count2 + "）");
    }
    public void setTextTitle3() {
        tv_bar_4.setText("不满意（" + count3 + "）");
    }

    /**
     * 全部
     */
    public void bar1Click() {
        // All tabs are reset before this one is styled, so the previous selection loses its
        // highlight. The selected tab hides its bottom line while the others show theirs, and the
        // request is sent last, once the tab already looks selected.
        setTextColor();
        setBackground();
        setBarBottom();
        ll_bar_1.setBackgroundColor(ColorUtil.rgb("FFFFFF"));
        tv_bar_1.setTextColor(ColorUtil.rgb("333333"));
        bar_bottom_1.setVisibility(View.INVISIBLE);
        setRequestType("0");
    }

    /**
     * 满意
     */
    public void bar2Click() {
        setTextColor();
        setBackground();
        setBarBottom();
        ll_bar_2.setBackgroundColor(ColorUtil.rgb("FFFFFF"));
        tv_bar_2.setTextColor(ColorUtil.rgb("333333"));
        bar_bottom_2.setVisibility(View.INVISIBLE);
        setRequestType("1");
    }

    /**
     * 一般
     */
    public void bar3Click() {
        setTextColor();
        setBackground();
        setBarBottom();
        ll_bar_3.setBackgroundColor(ColorUtil.rgb("FFFFFF"));
        tv_bar_3.setTextColor(ColorUtil.rgb("333333"));
        bar_bottom_3.setVisibility(View.INVISIBLE);
        setRequestType("2");
    }

    /**
     * 不满意
     */
    public void bar4Click() {
        setTextColor();
        setBackground();
        setBarBottom();
        ll_bar_4.setBackgroundColor(ColorUtil.rgb("FFFFFF"));
        tv_bar_4.setTextColor(ColorUtil.rgb("333333"));
        bar_bottom_4.setVisibility(View.INVISIBLE);
        setRequestType("3");
    }

    /**
     * Shows the bottom line under every tab; the click handler then hides it under the selected
     * one.
     */
    private void setBarBottom() {
        bar_bottom_1.setVisibility(View.VISIBLE);
        bar_bottom_2.setVisibility(View.VISIBLE);
        bar_bottom_3.setVisibility(View.VISIBLE);
        bar_bottom_4.setVisibility(View.VISIBLE);
    }

    /**
     * Gives every tab label the unselected text color before the clicked tab gets its own color.
     */
    private void setTextColor() {
        tv_bar_1.setTextColor(ColorUtil.rgb("666666"));
        tv_bar_2.setTextColor(ColorUtil.rgb("666666"));
        tv_bar_3.setTextColor(ColorUtil.rgb("666666"));
        tv_bar_4.setTextColor(ColorUtil.rgb("666666"));
    }

    /**
     * Gives every tab the unselected background before the clicked tab gets its own background.
     */
    private void setBackground() {
        ll_bar_1.setBackgroundColor(ColorUtil.rgb("F2F2F2"));
        ll_bar_2.setBackgroundColor(ColorUtil.rgb("F2F2F2"));
        ll_bar_3.setBackgroundColor(ColorUtil.rgb("F2F2F2"));
        ll_bar_4.setBackgroundColor(ColorUtil.rgb("F2F2F2"));
    }

}
