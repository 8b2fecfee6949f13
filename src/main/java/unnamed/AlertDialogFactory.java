/*
 * Turns a JSON alert description into an AlertViewLayer. show parses it into AlertConfig, applies
 * title, message and cancelable, then picks a builder: when button types or text colors are
 * present, buildDialog uses a two-button layout for up to two buttons and a list for more;
 * otherwise buildSimpleDialog adds plain buttons. Labels get a fixed size span plus a color taken
 * either from a type of 0, 1 or 2 or from a color string. Clicks and dismissals reach the
 * ButtonClickListener as index codes, with -1 on several dismiss paths.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.valdevia.android.alert.AlertConfig;
import com.valdevia.android.alert.AlertViewLayer;
import com.valdevia.android.alert.R;

/**
 * AlertDialog 工厂类
 */
public class AlertDialogFactory {
    /**
     * Shows every button as a list item. Colors win over types when the color list is non-empty.
     * Either list is read at the button's index, so it must be at least as long as the button
     * list, and each type must parse as an int or Integer.parseInt throws. Example: buttons
     * [A,B,C] with types ["1","0","2"] give three labels colored by styles 1, 0 and 2.
     */
    public static AlertViewLayer buildMultiButtonDialog(PageHost pageHost, AlertConfig config, AlertViewLayer.Builder builder, ButtonClickListener clickListener) {
        int count = 0;
        if (config.getButtons() != null) {
            count = config.getButtons().size();
        }
        CharSequence[] items = new CharSequence[count];
        if (config.getButtonTextColors() != null && !config.getButtonTextColors().isEmpty()) {
            for (int i = 0; i < count; ++i) {
                items[i] = colorButtonText(pageHost, config.getButtonTextColors().get(i), config.getButtons().get(i));
            }
        } else if (config.getButtonTypes() != null && !config.getButtonTypes().isEmpty()) {
            for (int i = 0; i < count; i++) {
                items[i] = styleButtonText(pageHost, Integer.parseInt(config.getButtonTypes().get(i)), config.getButtons().get(i));
            }
        }

        // The listener gets the list position unchanged, so the third item reports which 2.
        builder.setItems(items, (layer, which) -> {
            if (clickListener != null) {
                clickListener.onButtonClick(layer, which);
            }
        });
        AlertViewLayer dialog = builder.create(pageHost);
        dialog.styleDialog();
        return dialog;
    }

    /**
     * Builds up to two plain buttons. The first label becomes the positive button reporting 0, the
     * second becomes the negative button reporting 1, and any further labels are ignored. A null
     * or empty label adds no button.
     */
    public static AlertViewLayer buildSimpleDialog(PageHost pageHost, AlertConfig config, AlertViewLayer.Builder builder, ButtonClickListener alertListener) {
        // Dismissal reports 0 only when the dialog is cancelable and back events are not
        // intercepted. For example, a cancelable dialog with interruptBackEvent true reports -1.
        boolean cancelable = config.isCancelAble() && !config.isInterruptBackEvent();
        int buttonSize = 0;
        String textLeft = null;
        String textRight = null;
        if (config.getButtons() != null) {
            buttonSize = config.getButtons().size();
        }
        if (buttonSize == 1) {
            textLeft = config.getButtons().get(0);
        } else if (buttonSize > 1) {
            textLeft = config.getButtons().get(0);
            textRight = config.getButtons().get(1);
        }
        if (!TextUtils.isEmpty(textLeft)) {
            builder.setPositiveButton(textLeft, (layer, which) -> {
                if (alertListener != null) {
                    alertListener.onButtonClick(layer, 0);
                }
            });
        }

        if (!TextUtils.isEmpty(textRight)) {
            builder.setNegativeButton(textRight, (layer, which) -> {
                if (alertListener != null) {
                    alertListener.onButtonClick(layer, 1);
                }
            });
        }
        builder.setDismissListener((layer, which) -> {
            if (alertListener != null) {
                alertListener.onDismiss(layer, cancelable ? 0 : -1);
            }
        });
        return builder.create(pageHost);
    }

    /**
     * 按钮超过两个时使用列表样式，否则使用按钮样式
     */
    public static AlertViewLayer buildDialog(PageHost pageHost, AlertConfig config,
                                              AlertViewLayer.Builder builder, ButtonClickListener alertListener) {
        // Set before branching so that both paths report dismissal as -1. buildTypedDialog may
        // call setDismissListener again for a button of style 2.
        builder.setDismissListener((layer, which) -> {
            if (alertListener != null) {
                alertListener.onDismiss(layer, -1);
            }
        });

        // Example: null buttons or two buttons go to the typed dialog, while three buttons become
        // a list.
        if (config.getButtons() == null || config.getButtons().size() <= 2) {
            return buildTypedDialog(pageHost, config, builder, alertListener);
        }
        return buildMultiButtonDialog(pageHost, config, builder, alertListener);
    }

