/*
 * Shows one onboarding guide overlay per call, chosen by guideType, and runs follow-up work when
 * it closes. showGuide builds a GuideBuilder around the target view, adds the component for the
 * type, shows the controller and wires the component's close event to dismiss it. The shared
 * onDismiss listener then runs the step for that type, either the next-step callback or clearing a
 * shown-flag in shared preferences, and calls the guide callback if one was given. currentGuide,
 * extraValue and extraFlag are static and shared by all calls, so dismissGuide closes whichever
 * guide was last stored, and the extras persist until they are overwritten.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.view.View;

import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.interfaces.GuideNextCallback;
import com.jf.my.user.UserSession;
import com.jf.my.view.guideview.Component;
import com.jf.my.view.guideview.GuideBuilder;
import com.jf.my.view.guideview.GuideController;
import com.jf.my.view.guideview.common.ArrowComponent;
import com.jf.my.view.guideview.common.CircleComponent;
import com.jf.my.view.guideview.common.CustomComponent;
import com.jf.my.view.guideview.common.HighlightComponent;
import com.jf.my.view.guideview.common.ImageComponent;
import com.jf.my.view.guideview.common.MineComponent;
import com.jf.my.view.guideview.common.RoundComponent;
import com.jf.my.view.guideview.common.SimpleComponent;
import com.jf.my.view.guideview.common.TextComponent;
import com.jf.my.view.guideview.common.TipComponent;

/**
 * 新手引导工具
 */
public class GuideViewUtil {

    /**
     * Only 0, 1 and 3 through 10 have a case in showGuide; 11 through 19 build nothing and show
     * nothing.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    /**
     * Holds the guide most recently stored by showGuide; types 4 and 6 keep their controller in a
     * local variable instead, so they never replace it and dismissGuide cannot close them.
     */
    public static GuideController currentGuide;
    /**
     * Read only by type 8, for its component; set by showGuideWithExtras and kept across later
     * calls until that method runs again.
     */
    private static int extraValue;
    private static boolean extraFlag;


    /**
     * 设置引导视图
     *
     * @param activity
     * @param rootView              根视图
     * @param guideType             新手引导样式
     * @param backgroundResource    引导样式的附加参数
     * @param extraFlag             标志位
     * @param extraValue            本次引导必要的参数
     * @param nextCallback          下一步回调
     * @param guideCallback         整体引导结束回调
     */
    public static void showGuideWithExtras(Activity activity, View rootView, int guideType,
                                           int backgroundResource,
                                           boolean extraFlag, int extraValue,
                                           GuideNextCallback nextCallback,
                                           GuideCallback guideCallback) {
        // The extras are stored before showGuide runs because the type 8 branch reads these static
        // fields, not parameters.
        GuideViewUtil.extraValue = extraValue;
        GuideViewUtil.extraFlag = extraFlag;
        showGuide(activity, rootView, guideType, backgroundResource, nextCallback, guideCallback);
    }


