/*
 * Holds typed references to the root and eleven required child views of one inflated layout. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each child by id
 * and returns a populated instance only when every lookup succeeds. Otherwise it throws, naming
 * the first absent id. The root has to be a ConstraintLayout, because bind casts it without a
 * check.
 */
package app.binding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameria.yee.common.ui.scan.ScannerBarView;
import com.drameria.yee.common.ui.text.jump.TextJumpView;
import com.drameria.yee.home.ui.face.comic.FaceResultView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import homeres.LayoutIds;
import homeres.ResIds;

/**
 * Every field is final and is assigned once by the constructor, so a different view tree needs a
 * new binding.
 */
public final class FaceComicResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ScannerBarView scannerBar;
    public final ImageView image;
    public final View dividerView;
    public final TextView titleText;
    public final TextJumpView jumpText;
    public final TextView subtitleText;
    public final View maskView;
    public final Button actionButton;
    public final FaceResultView resultView1;
    public final FaceResultView resultView2;
    public final FaceResultView resultView3;

    /**
     * Assigns each argument to its field without checks; bind is the path that ensures none of
     * them is null.
     */
    public FaceComicResultBinding(ConstraintLayout root, ScannerBarView scannerBar, ImageView image, View dividerView, TextView titleText, TextJumpView jumpText, TextView subtitleText, View maskView, Button actionButton, FaceResultView resultView1, FaceResultView resultView2, FaceResultView resultView3) {
        this.root = root;
        this.scannerBar = scannerBar;
        this.image = image;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.jumpText = jumpText;
        this.subtitleText = subtitleText;
        this.maskView = maskView;
        this.actionButton = actionButton;
        this.resultView1 = resultView1;
        this.resultView2 = resultView2;
        this.resultView3 = resultView3;
    }

    /**
     * Looks up the children in a fixed order, scannerBar first and resultView3 last. Each step is
     * nested inside the previous null check, so the first missing view stops the search.
     */
    public static FaceComicResultBinding bind(View view) {
        // id is reused for every lookup. When a lookup fails, it still holds the id of the view
        // that was not found, for the error message below.
        int id = ResIds.scannerBar;
        ScannerBarView scannerBar = (ScannerBarView) ViewBindings.findChildViewById(view, id);
        if (scannerBar != null) {
            id = ResIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = ResIds.dividerView;
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    // The titleText field is bound to the resultTitleText id, so the field name
                    // and the layout id differ here.
                    id = ResIds.resultTitleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ResIds.jumpText;
                        TextJumpView jumpText = (TextJumpView) ViewBindings.findChildViewById(view, id);
                        if (jumpText != null) {
                            id = ResIds.subtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = ResIds.maskView;
                                View maskView = ViewBindings.findChildViewById(view, id);
                                if (maskView != null) {
                                    id = ResIds.actionButton;
                                    Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
                                    if (actionButton != null) {
                                        id = ResIds.resultView1;
                                        FaceResultView resultView1 = (FaceResultView) ViewBindings.findChildViewById(view, id);
                                        if (resultView1 != null) {
                                            id = ResIds.resultView2;
                                            FaceResultView resultView2 = (FaceResultView) ViewBindings.findChildViewById(view, id);
                                            if (resultView2 != null) {
                                                id = ResIds.resultView3;
                                                FaceResultView resultView3 = (FaceResultView) ViewBindings.findChildViewById(view, id);
                                                if (resultView3 != null) {
                                                    // Casts the root view itself; a root of another type
                                                    // throws ClassCastException even when every child
                                                    // was found.
                                                    return new FaceComicResultBinding((ConstraintLayout) view, scannerBar, image, dividerView, titleText, jumpText, subtitleText, maskView, actionButton, resultView1, resultView2, resultView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the failing numeric
        // id, for example the one for maskView, into its full resource name.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partially bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static FaceComicResultBinding inflate(LayoutInflater inflater) {
        return FaceComicResultBinding.inflate(inflater, null, false);
    }

    public static FaceComicResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. That way inflate
        // returns the layout root rather than the parent, which is the view bind needs.
        View root = inflater.inflate(LayoutIds.faceComicResult, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView is called on null.
        if (attachToParent) parent.addView(root);
        return FaceComicResultBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
