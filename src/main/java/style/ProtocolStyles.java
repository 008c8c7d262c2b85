/*
 * Builds a new DialogBean on each call, splicing the app name from resources into the title and
 * content.
 */
package style;

import android.content.Context;

import com.comm.regular.bean.DialogBean;
import com.ixvolia.mojinclx.R;

/**
 * The look and texts of the consent dialog.
 */
public final class ProtocolStyles {
    public static DialogBean getProtocalStyle(Context context) {
        DialogBean bean = new DialogBean();
        String appName = context.getString(R.string.app_name);
        bean.title = "欢迎使用" + appName;
        bean.content = "感谢您使用" + appName + "！请您在使用前仔细阅读《隐私政策》和《服务协议》，"
                + "了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述内容。";
        // Both highlighted strings appear verbatim inside content.
        bean.highLightText = new String[]{"《隐私政策》", "《服务协议》"};
        bean.ok = "同意";
        bean.cancel = "不同意";
        // The colour fields hold colour resource ids, not resolved colour values.
        bean.okColor = R.color.colorPrimary;
        bean.contentColor = R.color.textPrimary;
        bean.cancelColor = R.color.textSecondary;
        return bean;
    }
}