    /**
     * 创建平台对话框
     * @param alertConfigJson {@see AlertConfig}
     * @return {@see AlertViewLayer}
     */
    public static AlertViewLayer show(PageHost pageHost, String alertConfigJson, ButtonClickListener alertListener) {
        // Empty JSON, or a parse that gives null, returns null, so callers must handle a missing
        // dialog.
        if (TextUtils.isEmpty(alertConfigJson)) {
            return null;
        }
        AlertConfig config = GsonUtils.fromJson(alertConfigJson, AlertConfig.class);
        if (config == null) {
            return null;
        }
        AlertViewLayer.Builder builder = new AlertViewLayer.Builder(pageHost.getActivity());
        if (!TextUtils.isEmpty(config.getTitle())) {
            builder.setTitle(config.getTitle());
        }
        if (!TextUtils.isEmpty(config.getMessage())) {
            builder.setMessage(config.getMessage());
        }
        // Uses isCancelAble alone. The dismiss codes in buildSimpleDialog and buildTypedDialog
        // also take isInterruptBackEvent into account.
        builder.setCancelable(config.isCancelAble());
        // A non-null list is enough, even an empty one, to route through buildDialog instead of
        // the simple path.
        if (config.getButtonTypes() != null || config.getButtonTextColors() != null) {
            //指定了按钮类型或按钮颜色的
            return buildDialog(pageHost, config, builder, alertListener);
        }
        return buildSimpleDialog(pageHost, config, builder, alertListener);
    }

    /**
     * @param buttonType 0,1,2
     */
    public static CharSequence styleButtonText(PageHost pageHost, int buttonType, CharSequence buttonText) {

        SpannableString buttonSpan = new SpannableString(buttonText);
        buttonSpan.setSpan(new AbsoluteSizeSpan(pageHost.getActivity().getResources().getDimensionPixelOffset(R.dimen.alert_f_s_18)), 0, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only types 0, 1 and 2 add a color span. Any other value, such as the -1 that
        // buildTypedDialog passes when there is no type list, leaves the label with just the size
        // span.
        switch (buttonType) {
            case 0:
                buttonSpan.setSpan(new ForegroundColorSpan(pageHost.getActivity().getResources().getColor(R.color.alert_f_c_2)),
                        0, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                buttonSpan.setSpan(new ForegroundColorSpan(pageHost.getActivity().getResources().getColor(R.color.alert_f_c_6)),
                        0, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                buttonSpan.setSpan(new ForegroundColorSpan(pageHost.getActivity().getResources().getColor(R.color.alert_f_c_8)),
                        0, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            default:
                break;
        }
        return buttonSpan;
    }

    /**
     * Applies the same size span as styleButtonText, but takes the color from the string through
     * ColorParser.parseColorWithDefault instead of from a type.
     */
    public static CharSequence colorButtonText(PageHost pageHost, String color, CharSequence buttonText) {
        SpannableString buttonSpan = new SpannableString(buttonText);
        buttonSpan.setSpan(new AbsoluteSizeSpan(pageHost.getActivity().getResources().getDimensionPixelOffset(R.dimen.alert_f_s_18)), 0, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        buttonSpan.setSpan(new ForegroundColorSpan(ColorParser.parseColorWithDefault(color)), 0, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return buttonSpan;
    }

    /**
     * Reached for at most two buttons through buildDialog. Index 0 becomes the positive button and
     * any later index the negative one. All buttons share one listener, which reports 0 when which
     * is -2 and 1 for any other value.
     */
    public static AlertViewLayer buildTypedDialog(PageHost pageHost, AlertConfig config, AlertViewLayer.Builder builder, ButtonClickListener alertListener) {
        boolean cancelable = config.isCancelAble() && !config.isInterruptBackEvent();
        AlertLayerListener buttonListener = (layer, which) -> {
            if (alertListener != null) {
                alertListener.onButtonClick(layer, which == -2 ? 0 : 1);
            }
        };

        int buttonSize = 0;
        if (config.getButtons() != null) {
            buttonSize = config.getButtons().size();
        }
        for (int i = 0; i < buttonSize; ++i) {
            // Colors take precedence per button whenever the color list is non-empty, as in
            // buildMultiButtonDialog.
            if (config.getButtonTextColors() != null && !config.getButtonTextColors().isEmpty()) {
                CharSequence text = colorButtonText(pageHost, config.getButtonTextColors().get(i), config.getButtons().get(i));
                if (i == 0) {
                    builder.setPositiveButton(text, buttonListener);
                } else {
                    builder.setNegativeButton(text, buttonListener);
                }
            } else {
                // Assumes the type list covers every index. Without a type list (an empty color
                // list also leads here) the buttons get no style color.
                int style = config.getButtonTypes() == null ? -1 : Integer.parseInt(config.getButtonTypes().get(i));
                CharSequence text = styleButtonText(pageHost, style, config.getButtons().get(i));
                // i == 0 为正向按钮，其它为负向按钮
                if (i == 0) {
                    builder.setPositiveButton(text, buttonListener);
                } else {
                    builder.setNegativeButton(text, buttonListener);
                }
                // 样式 2 的按钮在关闭时也回调
                if (2 == style) {
                    // Example: types ["0","2"] on a cancelable dialog without back interception
                    // make dismissal report index 1. If the dialog is not cancelable, dismissal
                    // reports -1.
                    final int index = i;
                    builder.setDismissListener((layer, which) -> {
                        if (alertListener != null) {
                            alertListener.onDismiss(layer, cancelable ? index : -1);
                        }
                    });
                }
            }
        }
        return builder.create(pageHost);
    }
}
