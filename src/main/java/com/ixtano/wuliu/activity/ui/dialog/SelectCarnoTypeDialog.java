package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.SelectCarnoTypeHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of plate prefixes, nine a row, at the bottom of the screen. A tap is posted by
 * SelectCarnoTypeHolder as CarNoTypeEntity; the subscribing activity applies it and cancels the
 * dialog.
 */
public class SelectCarnoTypeDialog extends BaseDialog {

    private static final String[] carNoTypes = new String[]{"皖", "豫", "赣", "苏", "浙", "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "闽", "鲁", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "台"};

    public SelectCarnoTypeDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View view = LayoutUtil.inflate(context, R.layout.dialog_select_carno_type);
        setContentView(view);
        // Cells are a ninth of the screen width each, so the window spans the whole width.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.carno_type_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 9));
        recyclerView.setAdapter(new BaseRecyclerAdapter<>(new ArrayList<>(Arrays.asList(carNoTypes)), R.layout.adapter_select_carno_type, SelectCarnoTypeHolder.class));
    }
}
