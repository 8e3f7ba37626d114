/*
 * Opens the shared web view page at the route "/module_base/BaseWebViewActivity" with different
 * sets of extras, so other modules can show web content without depending on the base module's
 * classes. Each method fills a fresh ModuleBundle with a URL and title plus flags for its case,
 * then hands it to ModuleRouter. The two overloads that take a BaseActivity and request code
 * launch for a result; the rest launch plainly. URLs come either from the caller or from
 * HttpInterface templates whose placeholder token is replaced with an id.
 */
package com.selsalor.jzgx.patients.common.route.module;

import android.text.TextUtils;

import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.HttpInterface;

import java.util.UUID;

public class CommonIntent {

    //base模块page路由
    public static void openBaseWebViewActivity(String url, String title) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        ModuleRouter.newInstance("/module_base/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * Unlike the other overloads, the URL and title are fixed here, and the page is told to show
     * landscape with its title bar hidden. The result comes back to activity under requestCode.
     */
    public static void openBaseWebViewActivity(BaseActivity activity, int requestCode, String idEmp, String idPern, int tpReport, String bpReportContent) {
        ModuleBundle bundle = new ModuleBundle();
        // A random UUID is appended as the query string, so each call asks for a different URL and
        // a copy cached by an earlier call is not reused.
        bundle.put("web_url", "https://cdn.app.example/YSDBloodReportNew.html?" + UUID.randomUUID().toString());
        bundle.put("title", "血压报告");
        bundle.put("idPern", idPern);
        // idEmp is put only when it is neither null nor empty, so the page sees the key missing
        // rather than blank. idPern is always put.
        if (!TextUtils.isEmpty(idEmp)) {
            bundle.put("idEmp", idEmp);
        }
        // tpReport goes in as a String, so the page must read it as text; for example, 2 becomes
        // "2".
        bundle.put("tpReport", String.valueOf(tpReport));
        bundle.put("isLandscape", true);
        bundle.put("hiddenTitle", true);
        bundle.put("isBpReport", true);
        // The same emptiness rule applies to bpReportContent: the key is left out rather than sent
        // empty.
        if(!TextUtils.isEmpty(bpReportContent))bundle.put("bpReportContent", bpReportContent);
        ModuleRouter.newInstance("/module_base/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation(activity,requestCode);
    }

    /**
     * The URL comes from the caller. Zooming is switched on, and isBpReport is false, so this page
     * is not treated as the report page.
     */
    public static void openBaseWebViewActivity(String url, String title, String idPressureReport) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        bundle.put("idPressureReport", idPressureReport);
        bundle.put("supportZoom", true);
        bundle.put("isBpReport", false);
        ModuleRouter.newInstance("/module_base/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * Fixed codes for cdDynBizSd and sdBiz are sent together with both ids, and
     * isSecondaryScreening is set. The result comes back to activity under requestCode.
     */
    public static void openBaseWebViewActivity(BaseActivity activity,int requestCode,String url, String title,String idEmp,String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        bundle.put("cdDynBizSd", "302");
        bundle.put("idEmp", idEmp);
        bundle.put("idPern", idPern);
        bundle.put("sdBiz", "3");
        bundle.put("isBpReport", false);
        bundle.put("isSecondaryScreening", true);
        ModuleRouter.newInstance("/module_base/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation(activity,requestCode);
    }

    //****问卷调查****//
    public static void openInquiryQuestionActivity(String title,String cdCrt1) {
        ModuleBundle bundle = new ModuleBundle();
        // String.replace swaps every occurrence of the literal "<cdCrt1>" token in the template. A
        // null cdCrt1 throws NullPointerException before any navigation, and a template without
        // the token is used unchanged.
        bundle.put("web_url", HttpInterface.INQUIRY_QUESTION_URL_SERVICE.replace("<cdCrt1>",cdCrt1));
        bundle.put("title",title);
        ModuleRouter.newInstance("/module_base/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openQuestionDetail(String title,String idQueUser) {
        ModuleBundle bundle = new ModuleBundle();
        // This uses the same substitution with the "<idQueUser>" token, so a null id throws before
        // the page opens.
        bundle.put("web_url", HttpInterface.INPUT_INQUIRY_QUESTION_URL_SERVICE.replace("<idQueUser>",idQueUser));
        bundle.put("title",title);
        ModuleRouter.newInstance("/module_base/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openMedicalRecord(String title,String idPerform) {
        ModuleBundle bundle = new ModuleBundle();
        // This uses the same substitution with the "<idPerform>" token on the medical record
        // template.
        bundle.put("web_url", HttpInterface.MEDICAL_RECORD.replace("<idPerform>",idPerform));
        bundle.put("title",title);
        ModuleRouter.newInstance("/module_base/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

}
