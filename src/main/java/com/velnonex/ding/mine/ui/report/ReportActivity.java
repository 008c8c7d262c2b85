package com.velnonex.ding.mine.ui.report;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;
import com.ixvolia.mojinclx.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;
import face.report.format.FaceAttributes;
import viewmodel.FaceViewModel;

/**
 * The user's face reports: one line per saved face-score result, newest first.
 */
public final class ReportActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher();

    public static final class Launcher {

        public Launcher() {
        }

        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, ReportActivity.class));
            }
        }
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_report);
    }

    @Override
    public void initView() {
        List<BaiduInfo> reports = FaceViewModel.getSavedReports();
        List<String> lines = new ArrayList<>();
        for (BaiduInfo info : reports) {
            lines.add(describe(info));
        }
        ListView list = findViewById(R.id.report_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        findViewById(R.id.report_empty).setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static String describe(BaiduInfo info) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(info.getTimestamp()));
        return time + "  颜值" + FaceAttributes.getBeautyText(info) + "分 · " + FaceAttributes.getFaceShapeName(info)
                + "脸 · " + FaceAttributes.getGenderText(info) + " · " + FaceAttributes.readAge(info) + "岁";
    }
}