    /**
     * 设置引导视图
     * @param activity
     * @param rootView
     * @param guideType
     * @param extra
     * @param nextCallback
     * @param guideCallback
     */
    public static void showGuide(Activity activity, View rootView, int guideType,
                                 int extra,
                                 GuideNextCallback nextCallback,
                                 GuideCallback guideCallback) {
        GuideBuilder builder = new GuideBuilder();
        // Type 3 highlights the iv_mine child of the root view; every other type targets the root
        // view itself.
        if (guideType == TYPE_3) {
            builder.setTargetView(rootView.findViewById(R.id.iv_mine));
        } else {
            builder.setTargetView(rootView);
        }
        // These settings are the same for every type: zero alpha, no overlay target and outside
        // touches disabled.
        builder.setAlpha(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Runs when the controller is dismissed; types with no case here, such as 1, 4, 7
                // and 8, reach only the guide callback.
                switch (guideType) {
                    case TYPE_0:
                    case TYPE_5:
                    case TYPE_9:
                        if (nextCallback != null) {
                            nextCallback.onNext();
                        }
                        break;
                    case TYPE_3:
                        // Both flags are written false on close, so this guide is marked done only
                        // after it is dismissed, not when it is shown.
                        SharedPrefsUtils.saveValue(App.getInstance(), "miyuan_isShowGuide", false);
                        SharedPrefsUtils.saveValue(App.getInstance(), "miyuan_isShowGuideCircle", false);
                        break;
                    case TYPE_6:
                        SharedPrefsUtils.saveValue(App.getInstance(), "miyuan_isShowGuideMine", false);
                        break;
                    case TYPE_10:
                        // The key ends with the current user's id, so the flag is cleared for that
                        // user only and any other account keeps its own value.
                        SharedPrefsUtils.saveValue(App.getInstance(), "miyuan_isShowGuideZhongCao" + UserSession.getCurrentUser().getId(), false);
                        break;
                }
                if (guideCallback != null) {
                    guideCallback.onGuideClosed();
                }
            }
        });
        switch (guideType) {
            case TYPE_0:
                CircleComponent circleComponent = new CircleComponent();
                builder.addComponent(circleComponent);
                // The controller is stored before show. The close listener is added afterwards and
                // reads currentGuide when it fires, so it dismisses whatever guide is current at
                // that moment.
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                circleComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        // Type 0 closes itself only when a next-step callback was given; with
                        // none, the component's close event leaves the guide open.
                        if (nextCallback != null) {
                            currentGuide.dismiss();
                        }
                    }
                });
                break;
            case TYPE_1:
                SimpleComponent simpleComponent = new SimpleComponent();
                builder.addComponent(simpleComponent);
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                simpleComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        currentGuide.dismiss();
                    }
                });
                break;
            case TYPE_3:
                MineComponent mineComponent = new MineComponent();
                builder.addComponent(mineComponent);
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                mineComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        // The null check covers the case where dismissGuide has already cleared
                        // currentGuide before the close event arrives.
                        if (currentGuide != null) {
                            currentGuide.dismiss();
                        }
                    }
                });
                break;

            case TYPE_4:
                // Only this branch and type 8 pass extra to the component; the controller stays
                // local, so dismissGuide cannot reach it.
                RoundComponent roundComponent = new RoundComponent(extra);
                builder.addComponent(roundComponent);
                GuideController guide = builder.createGuide();
                guide.setCancelable(false);
                guide.show(activity);
                roundComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        guide.dismiss();
                    }
                });
                break;
            case TYPE_5:
                ImageComponent imageComponent = new ImageComponent();
                builder.addComponent(imageComponent);
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                imageComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        // As with type 0, the close event dismisses the guide only when a
                        // next-step callback was given.
                        if (nextCallback != null) {
                            currentGuide.dismiss();
                        }
                    }
                });
                break;
            case TYPE_6:
                TipComponent tipComponent = new TipComponent();
                builder.addComponent(tipComponent);
                // Kept in a local variable like type 4, so after this guide shows, currentGuide
                // still points at any earlier guide.
                GuideController guide6 = builder.createGuide();
                guide6.setCancelable(false);
                guide6.show(activity);
                tipComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        guide6.dismiss();
                    }
                });
                break;
            case TYPE_7:
                ArrowComponent arrowComponent = new ArrowComponent();
                builder.addComponent(arrowComponent);
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                arrowComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        currentGuide.dismiss();
                    }
                });
                break;
            case TYPE_8:
                // The only branch that uses the static extras, together with extra; after a plain
                // showGuide call they hold whatever the last showGuideWithExtras call set, or
                // false and 0 if it never ran.
                CustomComponent customComponent = new CustomComponent(extra, extraFlag, extraValue);
                builder.addComponent(customComponent);
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                customComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        currentGuide.dismiss();
                    }
                });
                break;
            case TYPE_9:
                HighlightComponent highlightComponent = new HighlightComponent();
                builder.addComponent(highlightComponent);
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                highlightComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        currentGuide.dismiss();
                    }
                });
                break;
            case TYPE_10:
                TextComponent textComponent = new TextComponent();
                builder.addComponent(textComponent);
                currentGuide = builder.createGuide();
                currentGuide.setCancelable(false);
                currentGuide.show(activity);
                textComponent.setOnCloseListener(new Component.onCloseListener() {
                    @Override
                    public void onClose() {
                        currentGuide.dismiss();
                    }
                });
                break;
        }

    }

    /**
     * 关闭当前引导
     */
    public static void dismissGuide() {
        // Nulls the field after dismissing, so a repeated call does nothing.
        if (currentGuide != null) {
            currentGuide.dismiss();
            currentGuide = null;
        }
    }

    /**
     * Called from the onDismiss listener, after the step for the guide's type.
     */
    public interface GuideCallback {
        void onGuideClosed();
    }
}
