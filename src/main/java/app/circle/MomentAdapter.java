/*
 * Binds each moment to a list row: author avatar and nickname, a shortened creation time, the
 * photo, and the face-score summary and rank built from the stored score data. A row shows a
 * delete button only when the adapter holds a MomentDeleteListener, and a click hands that row's
 * moment to it. removeItem lets the owner drop a row locally and animate its removal.
 */
package app.circle;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.bmob.moment.MomentInfo;
import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

import commonres.CommonDrawables;

import config.AppConfig;

import face.report.format.FaceScoreFormatter;

import homeres.ItemBackgrounds;
import homeres.ResIds;

import image.ImageLoader;

import listadapter.BaseListAdapter;

import util.JsonUtils;

/**
 * 圈子
 */
public final class MomentAdapter extends BaseListAdapter<MomentInfo, BaseViewHolder> {

    public MomentDeleteListener listener;

    public MomentAdapter(int layoutResId, MomentDeleteListener listener) {
        super(layoutResId, null, 2, null);
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, MomentInfo item) {
        // Rows alternate backgrounds by adapter position: positions 0 and 2 get the even
        // background, 1 and 3 the odd one.
        holder.getView(ResIds.itemLayout).setBackgroundResource(holder.getAdapterPosition() % 2 == 0 ?
                ItemBackgrounds.evenItem : ItemBackgrounds.oddItem);

        ImageLoader.loadWithPlaceholder((ImageView) holder.getView(ResIds.avatar), item.getUserAvatar(),
                CommonDrawables.avatarPlaceholder);
        holder.setText(ResIds.nickName, item.getUserNick());

        // Only the first ten characters of the creation time are shown; a shorter string appears
        // whole, so substring never runs past its end.
        holder.setText(ResIds.createTime, item.getCreatedAt().length() > 10 ? item.getCreatedAt().substring(0, 10) :
                item.getCreatedAt());
        // The photo URL is the configured image base URL with the stored image name appended
        // directly; no separator is added here.
        ImageLoader.load((ImageView) holder.getView(ResIds.photo),
                AppConfig.INSTANCE.getImageBaseUrl() + item.getImageName());
        // The stored score info is a JSON string parsed into BaiduInfo. The summary built from it
        // and the score as text are both passed to highlightSections.
        SpannableString formatScoreInfo = FaceScoreFormatter.highlightSections(
                FaceScoreFormatter.buildFaceSummary(JsonUtils.fromJson(item.getScoreInfo(), BaiduInfo.class), true),
                String.valueOf(item.getScore()));
        holder.setText(ResIds.faceSummary, formatScoreInfo);
        SpannableString rankText = FaceScoreFormatter.buildRankText(String.valueOf(item.getScore()));
        holder.setText(ResIds.rank, rankText);

        // Visibility is set in both branches so that a recycled row view always matches the
        // current listener.
        if (listener != null) {
            View v = holder.getView(ResIds.delete);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDelete(item);
                }
            });
        } else {
            holder.getView(ResIds.delete).setVisibility(View.GONE);
        }

    }

    public final void removeItem(MomentInfo item) {
        // The index is taken before removal so notifyItemRemoved gets the old position. If the
        // item is absent, remove returns false and no notification is sent.
        int index = getData().indexOf(item);
        if (getData().remove(item) && index >= 0) {
            notifyItemRemoved(index);
        }
    }
}
