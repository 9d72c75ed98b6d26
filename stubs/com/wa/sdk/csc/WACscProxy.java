/*
 * Stand-in for the WA SDK's customer service (AIHelp). Its screens are not rebuilt: each one is a
 * plain dialog, titled with the name set, saying which screen it stands for and with what.
 */
package com.wa.sdk.csc;

import android.app.AlertDialog;

import com.wa.sdk.core.WACoreProxy;

import java.util.HashMap;

public class WACscProxy {

    private static String sName;

    public static void setName(String name) {
        sName = name;
    }

    public static boolean isOpenAiHelp() {
        return sName != null && !sName.isEmpty();
    }

    private static void show(String screen) {
        new AlertDialog.Builder(WACoreProxy.getActivity())
                .setTitle(sName)
                .setMessage(screen)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showElva(String showFlag, HashMap<String, Object> config) {
        show("Robot AI (flag " + showFlag + ", config " + config + ")");
    }

    public static void showElvaOP(String showFlag, HashMap<String, Object> config) {
        show("Operation AI (flag " + showFlag + ", config " + config + ")");
    }

    public static void showFAQs(HashMap<String, Object> config) {
        show("FAQs (config " + config + ")");
    }

    public static void showFAQSection(String sectionId, HashMap<String, Object> config) {
        show("FAQ section " + sectionId + " (config " + config + ")");
    }

    public static void showSingleFAQ(String faqId, HashMap<String, Object> config) {
        show("FAQ " + faqId + " (config " + config + ")");
    }

    public static void showConversation(HashMap<String, Object> config) {
        show("Manual service (config " + config + ")");
    }

    public static void openAiHelp(String language, boolean isVip) {
        show("AI Help (language " + language + ", VIP " + isVip + ")");
    }
}
