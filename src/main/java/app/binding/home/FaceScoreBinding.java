/*
 * Binds a layout whose RelativeLayout root holds three required children: a header view, a face
 * scanning view and a recharge view. inflate creates the tree and bind fetches each child by id in
 * that order. A missing child makes bind throw with the first missing id's resource name instead
 * of returning a partial binding.
 */
package app.binding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.base.framework.ui.head.NormalHeadView;
import com.drameria.yee.home.ui.face.score.view.ScaningFaceView;
import com.drameria.yee.home.ui.recharge.RechargeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import homeres.LayoutIds;
import homeres.ResIds;

public final class FaceScoreBinding implements ViewBinding {
    public final RelativeLayout root;
    public final NormalHeadView headView;
    public final ScaningFaceView faceScanView;
    public final RechargeView rechargeView;

    public FaceScoreBinding(RelativeLayout root, NormalHeadView headView, ScaningFaceView faceScanView, RechargeView rechargeView) {
        this.root = root;
        this.headView = headView;
        this.faceScanView = faceScanView;
        this.rechargeView = rechargeView;
    }

    /**
     * Each nested check runs only after the previous view was found. id always holds the last id
     * tried, so the message names the first absent child.
     */
    public static FaceScoreBinding bind(View view) {
        int id = ResIds.headView;
        NormalHeadView headView = (NormalHeadView) ViewBindings.findChildViewById(view, id);
        if (headView != null) {
            id = ResIds.faceScanView;
            ScaningFaceView faceScanView = (ScaningFaceView) ViewBindings.findChildViewById(view, id);
            if (faceScanView != null) {
                id = ResIds.rechargeView;
                RechargeView rechargeView = (RechargeView) ViewBindings.findChildViewById(view, id);
                if (rechargeView != null) {
                    // The cast needs the root to be a RelativeLayout; any other root type throws
                    // ClassCastException here.
                    return new FaceScoreBinding((RelativeLayout) view, headView, faceScanView, rechargeView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FaceScoreBinding inflate(LayoutInflater inflater) {
        return FaceScoreBinding.inflate(inflater, null, false);
    }

    public static FaceScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens manually afterwards, so
        // bind receives the layout root.
        View root = inflater.inflate(LayoutIds.faceScore, parent, false);
        if (attachToParent) parent.addView(root);
        return FaceScoreBinding.bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
